/*
 * Drives the editor's online logo picker against a local ContentServer, whose address goes into
 * ApiClient.baseUrl before the editor is built. Server answers arrive off the main thread, so each
 * step waits with ServerWait for a visible result: the picker fragment, its two folder tabs, the
 * grid of the chosen page, then the element on the drawing board. A second case checks that an
 * answer arriving after the picker closed does not re-add it. A third builds the logo grid adapter
 * alone to check the type each tap reports.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.postermaker.ContentServer;
import com.app.postermaker.R;
import com.app.postermaker.ServerWait;
import com.app.postermaker.adapter.AdpterViewLogos;
import com.app.postermaker.adapter.LogoPagerAdapter;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.PhotoElement;
import com.app.postermaker.network.ApiClient;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Job 3: the editor's online logo picker has a tab per server folder, a grid of the folder's
 * logos, and a tapped logo lands on the canvas, selected.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoPickerTest {

    @Test
    public void aPickedLogoLandsOnTheCanvas() throws Exception {
        // Set before the editor is built, so the picker's requests reach the local server started
        // here.
        ApiClient.baseUrl = ContentServer.start();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        editor.findViewById(R.id.logosBtn).performClick();
        // The picker is added through a fragment transaction under the tag "fragment", so it is
        // not findable right after the click.
        ServerWait.until("the picker", () -> editor.getSupportFragmentManager().findFragmentByTag("fragment") != null);
        LogoDialogFragment picker = (LogoDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("fragment");

        TabLayout tabs = picker.getDialog().findViewById(R.id.tab_layout_dialog_fragment);
        // Two tabs match the two folders the local server offers, in the order asserted next.
        ServerWait.until("the folder tabs", () -> tabs.getTabCount() == 2);
        assertEquals("badges", tabs.getTabAt(0).getText().toString());
        assertEquals("esports", tabs.getTabAt(1).getText().toString());
        ViewPager pager = picker.getDialog().findViewById(R.id.viewpager_dialogfragment);
        // Selects the esports page; its fragment may not have a view yet, which is why grid can
        // return null.
        pager.setCurrentItem(1);
        // Exactly two children means both logos of the esports folder have been bound into the
        // grid.
        ServerWait.until("the esports logos", () -> grid(pager, 1) != null && grid(pager, 1).getChildCount() == 2);

        // The click goes to the image view inside the second cell, which is the view carrying the
        // tap handler.
        grid(pager, 1).getChildAt(1).findViewById(R.id.image_grid).performClick();
        // drawingBoard is not reachable from the test directly, so it is read by reflection.
        DrawingBoard board = ReflectionHelpers.getField(editor, "drawingBoard");
        // The logo is fetched and placed asynchronously, so the test waits until the board holds
        // one element.
        ServerWait.until("the logo on the canvas", () -> board.getElementManager().getCurrentElements().length == 1);
        DrawElement logo = board.getElementManager().getCurrentElements()[0];
        assertTrue(logo instanceof PhotoElement);
        assertTrue(logo.isSelected());
        assertEquals(500f, logo.getBoundingBox().width(), 1f);
    }

    /** A picker closed before the server answers is left alone by the answer. */
    @Test
    public void aPickerClosedBeforeTheAnswerIsLeftClosed() throws Exception {
        ApiClient.baseUrl = ContentServer.start();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        editor.findViewById(R.id.logosBtn).performClick();
        // Commits the pending show at once, so the picker can be found and dismissed before any
        // server answer is handled.
        editor.getSupportFragmentManager().executePendingTransactions();
        LogoDialogFragment picker = (LogoDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("fragment");
        // closed at once, as by a user who changed their mind
        picker.dismiss();
        editor.getSupportFragmentManager().executePendingTransactions();
        // Twenty rounds of a 50 ms sleep followed by idling the main looper give about one second
        // for the answer to arrive and for its main-thread callback to run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Had the late answer shown the picker again, isAdded would be true.
        assertFalse(picker.isAdded());
    }

    /** A tap reports the tapped image's own type: a shape, or a logo (none). */
    @Test
    public void aTapReportsTheTypeOfTheTappedImage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // One path lies under a Shapes folder and one under logos, so each tap should report a
        // different type.
        AdpterViewLogos adapter = new AdpterViewLogos(activity, new ArrayList<>(Arrays.asList("/data/Shapes/circle.png", "/data/logos/badge.png")));
        ArrayList<String> types = new ArrayList<>();
        // The listener keeps only the type argument, in tap order.
        adapter.setListnerLogoSelectedInterface((position, path, width, height, type) -> types.add(type));
        RecyclerView grid = new RecyclerView(activity);
        // SavedScreens.row lays the grid out at 1000 by 4000 pixels, so both cells get view
        // holders.
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        grid.setAdapter(adapter);
        SavedScreens.row(grid, 0).itemView.findViewById(R.id.image_grid).performClick();
        SavedScreens.row(grid, 1).itemView.findViewById(R.id.image_grid).performClick();
        // The shape path reports "/Shapes/" and the logo path reports null.
        assertEquals(Arrays.asList("/Shapes/", null), types);
    }

    /**
     * Returns the grid of the given pager page, or null while the adapter is unset or the page
     * fragment has no view yet, so it can be polled inside ServerWait conditions.
     */
    private static RecyclerView grid(ViewPager pager, int page) {
        View view = pager.getAdapter() == null ? null : ((LogoPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return view == null ? null : (RecyclerView) view.findViewById(R.id.recycler_inner_fragment);
    }
}
