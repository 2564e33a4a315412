package com.app.postermaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.ContentServer;
import com.app.postermaker.R;
import com.app.postermaker.ServerWait;
import com.app.postermaker.network.ApiClient;
import com.app.postermaker.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 9, on a premium template: the lock offers the purchase (PremiumFragment, then billing, which
 * answers unpaid here, so the lock stays) and the ad, which unlocks the template once it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Test
    public void purchaseLeavesItLockedAndTheAdUnlocksIt() throws Exception {
        ApiClient.baseUrl = ContentServer.start();
        // the home screen loads the interstitial that "watch ad" shows
        Robolectric.buildActivity(MenuActivity.class).setup();
        TemplatesActivity templates = Robolectric.buildActivity(TemplatesActivity.class).setup().get();
        RecyclerView grid = templates.findViewById(R.id.outerfragmentRecycler);
        ServerWait.until("the sports templates", () -> grid.getChildCount() == 2);
        View premium = grid.getChildAt(1);
        assertEquals(View.VISIBLE, premium.findViewById(R.id.lockImage).getVisibility());

        premium.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_purchaseApp_Button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OuterPagerFragment page = null;
        for (Fragment fragment : templates.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OuterPagerFragment && fragment.getView().findViewById(R.id.outerfragmentRecycler) == grid) {
                page = (OuterPagerFragment) fragment;
            }
        }
        PremiumFragment premiumPage = (PremiumFragment) page.getChildFragmentManager().findFragmentByTag("fragment");
        premiumPage.getView().findViewById(R.id.premiumButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getChildFragmentManager().findFragmentByTag("fragment"));
        assertFalse(Constants.getisAppPurchase(templates));
        assertFalse(templates.isFinishing());

        premium.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.id_watchAdd_Button).performClick();
        ServerWait.until("the template after the ad", templates::isFinishing);
        assertEquals(EditorActivity.class.getName(), shadowOf(templates).getNextStartedActivity().getComponent().getClassName());
    }
}
