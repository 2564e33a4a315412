/*
 * Checks the home screen by pressing its buttons by their visible label and reading what each
 * press started. The click helper uses the menu field that the test sets: it finds buttons by
 * text, idles the main looper so posted work runs, and returns the next started intent from the
 * shadow activity. The test grants storage write permission before building the menu, then walks
 * each button and both items of the More popup.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;

import java.util.ArrayList;

import com.app.postermaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Job 1: the home screen's buttons open their screens; "More" opens the about popup. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * Set by the test before click is called; click reads it.
     */
    private MenuActivity menu;

    /**
     * findViewsWithText matches substrings without regard to case, so the exact equals check keeps
     * a label from also pressing a longer button that contains it. The result is null when the
     * press started nothing.
     */
    private Intent click(String text) {
        View root = menu.findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
                view.performClick();
            }
        }
        // Lets work that the click posted to the main thread run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        // Granted before the menu is built, so every press below runs with storage write
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // One child in the ad container shows that an ad view was attached, as expected while no
        // purchase is recorded.
        assertEquals(1, ((ViewGroup) menu.findViewById(R.id.fbAdLayout)).getChildCount());

        assertEquals(EditorActivity.class.getName(), click("Create").getComponent().getClassName());
        assertEquals(TemplatesActivity.class.getName(), click("Templates").getComponent().getClassName());
        assertEquals(SavedActivity.class.getName(), click("Saved").getComponent().getClassName());
        assertEquals(ImportDesignActivity.class.getName(), click("Import Design").getComponent().getClassName());
        assertEquals(FontClanActivity.class.getName(), click("Text Clan").getComponent().getClassName());
        // Rate Us starts a view intent rather than one of the app's own screens, so its action is
        // checked instead of a class name.
        assertEquals(Intent.ACTION_VIEW, click("Rate Us").getAction());

        click("More");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        // Calls the popup's item listener with the disclaimer item, just as a tap on it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.disclaimer));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.moreApps));
        // The More Apps item starts an intent whose data contains "developer".
        assertTrue(shadowOf(menu).getNextStartedActivity().getData().toString().contains("developer"));
    }
}
