/*
 * Reads and writes the purchase flag through Constants with the application context, and opens the
 * Saved screen before and after setting it to watch its ad area change.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.postermaker.R;
import com.app.postermaker.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The purchase flag: off until a purchase sets it; while off, screens load ads. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlagTest {

    @Test
    public void adsShowUntilAPurchaseSetsTheFlag() {
        Context context = RuntimeEnvironment.getApplication();
        // Each test starts with fresh app storage, so the flag reads false until something sets
        // it.
        assertFalse(Constants.getisAppPurchase(context));
        SavedActivity unpaid = SavedScreens.openSaved();
        // One child in the ad container means an ad was attached; the repeated check below shows
        // that opening the screen does not itself set the flag.
        assertEquals(1, ((ViewGroup) unpaid.findViewById(R.id.fbAdLayout)).getChildCount());
        assertFalse(Constants.getisAppPurchase(context));

        // A Saved screen opened after this sees the flag as set.
        Constants.setAppPurchase(context, true);
        SavedActivity paid = SavedScreens.openSaved();
        // With the flag set, the whole ads layout is hidden rather than left empty.
        assertEquals(View.GONE, paid.findViewById(R.id.adsMainLayout).getVisibility());
    }
}
