package com.app.postermaker.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Files as the editor leaves them and the steps a user takes on the Saved screen, shared by the
 * screen tests.
 */
class SavedScreens {

    /**
     * FileProvider keeps the folders of the first test in a static cache, while each test gets
     * new storage folders: forget them so shared URIs resolve in this test's folders.
     */
    static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field of the library's FileProvider. Reflection ties this
        // helper to that field's name.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void writeImage(File file) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // A 4×4 PNG. The quality value 100 has no effect on lossless PNG.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    static void writeText(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Writes only the text's UTF-8 bytes, with no byte order mark or newline added.
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    /** Reads a shared content URI as the receiving app does. */
    static byte[] read(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which stops the loop; the buffer is never
        // empty, so 0 does not occur.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static SavedActivity openSaved() {
        SavedActivity activity = Robolectric.setupActivity(SavedActivity.class);
        // Runs work posted during setup, such as the file scan filling the tabs, before the caller
        // looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView without a window has no size and lays out no rows. A 1000×4000 layout
        // binds the rows, because findViewHolderForAdapterPosition returns null for any row not
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Presses a button of the latest AlertDialog, after typing text into its input if given. */
    static void answerDialog(int which, String input) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (input != null) {
            ((EditText) shadowOf(dialog).getView()).setText(input);
        }
        // which is one of DialogInterface's BUTTON_ constants.
        dialog.getButton(which).performClick();
        // Runs the work the answer posts, such as deleting files or refreshing lists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shares the saved drawing IMG_<stem>.png of Saved › Drawing under the given title, as a user
     * does: preview, share, type the title, OK. Returns the design file it wrote.
     */
    static File shareDrawing(SavedActivity activity, String stem, String title) {
        SavedDrawingFragment fragment = (SavedDrawingFragment) activity.fragments[1];
        // indexOf matches by File path and gives -1 if the image is not listed.
        int position = fragment.listLogos.indexOf(new File(new File(activity.getFilesDir(), "drawinglogos"), "IMG_" + stem + ".png"));
        row(fragment.recyclerviewsaveddrawing, position).itemView.findViewById(com.app.postermaker.R.id.image_grid).performClick();
        fragment.shareImage.performClick();
        // Types the title into the dialog's input and presses OK.
        answerDialog(DialogInterface.BUTTON_POSITIVE, title);
        // This is where the share writes the design; the file is missing if the share found no
        // design, as for "Lost".
        return new File(new File(activity.getFilesDir(), "drawingencrypted"), title + ".encrypted");
    }
}
