/*
 * Drives the template flow end to end under Robolectric against the local ContentServer. The first
 * test opens Templates, taps the first grid item, follows the started intent into the editor, and
 * checks the loaded elements' kinds, text and scaled size. The second test points ApiClient at a
 * socket that never answers. It checks that the failing request, which ends after the activity is
 * destroyed, shows up as a toast.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.ContentServer;
import com.app.postermaker.R;
import com.app.postermaker.ServerWait;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.TextElement;
import com.app.postermaker.lib.cidrawing.element.shape.RectElement;
import com.app.postermaker.network.ApiClient;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

/**
 * Job 10: Templates shows the categories, each a grid of the server's templates; a tapped one opens
 * in the editor, scaled to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    @Test
    public void aTappedTemplateOpensInTheEditor() throws Exception {
        // ContentServer starts only once and returns the same base URL on later calls, and each
        // test sets the shared static ApiClient.baseUrl before building an activity.
        ApiClient.baseUrl = ContentServer.start();
        TemplatesActivity templates = Robolectric.buildActivity(TemplatesActivity.class).setup().get();
        TabLayout tabs = templates.findViewById(R.id.templatesTabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Sports", tabs.getTabAt(0).getText().toString());

        RecyclerView grid = templates.findViewById(R.id.outerfragmentRecycler);
        // The grid fills asynchronously from the server listing, so the test waits for both items
        // before tapping; tapping earlier would find no child.
        ServerWait.until("the sports templates", () -> grid.getChildCount() == 2);
        // newest first: t1, then premium_t2
        grid.getChildAt(0).performClick();
        // Templates finishes itself once the tapped template's JSON has been fetched and the
        // editor started, so isFinishing marks when the intent is ready to read.
        ServerWait.until("the template's JSON", templates::isFinishing);
        Intent intent = shadowOf(templates).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());

        // The editor is built from that same intent, so every extra Templates put in it reaches
        // the editor.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // Advances the main looper by two seconds of simulated time, so layout and posted work
        // that place the elements have run before the board is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Reads the editor's field named drawingBoard by reflection.
        DrawingBoard board = ReflectionHelpers.getField(editor, "drawingBoard");
        DrawElement[] elements = board.getElementManager().getCurrentElements();
        assertEquals(2, elements.length);
        assertTrue(elements[0] instanceof RectElement);
        assertEquals("GAME DAY", ((TextElement) elements[1]).getText());
        // the 540 x 960 template is scaled to the screen's height at the poster's 1080:1920 ratio
        float scale = editor.getResources().getDisplayMetrics().widthPixels / (1080f / 1920f) / 960f;
        // On a screen 1080 pixels wide, for example, the poster is 1920 tall and scale is 2, so
        // the 400-wide rectangle should measure 800, within 2 pixels.
        assertEquals(400 * scale, elements[0].getBoundingBox().width(), 2f);
        View shown = editor.findViewById(R.id.drawing_view);
        for (DrawElement element : elements) {
            // Each element must lie wholly inside the drawing view, so scaling must not push any
            // of them off the canvas.
            assertTrue(new RectF(0, 0, shown.getWidth(), shown.getHeight()).contains(element.getBoundingBox()));
        }
    }

    /** A request that fails after the user left Templates is told as a toast, not a crash. */
    @Test
    public void aFailureAfterLeavingTemplatesIsToldAsAToast() throws Exception {
        // a server that takes the requests and goes away without answering
        ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        // The URL has the same /app/ shape as ContentServer's, but nothing on this port ever
        // replies.
        ApiClient.baseUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/app/";
        // Creating the activity starts its requests, and tearing it down at once means any outcome
        // can only arrive after destroy.
        Robolectric.buildActivity(TemplatesActivity.class).setup().pause().stop().destroy();
        // Closing the listening socket drops the waiting connections, which turns the pending
        // requests into failures.
        silent.close();
        // String.valueOf turns a missing toast into the text null, so the wait keeps going instead
        // of throwing.
        ServerWait.until("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("failure"));
    }
}
