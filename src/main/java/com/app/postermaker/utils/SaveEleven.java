/*
 * Saves rendered poster bitmaps and lists saved images for the host Activity. Both save paths
 * first draw parentView, when one is given, into a new ARGB_8888 bitmap that replaces the bitmap
 * argument. storeImageInSharedStorage then streams a JPEG into a new MediaStore row, while
 * downloadImageToAppFolder checks storage permission before Q and has storeImageInPrivateStorage
 * write a PNG to the app's files directory. readMediaStoreFilesFromSharedStorage reads MediaStore
 * images back newest first as Image objects. Failures show up as toasts and null returns.
 */
package com.app.postermaker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.postermaker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SaveEleven {


    /**
     * Supplies the content resolver, files directory, toast context and permission calls for every
     * method.
     */
    Activity activity;

    /**
     * Used both as the DCIM subfolder in shared storage and as the subdirectory of the app's files
     * directory.
     */
    public static final String parentDir = "LogoMakerBySampleStudio";

    public SaveEleven(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the new row's content URI, or null when the insert or the write fails. It draws a
     * View and shows toasts, so it belongs on the UI thread.
     */
    public Uri storeImageInSharedStorage(View parentView, Bitmap bitmap, String frameName, String displayName,
                                         Bitmap.CompressFormat format) {

        if (parentView != null) {
            // The layout params give the pixel size, so they must be positive; MATCH_PARENT (-1)
            // or zero makes createBitmap throw. Params of 1080 by 1350 yield a 1080x1350 bitmap.
            bitmap = Bitmap.createBitmap(
                    parentView.getLayoutParams().width,
                    parentView.getLayoutParams().height,
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(bitmap);
            parentView.layout(parentView.getLeft(), parentView.getTop(), parentView.getRight(), parentView.getBottom());
            parentView.draw(canvas);
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH, honoured from Android Q on, files the image under
        // DCIM/LogoMakerBySampleStudio.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + parentDir);
        ContentResolver resolver = activity.getContentResolver();
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (imageUri == null) {
            Toast.makeText(activity, "Failed to create new MediaStore record", Toast.LENGTH_SHORT).show();
            return null;
        }
        Toast.makeText(activity, "Created new MediaStore record", Toast.LENGTH_SHORT).show();

        try {
            OutputStream outputStream = resolver.openOutputStream(imageUri);
            // If parentView and bitmap were both null, this throws inside the try, so the failure
            // toast shows and null is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            Toast.makeText(activity, "image saved", Toast.LENGTH_SHORT).show();
            return imageUri;
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(activity, "Failed to store image", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Returns images added at or after sinceDate, newest first, each holding its content URI,
     * display name and byte size.
     */
    public ArrayList<Image> readMediaStoreFilesFromSharedStorage() {
        ArrayList<Image> api29Images = new ArrayList<>();
        // Compared with DATE_ADDED, which MediaStore keeps in seconds; only rows at or above this
        // value are read.
        long sinceDate = 1586180938;


        String[] mediaStoreProjection = {
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.SIZE
        };


        String findLatestImageSelection = MediaStore.MediaColumns.DATE_ADDED + " >= ?";
        String[] findLatestImageArgs = {
                String.valueOf(sinceDate)
        };

        String sortOrder = MediaStore.MediaColumns.DATE_ADDED + " DESC";


        ContentResolver resolver = activity.getContentResolver();

        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                mediaStoreProjection,
                findLatestImageSelection,
                findLatestImageArgs,
                sortOrder
        );

        int idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
        int displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
        int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);

        while (cursor.moveToNext()) {


            long id = cursor.getLong(idColumn);
            String displayName = cursor.getString(displayNameColumn);
            int size = cursor.getInt(sizeColumn);
            Log.i("image", displayName);

            // Appending the row's _ID to the collection URI gives a URI for that single image; for
            // example, id 42 gives a URI ending in /42.
            Uri contentUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id);

            api29Images.add(new Image(contentUri, displayName, size));
        }
        cursor.close();


        return api29Images;


    }

    /**
     * Before Android Q, a missing READ_EXTERNAL_STORAGE grant starts the permission request and
     * returns null at once, so the caller must save again after the user grants it. From Q on, it
     * saves without a check.
     */
    public Uri downloadImageToAppFolder(View frame, Bitmap bitmap, String fileName) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            if (checkPermissionForReadWrite(activity)) {
                return storeImageInPrivateStorage(frame, bitmap, fileName);
            } else {
                requestPermissionForReadWrite(activity);
                return null;
            }
        } else {
            return storeImageInPrivateStorage(frame, bitmap, fileName);
        }
    }


    private Uri storeImageInPrivateStorage(View parentView, Bitmap bitmap, String frameName) {
        try {


            if (parentView != null) {
                bitmap = Bitmap.createBitmap(
                        parentView.getLayoutParams().width,
                        parentView.getLayoutParams().height,
                        Bitmap.Config.ARGB_8888
                );
                Canvas canvas = new Canvas(bitmap);
                parentView.layout(parentView.getLeft(), parentView.getTop(), parentView.getRight(), parentView.getBottom());
                parentView.draw(canvas);
            }

            // Lives under getFilesDir(), so it is app-private and needs no storage permission;
            // mkdirs creates it on first use.
            File desDir = new File(activity.getFilesDir(), parentDir);

            if (!desDir.exists()) {
                desDir.mkdirs();
            }


            // Saved as frameName plus .png; an existing file of that name is overwritten because
            // FileOutputStream truncates it.
            File file = new File(desDir, frameName + ".png");

            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The file now exists with zero length; without a bitmap it stays that way and null is
            // returned.
            if (bitmap == null) {

                fileOutputStream.close();
                Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
                return null;
            }

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();


            Toast.makeText(activity, "Image file saved successfully", Toast.LENGTH_LONG).show();
            // Returns a file: scheme URI; any exception, such as one from a non-positive view
            // size, is caught and yields null.
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Boolean checkPermissionForReadWrite(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionForReadWrite(Context context) {
        // Request code 256 comes back to the activity's permission result callback; this method
        // does not wait for the answer.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        }, 256);
    }


}
