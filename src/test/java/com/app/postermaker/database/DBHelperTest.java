/*
 * Stores two logos through DBHelper and reads them back three ways: as a map keyed by logo key,
 * through a cursor found by logo key, and through a cursor found by primary key. It runs under
 * Robolectric, so the database belongs to the test application.
 */
package com.app.postermaker.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.app.postermaker.model.DbDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Job 16: the saved-logos table. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void storesLogosAndReadsThemBack() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication(), 1);
        db.addLogoData("7", "{\"a\":1}", "thumb7");
        db.addLogoData("8", "{\"b\":2}", "thumb8");

        assertEquals(2, db.numberOfRows());
        Map<String, DbDataModel> all = db.getAllLogosData();
        assertEquals("{\"a\":1}", all.get("7").getDrawingdata());
        assertEquals("thumb8", all.get("8").getDrawingthumbnail());

        // The key was stored as the string "7" or "8" but is looked up here with the int 8, and
        // the test requires both forms to find the same row.
        Cursor byKey = db.getDataWithLogoKey(8);
        assertTrue(byKey.moveToFirst());
        assertEquals("{\"b\":2}", byKey.getString(byKey.getColumnIndex(DBHelper.CONTACTS_COLUMN_LOGODATA)));
        // The primary key is not known in advance, so it is read from the map entry for "7" and
        // used to fetch that row again.
        Cursor byId = db.getDataWithPrimaryKey(all.get("7").getPrimaryKey());
        assertTrue(byId.moveToFirst());
        assertEquals("7", byId.getString(byId.getColumnIndex(DBHelper.CONTACTS_COLUMN_LOGOKEY)));
    }
}
