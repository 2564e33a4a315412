package com.app.postermaker.view;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.app.postermaker.adapter.BackgroundsAdapter;
import com.app.postermaker.adapter.BackgroundsDataAdapter;
import com.app.postermaker.adapter.ColorsListAdapter;
import com.app.postermaker.adapter.LayerAdapter;
import com.app.postermaker.adapter.LogosDataAdapter;
import com.app.postermaker.adapter.TextFontsAdapter;
import com.app.postermaker.colorlib.ColorPickerDialogListener;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.PhotoElement;
import com.app.postermaker.lib.cidrawing.mode.InsertPhotoMode;
import com.app.postermaker.lib.cidrawing.mode.PointerMode;
import com.app.postermaker.lib.cidrawing.view.CiDrawingView;
import com.app.postermaker.model.LogoModel;
import com.app.postermaker.model.TextClanData;
import com.app.postermaker.utils.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.ArrayList;

public class EditorActivity extends AppCompatActivity implements LogosDataAdapter.LogoDataClickListener,
        BackgroundGradientFragment.OnGradientPickListener,
        ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener,
        TextFontsAdapter.OnTextFontSelectListener, BackgroundsDataAdapter.BackgroundsDataClickListener,
        BackgroundsAdapter.BackgroundsClickListener,
        RewardedVideoAdListener,
        BillingProcessor.IBillingHandler,
        PremiumFragment.OnPremiumButtonClickListener,
        InnerPagerFragment.OnFragmentInteractionListener {

    public static String currentUrl;

    private String currentSelection = "LOGOS_SELECTION";
    private LogoModel currentModel = null;
    boolean userEarned = false;
    private CiDrawingView drawingView;
    private DrawingBoard drawingBoard;
    private PointerMode pointerMode;

    private LayerAdapter layerAdapter;

    private LinearLayout fontlayout;
    HorizontalScrollView horizontalScrollView1,horizontalScrollView;
    LinearLayout linearLayout1,linearLayout;
    FrameLayout.LayoutParams frameLayoutParams1,frameLayoutParams;
    LinearLayout.LayoutParams linearLayoutParams1,linearLayoutParams;

    private ProgressDialog progressDialog;

    private PremiumFragment premiumFragment;

    private void insertTextWithStyle(ArrayList<Character> characters1,
                                     ArrayList<Character> characters2,
                                     TextClanData clanData,
                                     boolean initial,
                                     ImageView imageView) {

        if(initial){
            frameLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            horizontalScrollView = new HorizontalScrollView(this);
            horizontalScrollView.setScrollBarSize(0);

            linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            horizontalScrollView.setLayoutParams(frameLayoutParams);
            linearLayout.setLayoutParams(linearLayoutParams);

            frameLayoutParams1 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            horizontalScrollView1 = new HorizontalScrollView(this);
            horizontalScrollView1.setScrollBarSize(0);

            linearLayout1 = new LinearLayout(this);
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);

            horizontalScrollView1.setLayoutParams(frameLayoutParams1);
            linearLayout1.setLayoutParams(linearLayoutParams1);
        }


        if (!characters1.isEmpty()) {
            getImageBitmapWithCycle(characters1, characters2, clanData, false);
        } else if (!characters2.isEmpty()) {
            getImageBitmapWithCycle(characters1, characters2, clanData, true);
        } else {
            horizontalScrollView.addView(linearLayout);
            horizontalScrollView1.addView(linearLayout1);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    horizontalScrollView.getLayoutParams().width,
                    horizontalScrollView.getLayoutParams().height
            );

            params.bottomMargin +=30;


            horizontalScrollView.setLayoutParams(params);


            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params1.width = Math.max(horizontalScrollView.getLayoutParams().width,horizontalScrollView1.getLayoutParams().width);
            params1.height = horizontalScrollView.getLayoutParams().height+horizontalScrollView1.getLayoutParams().height+30;
            fontlayout.setLayoutParams(params1);

            fontlayout.addView(horizontalScrollView);
            fontlayout.addView(horizontalScrollView1);

            progressDialog.dismiss();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Bitmap myBitmap = Bitmap.createBitmap(
                            fontlayout.getLayoutParams().width,
                            fontlayout.getLayoutParams().height,
                            Bitmap.Config.ARGB_8888
                    );
                    Canvas canvas = new Canvas(myBitmap);
                    fontlayout.layout(fontlayout.getLeft(), fontlayout.getTop(), fontlayout.getRight(), fontlayout.getBottom());
                    fontlayout.draw(canvas);

                    if (myBitmap != null) {
                        InsertPhotoMode mode = new InsertPhotoMode();
                        PhotoElement element = new PhotoElement();
                        element.setBitmap(myBitmap);
                        element.setLockAspectRatio(false);

                        mode.setDrawingBoardId(drawingBoard.getBoardId());
                        int x = drawingView.getMeasuredHeight() / 2;
                        mode.InsertPhotoWithValues(element, drawingView.getMeasuredWidth() / 2 - 250, x - 50, 600F, 240F);
                    } else {
                        Log.i("MainActivity", "insertTextWithStyle: bitmap is Null");
                    }
                }
            }, 500);
        }
    }

    // Loads the image of the next character, appends it to its row and continues with the remaining characters.
    private void getImageBitmapWithCycle(ArrayList<Character> characters1,
                                         ArrayList<Character> characters2,
                                         TextClanData clanData,
                                         boolean bottom
                                         ) {
        final ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.width = 80;
        params.height = 80;
        imageView.setLayoutParams(params);
        String path = "http://content.example/textClanData/" + clanData.getName() + "/";
        if (bottom) {
            path = path.concat(characters2.get(0).toString());
        } else {
            path = path.concat(characters1.get(0).toString());
        }
        final boolean isBelow = bottom;
        Glide.with(this)
                .load(path + ".png")
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(resource);
                        if (!isBelow) {
                            if (imageView != null){
                                frameLayoutParams.width += 80;
                                frameLayoutParams.height = 80;

                                linearLayout.setLayoutParams(frameLayoutParams);
                                linearLayout.addView(imageView);

                            }
                        } else {
                            if (imageView != null){
                                frameLayoutParams1.width += 80;
                                frameLayoutParams1.height = 80;
                                linearLayout1.setLayoutParams(frameLayoutParams1);
                                linearLayout1.addView(imageView);
                            }

                        }
                        if (isBelow) {
                            characters2.remove(0);
                        } else {
                            characters1.remove(0);
                        }
                        insertTextWithStyle(characters1, characters2, clanData, false,imageView);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (!isBelow) {
                            if (imageView != null){
                                frameLayoutParams.width += 80;
                                frameLayoutParams.height = 80;

                                linearLayout.setLayoutParams(frameLayoutParams);
                                linearLayout.addView(imageView);

                            }
                        } else {
                            if (imageView != null){
                                frameLayoutParams1.width += 80;
                                frameLayoutParams1.height = 80;
                                linearLayout1.setLayoutParams(frameLayoutParams1);
                                linearLayout1.addView(imageView);
                            }

                        }
                        if (isBelow) {
                            characters2.remove(0);
                        } else {
                            characters1.remove(0);
                        }
                        insertTextWithStyle(characters1, characters2, clanData, false,imageView);
                    }
                });
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (userEarned) {
            if (currentSelection.equalsIgnoreCase("LOGOS_SELECTION")) {
                if (currentModel != null) {
                    onLogoItemAdd(currentModel);
                }
            } else if (currentSelection.equalsIgnoreCase("BACKGROUND_SELECTION")) {
                if (currentModel != null) {
                    onBackgroundItemAdd(currentModel);
                }
            }else {
                Toast.makeText(this, "error occur", Toast.LENGTH_SHORT).show();
            }

            loadgooglevideoadd();
        } else {
            Toast.makeText(this, "Reward Cancelled", Toast.LENGTH_SHORT).show();
            loadgooglevideoadd();
        }
    }
    @Override
    public void onRewarded(RewardItem rewardItem) {
        userEarned = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }
    BillingProcessor bp;
    @Override
    public void onBillingInitialized() {

    }
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        if (productId.equalsIgnoreCase("com.esports960")){

            Toast.makeText(this, "Item Purchased Successfully", Toast.LENGTH_LONG).show();
            bp.consumePurchase("com.esports960");
        }
        Constants.setAppPurchase(this, true);
        bp.consumePurchase("com.esports960");
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onPremiumButtonClick() {
        if (premiumFragment != null) {
            premiumFragment.dismiss();
            bp.purchase(this, "com.esports960");
        }
    }
    LogoDialogFragment logoDialogFragment;
    @Override
    public void onFragmentInteraction(int position, String id, String logo, int height, int width, String premium) {
        currentUrl = id;
        if (logoDialogFragment != null){
            logoDialogFragment.dismiss();
        }
        Log.i("MainActivity", "onFragmentInteraction: string logo is : "+logo);
        progressDialog.setMessage("Loading ... ");
        progressDialog.show();
        Glide.with(this)
                .load(logo)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        progressDialog.dismiss();
                        if (resource != null) {
                            InsertPhotoMode mode = new InsertPhotoMode();
                            PhotoElement element = new PhotoElement();
                            element.setBitmap(resource);
                            element.setLockAspectRatio(false);

                            mode.setDrawingBoardId(drawingBoard.getBoardId());
                            int x = drawingView.getMeasuredHeight() / 2;

                            mode.InsertPhotoWithValues(
                                    element,
                                    drawingView.getMeasuredWidth() / 2 - 250,
                                    x - 250,
                                    500F,
                                    500F);

                            drawingBoard.getElementManager().clearSelection();

                            DrawElement e = drawingBoard.getElementManager().getCurrentLayer().getLayerObjects()[
                                    drawingBoard.getElementManager().getCurrentLayer().getLayerObjects().length - 1
                                    ];
                            e.setSelected(true);
                            pointerMode.hitTestForSwitchingMode(e.getLocX() + 10F, e.getLocY() + 10F, 0);
                            layerAdapter.notifyDataSetChanged();

                        }
                    }
                });
    }

    public void exportPicture() {}


}
