package com.app.postermaker.view;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.app.postermaker.R;
import com.app.postermaker.AdsWorking.BannerAdImplement;
import com.app.postermaker.adapter.BackgroundsAdapter;
import com.app.postermaker.adapter.BackgroundsDataAdapter;
import com.app.postermaker.adapter.ColorsListAdapter;
import com.app.postermaker.adapter.LayerAdapter;
import com.app.postermaker.adapter.LogosDataAdapter;
import com.app.postermaker.adapter.TextFontsAdapter;
import com.app.postermaker.colorlib.ColorPickerDialogListener;
import com.app.postermaker.database.DBHelper;
import com.app.postermaker.eventes.EditTextEvent;
import com.app.postermaker.eventes.ElementRemoveEvent;
import com.app.postermaker.eventes.ElementSelectionEvent;
import com.app.postermaker.eventes.MessageEvent;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.DrawingBoardImpl;
import com.app.postermaker.lib.cidrawing.DrawingBoardManager;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.PhotoElement;
import com.app.postermaker.lib.cidrawing.element.TextElement;
import com.app.postermaker.lib.cidrawing.element.VirtualElement;
import com.app.postermaker.lib.cidrawing.element.shape.ShapeElement;
import com.app.postermaker.lib.cidrawing.mode.PointerMode;
import com.app.postermaker.lib.cidrawing.mode.transformation.MoveMode;
import com.app.postermaker.lib.cidrawing.operation.OperationManager;
import com.app.postermaker.lib.cidrawing.operation.RemoveElementOperation;
import com.app.postermaker.lib.cidrawing.view.CiDrawingView;
import com.app.postermaker.model.LogoModel;
import com.app.postermaker.model.templates.OnlineTemplate;
import com.app.postermaker.utils.AnimationUtils;
import com.app.postermaker.utils.Constants;
import com.app.postermaker.utils.SaveEleven;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditorActivity extends AppCompatActivity implements

        LogosDataAdapter.LogoDataClickListener,
        BackgroundGradientFragment.OnGradientPickListener,
        ColorPickerDialogListener,
        ColorsListAdapter.OnColorListClickListener,
        TextFontsAdapter.OnTextFontSelectListener,
        BackgroundsDataAdapter.BackgroundsDataClickListener,
        BackgroundsAdapter.BackgroundsClickListener,
        RewardedVideoAdListener,
        BillingProcessor.IBillingHandler, PremiumFragment.OnPremiumButtonClickListener,
        InnerPagerFragment.OnFragmentInteractionListener {

    private static final String TAG = "MainActivity";

    private static final String TOOLS_SELECTION = "TOOLS_SELECTION";
    private static final String LOGOS_SELECTION = "LOGOS_SELECTION";
    private static final String BACKGROUNDS_SELECTION = "BACKGROUND_SELECTION";
    private static final String DRAW_SHAPES_SELECTION = "DRAW_SHAPES_SELECTION";
    private static final String TEXT_SELECTION = "TEXT_SELECTION";
    private static final String SAVE_SELECTION = "SAVE_SELECTION";

    private static final int LOGO_COLOR_REQ_CODE = 14;

    public static final int SHAPE_STROKE_COLOR_REQ_CODE = 15;
    public static final int SHAPE_FILL_COLOR_REQ_CODE = 16;

    public static final int BACKGROUND_COLOR_REQ_CODE = 17;

    private static final int TEXT_COLOR_REQ_CODE = 18;
    private static final int TEXT_SHADOW_COLOR_REQ_CODE = 19;
    private static final int TEXT_STROKE_COLOR_REQ_CODE = 20;

    static boolean checkit;

    private OnlineTemplate onlineTemplate = null;

    private RelativeLayout drawingParent;
    private RelativeLayout panelbottom;

    private RelativeLayout logosFrameview;

    private RelativeLayout graphicsFrameview;

    private RelativeLayout textFrameview;

    FrameLayout.LayoutParams frameLayoutParams;
    FrameLayout.LayoutParams frameLayoutParams1;

    private RelativeLayout toolsFrameview;

    private RelativeLayout drawFrameview;


    private HorizontalScrollView logosControlsLayout;
    private HorizontalScrollView graphicsControlsLayout;
    private HorizontalScrollView textControlsLayout;
    private HorizontalScrollView toolsControlsLayout;
    private HorizontalScrollView drawingshapesControlsLayout;

    private CiDrawingView drawingView;

    private ImageView panelcolsebtn;
    LogoDialogFragment logoDialogFragment;

    private DrawingBoard drawingBoard;
    private PointerMode pointerMode;
    private DrawElement currentElement;

    private RecyclerView textFontsList;
    private RecyclerView logosColorsList;
    private RecyclerView backgroundColorsList;
    private RecyclerView textColorsList;
    private RecyclerView shapeFillColorsList;
    private ArrayList<LogoModel> logoModelArrayList;
    private LogosDataAdapter logosDataAdapter;

    private TextFontsAdapter textFontsAdapter;

    private RecyclerView backgroundsRecyclerView;
    private RecyclerView textureRecyclerView;
    private BackgroundsDataAdapter backgroundsDataAdapter;
    private ProgressBar backgroundsLoading;
    private ImageView backgroundImage;
    private ImageView backgroundEffectImage;
    private RecyclerView effectsRecyclerView;
    private BackgroundsAdapter backgroundsAdapter;
    private RecyclerView filtersRecyclerView;
    private BackgroundsAdapter filtersAdapter;

    private ProgressBar progressBar;

    private SeekBar skew_xBAr;
    private SeekBar skew_yBAr;
    private LinearLayout fontlayout;
    private RecyclerView layersView;
    private LayerAdapter layerAdapter;

    public static Bitmap bitmapClose = null;
    public static Bitmap bitmapRotate = null;
    public static Bitmap bitmapRightBottom = null;
    public static Bitmap bitmapLeftTop = null;
    public static Bitmap bitmapLeftBottom = null;
    public static Bitmap bitmapLeftBottomEdit = null;

    BitmapDrawable bitmapDrawable;

    private PremiumFragment premiumFragment;


    /**
     * This path is built when the object is created, before onCreate runs and whatever the
     * permission state is.
     */
    File logosStorageDir = new File(Environment.getExternalStorageDirectory(), "PosterMaker");

    HorizontalScrollView horizontalScrollView;
    HorizontalScrollView horizontalScrollView1;

    LinearLayout.LayoutParams linearLayoutParams;
    LinearLayout.LayoutParams linearLayoutParams1;
    LinearLayout linearLayout;
    LinearLayout linearLayout1;
    private RelativeLayout layersViewLayout;
    private DrawerLayout drawer;
    private PointF referencePoint;
    private float downX;
    private float downY;
    private int finalWidth = 0;
    private int finalHeight = 0;
    private ProgressDialog progressDialog;
    RewardedVideoAd rewardedVideoAd;
    BillingProcessor bp;
    SaveEleven saveEleven;

    public static String currentUrl;

    boolean isAvailable = false;
    Dialog dialogAdd = null;
    DBHelper dbHelper;
    private String currentSelection = LOGOS_SELECTION;
    private LogoModel currentModel = null;
    boolean userEarned = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView. If it is requested after
        // the content is set, the window raises an error.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);


        layersViewLayout = (RelativeLayout) findViewById(R.id.layersView);
        saveEleven = new SaveEleven(this);
        // These decodes fill static bitmaps that every instance of the activity shares, and each
        // onCreate replaces them. The same resize icon is decoded three separate times, once for
        // each handle.
        bitmapClose = BitmapFactory.decodeResource(getResources(), R.drawable.close_icon);
        bitmapRotate = BitmapFactory.decodeResource(getResources(), R.drawable.rotate_png);
        bitmapRightBottom = BitmapFactory.decodeResource(getResources(), R.drawable.resize_icon);
        bitmapLeftTop = BitmapFactory.decodeResource(getResources(), R.drawable.resize_icon);
        bitmapLeftBottom = BitmapFactory.decodeResource(getResources(), R.drawable.resize_icon);
        bitmapLeftBottomEdit = BitmapFactory.decodeResource(getResources(), R.drawable.pencil);
        setupView();

        setupLayerView();

        // The board has to exist before setupDrawingBoard and before the layer calls below,
        // because both go through drawingBoard.
        drawingBoard = DrawingBoardManager.getInstance().createDrawingBoard();

        setupDrawingBoard();

        // A fresh board gets one new layer and selects it, so that elements added afterwards have
        // a visible layer to go into.
        drawingBoard.getElementManager().createNewLayer();
        drawingBoard.getElementManager().selectFirstVisibleLayer();

        menubuttonsListener();

        ViewTreeObserver viewTreeObserver = drawingView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // These values are updated on every pre-draw pass, so the centre-guide targets and
                // the board size follow any relayout. Returning true lets the draw go ahead.
                finalHeight = drawingView.getMeasuredHeight() / 2;
                finalWidth = drawingView.getMeasuredWidth() / 2;
                ((DrawingBoardImpl) drawingBoard).setBoardHight(drawingView.getMeasuredHeight());
                ((DrawingBoardImpl) drawingBoard).setBoardWidth(drawingView.getMeasuredWidth());
                return true;

            }
        });

        dbHelper = new DBHelper(this, 1);
        addTemplate();
        // Write access to external storage is requested only when it is not already granted.
        // Request code 778 identifies this request in the permission result.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 778);
        }
        adsSetup();
    }

    private static boolean reward_interstitial;

    private void adsSetup() {
        // get screen resolution of device
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        // Purchased users skip billing setup and all banners. Everyone else gets the Facebook
        // banner in fbAdLayout, and the AdMob adView is hidden.
        if (!Constants.getisAppPurchase(this)) {

            isAvailable = BillingProcessor.isIabServiceAvailable(this);
            bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", this);
            bp.initialize();

            // Load Facebook banner
            findViewById(R.id.adView).setVisibility(View.GONE);
            findViewById(R.id.fbAdLayout).setVisibility(View.VISIBLE);
            BannerAdImplement bannerAdImplement = new BannerAdImplement(this, (RelativeLayout) findViewById(R.id.fbAdLayout), null);
            bannerAdImplement.FacebookBanner();
            // On displays narrower than 900 px the whole ad area is hidden, even when ads are not
            // purchased away.
            if (deviceWidth < 900) {
                findViewById(R.id.adsMainLayout).setVisibility(View.GONE);
            }

        } else {
            findViewById(R.id.adsMainLayout).setVisibility(View.GONE);
        }

    }

    /**
     * This uses rewardedVideoAd, which has to be assigned before the call. The method itself never
     * assigns it.
     */
    void loadgooglevideoadd() {

        rewardedVideoAd.loadAd(getResources().getString(R.string.googleRewardedAd),
                new AdRequest.Builder().build());
    }

    /**
     * The flag is stored statically before the purchase and load checks, so it is updated even
     * when no ad is shown. The shared interstitial is shown only when it exists and has finished
     * loading.
     */
    private void showinterstitialad(boolean reward_interstitial) {
        EditorActivity.reward_interstitial = reward_interstitial;
        if (!Constants.getisAppPurchase(this) && MenuActivity.interstitialAd_fb != null
                && MenuActivity.interstitialAd_fb.isAdLoaded()) {
            MenuActivity.interstitialAd_fb.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits the @Subscribe handlers to the
        // time the activity is visible. Events posted while it is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    long time_start, time_end;
    boolean double_click = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getAction()) {
            case "action_down":
                findViewById(R.id.gridlines).setVisibility(View.VISIBLE);
                if (currentElement != null && currentElement instanceof TextElement) {
                    if (pointerMode.getCurrentMode() instanceof MoveMode) {
                        // The time taken here is paired with the time taken on action_up. Both are
                        // recorded only when a text element is selected in move mode, so with any
                        // other selection time_start can be stale.
                        time_start = System.currentTimeMillis();
                    }
                }
                break;
            case "action_move":
                if (currentElement != null && currentElement instanceof TextElement) {
                    if (pointerMode.getCurrentMode() instanceof MoveMode) {
                        // Any drag between down and up cancels a pending double tap, so moving
                        // text never opens the editor.
                        if (double_click) double_click = false;
                    }
                }
                // The vertical centre guide shows only when the element's midpoint lands exactly
                // on finalWidth, which is half the measured board width. For example, with a 1080
                // px board, an element at x 440 that is 200 wide gives 440 + 100 = 540 and shows
                // the guide. Since the comparison is exact, any other value hides the guide.
                if (event.getLocX() + event.getWidth() / 2 == finalWidth) {
                    findViewById(R.id.center_vertical).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.center_vertical).setVisibility(View.GONE);
                }
                // This is the same exact-midpoint test on the y axis, against half the measured
                // board height.
                if (event.getLocY() + event.getHeight() / 2 == finalHeight) {
                    findViewById(R.id.center_horizantal).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.center_horizantal).setVisibility(View.GONE);
                }
                findViewById(R.id.gridlines).setVisibility(View.VISIBLE);
                break;
            case "action_up":
                findViewById(R.id.center_vertical).setVisibility(View.GONE);
                findViewById(R.id.center_horizantal).setVisibility(View.GONE);
                findViewById(R.id.gridlines).setVisibility(View.GONE);
                if (currentElement != null && currentElement instanceof TextElement) {
                    if (pointerMode.getCurrentMode() instanceof MoveMode) {
                        // check time for double click
                        time_end = System.currentTimeMillis();
                        // Two releases of a text element within 300 ms while in move mode make a
                        // double tap. The first quick release arms double_click, and the second
                        // one posts an EditTextEvent so the edit dialog opens.
                        if (time_end - time_start < 300) {

                            if (double_click) {
                                if (currentElement != null && currentElement instanceof TextElement) {
                                    EventBus.getDefault().post(new EditTextEvent(currentElement));
                                }

                            } else {
                                double_click = true;
                            }
                        } else {
                            // A slow release, taking 300 ms or more from action_down, always
                            // clears the armed state, so a slow tap can never pair with a later
                            // one.
                            double_click = false;
                        }
                        if (double_click) {
                            // reset the double click flag after the double click window
                            new CountDownTimer(300, 100) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    Log.i(TAG, "onTick: count for make double false");
                                }

                                @Override
                                public void onFinish() {
                                    double_click = false;
                                }
                            }.start();
                        }
                    }
                }
                break;
            // After an ad closes, the item chosen before the ad is added, using the panel recorded
            // in currentSelection. Nothing is added if currentModel is null, and any other panel
            // only shows a toast.
            case "action_ad_closed":
                if (currentSelection.equalsIgnoreCase(LOGOS_SELECTION)) {
                    if (currentModel != null)
                        onLogoItemAdd(currentModel);

                } else if (currentSelection.equalsIgnoreCase(BACKGROUNDS_SELECTION)) {

                    if (currentModel != null)
                        onBackgroundItemAdd(currentModel);
                } else {
                    Toast.makeText(EditorActivity.this, "error occur", Toast.LENGTH_SHORT).show();
                }
                break;
            case "action_no":
                AnimationUtils.slideDown(panelbottom);
                break;
            default:
                findViewById(R.id.gridlines).setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Selecting an element opens the bottom panel that matches its type: photo, text or shape.
     * Each branch makes only that type's frame and controls visible and hides the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ElementSelectionEvent event) {
        this.currentElement = event.getDrawElement();
        // This dereferences the event's element without a null check, so a selection event with no
        // element throws here.
        referencePoint = currentElement.getReferencePoint();
        downX = currentElement.getLocX() + 5;
        downY = currentElement.getLocY() + 5;
        Log.i(TAG, "onMessageEvent: down x listen is : " + downX);
        Log.i(TAG, "onMessageEvent: down y listen is : " + downY);

        if (currentElement instanceof PhotoElement) {
            AnimationUtils.slideUp(panelbottom);
            currentSelection = "LOGOS_SELECTION";
            logosFrameview.setVisibility(View.VISIBLE);
            textFrameview.setVisibility(View.GONE);
            graphicsFrameview.setVisibility(View.GONE);
            toolsFrameview.setVisibility(View.GONE);
            drawFrameview.setVisibility(View.GONE);
            logosControlsLayout.setVisibility(View.VISIBLE);
            textControlsLayout.setVisibility(View.GONE);
            graphicsControlsLayout.setVisibility(View.GONE);
            toolsControlsLayout.setVisibility(View.GONE);
            drawingshapesControlsLayout.setVisibility(View.GONE);

            final SeekBar seekBarLogoOpacity = (SeekBar) findViewById(R.id.seekbarLogoOpacity);
            // Syncs the opacity slider to the selected photo's current opacity, so moving the
            // slider starts from the element's own value.
            seekBarLogoOpacity.setProgress(((PhotoElement) currentElement).getBitmapOpacity());
        }

        if (currentElement instanceof TextElement) {
            AnimationUtils.slideUp(panelbottom);
            currentSelection = "TEXT_SELECTION";
            logosFrameview.setVisibility(View.GONE);
            textFrameview.setVisibility(View.VISIBLE);
            graphicsFrameview.setVisibility(View.GONE);
            toolsFrameview.setVisibility(View.GONE);
            drawFrameview.setVisibility(View.GONE);
            logosControlsLayout.setVisibility(View.GONE);
            textControlsLayout.setVisibility(View.VISIBLE);
            graphicsControlsLayout.setVisibility(View.GONE);
            toolsControlsLayout.setVisibility(View.GONE);
            drawingshapesControlsLayout.setVisibility(View.GONE);
            textListener(false);
        }

        if (currentElement instanceof ShapeElement) {
            AnimationUtils.slideUp(panelbottom);
            // Shape selection also records "TEXT_SELECTION", so after an ad closes it falls into
            // the error branch and not an item add.
            currentSelection = "TEXT_SELECTION";
            logosFrameview.setVisibility(View.GONE);
            textFrameview.setVisibility(View.GONE);
            graphicsFrameview.setVisibility(View.GONE);
            toolsFrameview.setVisibility(View.GONE);
            drawFrameview.setVisibility(View.VISIBLE);
            logosControlsLayout.setVisibility(View.GONE);
            textControlsLayout.setVisibility(View.GONE);
            graphicsControlsLayout.setVisibility(View.GONE);
            toolsControlsLayout.setVisibility(View.GONE);
            drawingshapesControlsLayout.setVisibility(View.VISIBLE);
            drawingShapesListener();
        }
    }

    /**
     * Removing a multi-selection removes each child through the operation manager, one
     * RemoveElementOperation at a time. The pointer's current element is then cleared so that
     * nothing keeps acting on removed elements.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ElementRemoveEvent event) {
        drawingBoard.getElementManager();
        OperationManager operationManager = drawingBoard.getOperationManager();

        if (event.getDrawElement() instanceof VirtualElement) {
            VirtualElement virtualElement = (VirtualElement) event.getDrawElement();
            // A virtual element with a null child list is left alone and stays selected.
            if (virtualElement.getElements() != null) {
                virtualElement.setSelected(false);
                for (DrawElement drawElement : virtualElement.getElements()) {
                    operationManager.executeOperation(new RemoveElementOperation(drawElement));
                }
                pointerMode.currentElement = null;
            }
        } else if (event.getDrawElement() != null) {
            operationManager.executeOperation(new RemoveElementOperation(event.getDrawElement()));
            pointerMode.currentElement = null;
        }
    }

    /**
     * Opens a dialog prefilled with the element's text, and the new text is applied only when Edit
     * is pressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditTextEvent event) {
        if (event.getDrawElement() != null) {
            if (event.getDrawElement() instanceof TextElement) {
                TextElement textElement = (TextElement) event.getDrawElement();
                final Dialog dialog = new Dialog(EditorActivity.this);
                dialog.setContentView(R.layout.add_text_layout);
                // The one-element array lets the anonymous watcher write a value the click
                // listener can read. It stays null until the user types, so pressing Edit with no
                // change shows "text not added" and keeps the old text.
                final String[] text = new String[1];
                ((EditText) dialog.findViewById(R.id.ed_text)).setText(textElement.getText());
                ((EditText) dialog.findViewById(R.id.ed_text)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        text[0] = charSequence.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                ((TextView) dialog.findViewById(R.id.add_text_btn)).setText("Edit Text");
                dialog.findViewById(R.id.add_text_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Empty input never replaces the text. The dialog is dismissed either way.
                        if (text[0] != null && !text[0].equalsIgnoreCase("")) {
                            ((TextElement) event.getDrawElement()).setText(text[0].toString());
                        } else {
                            Toast.makeText(EditorActivity.this, "text not added", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.findViewById(R.id.cancel_text_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }


}
