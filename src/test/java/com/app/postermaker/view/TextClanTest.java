/*
 * Runs the Text Clan flow under Robolectric against the local ContentServer. It waits for the clan
 * grid and the second clan's thumbnail, taps that clan, fills the two-line dialog and confirms. It
 * then builds the editor from the started intent and waits for a single photo element on its
 * board.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.ContentServer;
import com.app.postermaker.R;
import com.app.postermaker.ServerWait;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.element.PhotoElement;
import com.app.postermaker.network.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 14: Text Clan lists the server's clan styles; a tapped one takes two lines of text to the
 * editor, which builds them from the clan's letter images and puts the result on the canvas.
 */
@RunWith(RobolectricTestRunner.class)
public class TextClanTest {

    @Test
    public void twoLinesBecomeAnImageOnTheCanvas() throws Exception {
        ApiClient.baseUrl = ContentServer.start();
        FontClanActivity clans = Robolectric.buildActivity(FontClanActivity.class).setup().get();
        RecyclerView grid = clans.findViewById(R.id.textfontsrecyclerview);
        // Checking the drawable as well as the count waits for the thumbnail image itself, not
        // just the rows, before the tap.
        ServerWait.until("the clan thumbnails", () -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.textclanshow)).getDrawable() != null);

        grid.getChildAt(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's content view holds the two text fields as its first two children, line one
        // then line two.
        ViewGroup lines = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) lines.getChildAt(0)).setText("Ab");
        ((EditText) lines.getChildAt(1)).setText("c");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(clans).getNextStartedActivity();
        assertEquals("clan", intent.getStringExtra("template"));

        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        DrawingBoard board = ReflectionHelpers.getField(editor, "drawingBoard");
        // The editor fetches the letter images from the server, so the element appears later and
        // the test waits for it.
        ServerWait.until("the clan text on the canvas", () -> board.getElementManager().getCurrentElements().length == 1);
        // Both lines end up as one PhotoElement, a single image, not one element per letter or per
        // line.
        assertTrue(board.getElementManager().getCurrentElements()[0] instanceof PhotoElement);
    }
}
