/*
 * Keeps saved designs in one SQLite table, where each row holds a data string, a key and a
 * thumbnail string under an autoincrement id. SQLiteOpenHelper creates the table on first open;
 * when the constructor's version rises above the stored one, the table is dropped and recreated.
 * Each method opens the database itself. Add and update close it afterwards, while the query
 * methods return an open Cursor. getAllLogosData gathers every row into a map keyed by the key
 * column.
 */
package com.app.postermaker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.postermaker.model.DbDataModel;

import java.util.HashMap;
import java.util.Map;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "logomakerdb.sqlite";
    public static final String LOGOS_TABLE_NAME = "mylogos";
    public static final String CONTACTS_COLUMN_ID = "id";
    public static final String CONTACTS_COLUMN_LOGOTHUMBNAIL = "logothumbnail";
    public static final String CONTACTS_COLUMN_LOGODATA = "logodata";
    public static final String CONTACTS_COLUMN_LOGOKEY = "logokey";
    /**
     * AUTOINCREMENT makes SQLite hand out ids that rise and are not reused after a delete.
     */
    public static final String create_query = "create table mylogos "+"(id integer primary key autoincrement, logodata text,logokey text,logothumbnail text)";
    public static final String drop_query = "DROP TABLE IF EXISTS mylogos";
    private HashMap hp;

    public DBHelper(Context context,int dbVersion)
    {
        super(context, DATABASE_NAME , null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(create_query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade drops the table first, so every saved row is discarded and the table
        // restarts empty.
        db.execSQL(drop_query);
        onCreate(db);
    }

    public boolean addLogoData(String templatekey,String logodata,String logothumbnail)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_LOGODATA, logodata);
        contentValues.put(CONTACTS_COLUMN_LOGOKEY,templatekey);
        contentValues.put(CONTACTS_COLUMN_LOGOTHUMBNAIL,logothumbnail);
        db.insert(LOGOS_TABLE_NAME, null, contentValues);
        db.close();
        return true;
    }


    public boolean updateStudentContact(Integer id,String logodata,String templatekey,String logothumbnail)
    {
        SQLiteDatabase  db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTACTS_COLUMN_LOGODATA, logodata);
        contentValues.put(CONTACTS_COLUMN_LOGOKEY,templatekey);
        contentValues.put(CONTACTS_COLUMN_LOGOTHUMBNAIL,logothumbnail);
        // A null id throws when it is unboxed for Integer.toString; an id that matches no row
        // updates nothing.
        db.update(LOGOS_TABLE_NAME, contentValues, "id = ? ", new String[] { Integer.toString(id) } );
        db.close();
        return true;
    }

    public Integer deleteContact(Integer id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns how many rows were deleted: 1 for an existing id, 0 when none matches.
        return db.delete(LOGOS_TABLE_NAME,
                "id = ? ",
                new String[] { Integer.toString(id) });

    }

    public Cursor getDataWithPrimaryKey(int id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is placed straight into the SQL text, and the caller must close the returned
        // Cursor.
        return db.rawQuery( "Select * from "+LOGOS_TABLE_NAME+" where id = "+id, null );
    }

    public Cursor getDataWithLogoKey(int templatekey)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The int key is written into the SQL as a bare number, and the caller must close the
        // returned Cursor.
        return db.rawQuery( "Select * from "+LOGOS_TABLE_NAME+" where logokey = "+templatekey, null );
    }

    public int numberOfRows()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Counts every row in the table with no filter.
        return (int) DatabaseUtils.queryNumEntries(db, LOGOS_TABLE_NAME);
    }

    public Map<String,DbDataModel> getAllLogosData()
    {
        Map<String,DbDataModel> array_list = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "Select * from "+LOGOS_TABLE_NAME, null );
        if (res.moveToFirst()){
            do{
                // Columns are found by name, so their order in the table doesn't matter; when two
                // rows share a key, the later row overwrites the earlier one in the map.
                array_list.put(res.getString(res.getColumnIndex(CONTACTS_COLUMN_LOGOKEY)),new DbDataModel(res.getString(res.getColumnIndex(CONTACTS_COLUMN_LOGOTHUMBNAIL)),res.getString(res.getColumnIndex(CONTACTS_COLUMN_LOGODATA)),res.getInt(res.getColumnIndex(CONTACTS_COLUMN_ID))));
            }while (res.moveToNext());
        }
        res.close();
        return array_list;
    }
}
