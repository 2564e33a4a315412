/*
 * Hosts a two-tab pager of saved logos and saved drawings and, for users who have not bought the
 * app, shows the shared interstitial and a banner. onCreate binds the views, wires the tabs to the
 * pager, sets the toolbar and title, then scans the storage folder in initView before choosing the
 * ad layout. The folder path is fixed in the constructor, before onCreate runs.
 */
package com.app.postermaker.view;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.postermaker.AdsWorking.BannerAdImplement;
import com.app.postermaker.R;
import com.app.postermaker.adapter.FragmentPagerAdapter;
import com.app.postermaker.adapter.SavedLogosAdapter;
import com.app.postermaker.utils.Constants;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedActivity extends AppCompatActivity implements SavedLogosAdapter.SavedImageSelectedListener {
    /**
     * Both pages are created once with this activity and passed to the pager adapter in onCreate.
     */
    Fragment[] fragments = {SavedLogosFragment.newInstance(null, null), SavedDrawingFragment.newInstance(null, null)};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private static final String TAG = "SavedActivity";
    File logosStorageDir;
    File parentFile;
    ArrayList<File> savedFiles;

    public SavedActivity() {
        // A PosterMaker folder under the external storage root; initView creates it when absent.
        logosStorageDir = new File(Environment.getExternalStorageDirectory(), "PosterMaker");
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        ButterKnife.bind(this);
        tablayout.addTab(tablayout.newTab().setText("Logos").setIcon(R.drawable.circle));
        tablayout.addTab(tablayout.newTab().setText("Drawing").setIcon(R.drawable.circle));
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // setupWithViewPager rebuilds the tab list from the pager adapter's page titles.
        tablayout.setupWithViewPager(viewpager);
        // The toolbar is installed only when the theme has not already supplied an action bar.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        setTitle("Saved");
        initView();
        if (!Constants.getisAppPurchase(SavedActivity.this)) {

            if (MenuActivity.interstitialAd_fb != null && MenuActivity.interstitialAd_fb.isAdLoaded()) {
                MenuActivity.interstitialAd_fb.show();

            }

            // Non-buyers get the banner in fbAdLayout, with adView hidden.
            findViewById(R.id.adView).setVisibility(View.GONE);
            findViewById(R.id.fbAdLayout).setVisibility(View.VISIBLE);
            BannerAdImplement bannerAdImplement = new BannerAdImplement(this, (RelativeLayout) findViewById(R.id.fbAdLayout), null);

            bannerAdImplement.FacebookBanner();
        } else {
            // Buyers see no ad area at all.
            findViewById(R.id.adsMainLayout).setVisibility(View.GONE);

        }
    }

    private void initView() {
        savedFiles = new ArrayList<>();
        try {
            if (!logosStorageDir.exists()) {
                logosStorageDir.mkdirs();
            }
            // listFiles returns null when the path is not a readable directory; Arrays.asList then
            // throws, the catch swallows it, and savedFiles stays the empty list made above.
            savedFiles = new ArrayList<>(Arrays.asList(logosStorageDir.listFiles()));
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onImageSelected(int position) {

    }

    @Override
    public void onImageDeleteClick(int position) {

    }




}
