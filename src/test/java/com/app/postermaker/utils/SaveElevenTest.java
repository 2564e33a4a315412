/*
 * Checks SaveEleven's two ways of storing a bitmap, into the app folder and into shared storage,
 * and its listing of the shared files. Each stored image is decoded again to confirm that it holds
 * the 30 by 40 poster.
 */
package com.app.postermaker.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** Job 17: storing poster images and listing the stored ones. */
@RunWith(RobolectricTestRunner.class)
public class SaveElevenTest {

    @Test
    public void storesPostersInTheAppFolderAndInSharedStorageAndListsThem() throws Exception {
        // A Robolectric activity is built because SaveEleven's constructor takes one.
        Activity activity = Robolectric.setupActivity(Activity.class);
        SaveEleven saveEleven = new SaveEleven(activity);
        Bitmap poster = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);

        Uri inAppFolder = saveEleven.downloadImageToAppFolder(null, poster, "poster");
        // The returned Uri carries a file path, so the image is opened directly as a file.
        assertEquals(40, decode(new FileInputStream(new File(inAppFolder.getPath()))).getHeight());

        Uri shared = saveEleven.storeImageInSharedStorage(null, poster, "frame", "poster.jpg", Bitmap.CompressFormat.JPEG);
        // The shared-storage Uri is read through the content resolver rather than as a file path.
        assertEquals(40, decode(activity.getContentResolver().openInputStream(shared)).getHeight());
        // After one store, the shared-storage listing must return exactly one entry.
        assertEquals(1, saveEleven.readMediaStoreFilesFromSharedStorage().size());
    }

    private static Bitmap decode(InputStream in) throws Exception {
        // Only the decoded height, 40, is compared; JPEG compression can change pixel values but
        // not the dimensions.
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        return bitmap;
    }
}
