/*
 * Follows a locked server background through both unlock routes in one editor. The background list
 * is filled from a local ContentServer, and its second row is premium and shows a lock. Tapping
 * that row opens a dialog. Its purchase button leads to PremiumFragment and then billing, after
 * which the fragment is gone, the purchase flag stays false and the board has no background image.
 * Its ad button shows the interstitial that the home screen loaded, and the image appears on the
 * board only afterwards.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.ContentServer;
import com.app.postermaker.R;
import com.app.postermaker.ServerWait;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.network.ApiClient;
import com.app.postermaker.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 9, on a premium server background: the lock offers the purchase (PremiumFragment, then
 * billing, which answers unpaid here, so it stays locked) and the ad, which unlocks it once the ad
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Test
    public void purchaseLeavesItLockedAndTheAdUnlocksIt() throws Exception {
        ApiClient.baseUrl = ContentServer.start();
        // the home screen loads the interstitial that "watch ad" shows
        Robolectric.buildActivity(MenuActivity.class).setup();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        DrawingBoard board = ReflectionHelpers.getField(editor, "drawingBoard");
        // Opens the graphics panel that holds the backgrounds list.
        editor.findViewById(R.id.graphicsBtn).performClick();
        RecyclerView backgrounds = editor.findViewById(R.id.backgroundsRecyclerView);
        // The list is filled from the server off the main thread; two rows means both backgrounds
        // are bound, and the second is the premium one.
        ServerWait.until("the server backgrounds", () -> backgrounds.getChildCount() == 2);
        View premium = backgrounds.getChildAt(1);
        assertEquals(View.VISIBLE, premium.findViewById(R.id.lockImage).getVisibility());

        premium.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_purchaseApp_Button).performClick();
        // Runs the fragment transaction the purchase button posted, so PremiumFragment can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        PremiumFragment premiumPage = (PremiumFragment) editor.getSupportFragmentManager().findFragmentByTag("fragment");
        premiumPage.getView().findViewById(R.id.premiumButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once billing answers, the premium page has been removed.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("fragment"));
        assertFalse(Constants.getisAppPurchase(editor));
        // Neither the tap on the locked row nor the unpaid purchase applied the background.
        assertFalse(backgroundImageSet(board));

        // A second tap on the same row brings the lock dialog back, this time for the ad route.
        premium.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_watchAdd_Button).performClick();
        // The background is applied only after the ad closes, which happens asynchronously, so the
        // test polls the board.
        ServerWait.until("the background after the ad", () -> backgroundImageSet(board));
    }

    /**
     * Reads the board's exported metadata. A background object is expected to be present, and it
     * gains the image key only once a background image is applied.
     */
    private static boolean backgroundImageSet(DrawingBoard board) {
        return board.exportData().getMetaData().optJSONObject("background").has("image");
    }
}
