package com.app.postermaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.ContentServer;
import com.app.postermaker.R;
import com.app.postermaker.ServerWait;
import com.app.postermaker.model.TextClanData;
import com.app.postermaker.network.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 14: Text Clan lists the server's clan styles; a tap asks for two lines and opens the editor
 * with them and the clan.
 */
@RunWith(RobolectricTestRunner.class)
public class TextClanTest {

    @Test
    public void aClanFromTheServerTakesTwoLinesToTheEditor() throws Exception {
        ApiClient.baseUrl = ContentServer.start();
        FontClanActivity clans = Robolectric.buildActivity(FontClanActivity.class).setup().get();
        RecyclerView grid = clans.findViewById(R.id.textfontsrecyclerview);
        ServerWait.until("the clan thumbnails", () -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.textclanshow)).getDrawable() != null);

        grid.getChildAt(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        android.view.ViewGroup lines = (android.view.ViewGroup) shadowOf(dialog).getView();
        ((EditText) lines.getChildAt(0)).setText("Ab");
        ((EditText) lines.getChildAt(1)).setText("c");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent editor = shadowOf(clans).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("clan", editor.getStringExtra("template"));
        assertEquals("Ab", editor.getStringExtra("text1"));
        TextClanData clan = editor.getParcelableExtra("data");
        assertNotNull(clan);
        assertEquals("gold_text", clan.getName());
    }
}
