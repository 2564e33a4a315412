/*
 * Tests the Share screen, which is started with a file URI string in the "fileuri" extra. The
 * poster loads into the image view asynchronously, so the test polls the main looper until a
 * drawable appears. It then presses Share and Rate Us, found by their text, and checks each intent
 * they start. The shared stream is read through the FileProvider and must match the file's bytes.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Job 15: the Share screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void showsTheSavedPosterAndSharesIt() throws Exception {
        // Clears the FileProvider's cached roots so the share URI resolves in this test's storage.
        SavedScreens.forgetFileProviderRoots();
        File poster = new File(new File(Environment.getExternalStorageDirectory(), "PosterMaker"), "IMG_20240101_120000.png");
        SavedScreens.writeImage(poster);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("fileuri", Uri.fromFile(poster).toString());
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
        // Waits up to 500 rounds of 10 ms, which is about five seconds, and stops as soon as the
        // image view has a drawable.
        for (int i = 0; i < 500 && activity.imageView.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.imageView.getDrawable());

        button(activity, "Share").performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The send intent declares image/jpeg, while the bytes it streams are the PNG file's own,
        // as the next check shows.
        assertEquals("image/jpeg", send.getType());
        assertArrayEquals(Files.readAllBytes(poster.toPath()), SavedScreens.read(activity, send.getParcelableExtra(Intent.EXTRA_STREAM)));

        button(activity, "Rate Us").performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate Us opens the app's store page, with the package name given as the id.
        assertEquals("https://play.google.com/store/apps/details?id=com.app.postermaker", rate.getDataString());
    }

    /**
     * Returns the first view whose text contains the label, ignoring case, and expects it to be a
     * Button; it throws when nothing matches.
     */
    private static Button button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.get(0);
    }
}
