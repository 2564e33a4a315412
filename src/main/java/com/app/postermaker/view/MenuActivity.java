/*
 * Runs the app's full-screen main menu, whose buttons open the editor, templates, saved work, font
 * and import screens. A popup menu offers a disclaimer, a rating page and a store listing. On
 * creation the purchase flag decides whether ads are set up: without a purchase, a Facebook
 * interstitial and a Facebook banner are started. The ad container is hidden in both cases. The
 * interstitial objects are kept in static fields, so each unpurchased launch replaces the previous
 * pair.
 */
package com.app.postermaker.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.app.postermaker.AdsWorking.BannerAdImplement;
import com.app.postermaker.AdsWorking.InterstitialAdImplement;
import com.app.postermaker.R;
import com.app.postermaker.utils.Constants;
import com.facebook.ads.InterstitialAd;

public class MenuActivity extends AppCompatActivity {

    public static Bitmap editableBitmap;
    /**
     * Static, so these belong to the class rather than to one activity instance and can be read
     * without a reference to it.
     */
    public static InterstitialAd interstitialAd_fb;
    public static com.google.android.gms.ads.InterstitialAd interstitialAd_google;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_menu);
        ButterKnife.bind(MenuActivity.this);

        // A false purchase flag means ads are shown; a purchased app only hides the ad container.
        if (Constants.getisAppPurchase(this) == false){

            idingLinear();

        }else {
            findViewById(R.id.adsMainLayout).setVisibility(View.GONE);

        }


    }

    private void idingLinear() {

        findViewById(R.id.adsMainLayout).setVisibility(View.GONE);

        // The Facebook interstitial takes its placement id from a string resource. The Google one
        // is created bare, and both are handed to InterstitialAdImplement, which starts the
        // Facebook one.
        interstitialAd_fb = new InterstitialAd(this, getResources().getString(R.string.fbWallpapersInterstitial));
        interstitialAd_google = new com.google.android.gms.ads.InterstitialAd(this);

               new InterstitialAdImplement(this,interstitialAd_google,interstitialAd_fb).FacebookInterstitialAd();

        // The Google banner view is hidden and the Facebook layout is shown before the Facebook
        // banner is loaded into that layout.
        findViewById(R.id.adView).setVisibility(View.GONE);
        findViewById(R.id.fbAdLayout).setVisibility(View.VISIBLE);


        RelativeLayout fbAdLayout = findViewById(R.id.fbAdLayout);
        BannerAdImplement bannerAdImplement = new BannerAdImplement(MenuActivity.this, fbAdLayout, null);
        bannerAdImplement.FacebookBanner();
    }


    /**
     * The unused View parameter matches the public void name(View) signature that layout onClick
     * attributes require.
     */
    public void createWorking(View view) {
        startActivity(new Intent(MenuActivity.this,EditorActivity.class));
    }

    public void gotemplates(View view) {
        startActivity(new Intent(MenuActivity.this,TemplatesActivity.class));
    }


    public void savedWorking(View view) {
        startActivity(new Intent(MenuActivity.this,SavedActivity.class));
    }

    /**
     * Takes no View, because it is only called from the popup menu handler.
     */
    public void Disclaimer() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Disclaimer");
        builder.setMessage("All the Data in this app are collected from various resources available on internet through search engines like that. If you find any of the data originally belong to you, if you don't want to display them please do Contact us. Please consider the fact that we do not intentionally distributing your work. We always respect your work for creating and produce those wonderful wallpapers.");
        // With cancelable set, Back, an outside tap and Accept all simply close the dialog.
        builder.setCancelable(true);

        builder.setNeutralButton(
                "Accept",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    public void moreAppsWorking() {
        // ACTION_VIEW hands the web address to whatever app handles it; if none does,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev+Team"));
        startActivity(intent);
    }

    public void HowToUseApp(View view) {

    }

    public void rateUsWorking(View view) {

        // The package name is read at run time and appended as the id parameter, so the page
        // opened is this app's own listing.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
        startActivity(intent);
    }

    public void importDesign(View view) {

        // The import screen opens only when write-storage permission is already granted; otherwise
        // this tap only asks for it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            startActivity(new Intent(this, ImportDesignActivity.class));

        } else {
            // 778 is the request code the system returns with the permission result.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    778);

        }


    }

    public void createTextClan(View view) {
        startActivity(new Intent(MenuActivity.this,FontClanActivity.class));
    }

    public void moreAboutApp(View view) {

        // Anchored to the tapped view, so the menu appears next to the button that opened it.
        PopupMenu moreMenu = new PopupMenu(this, view);
        MenuInflater inflater = moreMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_about, moreMenu.getMenu());
        moreMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.disclaimer) {
                    Disclaimer();

                }else if (menuItem.getItemId() == R.id.rateUs) {
                    // Null is passed because rateUsWorking never reads its view.
                    rateUsWorking(null);

                }else if (menuItem.getItemId() == R.id.moreApps) {

                    moreAppsWorking();

                }


                // Returning false reports the click as not consumed; the chosen action has already
                // run above.
                return false;
            }
        });

        moreMenu.show();
    }

    public void Premium(View view) {
    }
}
