/*
 * Saves through the real save dialog, whose two check boxes choose the PNG poster and the editable
 * drawing. It then checks the files written, the Share activity started and whether the editor
 * finishes. The poster is decoded back and scanned for dark pixels to prove it holds the drawn
 * content at full board size. The saved drawing is reopened from the Saved screen in a new editor
 * and compared with the first by rendered bitmap and by exported layer JSON. Storage permission is
 * granted or withheld per test to reach each save branch.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.postermaker.R;
import com.app.postermaker.lib.cidrawing.DrawingBoardImpl;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.TextElement;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * Job 7: Save writes the poster as an image into the external PosterMaker folder and opens the
 * Share screen on it, and the editable drawing (thumbnail and JSON) into files/drawinglogos, which
 * Saved › Drawing opens again in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorSaveTest {

    @Test
    public void saveWritesThePosterAndADrawingThatOpensAgain() throws Exception {
        // Clears the cached FileProvider roots, so this test's storage paths are used.
        SavedScreens.forgetFileProviderRoots();
        // Granted before the activity is built, so the editor has it when saving.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        addText(editor, "Poster");
        editor.findViewById(R.id.drawBtn).performClick();
        EditorCanvasTest.drawShape(editor, "Rectangle", 100, 100, 400, 400);

        // Save with both formats ticked; the board then shows no selection handles
        save(editor, true, true);
        // Captured after saving, when the selection handles are gone, for comparison with the
        // reopened drawing.
        Bitmap shown = EditorActivity.loadBitmapFromView(editor.findViewById(R.id.drawingParent));

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The Share intent carries the poster's Uri string in its fileuri extra.
        File poster = new File(Uri.parse(share.getStringExtra("fileuri")).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PosterMaker"), poster.getParentFile());
        Bitmap image = BitmapFactory.decodeFile(poster.getPath());
        assertEquals(1080, image.getWidth());
        assertEquals(1920, image.getHeight());
        int dark = 0;
        // Samples every fourth pixel in both directions: 270 by 480, which is 129600 samples, and
        // under a quarter of them may be dark.
        for (int x = 0; x < 1080; x += 4) {
            for (int y = 0; y < 1920; y += 4) {
                dark += Color.red(image.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        // the poster is the text and the black square on the white background
        assertTrue(dark > 0 && dark < 129600 / 4);
        // Finds the bounding box of dark pixels in the top-left 500x500, where the square drawn
        // from (100, 100) to (400, 400) lies.
        int left = 1080, top = 1920, right = 0, bottom = 0;
        for (int x = 0; x < 500; x++) {
            for (int y = 0; y < 500; y++) {
                if (Color.red(image.getPixel(x, y)) < 128) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // The dark area's width and height agree within 2 px, so the square was not stretched.
        assertEquals(right - left, bottom - top, 2);
        assertTrue(editor.isFinishing());

        File drawings = new File(editor.getFilesDir(), "drawinglogos");
        // The drawing's files share the poster's stamp: IMG_<stamp>.png is the thumbnail and
        // <stamp>.txt is the JSON.
        String stamp = poster.getName().replace("IMG_", "").replace(".png", "");
        assertTrue(new File(drawings, "IMG_" + stamp + ".png").exists());
        // Only the layers array is kept, for comparison with what the reopened board exports.
        String design = new JSONObject(new String(Files.readAllBytes(new File(drawings, stamp + ".txt").toPath()), "UTF-8"))
                .getJSONArray("layers").toString();

        // Saved › Drawing › edit opens the drawing in a new editor, with the same elements
        SavedActivity saved = SavedScreens.openSaved();
        // Index 1 of the Saved screen's fragments is the drawing list.
        SavedDrawingFragment fragment = (SavedDrawingFragment) saved.fragments[1];
        SavedScreens.row(fragment.recyclerviewsaveddrawing, 0).itemView.findViewById(R.id.editDesign).performClick();
        // The new editor is built from the intent the edit button started, so it receives the
        // drawing's extras.
        EditorActivity reopened = Robolectric.buildActivity(EditorActivity.class,
                shadowOf(saved).getNextStartedActivity()).setup().get();
        DrawElement[] elements = board(reopened).getElementManager().getCurrentElements();
        assertEquals("Poster", ((TextElement) elements[0]).getText());
        assertTrue(shown.sameAs(EditorActivity.loadBitmapFromView(reopened.findViewById(R.id.drawingParent))));
        assertEquals(design, board(reopened).exportData().getMetaData().getJSONArray("layers").toString());
    }

    /**
     * Without storage permission: nothing ticked saves nothing; PNG asks for the permission and
     * writes nothing; the drawing alone needs no permission and is saved.
     */
    @Test
    public void withoutStoragePermissionOnlyTheDrawingIsSaved() throws Exception {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        addText(editor, "Poster");
        // Whatever the editor requested on start is kept, so that a later request can be told
        // apart from it.
        Object askedOnStart = shadowOf(editor).getLastRequestedPermission();
        File posters = new File(Environment.getExternalStorageDirectory(), "PosterMaker");
        File drawings = new File(editor.getFilesDir(), "drawinglogos");

        save(editor, false, false);
        assertEquals("please select one format first", ShadowToast.getTextOfLatestToast());
        save(editor, true, false);
        // Ticking PNG without permission makes a new permission request instead of writing a file.
        assertNotSame(askedOnStart, shadowOf(editor).getLastRequestedPermission());
        // Neither folder is made, and the editor stays open.
        assertFalse(posters.exists() || drawings.exists() || editor.isFinishing());

        save(editor, false, true);
        // The two files are the thumbnail and the JSON.
        assertEquals(2, drawings.list().length);
        assertFalse(posters.exists());
    }

    /** A poster that can't be written (its folder can't be made) is told, and not shared. */
    @Test
    public void aPosterThatCannotBeWrittenIsToldAndNotShared() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain file at the folder's path means the folder can't be created.
        SavedScreens.writeText(new File(Environment.getExternalStorageDirectory(), "PosterMaker"), "not a folder");
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        addText(editor, "Poster");

        save(editor, true, false);
        assertEquals("image saving failed", ShadowToast.getTextOfLatestToast());
        // No Share screen starts, and the editor stays open for another try.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }

    /**
     * Opens the save dialog, sets both boxes, presses Save and runs whatever it posts.
     */
    private static void save(EditorActivity editor, boolean png, boolean drawing) {
        editor.findViewById(R.id.saveBtn).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((CheckBox) save.findViewById(R.id.png_save_check)).setChecked(png);
        ((CheckBox) save.findViewById(R.id.drawing_save_check)).setChecked(drawing);
        save.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text, as a user adds it: the text tab, type it, Add. */
    static void addText(EditorActivity editor, String text) {
        editor.findViewById(R.id.textBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_text)).setText(text);
        dialog.findViewById(R.id.add_text_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The board the editor shows (a private field of the activity). */
    static DrawingBoardImpl board(EditorActivity editor) throws Exception {
        // setAccessible is needed before get, which otherwise throws IllegalAccessException for a
        // private field.
        Field field = EditorActivity.class.getDeclaredField("drawingBoard");
        field.setAccessible(true);
        return (DrawingBoardImpl) field.get(editor);
    }
}
