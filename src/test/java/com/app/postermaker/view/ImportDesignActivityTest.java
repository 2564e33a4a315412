/*
 * Tests the Import Design screen against files placed in storage. Each case writes files, opens
 * the screen through openImport and taps a listed row. The first case builds a real shared design
 * by running the Saved › Drawing share flow from SavedScreens, then copies the result into
 * Download, so importing is checked against what sharing writes. The second plants plain JSON
 * under the same extension, so only a shared design may open.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;

import com.app.postermaker.ServerWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Job 13: Import Design. */
@RunWith(RobolectricTestRunner.class)
public class ImportDesignActivityTest {

    /** Opens the screen and waits for its storage scan, which runs off the main thread. */
    private static ImportDesignActivity openImport() throws InterruptedException {
        // setupActivity runs create, start and resume, which starts the scan, but the scan
        // finishes on another thread, so the list is not ready when this returns.
        ImportDesignActivity activity = Robolectric.setupActivity(ImportDesignActivity.class);
        // The progress bar turning GONE is the signal that the scan has ended; ServerWait polls
        // this condition rather than sleeping a fixed time.
        ServerWait.until("the storage scan", () -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    /** Also the rule it rests on: a design shared by Saved › Drawing opens here (one key). */
    @Test
    public void listsSharedDesignsAndOpensOneInTheEditor() throws Exception {
        // Needed before shareDrawing below, so the URI built for the share resolves in this test's
        // storage folders.
        SavedScreens.forgetFileProviderRoots();
        // Storage is still empty here, so the empty-state view must be visible.
        assertEquals(View.VISIBLE, openImport().no_data_found.getVisibility());

        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "drawinglogos");
        SavedScreens.writeImage(new File(folder, "IMG_100.png"));
        SavedScreens.writeText(new File(folder, "100.txt"), "{\"board_width\":720}");
        // Shares design 100.txt under the title "poster", which writes poster.encrypted into the
        // app's drawingencrypted folder; the copy below places it where the scan looks.
        File shared = SavedScreens.shareDrawing(SavedScreens.openSaved(), "100", "poster");
        // the receiver saved the shared file into Download; other files there are not designs
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        Files.copy(shared.toPath(), new File(download, "poster.encrypted").toPath());
        SavedScreens.writeText(new File(download, "notes.txt"), "notes");

        ImportDesignActivity activity = openImport();
        assertEquals(View.GONE, activity.no_data_found.getVisibility());
        // A count of one shows that the scan lists poster.encrypted and leaves out notes.txt.
        assertEquals(1, activity.files.size());
        SavedScreens.row(activity.designsrecyclerview, 0).itemView.performClick();
        // The tap turns the shared file back into the exact design text written above and stores
        // it in the static field that the Drawing tab's edit action also fills.
        assertEquals("{\"board_width\":720}", SavedDrawingFragment.savedTemplateData);
        assertEquals(EditorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFileThatIsNotADesignDoesNotOpen() throws Exception {
        // Plain JSON at the storage root under the shared extension: the scan still lists it as
        // row 0, but it is not something the share flow wrote.
        SavedScreens.writeText(new File(Environment.getExternalStorageDirectory(), "fake.encrypted"), "{\"board_width\":720}");

        ImportDesignActivity activity = openImport();
        SavedScreens.row(activity.designsrecyclerview, 0).itemView.performClick();
        // Neither the template data nor an editor start may result from tapping the planted file.
        assertNull(SavedDrawingFragment.savedTemplateData);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
