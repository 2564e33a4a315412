/*
 * Checks the draft flow across several editor activities that share the default shared
 * preferences. The draft is kept there as a JSON string under the "drawings" key. Back opens a
 * dialog whose first button saves the board and finishes the editor. The next editor built then
 * offers the draft with Yes and No buttons, and either answer leaves an empty string behind. The
 * helpers act on the latest shown dialog, so each step must be the last one to open a dialog.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.app.postermaker.R;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.TextElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 8: back offers Save Draft / Exit; the next editor offers the draft: Yes restores it, No
 * throws it away.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorDraftTest {

    @Test
    public void backSavesADraftThatTheNextEditorLoadsOrDrops() throws Exception {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // Adds a text element through the text dialog, as a user would, so the draft has something
        // to hold.
        EditorSaveTest.addText(editor, "Draft");
        saveDraftOnBack(editor);

        // Yes: the new editor shows the draft, which is then used up
        EditorActivity second = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // The second editor, built after the first has finished, offers the saved draft during
        // setup, and Yes loads it.
        answerDraft(R.id.btnYes);
        DrawElement[] elements = EditorSaveTest.board(second).getElementManager().getCurrentElements();
        assertEquals(1, elements.length);
        assertEquals("Draft", ((TextElement) elements[0]).getText());
        // A used draft is replaced by an empty string, not removed, so it is not offered again.
        assertEquals("", draft(second));

        // No: the draft is dropped and the editor starts empty
        saveDraftOnBack(second);
        EditorActivity third = Robolectric.buildActivity(EditorActivity.class).setup().get();
        answerDraft(R.id.btnNo);
        assertEquals(0, EditorSaveTest.board(third).getElementManager().getCurrentElements().length);
        assertEquals("", draft(third));
    }

    /** Exit keeps no draft; a draft that is not a design fails to load and is dropped. */
    @Test
    public void exitKeepsNoDraftAndABrokenDraftIsDropped() {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        editor.onBackPressed();
        // btn2 is the back dialog's Exit choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        assertTrue(editor.isFinishing());
        // Exit writes nothing, so the key stays absent and the read returns null.
        assertNull(draft(editor));

        // commit writes synchronously, so the value is stored before the next activity reads it.
        PreferenceManager.getDefaultSharedPreferences(editor).edit().putString("drawings", "{broken").commit();
        EditorActivity next = Robolectric.buildActivity(EditorActivity.class).setup().get();
        answerDraft(R.id.btnYes);
        // Text that does not parse as a design gives a toast instead of crashing the editor.
        assertEquals("Load drawing failed.", ShadowToast.getTextOfLatestToast());
        assertEquals("", draft(next));
    }

    private static void saveDraftOnBack(EditorActivity editor) {
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView saveDraft = dialog.findViewById(R.id.btn1);
        assertEquals("Save Draft", saveDraft.getText().toString());
        saveDraft.performClick();
        assertTrue(editor.isFinishing());
        // The saved JSON holds the text element's text, so it contains "Draft".
        assertTrue(draft(editor).contains("Draft"));
    }

    private static void answerDraft(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Loading is posted to the main looper, so the queue is run before the board is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String draft(EditorActivity editor) {
        return PreferenceManager.getDefaultSharedPreferences(editor).getString("drawings", null);
    }
}
