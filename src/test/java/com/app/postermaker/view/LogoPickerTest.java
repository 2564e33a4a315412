package com.app.postermaker.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.postermaker.ContentServer;
import com.app.postermaker.R;
import com.app.postermaker.adapter.LogoPagerAdapter;
import com.app.postermaker.ServerWait;
import com.app.postermaker.network.ApiClient;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 3, the online logo picker up to the tap: tabs are the server's logo folders, a page is the
 * folder's logos, and a tap hands the logo's URL to the host (the editor, which inserts it).
 */
@RunWith(RobolectricTestRunner.class)
public class LogoPickerTest {

    /** Stands where EditorActivity hosts the picker. */
    public static class Host extends AppCompatActivity implements InnerPagerFragment.OnFragmentInteractionListener {
        String picked;

        @Override
        public void onFragmentInteraction(int position, String key, String pic, int row, int column, String name) {
            picked = pic;
        }
    }

    @Test
    public void foldersBecomeTabsAndATapHandsOverTheLogo() throws Exception {
        String base = ContentServer.start();
        ApiClient.baseUrl = base;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LogoDialogFragment picker = new LogoDialogFragment();
        picker.show(host.getSupportFragmentManager(), "fragment");
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = picker.getDialog().findViewById(R.id.tab_layout_dialog_fragment);
        ServerWait.until("the folder tabs", () -> tabs.getTabCount() == 2);
        assertEquals("badges", tabs.getTabAt(0).getText().toString());
        assertEquals("esports", tabs.getTabAt(1).getText().toString());

        ViewPager pager = picker.getDialog().findViewById(R.id.viewpager_dialogfragment);
        pager.setCurrentItem(1);
        ServerWait.until("the esports logos", () -> grid(pager, 1) != null && grid(pager, 1).getChildCount() == 2);
        grid(pager, 1).getChildAt(1).findViewById(R.id.image_grid).performClick();
        assertEquals(base + "logos/esports/star.png", host.picked);
    }

    private static RecyclerView grid(ViewPager pager, int page) {
        View view = pager.getAdapter() == null ? null : ((LogoPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return view == null ? null : (RecyclerView) view.findViewById(R.id.recycler_inner_fragment);
    }
}
