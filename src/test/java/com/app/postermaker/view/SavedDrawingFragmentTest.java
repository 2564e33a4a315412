/*
 * Tests the Drawing tab of the Saved screen against files laid out as the editor saves them:
 * IMG_<n>.png in drawinglogos, next to an <n>.txt design. Three drawings are written, one of them
 * without a design, and then a single screen is used for delete, a failed share, a good share and
 * reopening in the editor. Shares go through the FileProvider, so its cached roots are cleared
 * first, and each shared file is read back through the content resolver as a receiving app would.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.app.postermaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job 12: Saved, Drawing tab. */
@RunWith(RobolectricTestRunner.class)
public class SavedDrawingFragmentTest {

    @Test
    public void drawingTabDeletesSharesAndReopensSavedDrawings() throws Exception {
        SavedScreens.forgetFileProviderRoots();
        File folder = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "drawinglogos");
        SavedScreens.writeImage(new File(folder, "IMG_100.png"));
        // The stored text ends in a newline, but the template data checked at the end has none, so
        // the reading path drops that newline.
        SavedScreens.writeText(new File(folder, "100.txt"), "{\"layers\":[]}\n");
        File otherImage = new File(folder, "IMG_200.png");
        File otherDesign = new File(folder, "200.txt");
        SavedScreens.writeImage(otherImage);
        SavedScreens.writeText(otherDesign, "{}");
        // IMG_300.png has no 300.txt beside it, which is the case the failed share uses.
        SavedScreens.writeImage(new File(folder, "IMG_300.png"));

        SavedActivity activity = SavedScreens.openSaved();
        SavedDrawingFragment fragment = (SavedDrawingFragment) activity.fragments[1];
        // Three images and only two design files give three rows, so the list counts images.
        assertEquals(3, fragment.recyclerviewsaveddrawing.getAdapter().getItemCount());

        // delete, after confirming, removes the image and its design; a second tap on the row
        // already gone does nothing
        View delete = SavedScreens.row(fragment.recyclerviewsaveddrawing, fragment.listLogos.indexOf(otherImage))
                .itemView.findViewById(R.id.deleteDesign);
        delete.performClick();
        // The positive button confirms, and idling lets the deletion update the list.
        SavedScreens.answerDialog(DialogInterface.BUTTON_POSITIVE, null);
        assertFalse(otherImage.exists() || otherDesign.exists());
        assertEquals(2, fragment.recyclerviewsaveddrawing.getAdapter().getItemCount());
        // A tap on the view of the row that is already gone leaves the count at two.
        delete.performClick();
        assertEquals(2, fragment.recyclerviewsaveddrawing.getAdapter().getItemCount());

        // a drawing whose design file is gone has nothing to share
        assertFalse(SavedScreens.shareDrawing(activity, "300", "Lost").exists());
        // A missing design file is reported with this toast, and no shared file is written.
        assertEquals("file data not found", ShadowToast.getTextOfLatestToast());
        // Closes the preview left open by the failed share, so the next share starts from the
        // list.
        fragment.saveImagePreviewCancel.performClick();

        // share as an .encrypted design file
        File design = SavedScreens.shareDrawing(activity, "100", "My Poster");
        assertTrue(design.exists());
        // The shared file exists but does not hold the plain design text.
        assertNotEquals("{\"layers\":[]}", new String(Files.readAllBytes(design.toPath()), "UTF-8"));
        // The share is sent through a chooser, so the real send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // the receiving app reads the design file through the app's FileProvider
        assertArrayEquals(Files.readAllBytes(design.toPath()), SavedScreens.read(activity, send.getParcelableExtra(Intent.EXTRA_STREAM)));

        // edit again: the editor opens on the saved design
        SavedScreens.row(fragment.recyclerviewsaveddrawing, fragment.listLogos.indexOf(new File(folder, "IMG_100.png")))
                .itemView.findViewById(R.id.editDesign).performClick();
        // Edit starts the editor from the Saved screen's own context.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // The "template" extra with the value "saved" goes together with the design text held in
        // the static field checked next.
        assertEquals("saved", editor.getStringExtra("template"));
        assertEquals("{\"layers\":[]}", SavedDrawingFragment.savedTemplateData);
        // The Saved screen finishes once it has started the editor.
        assertTrue(activity.isFinishing());
    }
}
