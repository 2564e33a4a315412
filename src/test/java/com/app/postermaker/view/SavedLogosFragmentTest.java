/*
 * Tests the Logos tab of the Saved screen, which lists finished poster images from the PosterMaker
 * folder in external storage. A single PNG is written there, then the test previews it, shares it
 * and deletes it. The shared stream is read back through the FileProvider and compared byte for
 * byte with the file on disk.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.app.postermaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Job 11: Saved, Logos tab. */
@RunWith(RobolectricTestRunner.class)
public class SavedLogosFragmentTest {

    @Test
    public void logosTabPreviewsSharesAndDeletesSavedPosters() throws Exception {
        SavedScreens.forgetFileProviderRoots();
        // The Logos tab scans this folder, so the single file here should be its only row.
        File poster = new File(new File(Environment.getExternalStorageDirectory(), "PosterMaker"), "IMG_20240101_120000.png");
        SavedScreens.writeImage(poster);

        SavedActivity activity = SavedScreens.openSaved();
        assertEquals("Saved", activity.getSupportActionBar().getTitle());
        // fragments[0] is the Logos tab, while SavedDrawingFragmentTest uses fragments[1] for
        // Drawing.
        SavedLogosFragment fragment = (SavedLogosFragment) activity.fragments[0];
        assertEquals(1, fragment.recyclerviewsavedlogos.getAdapter().getItemCount());

        // Tapping the image opens the preview card, and the share button then acts on the
        // previewed poster.
        SavedScreens.row(fragment.recyclerviewsavedlogos, 0).itemView.findViewById(R.id.image_grid).performClick();
        assertEquals(View.VISIBLE, fragment.cardViewPerview.getVisibility());
        fragment.shareImage.performClick();
        // The share is sent through a chooser, so the send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // the receiving app reads the poster through the app's FileProvider
        assertArrayEquals(Files.readAllBytes(poster.toPath()), SavedScreens.read(activity, send.getParcelableExtra(Intent.EXTRA_STREAM)));

        SavedScreens.row(fragment.recyclerviewsavedlogos, 0).itemView.findViewById(R.id.deleteDesign).performClick();
        // Confirming removes the file and its row together, which leaves the list empty.
        SavedScreens.answerDialog(DialogInterface.BUTTON_POSITIVE, null);
        assertFalse(poster.exists());
        assertEquals(0, fragment.recyclerviewsavedlogos.getAdapter().getItemCount());
    }
}
