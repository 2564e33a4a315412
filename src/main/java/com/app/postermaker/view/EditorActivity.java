/*
 * Runs the poster editor screen. It builds a drawing board, binds it to a CiDrawingView, and sends
 * the bottom-panel buttons, seek bars, colour pickers and adapter callbacks to the selected
 * element or to the board's own paint. Touch feedback, selection, removal and text-edit requests
 * arrive as EventBus events, but only between onStart and onStop. Content comes from intent extras
 * (saved, online and clan templates), a preference draft, gallery picks, Retrofit lists and
 * Glide-loaded images, which are inserted as PhotoElements. Saving writes a PNG to external
 * storage, JSON metadata to app files, or a draft split between preferences and cache files.
 * Premium items wait behind an ad or a purchase.
 */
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
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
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
import android.os.Handler;
import android.util.Base64;
import com.app.postermaker.eventes.AdMessageEvent;
import com.app.postermaker.eventes.VectorElementAddedEvent;
import com.app.postermaker.lib.cidrawing.element.behavior.ResizingDirection;
import com.app.postermaker.lib.cidrawing.mode.transformation.ResizeMode;
import com.app.postermaker.model.SampleSettings;
import com.app.postermaker.model.TextClanData;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.app.postermaker.lib.cidrawing.operation.ArrangeOperation;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.graphics.Paint;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.PopupMenu;
import com.app.postermaker.lib.cidrawing.element.shape.ArcElement;
import com.app.postermaker.lib.cidrawing.element.shape.CircleElement;
import com.app.postermaker.lib.cidrawing.element.shape.IsoscelesTriangleElement;
import com.app.postermaker.lib.cidrawing.element.shape.LineElement;
import com.app.postermaker.lib.cidrawing.element.shape.OvalElement;
import com.app.postermaker.lib.cidrawing.element.shape.RectElement;
import com.app.postermaker.lib.cidrawing.element.shape.RightTriangleElement;
import com.app.postermaker.lib.cidrawing.element.shape.SquareElement;
import com.app.postermaker.lib.cidrawing.mode.InsertShapeMode;
import android.view.MotionEvent;
import androidx.fragment.app.DialogFragment;
import com.app.postermaker.lib.cidrawing.element.GroupElement;
import com.app.postermaker.lib.cidrawing.mode.InsertTextMode;
import com.app.postermaker.utils.AppClass;
import android.graphics.Color;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import com.app.postermaker.lib.android.logging.CircleLog;
import com.app.postermaker.lib.cidrawing.operation.FlipOperation;
import com.app.postermaker.lib.cidrawing.operation.GroupElementOperation;
import com.app.postermaker.lib.cidrawing.operation.UngroupElementOperation;
import com.app.postermaker.network.ApiCalls;
import com.app.postermaker.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.content.SharedPreferences;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.app.postermaker.lib.cidrawing.ConfigManager;
import com.app.postermaker.lib.cidrawing.board.Layer;
import com.app.postermaker.lib.cidrawing.board.LayerManager;
import com.app.postermaker.lib.cidrawing.mode.AutoDetectedElementOperationMode;
import com.app.postermaker.lib.cidrawing.mode.stroke.BaseStrokeMode;
import com.app.postermaker.lib.cidrawing.mode.stroke.EraserStrokeMode;
import com.app.postermaker.lib.cidrawing.mode.stroke.PlainStrokeMode;
import com.app.postermaker.lib.cidrawing.mode.stroke.SmoothStrokeMode;
import com.app.postermaker.lib.cidrawing.mode.transformation.RotateMode;
import com.app.postermaker.lib.cidrawing.mode.transformation.SkewMode;
import com.app.postermaker.lib.cidrawing.persistence.ExportData;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import android.graphics.Typeface;
import com.app.postermaker.lib.cidrawing.mode.InsertPhotoMode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import java.util.List;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.reward.RewardItem;

/**
 * The activity implements every adapter, picker, fragment, ad and billing callback it registers
 * itself with, so each of those components reports choices back into the methods of this class.
 */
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

    /**
     * These keys are stored in currentSelection. The ad-close and rewarded-close handlers read
     * that value to decide whether currentModel is added as a logo or as a background, so only
     * LOGOS_SELECTION and BACKGROUNDS_SELECTION lead to an insertion.
     */
    private static final String TOOLS_SELECTION = "TOOLS_SELECTION";
    private static final String LOGOS_SELECTION = "LOGOS_SELECTION";
    private static final String BACKGROUNDS_SELECTION = "BACKGROUND_SELECTION";
    private static final String DRAW_SHAPES_SELECTION = "DRAW_SHAPES_SELECTION";
    private static final String TEXT_SELECTION = "TEXT_SELECTION";
    private static final String SAVE_SELECTION = "SAVE_SELECTION";

    /**
     * Each request code is used both as the ColorPickerDialog id and as the ColorsListAdapter id.
     * onColorSelected and onColorClick test every code with a separate if, so each code must stay
     * distinct or one pick would trigger two branches.
     */
    private static final int LOGO_COLOR_REQ_CODE = 14;

    /**
     * A stroke colour goes to the paint's secondary colour and a fill colour to its main colour.
     * Both the selected shape and the board paint used for the next shape follow this split.
     */
    public static final int SHAPE_STROKE_COLOR_REQ_CODE = 15;
    public static final int SHAPE_FILL_COLOR_REQ_CODE = 16;

    public static final int BACKGROUND_COLOR_REQ_CODE = 17;

    private static final int TEXT_COLOR_REQ_CODE = 18;
    private static final int TEXT_SHADOW_COLOR_REQ_CODE = 19;
    private static final int TEXT_STROKE_COLOR_REQ_CODE = 20;

    // True while one of the move arrows is held down
    static boolean arrowHeld;

    private OnlineTemplate onlineTemplate = null;

    /**
     * drawingParent is the view captured by loadBitmapFromView for both the exported PNG and the
     * saved thumbnail. It is also handed to the board in setupDrawingBoard.
     */
    private RelativeLayout drawingParent;
    /**
     * panelbottom is the sliding panel that holds every section's controls. Menu buttons and
     * element selection slide it up, and action_no or the close button hide it.
     */
    private RelativeLayout panelbottom;

    private RelativeLayout logosFrameview;

    private RelativeLayout graphicsFrameview;

    private RelativeLayout textFrameview;

    /**
     * These parameter objects belong to the clan-text builder. The same instance is set on a row
     * and on its scroll view, so when a letter arrives and adds 80 to its width, the scroll view
     * reports the new width too.
     */
    FrameLayout.LayoutParams frameLayoutParams;
    FrameLayout.LayoutParams bottomFrameLayoutParams;

    private RelativeLayout toolsFrameview;

    private RelativeLayout drawFrameview;


    private HorizontalScrollView logosControlsLayout;
    private HorizontalScrollView graphicsControlsLayout;
    private HorizontalScrollView textControlsLayout;
    private HorizontalScrollView toolsControlsLayout;
    private HorizontalScrollView drawingshapesControlsLayout;

    /**
     * drawingView is the canvas view. Its measured size gives the centre used for every insertion
     * and the board size set in the pre-draw listener.
     */
    private CiDrawingView drawingView;

    private ImageView panelcolsebtn;
    LogoDialogFragment logoDialogFragment;

    /**
     * drawingBoard is replaced by loadDrawing. Callbacks therefore read this field when they run
     * instead of holding an earlier board.
     */
    private DrawingBoard drawingBoard;
    /**
     * pointerMode is created once in pointer() and reused, even after loadDrawing swaps the board.
     * Most panel controls act on its current element.
     */
    private PointerMode pointerMode;
    /**
     * currentElement is set by ElementSelectionEvent and cleared by action_no or followBoard. The
     * arrow buttons, the arc controls and the shape colours act on this field rather than on
     * pointerMode.
     */
    private DrawElement currentElement;

    private RecyclerView textFontsList;
    private RecyclerView logosColorsList;
    private RecyclerView backgroundColorsList;
    private RecyclerView textColorsList;
    private RecyclerView shapeFillColorsList;
    /**
     * Both the logos loader and the backgrounds loader assign their response to this one list. The
     * latest response replaces whatever the other loader stored.
     */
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

    /**
     * The skew bars do not hold an angle. Each change in progress moves a virtual drag point, as
     * toolsListener and skewElement show.
     */
    private SeekBar skew_xBAr;
    private SeekBar skew_yBAr;
    private LinearLayout fontlayout;
    /**
     * layersView lists the layers through layerAdapter. A click on an item selects an object in
     * the current layer, as set up in setupDrawingBoard.
     */
    private RecyclerView layersView;
    private LayerAdapter layerAdapter;

    /**
     * These handle icons are decoded again on every onCreate. Because they are public static,
     * other classes can read them without a reference to this activity.
     */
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
     * This location is read once, when the activity is created. Files go to a PosterMaker folder
     * on shared external storage, which depends on the WRITE_EXTERNAL_STORAGE check done before
     * each save.
     */
    File logosStorageDir = new File(Environment.getExternalStorageDirectory(), "PosterMaker");

    /**
     * These two scroll views and their linear layouts hold the top and bottom rows of clan letter
     * images until insertTextWithStyle draws them into one bitmap.
     */
    HorizontalScrollView horizontalScrollView;
    HorizontalScrollView bottomHorizontalScrollView;

    LinearLayout.LayoutParams linearLayoutParams;
    LinearLayout.LayoutParams bottomLinearLayoutParams;
    LinearLayout linearLayout;
    LinearLayout bottomLinearLayout;
    /**
     * layersViewLayout is the container that the layers button toggles between VISIBLE and GONE.
     */
    private RelativeLayout layersViewLayout;
    private DrawerLayout drawer;
    /**
     * referencePoint is taken from the element at selection time. skewElement skews around it, so
     * a skew after the element has moved still uses this point.
     */
    private PointF referencePoint;
    /**
     * downX and downY start 5 px inside the selected element's top-left corner. The skew bars move
     * them by each delta, so successive skews build on one another.
     */
    private float downX;
    private float downY;
    /**
     * These hold half the measured canvas size and are refreshed before every frame. The move
     * handler compares an element's centre against them to show the centre guides.
     */
    private int finalWidth = 0;
    private int finalHeight = 0;
    /**
     * progressDialog is created in menubuttonsListener. Any path that shows it, such as the clan
     * template in addTemplate, must run after that method.
     */
    private ProgressDialog progressDialog;
    RewardedVideoAd rewardedVideoAd;
    /**
     * bp is created only when no purchase is recorded. Code that uses it relies on that state, and
     * onActivityResult checks for null first.
     */
    BillingProcessor bp;
    SaveEleven saveEleven;

    /**
     * currentUrl holds the id of the last item picked in the logo dialog fragment.
     */
    public static String currentUrl;

    /**
     * isAvailable records whether the billing service exists on the device, and it is set only in
     * the unpurchased branch of adsSetup.
     */
    boolean isAvailable = false;
    /**
     * dialogAdd holds the premium choice dialog so its button listeners can dismiss it. A new
     * dialog replaces it on each premium click.
     */
    Dialog dialogAdd = null;
    DBHelper dbHelper;
    /**
     * currentSelection records which panel or picker acted last. The ad-close handlers use it to
     * route currentModel to onLogoItemAdd or onBackgroundItemAdd.
     */
    private String currentSelection = LOGOS_SELECTION;
    /**
     * currentModel is the last logo or background clicked. It is kept so the item can be added
     * after an ad closes instead of at click time.
     */
    private LogoModel currentModel = null;
    /**
     * onRewarded sets userEarned to true and onRewardedVideoAdClosed reads it. No shown code sets
     * it back to false.
     */
    boolean userEarned = false;

    /**
     * onCreate sets up the window, views, board and ads. Its steps depend on one another in the
     * order written, as the comments below trace.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, otherwise the platform throws. The
        // fullscreen flags then hide the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);


        // layersViewLayout is fetched here because the layers button listener, attached later,
        // toggles it.
        layersViewLayout = (RelativeLayout) findViewById(R.id.layersView);
        saveEleven = new SaveEleven(this);
        // The handle bitmaps are decoded before any element is drawn, so the board never draws its
        // handles without icons.
        bitmapClose = BitmapFactory.decodeResource(getResources(), R.drawable.close_icon);
        bitmapRotate = BitmapFactory.decodeResource(getResources(), R.drawable.rotate_png);
        bitmapRightBottom = BitmapFactory.decodeResource(getResources(), R.drawable.resize_icon);
        bitmapLeftTop = BitmapFactory.decodeResource(getResources(), R.drawable.resize_icon);
        bitmapLeftBottom = BitmapFactory.decodeResource(getResources(), R.drawable.resize_icon);
        bitmapLeftBottomEdit = BitmapFactory.decodeResource(getResources(), R.drawable.pencil);
        // The toolbar and drawer are set up first, since they need only the inflated layout.
        setupView();

        // layerAdapter must exist before setupDrawingBoard, which registers an observer and a
        // click listener on it.
        setupLayerView();

        // The board must exist before setupDrawingBoard binds it to the views and before any panel
        // listener reaches into it.
        drawingBoard = DrawingBoardManager.getInstance().createDrawingBoard();

        setupDrawingBoard();

        // A fresh board gets one layer, which is then selected, so inserts and getCurrentLayer
        // always have a target.
        drawingBoard.getElementManager().createNewLayer();
        drawingBoard.getElementManager().selectFirstVisibleLayer();

        // menubuttonsListener creates progressDialog and the panel views. addTemplate below can
        // use them only because this call comes first.
        menubuttonsListener();

        ViewTreeObserver viewTreeObserver = drawingView.getViewTreeObserver();
        // The canvas size is known only after layout. Listening before each draw keeps the centre
        // values and the board size current after every layout change.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // On a canvas measured at 1080x1600, finalWidth is 540 and finalHeight is 800,
                // which are the centres the move guides test against.
                finalHeight = drawingView.getMeasuredHeight() / 2;
                finalWidth = drawingView.getMeasuredWidth() / 2;
                ((DrawingBoardImpl) drawingBoard).setBoardHight(drawingView.getMeasuredHeight());
                ((DrawingBoardImpl) drawingBoard).setBoardWidth(drawingView.getMeasuredWidth());
                // Returning true lets the frame continue to draw. Returning false would cancel
                // every frame.
                return true;

            }
        });

        // The database helper is opened with version 1 before any save path can need it.
        dbHelper = new DBHelper(this, 1);
        // addTemplate runs after the board and panels exist, because its branches either replace
        // the board through loadDrawing or use progressDialog.
        addTemplate();
        // The permission is requested once here with code 778, and nothing waits for the answer.
        // Each save path checks again before it writes.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 778);
        }
        // adsSetup comes last so the banner area exists in the layout and the purchase state
        // decides what is shown.
        adsSetup();
    }

    /**
     * reward_interstitial is static and records why the last interstitial was shown. The
     * AdMessageEvent handler adds the pending item only when this flag is true, so an ad shown
     * after a save adds nothing.
     */
    private static boolean reward_interstitial;

    /**
     * adsSetup shows the banner and starts billing only when no purchase is stored. On narrow
     * screens it removes the whole ad area.
     */
    private void adsSetup() {
        // get screen resolution of device
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        // A purchased app skips billing setup entirely, which leaves bp null for the rest of the
        // activity.
        if (!Constants.getisAppPurchase(this)) {

            isAvailable = BillingProcessor.isIabServiceAvailable(this);
            bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", this);
            bp.initialize();

            // Load Facebook banner
            findViewById(R.id.adView).setVisibility(View.GONE);
            findViewById(R.id.fbAdLayout).setVisibility(View.VISIBLE);
            BannerAdImplement bannerAdImplement = new BannerAdImplement(this, (RelativeLayout) findViewById(R.id.fbAdLayout), null);
            bannerAdImplement.FacebookBanner();
            // Width here is in raw pixels. A 720-px-wide device hides the ad area even though the
            // banner was started, while a 1080-px device keeps it.
            if (deviceWidth < 900) {
                findViewById(R.id.adsMainLayout).setVisibility(View.GONE);
            }

        } else {
            findViewById(R.id.adsMainLayout).setVisibility(View.GONE);
        }

    }

    /**
     * loadgooglevideoadd requests the next rewarded ad with the unit id from resources. It runs
     * after every rewarded-ad close.
     */
    void loadgooglevideoadd() {

        rewardedVideoAd.loadAd(getResources().getString(R.string.googleRewardedAd),
                new AdRequest.Builder().build());
    }

    /**
     * showinterstitialad stores the reason in the static flag before anything else. The
     * interstitial is shown only when no purchase exists and the ad held by MenuActivity has
     * finished loading. Otherwise nothing appears and the pending item waits.
     */
    private void showinterstitialad(boolean reward_interstitial) {
        EditorActivity.reward_interstitial = reward_interstitial;
        if (!Constants.getisAppPurchase(this) && MenuActivity.interstitialAd_fb != null
                && MenuActivity.interstitialAd_fb.isAdLoaded()) {
            MenuActivity.interstitialAd_fb.show();
        }
    }

    /**
     * Registration lasts from onStart to onStop, so the Subscribe methods receive events only
     * while the activity is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering here matches the registration in onStart. Events posted while the activity is
     * stopped are not delivered to it.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These fields detect a double tap on a text element in move mode. time_start is set at press,
     * time_end at release, and double_click marks that a first quick tap just happened.
     */
    long time_start, time_end;
    boolean double_click = false;

    /**
     * onMessageEvent(MessageEvent) handles touch feedback from the drawing view by action name. It
     * shows the grid and centre guides during a drag and turns a double tap on text into an
     * EditTextEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getAction()) {
            // A press shows the grid. For text in move mode it also records when the press
            // started, for the quick-tap test done on release.
            case "action_down":
                findViewById(R.id.gridlines).setVisibility(View.VISIBLE);
                if (currentElement != null && currentElement instanceof TextElement) {
                    if (pointerMode.getCurrentMode() instanceof MoveMode) {
                        time_start = System.currentTimeMillis();
                    }
                }
                break;
            // Any movement cancels a pending first tap, so a drag is never read as half of a
            // double tap.
            case "action_move":
                if (currentElement != null && currentElement instanceof TextElement) {
                    if (pointerMode.getCurrentMode() instanceof MoveMode) {
                        if (double_click) double_click = false;
                    }
                }
                // The vertical guide appears only when the element's centre is exactly on the
                // canvas centre. For example, locX 440 with width 200 gives 440 + 100 = 540, which
                // matches finalWidth on a 1080-px canvas. One pixel off hides the guide.
                if (event.getLocX() + event.getWidth() / 2 == finalWidth) {
                    findViewById(R.id.center_vertical).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.center_vertical).setVisibility(View.GONE);
                }
                // The horizontal guide follows the same rule on the y axis. locY 700 with height
                // 200 gives 800, which matches finalHeight on a 1600-px canvas.
                if (event.getLocY() + event.getHeight() / 2 == finalHeight) {
                    findViewById(R.id.center_horizantal).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.center_horizantal).setVisibility(View.GONE);
                }
                findViewById(R.id.gridlines).setVisibility(View.VISIBLE);
                break;
            // A release always hides the guides and the grid, whatever element is selected.
            case "action_up":
                findViewById(R.id.center_vertical).setVisibility(View.GONE);
                findViewById(R.id.center_horizantal).setVisibility(View.GONE);
                findViewById(R.id.gridlines).setVisibility(View.GONE);
                if (currentElement != null && currentElement instanceof TextElement) {
                    if (pointerMode.getCurrentMode() instanceof MoveMode) {
                        // check time for double click
                        time_end = System.currentTimeMillis();
                        // The 300 ms limit applies to how long the finger stayed down, not to the
                        // gap between taps. A 120 ms tap arms double_click. A second quick tap,
                        // before the timer below clears the flag, posts EditTextEvent. A press of
                        // 300 ms or more clears the flag.
                        if (time_end - time_start < 300) {

                            if (double_click) {
                                if (currentElement != null && currentElement instanceof TextElement) {
                                    EventBus.getDefault().post(new EditTextEvent(currentElement));
                                }

                            } else {
                                double_click = true;
                            }
                        } else {
                            double_click = false;
                        }
                        // A 300 ms timer clears the armed flag, so two quick taps far apart are
                        // not counted as a double tap. onTick only logs.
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
            // action_ad_closed adds the pending logo or background the same way as the
            // AdMessageEvent handler, but it does not check reward_interstitial first.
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
                // A touch on nothing deselects: colours and widths go to what is drawn next.
                currentElement = null;
                AnimationUtils.slideDown(panelbottom);
                break;
            // Any other action name only hides the grid.
            default:
                findViewById(R.id.gridlines).setVisibility(View.GONE);
                break;
        }

    }

    /**
     * onMessageEvent(ElementSelectionEvent) records the selected element and the skew starting
     * point. It then opens the panel that matches the element's type: logos for photos, text for
     * text, draw for shapes. An element of any other type updates the fields only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ElementSelectionEvent event) {
        this.currentElement = event.getDrawElement();
        // referencePoint is read once, here. Later skews pivot on this point even if the element
        // moves afterwards.
        referencePoint = currentElement.getReferencePoint();
        // The skew start point is 5 px inside the element's top-left. An element at (100, 200)
        // gives downX 105 and downY 205.
        downX = currentElement.getLocX() + 5;
        downY = currentElement.getLocY() + 5;
        Log.i(TAG, "onMessageEvent: down x listen is : " + downX);
        Log.i(TAG, "onMessageEvent: down y listen is : " + downY);

        // Selecting a photo shows the logo frame and control strip and hides the other four of
        // each.
        if (currentElement instanceof PhotoElement) {
            AnimationUtils.slideUp(panelbottom);
            currentSelection = LOGOS_SELECTION;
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
            // The opacity bar is moved to the photo's current opacity, so the first drag starts
            // from the element's own value.
            seekBarLogoOpacity.setProgress(((PhotoElement) currentElement).getBitmapOpacity());
        }

        // Selecting text shows the text panel. textListener(false) rewires its controls and syncs
        // its bars without opening the add-text dialog.
        if (currentElement instanceof TextElement) {
            AnimationUtils.slideUp(panelbottom);
            currentSelection = TEXT_SELECTION;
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

        // Selecting a shape shows the draw panel. drawingShapesListener syncs the stroke bar to
        // the shape and returns early, as traced in that method.
        if (currentElement instanceof ShapeElement) {
            AnimationUtils.slideUp(panelbottom);
            currentSelection = TEXT_SELECTION;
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
     * onMessageEvent(ElementRemoveEvent) removes the element through the operation manager, the
     * one Undo and Redo walk, and clears pointerMode's current element so panel controls stop
     * acting on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ElementRemoveEvent event) {
        OperationManager operationManager = drawingBoard.getOperationManager();

        // A multi-selection arrives as a VirtualElement. Each member is removed as its own
        // RemoveElementOperation. The wrapper is only deselected, and a wrapper with a null member
        // list removes nothing.
        if (event.getDrawElement() instanceof VirtualElement) {
            VirtualElement virtualElement = (VirtualElement) event.getDrawElement();
            if (virtualElement.getElements() != null) {
                virtualElement.setSelected(false);
                for (DrawElement drawElement : virtualElement.getElements()) {
                    operationManager.executeOperation(new RemoveElementOperation(drawElement));
                }
                pointerMode.currentElement = null;
            }
        } else if (event.getDrawElement() != null) {
            // A single element is removed with one operation. A null element in the event is
            // ignored.
            operationManager.executeOperation(new RemoveElementOperation(event.getDrawElement()));
            pointerMode.currentElement = null;
        }
    }

    /**
     * onMessageEvent(EditTextEvent) opens the add-text dialog filled with the element's text and
     * relabels its button as an edit. On confirm, the element's text is replaced only when the
     * user typed something non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditTextEvent event) {
        if (event.getDrawElement() != null) {
            if (event.getDrawElement() instanceof TextElement) {
                TextElement textElement = (TextElement) event.getDrawElement();
                final Dialog dialog = new Dialog(EditorActivity.this);
                dialog.setContentView(R.layout.add_text_layout);
                // A one-slot array holds the typed text, because the anonymous watcher can only
                // change state reachable through a final local.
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
                        // text[0] stays null until the field changes. Confirming without typing
                        // therefore keeps the old text and shows the toast, and so does clearing
                        // the field.
                        if (text[0] != null && !text[0].equalsIgnoreCase("")) {
                            ((TextElement) event.getDrawElement()).setText(text[0]);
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


    // adding the template chosen in the intent extras into the drawing board.
    private void addTemplate() {
        // The "template" extra picks the source. The values are checked with separate ifs, but
        // they cannot overlap, so at most one branch runs.
        String selection = getIntent().getStringExtra("template");
        // With no extra the editor opens empty and only offers the stored draft, if one exists.
        if (selection == null) {
            checkAndLoadDraftDesign();
            return;
        }
        // A saved drawing comes in through a static field of SavedDrawingFragment rather than
        // through the intent.
        if (selection.equalsIgnoreCase("saved")) {
            Log.i(TAG, "addTemplate: saved data ge is :" + SavedDrawingFragment.savedTemplateData);
            loadDrawing(SavedDrawingFragment.savedTemplateData);
        }
        // An online template is loaded from the static JSON in OuterPagerFragment. If the screen
        // width differs from the width the template was built for, the elements are rescaled one
        // second later.
        if (selection.equalsIgnoreCase("online")) {
            try {
                JSONObject jsonObject = new JSONObject(OuterPagerFragment.onlineTemplateData);
                final int boarHeight = jsonObject.optInt("board_height");
                final int boardWidth = jsonObject.optInt("board_width");
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                // The template's "board_thumb_sample" key picks a sample size. An unknown key
                // returns here, and the template is not loaded at all.
                SampleSettings sampleSettings = Constants.SAMPLE_SIZES.get(jsonObject.getString("board_thumb_sample"));
                if (sampleSettings == null) return;
                // The target height comes from the sample's aspect ratio. A 1000x1500 sample gives
                // ratio 0.667, and a 1080-px screen gives maxHeight 1620. With board_height 1350
                // the scale is 1620 / 1350 = 1.2.
                float ratio = (float) sampleSettings.getWidth() / sampleSettings.getHeight();
                Log.i("TestSizeBoard", "setThumbSampleSize: ratio value is : " + ratio);
                int maxHeight = (int) (displayMetrics.widthPixels / ratio);
                // This branch handles a template built for a narrower board. When the widths are
                // equal neither branch runs and nothing is rescaled.
                if (displayMetrics.widthPixels > boardWidth) {
                    float finalScaleValue = (float) maxHeight / boarHeight;
                    // The delayed runnable reads the drawingBoard field when it runs. It therefore
                    // resizes the board that loadDrawing below creates, since that call happens
                    // after scheduling but before the one second has passed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DrawElement[] elements = drawingBoard.getElementManager().getCurrentElements();
                            ResizeMode mode = new ResizeMode();
                            for (DrawElement e : elements) {
                                mode.setDrawingBoardId(drawingBoard.getBoardId());
                                mode.setElement(e);
                                mode.setResizingDirection(ResizingDirection.SOUTH_EAST);
                                // The bottom-right corner is dragged from its current spot to the
                                // scaled size. At scale 1.2, an element at (100, 200) sized
                                // 300x150 has its corner moved from (400, 350) to (460, 380).
                                mode.resizeElement(e.getLocX() + e.getBoundingBox().width(), e.getLocY() + e.getBoundingBox().height(),
                                        (e.getLocX() + e.getBoundingBox().width() * finalScaleValue),
                                        (e.getLocY() + e.getBoundingBox().height() * finalScaleValue));
                                drawingBoard.getDrawingView().notifyViewUpdated();
                                // The position is then scaled about the origin, using the location
                                // read after the resize. The element above ends at (120, 240).
                                e.moveTo(e.getLocX() * finalScaleValue,
                                        e.getLocY() * finalScaleValue);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    }, 1000);
                }
                // This branch handles a template built for a wider board. It computes the scale in
                // the same way, from heights only.
                if (displayMetrics.widthPixels < boardWidth) {
                    float finalScaleValue = (float) maxHeight / boarHeight;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DrawElement[] elements = drawingBoard.getElementManager().getCurrentElements();
                            ResizeMode mode = new ResizeMode();
                            for (DrawElement e : elements) {
                                mode.setDrawingBoardId(drawingBoard.getBoardId());
                                mode.setElement(e);
                                mode.setResizingDirection(ResizingDirection.SOUTH_EAST);
                                mode.resizeElement(e.getLocX() + e.getBoundingBox().width(), e.getLocY() + e.getBoundingBox().height(),
                                        (e.getLocX() + e.getBoundingBox().width() * finalScaleValue),
                                        (e.getLocY() + e.getBoundingBox().height() * finalScaleValue));
                                drawingBoard.getDrawingView().notifyViewUpdated();
                                e.moveTo(e.getLocX() * finalScaleValue,
                                        e.getLocY() * finalScaleValue);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    }, 1000);
                }
                // The board is loaded after both runnables are scheduled but long before they run,
                // so they see the imported elements.
                loadDrawing(OuterPagerFragment.onlineTemplateData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The clan template turns two names into rows of letter images. Both names are lowercased
        // because each letter becomes part of an image path.
        if (selection.equalsIgnoreCase("clan")) {
            String text1 = getIntent().getStringExtra("text1");
            String text2 = getIntent().getStringExtra("text2");
            TextClanData data = getIntent().getParcelableExtra("data");
            assert text1 != null;
            String textName1 = text1.toLowerCase();
            assert text2 != null;
            String textName2 = text2.toLowerCase();

            // Each name becomes a list of characters. getImageBitmapWithCycle removes the first
            // one after each image, so the lists drive the recursion.
            char[] firstName = textName1.toCharArray();
            char[] secondName = textName2.toCharArray();
            ArrayList<Character> characters1 = new ArrayList<>();
            ArrayList<Character> characters2 = new ArrayList<>();
            for (char aFirstName : firstName) {
                characters1.add(aFirstName);
            }
            for (char aSecondName : secondName) {
                characters2.add(aSecondName);
            }
            // Without clan data nothing is built and the progress dialog is never shown.
            if (data != null) {
                progressDialog.setMessage("Preparing clan Text");
                progressDialog.show();
                insertTextWithStyle(characters1, characters2, data, true, null);
            }
        }
    }

    /**
     * convertBase64ToBitmap decodes Base64 text into image bytes. BitmapFactory returns null when
     * the bytes are not an image.
     */
    private Bitmap convertBase64ToBitmap(String base64String) {
        byte[] decodedString = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * onMessageEvent(VectorElementAddedEvent) switches to pointer mode, then runs a hit test 10 px
     * inside the new element's reference point, so the element just added becomes selected and
     * ready to move.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VectorElementAddedEvent event) {
        if (event.getElement() != null) {
            pointer(null);
            pointerMode.hitTestForSwitchingMode(event.getElement().getReferencePoint().x + 10f, event.getElement().getReferencePoint().y + 10f, 0);
        }
    }

    /**
     * onMessageEvent(AdMessageEvent) adds the pending logo or background only when the closed ad
     * was shown for a premium item, that is, when reward_interstitial is true. A close after a
     * save leaves the canvas unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdMessageEvent event) {
        if (event.getAction() != null && event.getAction().equalsIgnoreCase("onAdClosed") && reward_interstitial) {
            // after the rewarded ad closes, adds the pending logo or background into the canvas
            if (currentSelection.equalsIgnoreCase(LOGOS_SELECTION)) {
                if (currentModel != null) {
                    onLogoItemAdd(currentModel);
                }
            } else if (currentSelection.equalsIgnoreCase(BACKGROUNDS_SELECTION)) {
                if (currentModel != null) {
                    onBackgroundItemAdd(currentModel);
                }
            } else {
                Toast.makeText(this, "error occur", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*****************************************************************************************************/
    /*****************************************************************************************************/

    //MENU BUTTONS LISTENER


    private void menubuttonsListener() {

        // menubuttonsListener finds the panel views, gives each list its layout manager, creates
        // progressDialog and the fixed adapters, and wires the toolbar and menu buttons. Later
        // listener methods assume these fields are set.
        logoModelArrayList = new ArrayList<>();
        // Five frames hold the section content. Each menu button shows one frame and hides the
        // other four.
        logosFrameview = (RelativeLayout) findViewById(R.id.logosView);
        textFrameview = (RelativeLayout) findViewById(R.id.textView);
        graphicsFrameview = (RelativeLayout) findViewById(R.id.graphicsView);
        toolsFrameview = (RelativeLayout) findViewById(R.id.toolsView);
        drawFrameview = (RelativeLayout) findViewById(R.id.drawView);


        // Five control strips pair with the frames in the same show-one, hide-the-rest pattern.
        logosControlsLayout = (HorizontalScrollView) findViewById(R.id.logosControlsLayout);
        textControlsLayout = (HorizontalScrollView) findViewById(R.id.textControlsLayout);
        graphicsControlsLayout = (HorizontalScrollView) findViewById(R.id.graphicsControlsLayout);
        toolsControlsLayout = (HorizontalScrollView) findViewById(R.id.toolsControlsLayout);
        drawingshapesControlsLayout = (HorizontalScrollView) findViewById(R.id.drawingshapesControlsLayout);

        shapeFillColorsList = (RecyclerView) findViewById(R.id.shapeFillColorsList);
        backgroundColorsList = (RecyclerView) findViewById(R.id.backgroundColorsList);
        textColorsList = (RecyclerView) findViewById(R.id.textColorsList);
        logosColorsList = (RecyclerView) findViewById(R.id.logosColorsList);

        textFontsList = (RecyclerView) findViewById(R.id.textFontsList);
        backgroundsRecyclerView = findViewById(R.id.backgroundsRecyclerView);
        filtersRecyclerView = findViewById(R.id.filtersRecyclerView);
        textureRecyclerView = findViewById(R.id.textureRecyclerView);
        effectsRecyclerView = findViewById(R.id.effectsRecyclerView);

        progressBar = findViewById(R.id.progressBar);
        panelbottom = (RelativeLayout) findViewById(R.id.panelbottom);
        panelcolsebtn = (ImageView) findViewById(R.id.panelcolsebtn);
        backgroundsLoading = (ProgressBar) findViewById(R.id.backgroundsLoading);

        skew_xBAr = findViewById(R.id.skew_xBAr);
        skew_yBAr = findViewById(R.id.skew_yBAr);


        // Every list except effects scrolls horizontally as a single row. setHasFixedSize lets
        // RecyclerView skip remeasuring when items change.
        textFontsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        textFontsList.setHasFixedSize(true);

        backgroundsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundsRecyclerView.setHasFixedSize(true);

        // Effects use a grid with five columns instead of a single row.
        effectsRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        effectsRecyclerView.setHasFixedSize(true);



        shapeFillColorsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shapeFillColorsList.setHasFixedSize(true);

        logosColorsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        logosColorsList.setHasFixedSize(true);

        textColorsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textColorsList.setHasFixedSize(true);

        backgroundColorsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundColorsList.setHasFixedSize(true);

        filtersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filtersRecyclerView.setHasFixedSize(true);

        textureRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textureRecyclerView.setHasFixedSize(true);

        // One spinner dialog is shared by every loading path. Each caller sets its own message
        // before calling show.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // The logos adapter starts with the empty list. The fonts adapter is attached now because
        // its list does not depend on the network.
        logosDataAdapter = new LogosDataAdapter(this, logoModelArrayList, this);
        textFontsAdapter = new TextFontsAdapter(this, this);
        textFontsList.setAdapter(textFontsAdapter);

        // Undo and Redo call followBoard afterwards, so the layer list is refreshed and a current
        // element that is no longer on the board is let go.
        findViewById(R.id.undoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingBoard.getOperationManager().undo();
                followBoard();
            }
        });
        findViewById(R.id.redoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingBoard.getOperationManager().redo();
                followBoard();
            }
        });

        findViewById(R.id.shapeSelector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The arrange operation receives only a type. It runs through the same operation manager
        // that the Undo and Redo buttons walk.
        findViewById(R.id.bring_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrangeOperation op = new ArrangeOperation();
                op.setArrangeType(ArrangeOperation.ArrangeType.BringForward);
                drawingBoard.getOperationManager().executeOperation(op);
            }
        });
        findViewById(R.id.send_backward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrangeOperation op = new ArrangeOperation();
                op.setArrangeType(ArrangeOperation.ArrangeType.SendBackward);
                drawingBoard.getOperationManager().executeOperation(op);
            }
        });


        // A view keeps only its last click listener, so this registration is the redo handler in
        // effect. It does the same work as the earlier one.
        findViewById(R.id.redoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingBoard.getOperationManager().redo();
                followBoard();
            }
        });

        // The layer list is refreshed before the panel toggles, so opening it shows the layers as
        // they are now.
        findViewById(R.id.layersBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerAdapter.notifyDataSetChanged();
                if (layersViewLayout.getVisibility() == View.VISIBLE) {
                    layersViewLayout.setVisibility(View.GONE);
                } else {
                    layersViewLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        //open menu options

        logosFrameview.setVisibility(View.VISIBLE);
        textFrameview.setVisibility(View.GONE);
        graphicsFrameview.setVisibility(View.GONE);
        toolsFrameview.setVisibility (View.GONE);
        drawFrameview.setVisibility(View.GONE);
        // At start-up the logos frame is visible and its controls are wired, with false so the
        // network logo dialog does not open on its own.
        logosListener(false);

        // Each menu button slides the panel up, stores its selection key, shows its own frame and
        // strip, and calls its section's listener method. That method registers its listeners
        // again each time, and the newest registration replaces the last.
        findViewById(R.id.logosBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.slideUp(panelbottom);
                currentSelection = LOGOS_SELECTION;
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

                // Passing true here opens the logo picker dialog, which the start-up call skips.
                logosListener(true);

            }

        });


        // Opening the text section with true shows the add-text dialog straight away.
        findViewById(R.id.textBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnimationUtils.slideUp(panelbottom);
                currentSelection = TEXT_SELECTION;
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

                textListener(true);

            }
        });


        // The graphics button sets BACKGROUNDS_SELECTION, so an ad close after a premium
        // background pick adds it as the board background.
        findViewById(R.id.graphicsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnimationUtils.slideUp(panelbottom);
                currentSelection = BACKGROUNDS_SELECTION;
                logosFrameview.setVisibility(View.GONE);
                textFrameview.setVisibility(View.GONE);
                graphicsFrameview.setVisibility(View.VISIBLE);
                toolsFrameview.setVisibility(View.GONE);
                drawFrameview.setVisibility(View.GONE);

                logosControlsLayout.setVisibility(View.GONE);
                textControlsLayout.setVisibility(View.GONE);
                graphicsControlsLayout.setVisibility(View.VISIBLE);
                toolsControlsLayout.setVisibility(View.GONE);
                drawingshapesControlsLayout.setVisibility(View.GONE);


               backgroundsListener();

            }
        });


        // The tools section rewires grouping, flips, skew bars and the second set of arrow buttons
        // each time it opens.
        findViewById(R.id.toolsBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AnimationUtils.slideUp(panelbottom);
                currentSelection = TOOLS_SELECTION;
                logosFrameview.setVisibility(View.GONE);
                textFrameview.setVisibility(View.GONE);
                graphicsFrameview.setVisibility(View.GONE);
                toolsFrameview.setVisibility(View.VISIBLE);
                drawFrameview.setVisibility(View.GONE);

                logosControlsLayout.setVisibility(View.GONE);
                textControlsLayout.setVisibility(View.GONE);
                graphicsControlsLayout.setVisibility(View.GONE);
                toolsControlsLayout.setVisibility(View.VISIBLE);
                drawingshapesControlsLayout.setVisibility(View.GONE);

                toolsListener();

            }
        });

        // DRAW_SHAPES_SELECTION is stored, but the ad-close handlers treat it as neither logos nor
        // backgrounds.
        findViewById(R.id.drawBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AnimationUtils.slideUp(panelbottom);
                currentSelection = DRAW_SHAPES_SELECTION;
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
        });

        // The close button is wired again at the end of this method, and that later listener
        // replaces this one.
        findViewById(R.id.panelcolsebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnimationUtils.slideDown(panelbottom);

            }
        });


        // The save button switches to pointer mode and opens a dialog that asks for PNG, drawing
        // data, or both. Each path checks storage permission first when it writes outside app
        // storage.
        findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switching to pointer mode first takes any shape or stroke tool out of the way
                // before the canvas is captured.
                currentSelection = SAVE_SELECTION;
                pointer(null);

                // One-slot arrays carry the checkbox state into the nested listeners. The PNG
                // choice defaults to true and the drawing choice to false until a box changes.
                final boolean[] png_save_check = {true};
                final boolean[] png_drawing_check = {false};

                final Dialog dialog = new Dialog(EditorActivity.this);
                dialog.setContentView(R.layout.save_dialog_layout);

                CheckBox png_check_box = dialog.findViewById(R.id.png_save_check);
                png_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        png_save_check[0] = isChecked;
                    }
                });

                CheckBox drawing_check_box = dialog.findViewById(R.id.drawing_save_check);
                drawing_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        png_drawing_check[0] = isChecked;
                    }
                });


                dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });


                dialog.findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        dialog.dismiss();

                        // With both choices the drawing is saved to app files, a PNG is written,
                        // and the share screen opens. With PNG only, the PNG is written and
                        // shared. With drawing only, the drawing is saved and an interstitial may
                        // show. With neither, a toast asks for a choice.
                        if (png_save_check[0] || png_drawing_check[0]) {


                            // The canvas is captured once, before branching, so every chosen
                            // format comes from the same picture.
                            final Bitmap bitmapx = loadBitmapFromView(drawingParent);


                            if (png_save_check[0] && png_drawing_check[0]) {

                                // Without permission the dialog closes, the permission is
                                // requested again, and nothing is saved. The user has to press
                                // Save once more after granting it.
                                if (ActivityCompat.checkSelfPermission(EditorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                    // One timestamp names both the drawing files and the PNG, so
                                    // the thumbnail, the metadata and the export share one name.
                                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());

                                    // saveDrawingInDb calls finish itself. finish only schedules
                                    // the close, so the code below still writes the PNG and starts
                                    // the share screen.
                                    saveDrawingInDb(timeStamp);

                                    // The PNG goes to the PosterMaker folder and is scaled to the
                                    // board's sample size. A null result means the write failed,
                                    // and the share step is skipped.
                                    File imagePath = saveBitmapFile(logosStorageDir, bitmapx, timeStamp, true);
                                    if (imagePath == null) {
                                        Toast.makeText(EditorActivity.this, "image saving failed", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    Toast.makeText(EditorActivity.this, "work saved in both formats", Toast.LENGTH_SHORT).show();

                                    dialog.dismiss();

                                   // The share screen receives the file as a file URI string in
                                   // the "fileuri" extra.
                                   Intent sendintent = new Intent(EditorActivity.this, ShareActivity.class);
                                   Uri uri=Uri.fromFile(imagePath);
                                   sendintent.putExtra("fileuri",uri.toString()  );
                                   startActivity(sendintent);
                                    finish();
                                } else {
                                    dialog.dismiss();
                                    ActivityCompat.requestPermissions(EditorActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 778);
                                }
                                // Returning here skips the interstitial at the end, so the
                                // combined save shows no ad.
                                return;


                            } else {
                                // The PNG-only path uses the same permission check, file name and
                                // share step, but saves no drawing data.
                                if (png_save_check[0]) {


                                    if (ActivityCompat.checkSelfPermission(EditorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());

                                        File imagePath = saveBitmapFile(logosStorageDir, bitmapx, timeStamp, true);
                                        if (imagePath == null) {
                                            Toast.makeText(EditorActivity.this, "image saving failed", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        Toast.makeText(EditorActivity.this, "work saved in png format", Toast.LENGTH_SHORT).show();

                                        dialog.dismiss();

                                        Intent intent = new Intent(EditorActivity.this, ShareActivity.class);
                                        Uri uri=Uri.fromFile(imagePath);

                                        intent.putExtra("fileuri",uri.toString()  );
                                        startActivity(intent);
                                        finish();

                                    } else {
                                        dialog.dismiss();
                                        ActivityCompat.requestPermissions(EditorActivity.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 778);
                                    }
                                    return;


                                } else {
                                    // The drawing-only path needs no permission, since it writes
                                    // under getFilesDir. It then falls through to the interstitial
                                    // call.
                                    if (png_drawing_check[0]) {
                                        dialog.dismiss();

                                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());

                                        saveDrawingInDb(timeStamp);

                                        Toast.makeText(EditorActivity.this, "work saved in drawing format", Toast.LENGTH_SHORT).show();

                                    }

                                }
                            }


                        } else {
                            // With neither box checked the method returns before the ad, and
                            // nothing is written.
                            Toast.makeText(EditorActivity.this, "please select one format first", Toast.LENGTH_SHORT).show();
                            return;
                        }


                        // Only the drawing-only path reaches this call. It passes false, so
                        // closing the ad adds no pending logo or background.
                        showinterstitialad(false);
                    }
                });

                dialog.show();
            }

        });

        // This registration replaces the earlier close listener on the same button. Closing now
        // hides the panel with GONE at once, with no slide.
        findViewById(R.id.panelcolsebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                panelbottom.setVisibility(View.GONE);
            }
        });

    }


    /**
     * loadBitmapFromView draws a view into a new ARGB_8888 bitmap the size of its layout params.
     * It is static so it needs no activity state.
     */
    public static Bitmap loadBitmapFromView(View v) {

        // The size comes from the layout params, not the measured size, so this relies on the
        // params holding concrete pixel sizes. MATCH_PARENT and WRAP_CONTENT are negative
        // constants, and createBitmap rejects non-positive sizes.
        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);
        // The view is laid out again with its current bounds before drawing, so the capture uses
        // its present position and size.
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);

        return b;
    }


    /**
     * saveBitmapFile writes a bitmap as IMG_<name>.png into dir and returns the file, or null when
     * opening or writing fails. With needSample true it first scales the bitmap to the sample size
     * set for the board.
     */
    private File saveBitmapFile(File dir, Bitmap bitmap, String name, boolean needSample) {
        // The folder is created on demand. The result of mkdirs is not checked, so a failure shows
        // up later as the FileNotFoundException path.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // scale to the board's sample size when one is configured
        if (needSample) {
            // The thumb sample set in setupDrawingBoard selects the sample size. A key missing
            // from SAMPLE_SIZES leaves the bitmap at its captured size.
            SampleSettings sampleSettings = Constants.SAMPLE_SIZES.get(((DrawingBoardImpl) drawingBoard).getThumb_sample());

            if (sampleSettings != null) {
                // Scaling ignores aspect ratio and uses no filtering, so a capture whose
                // proportions differ from the sample is stretched to fit.
                bitmap = Bitmap.createScaledBitmap(bitmap, sampleSettings.getWidth(),
                        sampleSettings.getHeight(), false);
            }
        }

        // The name is IMG_<name>.png. For example, a timestamp of 20240101_120000 gives
        // IMG_20240101_120000.png. Two saves within the same second write to the same path, and
        // the second one overwrites the first.
        String fileName = dir.getPath() + File.separator + "IMG_"+name+".png";
        File imageFile = new File(fileName);

        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality from getQualityNumber is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, getQualityNumber(bitmap), out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On failure the method returns null, and the callers show "image saving failed".
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return imageFile;
    }

    /**
     * getQualityNumber maps a bitmap's byte count to a compression number. Bitmaps of 500,000
     * bytes or less get 0, and each tier includes its upper bound.
     */
    public static int getQualityNumber(Bitmap bitmap) {
        int bitmapSize = bitmap.getByteCount();
        int compressNumber = 0;
        // For example, a 1000x1000 ARGB_8888 bitmap uses 4,000,000 bytes and falls in the tier up
        // to 4,000,000, giving 40. A 600x600 one uses 1,440,000 bytes and gives 25.
        if (bitmapSize > 500000 && bitmapSize <= 800000) {
            compressNumber = 15;
        } else if (bitmapSize > 800000 && bitmapSize <= 1000000) {
            compressNumber = 20;
        } else if (bitmapSize > 1000000 && bitmapSize <= 1500000) {
            compressNumber = 25;
        } else if (bitmapSize > 1500000 && bitmapSize <= 2500000) {
            compressNumber = 27;
        } else if (bitmapSize > 2500000 && bitmapSize <= 3500000) {
            compressNumber = 30;
        } else if (bitmapSize > 3500000 && bitmapSize <= 4000000) {
            compressNumber = 40;
        } else if (bitmapSize > 4000000 && bitmapSize <= 5000000) {
            compressNumber = 50;
        } else if (bitmapSize > 5000000) {
            compressNumber = 75;
        }
        return compressNumber;
    }

    /**
     * drawingShapesListener highlights the draw tab and resets the default style to fill and
     * stroke. It wires the shape-type menu, the style radios, the stroke bar, the colour pickers
     * and the three sub-tabs.
     */
    private void drawingShapesListener() {
        ((ImageView) findViewById(R.id.image_one)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_two)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_three)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_four)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_five)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_six)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_one)).setImageResource(R.drawable.logos);
        ((ImageView) findViewById(R.id.image_two)).setImageResource(R.drawable.text);
        ((ImageView) findViewById(R.id.image_three)).setImageResource(R.drawable.backgrounds);
        ((ImageView) findViewById(R.id.image_four)).setImageResource(R.drawable.settings);
        ((ImageView) findViewById(R.id.image_five)).setImageResource(R.drawable.draw1);
        ((ImageView) findViewById(R.id.image_six)).setImageResource(R.drawable.save);
        ((TextView) findViewById(R.id.text_one)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_two)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_three)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_four)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_five)).setTextColor(getResources().getColor(R.color.colorSelected));
        ((TextView) findViewById(R.id.text_six)).setTextColor(getResources().getColor(R.color.titleTextColor));
        // Each call checks the fill-and-stroke radio and sets the board paint to match, so the
        // radio group and the paint agree when the panel opens.
        final RadioButton fillStrokeStyleBtn = (RadioButton) findViewById(R.id.fillStrokeStyle);
        fillStrokeStyleBtn.setChecked(true);
        drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        final TextView textView = (TextView) findViewById(R.id.shapeTypesText);
        // The shape-type label opens a popup. The item picked sets a new InsertShapeMode on the
        // board and copies the item's title into the label.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(EditorActivity.this, view);
                popupMenu.getMenuInflater().inflate(R.menu.shapes_styles_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // A new mode object is made for every pick. Setting it on the board before
                        // giving it a shape type makes no difference, since the board holds the
                        // same instance.
                        InsertShapeMode insertShapeMode = new InsertShapeMode();
                        switch (menuItem.getItemId()) {
                            case R.id.arcBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(insertShapeMode);
                                insertShapeMode.setShapeType(ArcElement.class);
                                textView.setText(menuItem.getTitle());
                                return true;
                            case R.id.circleBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(insertShapeMode);
                                insertShapeMode.setShapeType(CircleElement.class);
                                textView.setText(menuItem.getTitle());
                                return true;
                            case R.id.lineBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(insertShapeMode);
                                insertShapeMode.setShapeType(LineElement.class);
                                textView.setText(menuItem.getTitle());
                                return true;
                            case R.id.ovalBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(insertShapeMode);
                                insertShapeMode.setShapeType(OvalElement.class);
                                textView.setText(menuItem.getTitle());
                                return true;
                            case R.id.rectangleBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(insertShapeMode);
                                insertShapeMode.setShapeType(RectElement.class);
                                textView.setText(menuItem.getTitle());
                                return true;
                            case R.id.righttriangleBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(insertShapeMode);
                                // The right triangle is passed as a ready instance rather than a
                                // class, so its left-right-angle flag is set before any drawing.
                                RightTriangleElement element = new RightTriangleElement();
                                element.setLeftRightAngle(true);
                                insertShapeMode.setShapeInstance(element);
                                textView.setText(menuItem.getTitle());
                                return true;
                            case R.id.squareBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(insertShapeMode);
                                insertShapeMode.setShapeType(SquareElement.class);
                                textView.setText(menuItem.getTitle());
                                return true;
                            case R.id.triangleBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(insertShapeMode);
                                insertShapeMode.setShapeType(IsoscelesTriangleElement.class);
                                textView.setText(menuItem.getTitle());
                                return true;
                            // Any other menu id returns false, which leaves the popup event
                            // unhandled and the mode unchanged.
                            default:
                                return false;
                        }
                    }
                });
                popupMenu.show();
            }
        });
        // The style radios change only the board paint, so they affect the next shape drawn, not
        // the selected one.
        RadioGroup shapesRadioGroup = (RadioGroup) findViewById(R.id.shapesRadioGroup);
        shapesRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.fillStyle) {
                    drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.FILL);
                }
                if (checkedId == R.id.strokeStyle) {
                    drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.STROKE);
                }
                if (checkedId == R.id.fillStrokeStyle) {
                    drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                }
            }
        });
        // With a shape selected, the stroke bar is synced to its width and the method returns
        // here. The stroke listener, the colour pickers and the sub-tab buttons below then keep
        // whatever an earlier call set.
        if (currentElement != null && currentElement instanceof ShapeElement) {
            ((SeekBar) findViewById(R.id.shapeStrokeSeekBar)).setProgress((int) currentElement.getPaint().getStrokeWidth());
            return;
        } else {
            ((SeekBar) findViewById(R.id.shapeStrokeSeekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // A selected shape takes the width at once and redraws. Otherwise the width
                    // goes to the board paint for the next shape.
                    if (currentElement != null && currentElement instanceof ShapeElement) {
                        currentElement.getPaint().setStrokeWidth(i);
                        drawingBoard.getDrawingView().notifyViewUpdated();
                    } else {
                        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(i);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        // Both picker buttons open the colour dialog with a shape code. onColorSelected then
        // applies the colour to the selected shape or to the board paint.
        findViewById(R.id.shapeFillColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPick(0, SHAPE_FILL_COLOR_REQ_CODE);
            }
        });
        findViewById(R.id.shapeStrokeColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPick(0, SHAPE_STROKE_COLOR_REQ_CODE);
            }
        });
        // The fill colour list uses the fill code. onColorClick applies its colour at every
        // position, including 0.
        shapeFillColorsList.setAdapter(new ColorsListAdapter(this, SHAPE_FILL_COLOR_REQ_CODE, this));
        // The styles sub-tab is shown first. The three buttons below switch between styles, fill
        // colour and stroke.
        findViewById(R.id.shapesstylesLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.shapesfillcolorLayout).setVisibility(View.GONE);
        findViewById(R.id.shapestrokeLayout).setVisibility(View.GONE);
        findViewById(R.id.shapestypeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.shapesstylesLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.shapesfillcolorLayout).setVisibility(View.GONE);
                findViewById(R.id.shapestrokeLayout).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.shapesfillcolorBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.shapesstylesLayout).setVisibility(View.GONE);
                findViewById(R.id.shapesfillcolorLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.shapestrokeLayout).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.shapesstrokeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.shapesstylesLayout).setVisibility(View.GONE);
                findViewById(R.id.shapesfillcolorLayout).setVisibility(View.GONE);
                findViewById(R.id.shapestrokeLayout).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * backgroundsListener highlights the backgrounds tab, shows the online backgrounds list, wires
     * the sub-tabs, the gallery, clear, gradient and the three bars, and fetches the background
     * list again.
     */
    private void backgroundsListener() {
        ((ImageView) findViewById(R.id.image_one)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_two)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_three)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_four)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_five)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_six)).setColorFilter(null);

        ((ImageView) findViewById(R.id.image_one)).setImageResource(R.drawable.logos);
        ((ImageView) findViewById(R.id.image_two)).setImageResource(R.drawable.text);
        ((ImageView) findViewById(R.id.image_three)).setImageResource(R.drawable.backgrounds1);
        ((ImageView) findViewById(R.id.image_four)).setImageResource(R.drawable.settings);
        ((ImageView) findViewById(R.id.image_five)).setImageResource(R.drawable.draw);
        ((ImageView) findViewById(R.id.image_six)).setImageResource(R.drawable.save);

        ((TextView) findViewById(R.id.text_one)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_two)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_three)).setTextColor(getResources().getColor(R.color.colorSelected));
        ((TextView) findViewById(R.id.text_four)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_five)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_six)).setTextColor(getResources().getColor(R.color.titleTextColor));

        // The online list sub-view opens first. Each sub-tab button shows its own view and hides
        // the other four.
        findViewById(R.id.backgroundsDataView).setVisibility(View.VISIBLE);
        findViewById(R.id.backgroundsColorsView).setVisibility(View.GONE);
        findViewById(R.id.backgroundEffectsView).setVisibility(View.GONE);
        findViewById(R.id.backgroundOpacityView).setVisibility(View.GONE);
        findViewById(R.id.backgroundTextureView).setVisibility(View.GONE);

        // Pressing the backgrounds tab again reloads the list from the network, as well as
        // switching the view.
        findViewById(R.id.backgroundsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.backgroundsDataView).setVisibility(View.VISIBLE);
                findViewById(R.id.backgroundsColorsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundEffectsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundOpacityView).setVisibility(View.GONE);
                findViewById(R.id.backgroundTextureView).setVisibility(View.GONE);

                loadBackgroundsData();
            }
        });

        findViewById(R.id.backgroundColorBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.backgroundsDataView).setVisibility(View.GONE);
                findViewById(R.id.backgroundsColorsView).setVisibility(View.VISIBLE);
                findViewById(R.id.backgroundEffectsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundOpacityView).setVisibility(View.GONE);
                findViewById(R.id.backgroundTextureView).setVisibility(View.GONE);
            }
        });
        // The gradient fragment is shown at once with the background type. Its choice returns
        // through onGradientPick with that selection string.
        findViewById(R.id.backgroundGradientBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackgroundGradientFragment.newInstance("GRADIENT_TYPE_BACKGROUND").showNow(EditorActivity.this.getSupportFragmentManager(), null);
            }
        });

        findViewById(R.id.backgroundEffectsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.backgroundsDataView).setVisibility(View.GONE);
                findViewById(R.id.backgroundsColorsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundEffectsView).setVisibility(View.VISIBLE);
                findViewById(R.id.backgroundOpacityView).setVisibility(View.GONE);
                findViewById(R.id.backgroundTextureView).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.backgroundTextureBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.backgroundsDataView).setVisibility(View.GONE);
                findViewById(R.id.backgroundsColorsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundEffectsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundOpacityView).setVisibility(View.GONE);
                findViewById(R.id.backgroundTextureView).setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.backgroundOpacityBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.backgroundsDataView).setVisibility(View.GONE);
                findViewById(R.id.backgroundsColorsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundEffectsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundOpacityView).setVisibility(View.VISIBLE);
                findViewById(R.id.backgroundTextureView).setVisibility(View.GONE);
            }
        });
        // A gallery pick uses request code 12, and onActivityResult sets the result as the board
        // background image.
        findViewById(R.id.backgroundGalleryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 12);
            }
        });

        // Clear hands the request to the board, which owns the background image and its effects.
        findViewById(R.id.backgroundClearBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DrawingBoardImpl) drawingBoard).onBackgroundClearClick();
            }
        });

        ((SeekBar) findViewById(R.id.seekbarBackgroundOpacity)).setProgress(((DrawingBoardImpl) drawingBoard).getBackgroundOpacity());
        ((SeekBar) findViewById(R.id.seekbarBackgroundOpacity)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Each bar is set to the board's value before its listener is replaced. setProgress
            // therefore fires only the listener left from an earlier call, which writes back the
            // board's own value. Dragging then writes straight to the board.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                ((DrawingBoardImpl) drawingBoard).setBackgroundOpacity(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ((SeekBar) findViewById(R.id.seekbarTexture)).setProgress(((DrawingBoardImpl) drawingBoard).getBackgroundTextureDensity());
        ((SeekBar) findViewById(R.id.seekbarTexture)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                ((DrawingBoardImpl) drawingBoard).setBackgroundTextureDensity(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ((SeekBar) findViewById(R.id.effectOpacitySeekBar)).setProgress(((DrawingBoardImpl) drawingBoard).getBackgroundEffectOpacity());
        ((SeekBar) findViewById(R.id.effectOpacitySeekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                ((DrawingBoardImpl) drawingBoard).setBackgroundEffectOpacity(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The list is fetched each time the panel opens. Every response replaces the shared model
        // list and the adapter.
        loadBackgroundsData();
        // The background colour list: position 0 opens the custom picker, any other position
        // applies its colour directly.
        backgroundColorsList.setAdapter(new ColorsListAdapter(this, BACKGROUND_COLOR_REQ_CODE, this));

        // One field is reused for both adapters and ends up holding the texture adapter. Each
        // RecyclerView keeps its own adapter, so clicks on both still arrive in
        // onBackgroundItemClick with their source type.
        backgroundsAdapter = new BackgroundsAdapter(this, Constants.EFFECTS, "effects");
        effectsRecyclerView.setAdapter(backgroundsAdapter);
        effectsRecyclerView.setHasFixedSize(true);

        backgroundsAdapter = new BackgroundsAdapter(this, Constants.PATTERN, "texture");
        textureRecyclerView.setAdapter(backgroundsAdapter);
        textureRecyclerView.setHasFixedSize(true);
    }

    /**
     * logosListener highlights the logos tab, attaches the colour list, and optionally opens the
     * network logo dialog. It wires the gallery, the opacity bar, and the first set of arrow
     * buttons.
     */
    private void logosListener(boolean openLogosDialog) {
        ((ImageView) findViewById(R.id.image_one)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_two)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_three)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_four)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_five)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_six)).setColorFilter(null);

        ((ImageView) findViewById(R.id.image_one)).setImageResource(R.drawable.logos1);
        ((ImageView) findViewById(R.id.image_two)).setImageResource(R.drawable.text);
        ((ImageView) findViewById(R.id.image_three)).setImageResource(R.drawable.backgrounds);
        ((ImageView) findViewById(R.id.image_four)).setImageResource(R.drawable.settings);
        ((ImageView) findViewById(R.id.image_five)).setImageResource(R.drawable.draw);
        ((ImageView) findViewById(R.id.image_six)).setImageResource(R.drawable.save);

        ((TextView) findViewById(R.id.text_one)).setTextColor(getResources().getColor(R.color.colorSelected));
        ((TextView) findViewById(R.id.text_two)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_three)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_four)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_five)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_six)).setTextColor(getResources().getColor(R.color.titleTextColor));

        // The colour strip shows first. The show button hides both strips, leaving only the logo
        // frame.
        findViewById(R.id.logosColorLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.logosOpacityLayout).setVisibility(View.GONE);

        logosColorsList.setAdapter(new ColorsListAdapter(this, LOGO_COLOR_REQ_CODE, this));
        // Only a tap on the logos tab passes true, so start-up and photo selection do not open the
        // network dialog.
        if (openLogosDialog) {
            loadLogosDataDialog();
        }

        findViewById(R.id.logosShowBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                findViewById(R.id.logosColorLayout).setVisibility(View.GONE);
                findViewById(R.id.logosOpacityLayout).setVisibility(View.GONE);
            }

        });
        findViewById(R.id.logosColorBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.logosColorLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.logosOpacityLayout).setVisibility(View.GONE);
                logosColorsList.setAdapter(new ColorsListAdapter(EditorActivity.this, LOGO_COLOR_REQ_CODE, EditorActivity.this));
            }
        });
        findViewById(R.id.logosOpacityBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.logosColorLayout).setVisibility(View.GONE);
                findViewById(R.id.logosOpacityLayout).setVisibility(View.VISIBLE);
            }
        });
        // A gallery pick uses request code 11, and onActivityResult inserts it as a new photo
        // element.
        findViewById(R.id.logosGalleryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 11);
            }
        });

        ((SeekBar) findViewById(R.id.seekbarLogoOpacity)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The opacity bar acts on pointerMode's current element. A photo changes its bitmap
            // opacity. For a multi-selection or a group, each member takes the value in the way
            // its type supports: bitmap opacity, text opacity, or paint alpha.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (pointerMode.getCurrentElement() != null) {
                    if (pointerMode.getCurrentElement() instanceof PhotoElement) {
                        ((PhotoElement) pointerMode.getCurrentElement()).setBitmapOpacity(i);
                        drawingBoard.getDrawingView().notifyViewUpdated();
                    } else if (pointerMode.getCurrentElement() instanceof VirtualElement) {
                        // A multi-selection can mix types, so each member is tested against all
                        // three types, not just photos.
                        VirtualElement virtualElement = (VirtualElement) pointerMode.getCurrentElement();
                        for (DrawElement element : virtualElement.getElements()) {
                            if (element instanceof PhotoElement) {
                                ((PhotoElement) element).setBitmapOpacity(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof TextElement) {
                                ((TextElement) element).setOpacity(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof ShapeElement) {
                                element.getPaint().setAlpha(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    } else if (pointerMode.getCurrentElement() instanceof GroupElement) {
                        // A group gets the same treatment as a multi-selection. Any other element
                        // type shows a toast.
                        GroupElement groupElement = (GroupElement) pointerMode.getCurrentElement();
                        for (DrawElement element : groupElement.getElements()) {
                            if (element instanceof PhotoElement) {
                                ((PhotoElement) element).setBitmapOpacity(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof TextElement) {
                                ((TextElement) element).setOpacity(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof ShapeElement) {
                                element.getPaint().setAlpha(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    } else Toast.makeText(EditorActivity.this, "selected element not logo type ", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The four arrow buttons share one pattern. ACTION_DOWN sets arrowHeld and starts a move
        // step, and ACTION_UP or ACTION_CANCEL clears it. The listener returns true whenever an
        // element exists, so the button consumes the whole gesture.
        findViewById(R.id.moveDownImageView2).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a current element the touch is not consumed and arrowHeld is left as it
                // was.
                if (currentElement == null)
                    return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        arrowHeld = true;
                        onStickerMoveDown();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        arrowHeld = false;
                        break;
                    }
                }
                return true;
            }
        });
        // This arrow and the next two follow the pattern described above for the down arrow, each
        // with its own direction.
        findViewById(R.id.moveUpImageView2).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null)
                    return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        arrowHeld = true;
                        onStickerMoveUp();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        arrowHeld = false;
                        break;
                    }
                }
                return true;
            }
        });
        findViewById(R.id.moveLeftImageView2).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null)
                    return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        arrowHeld = true;
                        onStickerMoveLeft();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        arrowHeld = false;
                        break;
                    }
                }
                return true;
            }
        });
        findViewById(R.id.moveRightImageView2).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null)
                    return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        arrowHeld = true;
                        onStickerMoveRight();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        arrowHeld = false;
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * loadLogosDataDialog opens the full-screen logo picker fragment only when a network is
     * available, and otherwise shows a toast. The picker's choice returns through
     * onFragmentInteraction.
     */
    private void loadLogosDataDialog() {
        boolean isNeedLoadData = Constants.isNetworkAvailabel(this);
        if (isNeedLoadData) {
            logoDialogFragment = new LogoDialogFragment();
            logoDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
            // The activity's own window is set to match parent in both directions before the
            // fragment shows, copying the current attributes first so other settings stay as they
            // are.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
            logoDialogFragment.show(getSupportFragmentManager(), "fragment");
        } else {
            Toast.makeText(this, "Internet Connection Error", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * textListener highlights the text tab, opens the fonts sub-view, and with show true opens the
     * add-text dialog. It then wires the sub-tabs, bars, bend buttons and colour pickers, and
     * syncs the bars to the selected text.
     */
    private void textListener(boolean show) {

        ((ImageView) findViewById(R.id.image_one)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_two)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_three)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_four)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_five)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_six)).setColorFilter(null);

        ((ImageView) findViewById(R.id.image_one)).setImageResource(R.drawable.logos);
        ((ImageView) findViewById(R.id.image_two)).setImageResource(R.drawable.text1);
        ((ImageView) findViewById(R.id.image_three)).setImageResource(R.drawable.backgrounds);
        ((ImageView) findViewById(R.id.image_four)).setImageResource(R.drawable.settings);
        ((ImageView) findViewById(R.id.image_five)).setImageResource(R.drawable.draw);
        ((ImageView) findViewById(R.id.image_six)).setImageResource(R.drawable.save);

        ((TextView) findViewById(R.id.text_one)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_two)).setTextColor(getResources().getColor(R.color.colorSelected));
        ((TextView) findViewById(R.id.text_three)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_four)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_five)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_six)).setTextColor(getResources().getColor(R.color.titleTextColor));


        // Fonts show first. Each sub-tab button below shows its own view and hides the other
        // seven.
        findViewById(R.id.textfontsView).setVisibility(View.VISIBLE);
        findViewById(R.id.textcolorsView).setVisibility(View.GONE);
        findViewById(R.id.textshadowView).setVisibility(View.GONE);
        findViewById(R.id.textgradientView).setVisibility(View.GONE);
        findViewById(R.id.textstrokeView).setVisibility(View.GONE);
        findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
        findViewById(R.id.textopacityView).setVisibility(View.GONE);
        findViewById(R.id.textarcView).setVisibility(View.GONE);


        if (show) {
            Dialog dialog = new Dialog(EditorActivity.this);
            dialog.setContentView(R.layout.add_text_layout);
            // A one-slot array carries the typed text into the button listener. It stays null if
            // the field is never edited.
            String[] text = new String[1];
            ((EditText) dialog.findViewById(R.id.ed_text)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    text[0] = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            dialog.findViewById(R.id.add_text_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Empty or untouched input adds nothing and only shows a toast.
                    if (text[0] == null || text[0].equalsIgnoreCase("")) {
                        Toast.makeText(EditorActivity.this, "text not added", Toast.LENGTH_SHORT).show();
                    } else {
                        // The board paint is set to FILL before insertion. This overrides a STROKE
                        // or fill-and-stroke style left by the shapes panel.
                        drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.FILL);
                        InsertTextMode insertTextMode = new InsertTextMode();
                        TextElement textElement = new TextElement();
                        textElement.setText(text[0]);
                        // New text starts at size 60 with a fixed asset font. The font is set
                        // before insertion so the bounding box used for centring matches the
                        // glyphs.
                        textElement.setTextSize(60);
                        textElement.setFont(getAssets(), "AbeatbyKai.ttf");
                        insertTextMode.setDrawingBoardId(drawingBoard.getBoardId());
                        int center_y = drawingView.getMeasuredHeight() / 2;
                        // x centres the box horizontally. On a 1080-px canvas, text 400 px wide
                        // starts at 540 - 200 = 340. y is half the canvas height. Both 300 values
                        // are passed to InsertTextWithValues.
                        insertTextMode.InsertTextWithValues(textElement, drawingView.getMeasuredWidth() / 2 - textElement.getBoundingBox().width() / 2, center_y, 300, 300);
                        // The same font is set again from the application's asset manager once the
                        // element is on the board.
                        textElement.setFont(AppClass.assetManager, "AbeatbyKai.ttf");
                        // The selection is cleared, and the last object of the current layer is
                        // taken as the new text. This relies on insertion appending to the end of
                        // that layer.
                        drawingBoard.getElementManager().clearSelection();
                        DrawElement insertedText = drawingBoard.getElementManager().getCurrentLayer().getLayerObjects()[drawingBoard.getElementManager().getCurrentLayer().getLayerObjects().length - 1];
                        insertedText.setSelected(true);
                        // A hit test 10 px inside the new text's location makes pointer mode take
                        // it as the current element, ready for the text controls.
                        pointerMode.hitTestForSwitchingMode(insertedText.getLocX() + 10, insertedText.getLocY() + 10, 0);

                        layerAdapter.notifyDataSetChanged();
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


        // The eight text sub-views are mutually exclusive. Every sub-tab button hides the other
        // seven.
        findViewById(R.id.textFontsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textfontsView).setVisibility(View.VISIBLE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.textColorsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.VISIBLE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.textShadowBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.VISIBLE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
            }
        });


        findViewById(R.id.textGradient).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This gradient listener is replaced by a second registration further down, which
                // checks the selection first.
                BackgroundGradientFragment
                        .newInstance("GRADIENT_TYPE_TEXT")
                        .showNow(getSupportFragmentManager(), null);
            }
        });
        findViewById(R.id.textStrokeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.VISIBLE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.textSpacingBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.VISIBLE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.textOpacityBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.VISIBLE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.textArcBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.VISIBLE);
            }
        });
        // This is the gradient listener in effect. It opens the fragment only when a text element
        // is current, and otherwise shows a toast.
        findViewById(R.id.textGradient).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (pointerMode.getCurrentElement() != null && pointerMode.getCurrentElement() instanceof TextElement) {
                    BackgroundGradientFragment
                            .newInstance("GRADIENT_TYPE_TEXT")
                            .showNow(getSupportFragmentManager(), null);
                } else {
                    Toast.makeText(EditorActivity.this, "text element not selected", Toast.LENGTH_SHORT).show();
                }

            }
        });
        ((SeekBar) findViewById(R.id.seekbarShadowRadius)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Shadow radius, stroke width and letter spacing act only when pointerMode's current
            // element is text. Each redraws after the change, and any other selection is ignored
            // without a message.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (pointerMode.getCurrentElement() != null && pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setShadowRadius(i);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ((SeekBar) findViewById(R.id.textstrokeWidth)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (pointerMode.getCurrentElement() != null && pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setStroke_width(i);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((SeekBar) findViewById(R.id.textletterspacing)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (pointerMode.getCurrentElement() != null && pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setLetterSpacing(i);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ((SeekBar) findViewById(R.id.textOpacityseekbar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Text opacity also covers multi-selections and groups, with the same per-type
            // treatment as the logo opacity bar. Any other single element shows a toast.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (pointerMode.getCurrentElement() != null) {
                    if (pointerMode.getCurrentElement() instanceof TextElement) {
                        ((TextElement) pointerMode.getCurrentElement()).setOpacity(i);
                        drawingBoard.getDrawingView().notifyViewUpdated();
                    } else if (pointerMode.getCurrentElement() instanceof VirtualElement) {
                        for (DrawElement drawElement : ((VirtualElement) pointerMode.getCurrentElement()).getElements()) {
                            if (drawElement instanceof PhotoElement) {
                                ((PhotoElement) drawElement).setBitmapOpacity(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (drawElement instanceof TextElement) {
                                ((TextElement) drawElement).setOpacity(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (drawElement instanceof ShapeElement) {
                                drawElement.getPaint().setAlpha(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    } else if (pointerMode.getCurrentElement() instanceof GroupElement) {
                        for (DrawElement drawElement : ((GroupElement) pointerMode.getCurrentElement()).getElements()) {
                            if (drawElement instanceof PhotoElement) {
                                ((PhotoElement) drawElement).setBitmapOpacity(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (drawElement instanceof TextElement) {
                                ((TextElement) drawElement).setOpacity(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (drawElement instanceof ShapeElement) {
                                drawElement.getPaint().setAlpha(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }

                    } else {
                        Toast.makeText(EditorActivity.this, "selected element not text type ", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ((SeekBar) findViewById(R.id.textArcseekbar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The arc bar stores its raw progress on the text so it can be restored later. It then
            // bends the text according to its bend style.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (currentElement != null && currentElement instanceof TextElement) {
                    ((TextElement) currentElement).setArcProgress(i);
                }
                // Progress 60 is flat. Progress 90 gives p = 30, so a curve sets both y values to
                // 30 and a wave sets -30 and 30. Progress 20 gives p = -40, which bends the other
                // way.
                int p = (i - 60);
                if (currentElement != null && currentElement instanceof TextElement) {
                    TextElement textElement = (TextElement) currentElement;
                    // A curve sets both control values to the same offset, which bends the whole
                    // line one way.
                    if (textElement.getTextBend().equalsIgnoreCase("text_curve")) {
                        textElement.setY1Value(p);
                        textElement.setY2Value(p);
                        drawingBoard.getDrawingView().notifyViewUpdated();
                    }
                    // A wave gives the two control values opposite signs, so the line rises on one
                    // side and falls on the other.
                    if (textElement.getTextBend().equalsIgnoreCase("text_wave")) {
                        textElement.setY1Value(-p);
                        textElement.setY2Value(p);
                        drawingBoard.getDrawingView().notifyViewUpdated();
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        ((TextView) findViewById(R.id.arcBtn)).setTextColor(getResources().getColor(R.color.colorWhite));
        ((TextView) findViewById(R.id.waveBtn)).setTextColor(getResources().getColor(R.color.colorWhite));

        // The arc and wave buttons show the selected text's bend. Curve is highlighted by default,
        // including when nothing is selected or the selection is not text.
        if (currentElement != null) {
            if (currentElement instanceof TextElement) {
                String bend = ((TextElement) currentElement).getTextBend();
                if (bend.equalsIgnoreCase("text_curve")){
                    findViewById(R.id.arcBtn).setBackground(getResources().getDrawable(R.drawable.shape_background));
                    findViewById(R.id.waveBtn).setBackground(getResources().getDrawable(R.drawable.shape_background_un));
                }
                if (bend.equalsIgnoreCase("text_wave")){
                    findViewById(R.id.arcBtn).setBackground(getResources().getDrawable(R.drawable.shape_background_un));
                    findViewById(R.id.waveBtn).setBackground(getResources().getDrawable(R.drawable.shape_background));
                }
            }else{
                findViewById(R.id.arcBtn).setBackground(getResources().getDrawable(R.drawable.shape_background));
                findViewById(R.id.waveBtn).setBackground(getResources().getDrawable(R.drawable.shape_background_un));
            }
        }else{
            findViewById(R.id.arcBtn).setBackground(getResources().getDrawable(R.drawable.shape_background));
            findViewById(R.id.waveBtn).setBackground(getResources().getDrawable(R.drawable.shape_background_un));
        }

        // The bend buttons change only currentElement, and only when it is text. They redraw and
        // move the highlight.
        findViewById(R.id.arcBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentElement != null && currentElement instanceof TextElement) {
                    ((TextElement) currentElement).setTextBend("text_curve");
                    drawingBoard.getDrawingView().notifyViewUpdated();
                    findViewById(R.id.arcBtn).setBackground(getResources().getDrawable(R.drawable.shape_background));
                    findViewById(R.id.waveBtn).setBackground(getResources().getDrawable(R.drawable.shape_background_un));
                }
            }
        });
        findViewById(R.id.waveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentElement != null && currentElement instanceof TextElement) {
                    ((TextElement) currentElement).setTextBend("text_wave");
                    drawingBoard.getDrawingView().notifyViewUpdated();
                    findViewById(R.id.arcBtn).setBackground(getResources().getDrawable(R.drawable.shape_background_un));
                    findViewById(R.id.waveBtn).setBackground(getResources().getDrawable(R.drawable.shape_background));
                }
            }
        });

        // The text colour list works the same way: position 0 opens the custom picker, and other
        // positions colour the current element.
        textColorsList.setAdapter(new ColorsListAdapter(this, TEXT_COLOR_REQ_CODE, this));
        // Shadow and stroke colours come only from the custom picker, routed by their own codes to
        // onColorSelected.
        findViewById(R.id.shadowColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPick(0, TEXT_SHADOW_COLOR_REQ_CODE);
            }
        });
        findViewById(R.id.textStrokeColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPick(0, TEXT_STROKE_COLOR_REQ_CODE);
            }
        });

        // The bars are synced to the selected text after their listeners are attached. A bar whose
        // value changes here calls its listener, which writes the element's own value back.
        if (currentElement != null && currentElement instanceof TextElement) {
            ((SeekBar) findViewById(R.id.seekbarShadowRadius)).setProgress(((TextElement) currentElement).getShadowRadius());
            ((SeekBar) findViewById(R.id.textletterspacing)).setProgress(((TextElement) currentElement).getLetterSpacing());
            ((SeekBar) findViewById(R.id.textOpacityseekbar)).setProgress(((TextElement) currentElement).getOpacity());
            ((SeekBar) findViewById(R.id.textArcseekbar)).setProgress(((TextElement) currentElement).getArcProgress());
        }

    }


    /**
     * setupView installs the toolbar as the action bar and links it to the drawer through a
     * toggle.
     */
    private void setupView() {


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // A transparent scrim keeps the canvas fully visible while the drawer is open.
        drawer.setScrimColor(Color.TRANSPARENT);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

    }

    /**
     * toolsListener highlights the tools tab, opens the controls sub-view, and wires grouping,
     * flips, filters, the skew bars and the second set of arrow buttons.
     */
    private void toolsListener() {

        ((ImageView) findViewById(R.id.image_one)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_two)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_three)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_four)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_five)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_six)).setColorFilter(null);
        ((ImageView) findViewById(R.id.image_one)).setImageResource(R.drawable.logos);
        ((ImageView) findViewById(R.id.image_two)).setImageResource(R.drawable.text);
        ((ImageView) findViewById(R.id.image_three)).setImageResource(R.drawable.backgrounds);
        ((ImageView) findViewById(R.id.image_four)).setImageResource(R.drawable.settings1);
        ((ImageView) findViewById(R.id.image_five)).setImageResource(R.drawable.draw);
        ((ImageView) findViewById(R.id.image_six)).setImageResource(R.drawable.save);


        ((TextView) findViewById(R.id.text_one)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_two)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_three)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_four)).setTextColor(getResources().getColor(R.color.colorSelected));
        ((TextView) findViewById(R.id.text_five)).setTextColor(getResources().getColor(R.color.titleTextColor));
        ((TextView) findViewById(R.id.text_six)).setTextColor(getResources().getColor(R.color.titleTextColor));


        // The controls sub-view shows first. The filters and 3D buttons switch to their own views.
        findViewById(R.id.toolsControlsParentView).setVisibility(View.VISIBLE);
        findViewById(R.id.tools3dParentView).setVisibility(View.GONE);
        findViewById(R.id.toolsFiltersParentView).setVisibility(View.GONE);


        findViewById(R.id.toolsControlsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                findViewById(R.id.toolsControlsParentView).setVisibility(View.VISIBLE);
                findViewById(R.id.tools3dParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsFiltersParentView).setVisibility(View.GONE);

            }
        });

        findViewById(R.id.toolsFiltersBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                findViewById(R.id.toolsControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.tools3dParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsFiltersParentView).setVisibility(View.VISIBLE);
                // The filter adapter is created each time the filters tab opens. Its clicks arrive
                // in onBackgroundItemClick with the "filters" type.
                filtersAdapter = new BackgroundsAdapter(EditorActivity.this, Constants.FILTERS, "filters");
                filtersRecyclerView.setAdapter(filtersAdapter);
                filtersRecyclerView.setHasFixedSize(true);

            }
        });

        findViewById(R.id.tools3dBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                findViewById(R.id.toolsControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.tools3dParentView).setVisibility(View.VISIBLE);
                findViewById(R.id.toolsFiltersParentView).setVisibility(View.GONE);


            }
        });


        // Grouping and ungrouping run as operations, so Undo and Redo can step over them.
        findViewById(R.id.group_items).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupElementOperation operation = new GroupElementOperation();
                EditorActivity.this.drawingBoard.getOperationManager().executeOperation(operation);
            }
        });

        findViewById(R.id.un_group_items).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UngroupElementOperation operation = new UngroupElementOperation();
                EditorActivity.this.drawingBoard.getOperationManager().executeOperation(operation);
            }
        });

        findViewById(R.id.flip_horizontal_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlipOperation operation = new FlipOperation();
                operation.setFlipType(FlipOperation.FlipType.Horizontal);

                // The reference point is reset before the flip is executed, so the flip uses a
                // fresh centre for the element.
                if (pointerMode.getCurrentElement() != null) {
                    pointerMode.getCurrentElement().resetReferencePoint();
                }
                EditorActivity.this.drawingBoard.getOperationManager().executeOperation(operation);
            }
        });

        findViewById(R.id.flip_vertical_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlipOperation operation = new FlipOperation();
                operation.setFlipType(FlipOperation.FlipType.Vertical);

                if (pointerMode.getCurrentElement() != null) {
                    pointerMode.getCurrentElement().resetReferencePoint();
                }
                EditorActivity.this.drawingBoard.getOperationManager().executeOperation(operation);
            }
        });

        // The holder keeps the last progress seen. It starts at 0 on every call of toolsListener,
        // whatever position the bar shows.
        final int[] progressXCheck = {0};
        skew_xBAr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the change since the last event is applied. Moving from 0 to 10 skews by a
                // 10-px drag. Moving back from 10 to 4 gives -6. The drag point then shifts by the
                // same amount, so the next change continues from there.
                int change = progress - progressXCheck[0];
                progressXCheck[0] = progress;

                // The skew applies only with a current element. The holder still records the
                // progress, so a change made with nothing selected is not replayed later.
                if (pointerMode.getCurrentElement() != null) {
                    skewElement(EditorActivity.this.downX, EditorActivity.this.downY, EditorActivity.this.downX + change, EditorActivity.this.downY);
                    EditorActivity.this.downX = EditorActivity.this.downX + change;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // The vertical bar does the same on the y axis and moves downY.
        final int[] progressYCheck = {0};
        skew_yBAr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int change = progress - progressYCheck[0];
                progressYCheck[0] = progress;

                if (pointerMode.getCurrentElement() != null) {
                    skewElement(EditorActivity.this.downX, EditorActivity.this.downY, EditorActivity.this.downX, EditorActivity.this.downY + change);
                    EditorActivity.this.downY = EditorActivity.this.downY + change;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // These four arrow buttons in the tools panel are wired like the arrows in the logos
        // panel. Each needs currentElement, and the press starts a repeat thread that stops on
        // release or cancel.
        findViewById(R.id.moveDownImageView).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (currentElement == null) return false;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // arrowHeld is a shared static flag read by the repeat thread; setting it
                        // before starting the thread keeps the loop alive until ACTION_UP clears
                        // it.
                        arrowHeld = true;
                        EditorActivity.this.onStickerMoveDown();
                        break;

                    case MotionEvent.ACTION_UP:
                        arrowHeld = false;
                        break;
                    // A cancelled hold stops the repeat thread as a release does.
                    case MotionEvent.ACTION_CANCEL:
                        arrowHeld = false;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });


        findViewById(R.id.moveUpImageView).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (currentElement == null) return false;

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        arrowHeld = true;
                        EditorActivity.this.onStickerMoveUp();
                        break;

                    case MotionEvent.ACTION_UP:
                        arrowHeld = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        arrowHeld = false;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });


        findViewById(R.id.moveLeftImageView).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (currentElement == null) return false;

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        arrowHeld = true;
                        EditorActivity.this.onStickerMoveLeft();
                        break;

                    case MotionEvent.ACTION_UP:
                        arrowHeld = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        arrowHeld = false;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        findViewById(R.id.moveRightImageView).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (currentElement == null) return false;

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        arrowHeld = true;
                        EditorActivity.this.onStickerMoveRight();
                        break;

                    case MotionEvent.ACTION_UP:
                        arrowHeld = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        arrowHeld = false;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Press-and-hold nudge: a background thread moves the element 3 pixels up every 100 ms while
     * arrowHeld stays true. Because it is a do-while, at least one step happens even on a very short
     * tap.
     */
    public void onStickerMoveUp() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The step runs on the UI thread because the element and the view may only be
                    // changed there. The background thread only waits and checks arrowHeld.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentElement.move(0, -3);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                    });
                } while (arrowHeld);
            }
        }).start();
    }

    /**
     * onStickerMoveLeft uses the same loop as onStickerMoveUp, moving 3 px left every 100 ms.
     * Holding for one second makes about ten steps, or 30 px.
     */
    public void onStickerMoveLeft() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentElement.move(-3, 0);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                    });
                } while (arrowHeld);
            }
        }).start();

    }

    /**
     * onStickerMoveRight uses the same loop, moving 3 px right on each step while arrowHeld stays
     * true.
     */
    public void onStickerMoveRight() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentElement.move(3, 0);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                    });
                } while (arrowHeld);
            }
        }).start();
    }

    /**
     * onStickerMoveDown uses the same loop, moving 3 px down on each step. At least one step runs
     * even for a very short tap.
     */
    public void onStickerMoveDown() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentElement.move(0, 3);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                    });
                } while (arrowHeld);
            }
        }).start();
    }

    /**
     * skewElement turns a screen drag from (x1, y1) to (x2, y2) into skew factors for
     * pointerMode's current element. It divides the drag, measured in the element's own frame, by
     * the element's size, then skews around the stored reference point.
     */
    private void skewElement(float x1, float y1, float x2, float y2) {
        Log.i(TAG, "skewElement: all values are x1 : " + x1 + " ...  y1 : " + y1 + " ...  x2 : " + x2 + " ...  y2 : " + y2);
        float[] p = new float[4];
        // The inverted display matrix maps both screen points into the element's untransformed
        // frame, so a rotated or scaled element is skewed along its own axes.
        pointerMode.getCurrentElement().getInvertedDisplayMatrix().mapPoints(p, new float[]{x1, y1, x2, y2});
        RectF viewFrame = pointerMode.getCurrentElement().getBoundingBox();
        // For an element 200 px tall and 100 px wide that is not rotated, a 10-px drag in x gives
        // xSkew = 10 / 200 = 0.05. A 10-px drag in y gives ySkew = 10 / 100 = 0.1.
        float xSkew = (p[2] - p[0]) / viewFrame.height();
        float ySkew = (p[3] - p[1]) / viewFrame.width();

        // The pivot is referencePoint from selection time, not the element's present reference
        // point.
        pointerMode.getCurrentElement().skew(xSkew, ySkew, referencePoint.x, referencePoint.y);
        CircleLog.d(TAG, "Skew element by " + xSkew + ", " + ySkew);
        drawingBoard.getDrawingView().notifyViewUpdated();
    }

    /**
     * checkAndLoadDraftDesign offers to restore the draft stored under "drawings". No discards the
     * draft data and its cache files. Yes loads it, and loadDrawing then clears them.
     */
    private void checkAndLoadDraftDesign() {
        final String drawings = PreferenceManager.getDefaultSharedPreferences(this).getString("drawings", "");

        // An empty string means there is no draft. saveDraftDrawing stores the metadata, and both
        // No and loadDrawing reset it to empty.
        if (drawings == null || TextUtils.isEmpty(drawings)) {
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.load_draft_layout);
        dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PreferenceManager.getDefaultSharedPreferences(EditorActivity.this).edit().putString("drawings", "").apply();
                // The draft's resources live as files in the external cache, so discarding the
                // draft deletes every file there.
                File[] tempFiles = getExternalCacheDir().listFiles();
                if (tempFiles != null && tempFiles.length > 0) {
                    for (File file : tempFiles) {
                        file.delete();
                    }
                }
            }
        });

        dialog.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // loadDrawing rebuilds the board from the JSON and the cached resources, then
                // clears both.
                loadDrawing(drawings);
            }
        });
        dialog.show();
    }


    /**
     * onBackPressed never calls super, so back always goes through this dialog. Both buttons
     * finish the activity, with or without a draft.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_layout);
        ((TextView) dialog.findViewById(R.id.texttitle)).setText("Unsaved Work?");
        ((TextView) dialog.findViewById(R.id.textdetail)).setText("Save a Draft else It can't be recovered after exit. Are you sure you want to exit?");
        ((TextView) dialog.findViewById(R.id.btn1)).setText("Save Draft");
        ((TextView) dialog.findViewById(R.id.btn2)).setText("Exit");

        dialog.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The draft is stored before finish, so it is written even though the activity
                // closes right after.
                saveDraftDrawing();
                finish();
            }
        });

        dialog.findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    private void loadLogosData() {
        // A successful response only builds the adapter and never attaches it to a list.
        // progressBar is hidden on every outcome.
        ApiClient.getApiClientDemo().create(ApiCalls.class).getESportsLogos().enqueue(new Callback<ArrayList<LogoModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LogoModel>> call, Response<ArrayList<LogoModel>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: response succesful");
                    Log.i(TAG, "onResponse: list size is ; " + response.body().size());
                    // The list field shared with loadBackgroundsData is replaced. response.body()
                    // is read as the list of logos.
                    logoModelArrayList = response.body();
                    logosDataAdapter = new LogosDataAdapter(EditorActivity.this, logoModelArrayList, EditorActivity.this);
                } else {
                    Toast.makeText(EditorActivity.this, "logos data loading failed", Toast.LENGTH_SHORT).show();
                    try {
                        Log.i(TAG, "onResponse: response not succesful " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<LogoModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EditorActivity.this, "logos data loading failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * loadBackgroundsData shows the spinner and fetches the background list. On success it
     * replaces the shared list and attaches a new adapter. An unsuccessful response only hides the
     * spinner, with no message.
     */
    private void loadBackgroundsData() {
        backgroundsLoading.setVisibility(View.VISIBLE);
        ApiClient.getApiClientDemo().create(ApiCalls.class).getESportsBackgrounds().enqueue(new Callback<ArrayList<LogoModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LogoModel>> call, Response<ArrayList<LogoModel>> response) {
                backgroundsLoading.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    logoModelArrayList = response.body();
                    backgroundsDataAdapter = new BackgroundsDataAdapter(EditorActivity.this, logoModelArrayList, EditorActivity.this);
                    backgroundsRecyclerView.setAdapter(backgroundsDataAdapter);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<LogoModel>> call, Throwable t) {
                backgroundsLoading.setVisibility(View.GONE);
                Toast.makeText(EditorActivity.this, "backgrounds data loading failed", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * setupDrawingBoard binds the current drawingBoard to the canvas, the two background image
     * views, the parent and the display. It sets the default paint, a white background and pointer
     * mode, and hooks the board and layerAdapter to each other. loadDrawing calls it again for
     * each new board.
     */
    private void setupDrawingBoard() {
        drawingView = (CiDrawingView) findViewById(R.id.drawing_view);
        drawingParent = (RelativeLayout) findViewById(R.id.drawingParent);
        fontlayout = (LinearLayout) findViewById(R.id.fontlayout);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        backgroundEffectImage = (ImageView) findViewById(R.id.backgroundEffectImage);

        drawingBoard.setupDrawingView(drawingView,
                (ImageView) findViewById(R.id.backgroundImage),
                (ImageView) findViewById(R.id.backgroundEffectImage),
                drawingParent,
                getWindowManager().getDefaultDisplay());
        // The default ink is black at width 6, the same value as the "normal" item in changeWidth.
        drawingBoard.getDrawingContext().getPaint().setColor(Color.BLACK);
        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(6f);

        // set background color
        ((DrawingBoardImpl)drawingBoard).setBackgroundColor("#FFFFFF");
        // Pointer mode is set on the board being set up, so a board from loadDrawing also starts
        // in pointer mode.
        pointer(null);

        // Any change to the layer list redraws the canvas. The observer reads the drawingBoard
        // field when it runs, so observers added by earlier calls redraw the current board.
        layerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                drawingBoard.getDrawingView().notifyViewUpdated();
            }
        });

        // A layer item click selects that layer, deselects all of its objects, and selects the
        // object at the clicked position. A hit test 10 px inside that object then makes it
        // pointer mode's current element.
        layerAdapter.setOnItemClick(new LayerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Layer layer,int position) {
                Log.i(TAG, "onItemClick: on item click postion is : "+position);
                drawingBoard.getElementManager().selectLayer(layer);
                DrawElement[] drawElements = drawingBoard.getElementManager().getCurrentLayer().getLayerObjects();
                for (DrawElement element : drawElements) {
                    element.setSelected(false);

                }
                // The adapter position is used as an index into the selected layer's object array,
                // so the list order must match that array.
                DrawElement drawElement = drawingBoard.getElementManager().getCurrentLayer().getLayerObjects()[position];
                drawElement.setSelected(true);
                pointerMode.hitTestForSwitchingMode(drawElement.getLocX()+10,drawElement.getLocY()+10,0);
                layerAdapter.notifyDataSetChanged();

            }
        });

        // When the board changes its layers, the adapter receives the new array as a list.
        drawingBoard.getElementManager().addLayerChangeListener(new LayerManager.LayerChangeListener() {
            @Override
            public void onLayerChanged() {
                layerAdapter.setLayers(Arrays.asList(drawingBoard.getElementManager().getLayers()));
            }
        });

        ((DrawingBoardImpl)drawingBoard).setThumb_sample(
                Constants.SAMPLE_KEYS.POSTER.toString());
    }

    /**
     * After Undo or Redo the layer list shows the board again, and a current element that left
     * the board is let go as a touch on nothing lets it go.
     */
    private void followBoard() {
        layerAdapter.notifyDataSetChanged();
        // findLayer returns null when Undo or Redo has taken the element off every layer. Posting
        // action_no then clears currentElement and slides the panel down.
        if (currentElement != null && drawingBoard.getElementManager().findLayer(currentElement) == null) {
            pointerMode.currentElement = null;
            EventBus.getDefault().post(new MessageEvent("action_no", 0, 0, 0, 0));
        }
    }

    /**
     * setupLayerView creates the layer list and its adapter. It must run before setupDrawingBoard,
     * which registers listeners on layerAdapter.
     */
    private void setupLayerView() {
        layersView = (RecyclerView) findViewById(R.id.layers_view);
        layersView.setLayoutManager(new LinearLayoutManager(this));
        layerAdapter = new LayerAdapter();
        layersView.setAdapter(layerAdapter);
    }

    /**
     * pointer takes a View so layout XML can call it from a click, but the view is not used.
     * PointerMode is created once and reused for every board.
     */
    public void pointer(View view){
        if (pointerMode == null) {
            pointerMode = new PointerMode();

        }

        drawingBoard.getDrawingContext().setDrawingMode(pointerMode);

    }

    /**
     * transform opens a popup of transformation modes. Each mode is created with true and set as
     * the board's drawing mode.
     */
    public void transform(View view) {
        android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_transform, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                AutoDetectedElementOperationMode mode = null;
                switch (item.getItemId()) {
                    case R.id.move_menu:
                        mode = new MoveMode(true);
                        break;
                    case R.id.resize_menu:
                        mode = new ResizeMode(true);
                        break;
                    case R.id.rotate_menu:
                        mode = new RotateMode(true);
                        break;
                    case R.id.skew_menu:
                        mode = new SkewMode(true);
                        break;
                }
                drawingBoard.getDrawingContext().setDrawingMode(mode);
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * stroke sets a drawing mode only when the clicked item matches one of the three stroke types.
     */
    public void stroke(View view) {
        android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_stroke, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                BaseStrokeMode strokeMode = null;
                switch (item.getItemId()) {
                    case R.id.plain_stroke_menu:
                        strokeMode = new PlainStrokeMode();
                        break;
                    case R.id.smooth_stroke_menu:
                        strokeMode = new SmoothStrokeMode();
                        break;
                    case R.id.eraser_stroke_menu:
                        strokeMode = new EraserStrokeMode();
                        break;
                }

                if (strokeMode != null) {
                    drawingBoard.getDrawingContext().setDrawingMode(strokeMode);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * addLayer creates a new layer on the board, then refreshes the list so the new layer appears.
     */
    public void addLayer(View view) {
        drawingBoard.getElementManager().createNewLayer();
        layerAdapter.notifyDataSetChanged();
    }

    /**
     * After the current layer is removed, the first visible layer is selected, so later inserts
     * still have a current layer.
     */
    public void removeLayer(View view) {
        drawingBoard.getElementManager().removeLayer(drawingBoard.getElementManager().getCurrentLayer());
        drawingBoard.getElementManager().selectFirstVisibleLayer();
        layerAdapter.notifyDataSetChanged();
    }
    /**
     * The width menu changes only the board paint, which affects the next thing drawn. The sizes
     * are 2, 6 and 10.
     */
    public void changeWidth(View view) {
        android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_width, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.small_menu:
                        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(2);
                        break;
                    case R.id.normal_menu:
                        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(6);

                        break;
                    case R.id.large_menu:
                        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(10);
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * switchDrawingType toggles between vector and painting and reports the new type in a toast.
     */
    public void switchDrawingType() {
        if (drawingBoard.getConfigManager().getDrawingType() == ConfigManager.DrawingType.Vector) {
            drawingBoard.getConfigManager().setDrawingType(ConfigManager.DrawingType.Painting);
            Toast.makeText(this, "Switch to Painting type.", Toast.LENGTH_SHORT).show();
        } else {
            drawingBoard.getConfigManager().setDrawingType(ConfigManager.DrawingType.Vector);
            Toast.makeText(this, "Switch to Vector type.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * switchDebugMode flips debug mode and redraws the canvas, so the change shows at once.
     */
    public void switchDebugMode() {
        drawingBoard.getConfigManager().setDebugMode(!drawingBoard.getConfigManager().isDebugMode());
        drawingView.notifyViewUpdated();
        Toast.makeText(this, "Debug mode=" + drawingBoard.getConfigManager().isDebugMode() + ".", Toast.LENGTH_SHORT).show();
    }

    /**
     * showInfo shows a toast only when the selection resolves to a single element. It gives the
     * element's simple class name.
     */
    public void showInfo() {
        DrawElement selected = drawingBoard.getElementManager().getSelection().getSingleElement();
        if (selected != null) {
            Toast.makeText(this, "Type: " + selected.getClass().getSimpleName(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * saveDraftDrawing exports the board. The metadata JSON goes to the "drawings" preference and
     * each resource goes to an external cache file named after its key. loadDrawing reads those
     * files back with each file name as the key.
     */
    public void saveDraftDrawing() {

        ExportData ret = drawingBoard.exportData();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();

        // save drawing data
        editor.putString("drawings", ret.getMetaData().toString());
        // apply writes the preference in the background. The value is already visible to readers
        // in this process when apply returns.
        editor.apply();

        // save resources
        Map<String, byte[]> resources = ret.getResources();
        Log.i(TAG, "saveDrawing: drawing data is : "+ret.getMetaData().toString());
        Log.i(TAG, "saveDraftDrawing: resource map is : "+resources.size());
        // Each resource is written separately. A failed file is logged and skipped, and the
        // "Drawing saved." toast appears either way.
        for (String key : resources.keySet()) {

            // create a File object for the parent directory
            File wallpaperDirectory = getExternalCacheDir();
            // create a File object for the output file
            File outputFile = new File(wallpaperDirectory, key);
            try {
                Log.i(TAG, "saveDrawing: key is : "+key);
                Log.i(TAG, "saveDrawing: key value is : "+resources.get(key));
                FileOutputStream fos = new FileOutputStream(outputFile);
                fos.write(resources.get(key));
                fos.flush();fos.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        Toast.makeText(this, "Drawing saved.", Toast.LENGTH_SHORT).show();

    }

    /**
     * saveDrawingInDb writes an unscaled thumbnail as IMG_<title>.png and the board metadata as
     * <title>.txt into the drawinglogos folder under getFilesDir. It then finishes the activity.
     */
    public void saveDrawingInDb(String logoTitle) {
        //save thumb image to storage
        Bitmap thumb=loadBitmapFromView(drawingParent);

        ExportData ret = drawingBoard.exportData();
        Map<String, byte[]> resources = ret.getResources();
        // save metadata to a txt file
        File drawingsDirectory = new File(getFilesDir(), "drawinglogos");
        // have the object build the directory structure, if needed.
        if (!drawingsDirectory.exists()){
            // mkdir creates only the last folder. getFilesDir always exists, so one level is
            // enough here.
            drawingsDirectory.mkdir();
        }

        // save logo image
        saveBitmapFile(drawingsDirectory,thumb, logoTitle,false);

        // The metadata file is named after the title, matching the thumbnail's IMG_<title>.png
        // name.
        File outputFile = new File(drawingsDirectory, logoTitle + ".txt");
        try {
            FileWriter fw = new FileWriter(outputFile.getAbsoluteFile());
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(ret.getMetaData().toString());
            bw.close();
            Log.i(TAG, "Save drawing as file: " + ret.getMetaData().toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String key : resources.keySet()) {

        }
        Log.i(TAG, "Save drawing as: " + ret.getMetaData().toString());
        Toast.makeText(this, "Drawing saved.", Toast.LENGTH_SHORT).show();


        // finish ends the editor after every drawing save, including when the caller goes on to
        // write a PNG and open the share screen.
        finish();

    }

    /**
     * getEncoded64ImageStringFromBitmap returns the bitmap as PNG bytes in Base64. PNG ignores the
     * quality value of 70, and NO_WRAP keeps the result on one line.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
        byte[] byteFormat = stream.toByteArray();
        // get the base 64 string
        return Base64.encodeToString(byteFormat, Base64.NO_WRAP);
    }

    /**
     * loadDrawing builds a new board from a JSON drawing, together with the resource files in the
     * external cache. Afterwards it always clears the draft preference and deletes those cache
     * files, whether parsing succeeded or not, so a draft is offered only once.
     */
    public void loadDrawing(String drawingJson) {
        Map<String, byte[]> resources = new HashMap<>();
        try {
            // loading resources

            File wallpaperDirectory = getExternalCacheDir();
            // Every file in the cache is read into memory in full, with its file name as the
            // resource key. Any cached file is included, whether the drawing refers to it or not.
            File[] fList = wallpaperDirectory.listFiles();
            for (File file : fList){
                try {
                    //creates a new file instance
                    RandomAccessFile f = new RandomAccessFile(file, "r");
                    //initializes byte array with size as of f.length()
                    byte[] b = new byte[(int) f.length()];
                    //reads file contents in b byte array
                    f.readFully(b);
                    f.close();
                    Log.i(TAG, "loadDrawing: key is : "+file.getName());
                    Log.i(TAG, "loadDrawing: key value in bs is : "+b);
                    resources.put(file.getName(), b);
                } catch(FileNotFoundException e){
                    e.printStackTrace();
                }catch(IOException e){
                    e.printStackTrace();
                }

            }

            // The JSON is parsed before the board is replaced. A malformed string goes to the
            // catch and leaves the current board in place.
            JSONObject drawingObj = new JSONObject(drawingJson);
            // A new board is created from the JSON and assigned to the field. Callbacks registered
            // earlier read this field and so follow the new board.
            drawingBoard = DrawingBoardManager.getInstance().createDrawingBoard(drawingObj);
            // The new board is bound to the views, its defaults are set, and it is hooked to the
            // layer adapter before data is imported into it.
            setupDrawingBoard();
            // The import runs after setup, so the imported elements replace any defaults and
            // appear on the bound canvas.
            drawingBoard.importData(drawingObj, resources);
            drawingBoard.getElementManager().selectFirstVisibleLayer();

            Toast.makeText(this, "Drawing loaded.", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // A JSON failure is logged and reported in a toast. The cleanup below still runs.
            Log.e(TAG, e.getMessage(), e);
            Toast.makeText(this, "Load drawing failed.", Toast.LENGTH_SHORT).show();
        }

        // clean saved preferences for drawing data
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("drawings", "").apply();

        // clean cached resources
        File wallpaperDirectory = getExternalCacheDir();
        // The cache files are deleted only after the import, because importData receives them
        // already read into the map.
        File[] files = wallpaperDirectory.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * colorPick opens a custom colour dialog with an alpha slider and no presets, starting from a
     * light grey. The request code becomes the dialog id, which onColorSelected uses to route the
     * result.
     */
    private void colorPick(int colorsCount, int dialogId) {
        int selectedColor = Color.parseColor("#F2F2F2");
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(dialogId)
                .setColor(selectedColor)
                .setShowAlphaSlider(true)
                .create();

        // The activity listens to the dialog itself, so the result arrives in onColorSelected with
        // the same id.
        dialog.setColorPickerDialogListener(EditorActivity.this);
        dialog.show(getSupportFragmentManager(), null);


    }

    /**
     * onColorSelected routes a picked colour by dialog id. Shape codes go to the selected shape or
     * to the board paint. Logo and text codes go to the current element or to each member of a
     * selection. Shadow and stroke codes apply to text only, and the background code sets the
     * board background.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        // The colour is written as eight hex digits, alpha first. Opaque black becomes "#FF000000"
        // and half-transparent red becomes "#80FF0000". Color.parseColor accepts this form back.
        String hexColor = String.format("#%08X", (0xFFFFFFFF & color));

        // Shape codes act on currentElement. When it is not a shape, the colour goes to the board
        // paint for the next shape.
        if (dialogId == SHAPE_STROKE_COLOR_REQ_CODE) {
            if (currentElement!=null && currentElement instanceof  ShapeElement){
                currentElement.getPaint().setSecondaryColor(color);
                drawingBoard.getDrawingView().notifyViewUpdated();
            }else {
                drawingBoard.getDrawingContext().getPaint().setSecondaryColor(color);
            }
        }
        if (dialogId == SHAPE_FILL_COLOR_REQ_CODE) {
            if (currentElement!=null && currentElement instanceof  ShapeElement){
                currentElement.getPaint().setColor(color);
                drawingBoard.getDrawingView().notifyViewUpdated();
            }else{
                drawingBoard.getDrawingContext().getPaint().setColor(color);
            }

        }
        // FillBackground Color In Logos element
        if (dialogId == LOGO_COLOR_REQ_CODE) {
            // The logo code acts on pointerMode's current element. A photo is tinted. A
            // multi-selection or group colours each member in the way its type supports: photo
            // tint, text colour, or shape paint.
            if (pointerMode.getCurrentElement()!= null) {
                if (pointerMode.getCurrentElement() instanceof PhotoElement) {
                    ((PhotoElement) (pointerMode.getCurrentElement())).setBitmapColor(hexColor);
                    drawingBoard.getDrawingView().notifyViewUpdated();

                }
                else if (pointerMode.getCurrentElement() instanceof VirtualElement) {
                    for (DrawElement element : ((VirtualElement) (pointerMode.getCurrentElement())).getElements()){
                        if (element instanceof PhotoElement) {
                            ((PhotoElement) (element)).setBitmapColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        if (element instanceof TextElement) {
                            ((TextElement) (element)).setTextColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        // Change Color Dynamicaly
                        if (element instanceof ShapeElement) {
                            element.getPaint().setColor(Color.parseColor(hexColor));
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                    }

                } else if (pointerMode.getCurrentElement() instanceof GroupElement) {
                    for (DrawElement element : ((VirtualElement) (pointerMode.getCurrentElement())).getElements())
                    {
                        if (element instanceof PhotoElement) {
                            ((PhotoElement) (element)).setBitmapColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        if (element instanceof TextElement) {
                            ((TextElement) (element)).setTextColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }

                        // Change Color Dynamicaly
                        if (element instanceof ShapeElement) {
                            element.getPaint().setColor(Color.parseColor(hexColor));
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                    }

                } else {
                    Toast.makeText(this, "selected element not logo type ", Toast.LENGTH_SHORT).show();

                }
            }

        }
        // FillText Color In Text Element
        if (dialogId ==TEXT_COLOR_REQ_CODE){
            // The text code uses the same routing as the logo code, with a text-specific message
            // when the selection has no supported type.
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) (pointerMode.getCurrentElement())).setTextColor(hexColor);
                    drawingBoard.getDrawingView().notifyViewUpdated();

                } else if (pointerMode.getCurrentElement() instanceof VirtualElement) {
                    for (DrawElement element : ((VirtualElement) (pointerMode.getCurrentElement())).getElements()) {
                        if (element instanceof PhotoElement) {
                            ((PhotoElement) (element)).setBitmapColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        if (element instanceof TextElement) {
                            ((TextElement) (element)).setTextColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        // Change Color Dynamicaly
                        if (element instanceof ShapeElement) {
                            element.getPaint().setColor(Color.parseColor(hexColor));
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                    }

                }else if (pointerMode.getCurrentElement() instanceof GroupElement) {
                    for (DrawElement element : ((VirtualElement) (pointerMode.getCurrentElement())).getElements())
                    {
                        if (element instanceof PhotoElement) {
                            ((PhotoElement) (element)).setBitmapColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        if (element instanceof TextElement) {
                            ((TextElement) (element)).setTextColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        // Change Color Dynamicaly
                        if (element instanceof ShapeElement) {
                            element.getPaint().setColor(Color.parseColor(hexColor));
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                    }

                }
                else {
                    Toast.makeText(this, "selected element not text type ", Toast.LENGTH_SHORT).show();

                }
            }

        }
        // FillText Shadow Color In Text Element
        if (dialogId ==TEXT_SHADOW_COLOR_REQ_CODE) {
            // Shadow and stroke colours apply only when the current element is text. Other
            // selections are ignored without a message.
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) (pointerMode.getCurrentElement())).setShadowColor(hexColor);
                    drawingBoard.getDrawingView().notifyViewUpdated();

                }

            }

        }
        // FillText Stroke Color In Text Element
        if (dialogId ==TEXT_STROKE_COLOR_REQ_CODE) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) (pointerMode.getCurrentElement())).setStrokeColor(hexColor);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }
        }

        // FillBackground Color In Background Image View
        if (dialogId == BACKGROUND_COLOR_REQ_CODE) {
             ((DrawingBoardImpl)drawingBoard).setBackgroundColor(hexColor);

        }

    }

    /**
     * onLogoClickListener remembers the logo and the LOGOS selection, then adds it directly or
     * asks the user first. A purchased app, a model with no premium flag, or a flag other than
     * "true" (any case) adds the logo at once.
     */
    @Override
    public void onLogoClickListener(int position, LogoModel logoModel) {

        currentSelection = LOGOS_SELECTION;
        currentModel = logoModel;
        boolean isAppPurchase = Constants.getisAppPurchase(this);

        if (!isAppPurchase) {
            if (logoModel.getPremium() != null) {
                boolean isPre = logoModel.getPremium().equalsIgnoreCase("true");
                if (isPre) {

                    // A premium logo opens a choice between watching an ad and upgrading. The logo
                    // itself waits in currentModel until an ad-close event.
                    dialogAdd = new Dialog(EditorActivity.this);
                    dialogAdd.setContentView(R.layout.dialogadlayout);

                    TextView watch = (TextView) dialogAdd.findViewById(R.id.id_watchAdd_Button);
                    watch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogAdd.dismiss();
                            // The ad is shown with true, so its close event adds currentModel
                            // through the AdMessageEvent handler.
                            showinterstitialad(true);
                        }
                    });

                    TextView upgrade = (TextView) dialogAdd.findViewById(R.id.id_purchaseApp_Button);
                    upgrade.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogAdd.dismiss();


                            // The premium fragment fills the screen. Its button reports to this
                            // activity, which starts the purchase in onPremiumButtonClick.
                            premiumFragment = new PremiumFragment();
                            premiumFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);

                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                            params.copyFrom(getWindow().getAttributes());
                            params.width = WindowManager.LayoutParams.MATCH_PARENT;
                            params.height = WindowManager.LayoutParams.MATCH_PARENT;
                            getWindow().setAttributes(params);
                            premiumFragment.setOnPremiumButtonClickListener(EditorActivity.this);
                            premiumFragment.show(getSupportFragmentManager(), "fragment");


                        }
                    });
                    dialogAdd.show();
                } else {
                    onLogoItemAdd(logoModel);
                }
            } else {
                onLogoItemAdd(logoModel);
            }
        } else {

            onLogoItemAdd(logoModel);
        }


    }

    /**
     * onLogoItemAdd loads the logo URL as a bitmap through Glide and inserts it as a photo
     * element. Its size depends on the board height recorded in the pre-draw listener.
     */
    private void onLogoItemAdd(LogoModel logoModel) {
        // The progress dialog is dismissed when the image arrives or fails to load.
        progressDialog.setMessage("Loading ... ");
        progressDialog.show();
        Glide
                .with(this)
                .load(logoModel.getPic())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        progressDialog.dismiss();
                        if (resource != null) {
                            InsertPhotoMode insertPhotoMode = new InsertPhotoMode();
                            PhotoElement element = new PhotoElement();
                            element.setBitmap(resource);
                            element.setLockAspectRatio(false);
                            insertPhotoMode.setDrawingBoardId(drawingBoard.getBoardId());
                            // These are half the canvas size. The top-left corner goes 250 px up
                            // and to the left of the centre.
                            int h = drawingView.getMeasuredHeight() / 2;
                            int w = drawingView.getMeasuredWidth() / 2;

                            // A board 400 px tall or shorter gets a square of height minus 70. A
                            // 380-px board gives 310x310. Taller boards get 400x400, which with
                            // the 250 offset sits 50 px left of and above the centre.
                            int Scale = ((DrawingBoardImpl) drawingBoard).getBoardHight();

                            if (Scale <= 400) {
                                int x = w - 250;
                                int y = h - 250;
                                Scale -= 70;
                                insertPhotoMode.InsertPhotoWithValues(element, x, y, Scale, Scale);
                            } else {
                                int x = w - 250;
                                int y = h - 250;
                                insertPhotoMode.InsertPhotoWithValues(element, x, y, 400, 400);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        progressDialog.dismiss();
                    }
                });
    }


    /**
     * onGradientPick formats both colours as #AARRGGBB. The selection string decides whether they
     * become the board background gradient or the gradient of the selected text.
     */
    @Override
    public void onGradientPick(int startColor, int endColor, String gradientType, int gradientDirection, String selection) {

        String color1 = String.format("#%08X", (0xFFFFFFFF & startColor));
        String color2 = String.format("#%08X", (0xFFFFFFFF & endColor));
        // The background gradient also uses the type and direction, and is enabled on the drawing
        // view found by id.
        if (selection.equalsIgnoreCase("GRADIENT_TYPE_BACKGROUND")) {
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientStartColor(color1);
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientEndColor(color2);
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientType(gradientType);
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientOrientation(gradientDirection);
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientEnabled(true, findViewById(R.id.drawing_view));
        }
        // A text gradient uses only the two colours. It applies only when pointerMode's current
        // element is text.
        if (selection.equalsIgnoreCase("GRADIENT_TYPE_TEXT")) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setGradientStartColor(color1);
                    ((TextElement) pointerMode.getCurrentElement()).setGradientEndColor(color2);
                    ((TextElement) pointerMode.getCurrentElement()).setGradientEnabled(true);

                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }
        }
    }

    /**
     * onColorClick handles taps in the colour lists. The colour comes as a string that
     * Color.parseColor reads. For logo, background and text lists, position 0 opens the custom
     * picker. The shape codes apply the tapped colour at every position.
     */
    @Override
    public void onColorClick(String color, int id, int pos) {
        // Stroke colour goes to the selected shape's secondary colour. With no shape selected, it
        // goes to the board paint for the next shape.
        if (id == SHAPE_STROKE_COLOR_REQ_CODE) {
            if (currentElement != null) {
                if (currentElement instanceof ShapeElement) {
                    currentElement.getPaint().setSecondaryColor(Color.parseColor(color));
                    drawingBoard.getDrawingView().notifyViewUpdated();
                } else {
                    drawingBoard.getDrawingContext().getPaint().setSecondaryColor(Color.parseColor(color));
                }
            } else {
                drawingBoard.getDrawingContext().getPaint().setSecondaryColor(Color.parseColor(color));
            }
        }

        // Fill colour follows the same rule with the paint's main colour.
        if (id == SHAPE_FILL_COLOR_REQ_CODE) {
            if (currentElement != null) {
                if (currentElement instanceof ShapeElement) {
                    currentElement.getPaint().setColor(Color.parseColor(color));
                    drawingBoard.getDrawingView().notifyViewUpdated();
                } else {
                    drawingBoard.getDrawingContext().getPaint().setColor(Color.parseColor(color));
                }
            } else {
                drawingBoard.getDrawingContext().getPaint().setColor(Color.parseColor(color));
            }
        }


        // A logo list colour tints a selected photo, or colours each member of a multi-selection
        // or group by type. Anything else shows a toast.
        if (id == LOGO_COLOR_REQ_CODE) {
            // pos 0 opens the custom picker, any other pos applies the list color
            if (pos == 0) {
                colorPick(0, LOGO_COLOR_REQ_CODE);
            } else {
                if (pointerMode.getCurrentElement() != null) {

                    if (pointerMode.getCurrentElement() instanceof PhotoElement) {
                        ((PhotoElement) pointerMode.getCurrentElement()).setBitmapColor(color);
                        drawingBoard.getDrawingView().notifyViewUpdated();
                    } else if (pointerMode.getCurrentElement() instanceof VirtualElement) {
                        VirtualElement virtualElement = (VirtualElement) pointerMode.getCurrentElement();
                        List<DrawElement> elements = virtualElement.getElements();
                        for (DrawElement element : elements) {
                            if (element instanceof PhotoElement) {
                                ((PhotoElement) element).setBitmapColor(color);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof TextElement) {
                                ((TextElement) element).setTextColor(color);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof ShapeElement) {
                                element.getPaint().setColor(Color.parseColor(color));
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    } else if (pointerMode.getCurrentElement() instanceof GroupElement) {

                        VirtualElement virtualElement = (VirtualElement) pointerMode.getCurrentElement();
                        List<DrawElement> elements = virtualElement.getElements();
                        for (DrawElement element : elements) {
                            if (element instanceof PhotoElement) {
                                ((PhotoElement) element).setBitmapColor(color);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof TextElement) {
                                ((TextElement) element).setTextColor(color);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof ShapeElement) {
                                element.getPaint().setColor(Color.parseColor(color));
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }

                    } else {
                        Toast.makeText(this, "selected element not logo type ", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        }


        // A background list colour is sent straight to the board, which owns the background view.
        if (id == BACKGROUND_COLOR_REQ_CODE) {


            // pos 0 opens the custom picker, any other pos applies the list color
            if (pos == 0) {
                colorPick(0, BACKGROUND_COLOR_REQ_CODE);
            } else {
                ((DrawingBoardImpl) drawingBoard).setBackgroundColor(color);
            }


        }

        // A text stroke colour from a list applies only to selected text, with no picker at
        // position 0.
        if (id == TEXT_STROKE_COLOR_REQ_CODE) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setStrokeColor(color);

                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }

        }
        // A text list colour follows the same routing as the logo list, with a text-specific
        // toast.
        if (id == TEXT_COLOR_REQ_CODE) {
            // pos 0 opens the custom picker, any other pos applies the list color
            if (pos == 0) {
                colorPick(0, TEXT_COLOR_REQ_CODE);
            } else {
                if (pointerMode.getCurrentElement() != null) {
                    if (pointerMode.getCurrentElement() instanceof TextElement) {
                        ((TextElement) pointerMode.getCurrentElement()).setTextColor(color);

                        drawingBoard.getDrawingView().notifyViewUpdated();
                    } else if (pointerMode.getCurrentElement() instanceof VirtualElement) {
                        VirtualElement virtualElement = (VirtualElement) pointerMode.getCurrentElement();
                        List<DrawElement> elements = virtualElement.getElements();
                        for (DrawElement element : elements) {
                            if (element instanceof PhotoElement) {
                                ((PhotoElement) element).setBitmapColor(color);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof TextElement) {
                                ((TextElement) element).setTextColor(color);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof ShapeElement) {
                                element.getPaint().setColor(Color.parseColor(color));
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    } else if (pointerMode.getCurrentElement() instanceof GroupElement) {

                        VirtualElement virtualElement = (VirtualElement) pointerMode.getCurrentElement();
                        List<DrawElement> elements = virtualElement.getElements();
                        for (DrawElement element : elements) {
                            if (element instanceof PhotoElement) {
                                ((PhotoElement) element).setBitmapColor(color);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof TextElement) {
                                ((TextElement) element).setTextColor(color);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof ShapeElement) {
                                element.getPaint().setColor(Color.parseColor(color));
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }

                    } else {
                        Toast.makeText(this, "selected element not text type ", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // A shadow colour from a list applies only to selected text.
        if (id == TEXT_SHADOW_COLOR_REQ_CODE) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setShadowColor(color);

                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }

        }

    }


    /**
     * onActivityResult gives billing the first chance at the result. It then handles the two
     * gallery codes: 11 inserts a photo element and 12 sets the background image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing is asked only when bp exists. Any result it does not handle, or any result when
        // bp is null, is passed to the superclass.
        if (bp == null || !bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // A cancelled pick or missing data does nothing. Otherwise the image is loaded through
        // Glide behind the spinner.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            if (data == null) return;
            progressDialog.setMessage("Loading ... ");
            progressDialog.show();
            Glide
                    .with(this)
                    .load(data.getData())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                            progressDialog.dismiss();
                            if (resource != null) {
                                InsertPhotoMode insertPhotoMode = new InsertPhotoMode();
                                PhotoElement element = new PhotoElement();
                                // Every gallery image is scaled to 512x512, ignoring its aspect
                                // ratio, before it becomes a photo element.
                                element.setBitmap(Bitmap.createScaledBitmap(resource, 512, 512, false));
                                element.setLockAspectRatio(false);
                                insertPhotoMode.setDrawingBoardId(drawingBoard.getBoardId());
                                int h = drawingView.getMeasuredHeight() / 2;
                                int w = drawingView.getMeasuredWidth() / 2;
                                // A 500x500 box at centre minus 250 is centred. On a 1080x1600
                                // canvas it starts at (290, 550).
                                int x = w - 250;
                                int y = h - 250;
                                insertPhotoMode.InsertPhotoWithValues(element, x, y, 500, 500);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            progressDialog.dismiss();
                        }
                    });

        }

        // The background pick loads the image through Glide and sends it to the board as the
        // background image.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            if (data == null) return;
            progressDialog.setMessage("Loading ... ");
            progressDialog.show();
            Glide
                    .with(this)
                    .load(data.getData())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                            ((DrawingBoardImpl) drawingBoard).setBackgroundImage(resource);
                            // The dialog is dismissed only after the background is set, or when
                            // the load fails.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            progressDialog.dismiss();
                        }
                    });
        }
    }


    /**
     * onTextFontSelect creates a typeface from the asset path. The font is then applied only when
     * pointerMode's current element is text, followed by a redraw.
     */
    @Override
    public void onTextFontSelect(String fontPath) {

        Typeface.createFromAsset(getAssets(), fontPath);
        if (pointerMode.getCurrentElement() != null) {
            if (pointerMode.getCurrentElement() instanceof TextElement) {
                ((TextElement) pointerMode.getCurrentElement()).setFont(getAssets(), fontPath);

                drawingBoard.getDrawingView().notifyViewUpdated();
            }
        }
    }

    /**
     * onBackgroundClickListener remembers the background and the BACKGROUNDS selection. It uses
     * the same premium rules as logos: add at once, or offer an ad or an upgrade first.
     */
    @Override
    public void onBackgroundClickListener(int position, LogoModel logoModel) {

        currentModel = logoModel;
        currentSelection = BACKGROUNDS_SELECTION;
        boolean isAppPurchase = Constants.getisAppPurchase(this);

        if (!isAppPurchase) {
            if (logoModel.getPremium() != null) {
                boolean isPre = logoModel.getPremium().equalsIgnoreCase("true");
                if (isPre) {

                    dialogAdd = new Dialog(EditorActivity.this);
                    dialogAdd.setContentView(R.layout.dialogadlayout);

                    TextView watch = (TextView) dialogAdd.findViewById(R.id.id_watchAdd_Button);
                    watch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogAdd.dismiss();
                            showinterstitialad(true);
                        }
                    });

                    TextView upgrade = (TextView) dialogAdd.findViewById(R.id.id_purchaseApp_Button);
                    upgrade.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogAdd.dismiss();


                            premiumFragment = new PremiumFragment();
                            premiumFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);

                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                            params.copyFrom(getWindow().getAttributes());
                            params.width = WindowManager.LayoutParams.MATCH_PARENT;
                            params.height = WindowManager.LayoutParams.MATCH_PARENT;
                            getWindow().setAttributes(params);
                            premiumFragment.setOnPremiumButtonClickListener(EditorActivity.this);
                            premiumFragment.show(getSupportFragmentManager(), "fragment");


                        }
                    });
                    dialogAdd.show();
                } else {
                    onBackgroundItemAdd(logoModel);
                }
            } else {
                onBackgroundItemAdd(logoModel);
            }
        } else {

            onBackgroundItemAdd(logoModel);
        }
    }

    /**
     * onBackgroundItemAdd loads the background URL through Glide and sets the bitmap as the
     * board's background image. The spinner closes on success and on failure.
     */
    private void onBackgroundItemAdd(LogoModel logoModel) {
        progressDialog.setMessage("Loading ... ");
        progressDialog.show();
        Glide
                .with(this)
                .load(logoModel.getPic())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {


                        progressDialog.dismiss();
                        ((DrawingBoardImpl) drawingBoard).setBackgroundImage(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * onBackgroundItemClick handles clicks from the texture, effect and filter adapters, told
     * apart by the source type string. sourceId is the position in the matching Constants array.
     */
    @Override
    public void onBackgroundItemClick(String sourceType, int sourceId) {


        // A texture index selects a drawable from Constants.PATTERN, which is decoded and set as
        // the board texture.
        if (sourceType.equalsIgnoreCase("texture")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Constants.PATTERN[sourceId]);
            ((DrawingBoardImpl) drawingBoard).setBackgroundTexture(bitmap);
        }


        // Effect position 0 clears the effect. Any other position decodes that entry of
        // Constants.EFFECTS.
        if (sourceType.equalsIgnoreCase("effects")) {
            if (sourceId == 0) {
                ((DrawingBoardImpl) drawingBoard).setBackgroundEffect(null);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Constants.EFFECTS[sourceId]);
                ((DrawingBoardImpl) drawingBoard).setBackgroundEffect(bitmap);
            }

        }


        // Filters are shifted by one, so the first item in the list asks the board for filter 1.
        if (sourceType.equalsIgnoreCase("filters")) {
            ((DrawingBoardImpl) drawingBoard).setBackgroundImageFilter(sourceId+1);
            Toast.makeText(this, "filters only apply on background image", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * insertTextWithStyle builds clan text one letter at a time. Each call fetches the next letter
     * through getImageBitmapWithCycle, which calls back here once that image has arrived. When
     * both lists are empty it stacks the two rows, draws them into one bitmap, and inserts that as
     * a photo.
     */
    private void insertTextWithStyle(ArrayList<Character> characters1,
                                     ArrayList<Character> characters2,
                                     TextClanData clanData,
                                     boolean initial,
                                     ImageView imageView) {

        if(initial){
            // Each row's size starts at 0 and grows by 80 per letter image.
            frameLayoutParams = new FrameLayout.LayoutParams(0, 0);
            linearLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            // Each row is a horizontal LinearLayout inside a HorizontalScrollView with its scroll
            // bar hidden. The views are created only on the first call.
            horizontalScrollView = new HorizontalScrollView(this);
            horizontalScrollView.setScrollBarSize(0);

            linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            horizontalScrollView.setLayoutParams(frameLayoutParams);
            linearLayout.setLayoutParams(linearLayoutParams);

            bottomFrameLayoutParams = new FrameLayout.LayoutParams(0, 0);
            bottomLinearLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            bottomHorizontalScrollView = new HorizontalScrollView(this);
            bottomHorizontalScrollView.setScrollBarSize(0);

            bottomLinearLayout = new LinearLayout(this);
            bottomLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

            bottomHorizontalScrollView.setLayoutParams(bottomFrameLayoutParams);
            bottomLinearLayout.setLayoutParams(bottomLinearLayoutParams);
        }


        // Top-row letters are fetched first. Bottom-row letters follow once the top list is empty.
        // Only one request is in flight at a time, so letters keep their order.
        if (!characters1.isEmpty()) {
            getImageBitmapWithCycle(characters1, characters2, clanData, false);
        } else if (!characters2.isEmpty()) {
            getImageBitmapWithCycle(characters1, characters2, clanData, true);
        } else {
            // Both rows are complete, so they go into their scroll views, and the scroll views go
            // into fontlayout below.
            horizontalScrollView.addView(linearLayout);
            bottomHorizontalScrollView.addView(bottomLinearLayout);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    horizontalScrollView.getLayoutParams().width,
                    horizontalScrollView.getLayoutParams().height
            );

            // The top row gets a 30-px bottom margin, and the same 30 px is added to the container
            // height below.
            params.bottomMargin +=30;


            horizontalScrollView.setLayoutParams(params);


            RelativeLayout.LayoutParams fontlayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // With "abc" on top and "de" below, the rows are 240x80 and 160x80. fontlayout becomes
            // 240 wide and 80 + 80 + 30 = 190 tall.
            fontlayoutParams.width = Math.max(horizontalScrollView.getLayoutParams().width,bottomHorizontalScrollView.getLayoutParams().width);
            fontlayoutParams.height = horizontalScrollView.getLayoutParams().height+bottomHorizontalScrollView.getLayoutParams().height+30;
            fontlayout.setLayoutParams(fontlayoutParams);

            fontlayout.addView(horizontalScrollView);
            fontlayout.addView(bottomHorizontalScrollView);

            // The spinner started in addTemplate closes here, once all letters have been placed.
            progressDialog.dismiss();
            // The 500 ms delay gives the newly added rows a layout pass before they are drawn into
            // the bitmap.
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
                        int centerY = drawingView.getMeasuredHeight() / 2;
                        // The bitmap is inserted as an unlocked photo of 600x240, with its
                        // top-left 250 px left of and 50 px above the canvas centre.
                        mode.InsertPhotoWithValues(element, drawingView.getMeasuredWidth() / 2 - 250, centerY - 50, 600F, 240F);
                    } else {
                        Log.i(TAG, "insertTextWithStyle: bitmap is Null");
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
        // getImageBitmapWithCycle creates an 80x80 view for the first character in the chosen row.
        // It loads that letter's image, appends the view to the row, drops the character, and
        // calls insertTextWithStyle to continue.
        final ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.width = 80;
        params.height = 80;
        imageView.setLayoutParams(params);
        // The path is the API base URL, then "textClanData/", the clan name, and the character,
        // with ".png" added at load. The letter "a" of a clan style ends in "/a.png".
        String path = ApiClient.baseUrl + "textClanData/" + clanData.getName() + "/";
        if (bottom) {
            path = path.concat(characters2.get(0).toString());
        } else {
            path = path.concat(characters1.get(0).toString());
        }
        Glide.with(this)
                .load(path + ".png")
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Each letter widens its row's shared parameters by 80 and fixes the
                        // height at 80. A row of three letters is 240 wide.
                        imageView.setImageBitmap(resource);
                        if (!bottom) {
                            if (imageView != null){
                                frameLayoutParams.width += 80;
                                frameLayoutParams.height = 80;

                                linearLayout.setLayoutParams(frameLayoutParams);
                                linearLayout.addView(imageView);

                            }
                        } else {
                            if (imageView != null){
                                bottomFrameLayoutParams.width += 80;
                                bottomFrameLayoutParams.height = 80;
                                bottomLinearLayout.setLayoutParams(bottomFrameLayoutParams);
                                bottomLinearLayout.addView(imageView);
                            }

                        }
                        // The character is removed only after its image settles, so the next call
                        // sees the next letter.
                        if (bottom) {
                            characters2.remove(0);
                        } else {
                            characters1.remove(0);
                        }
                        insertTextWithStyle(characters1, characters2, clanData, false,imageView);
                    }

                    // A failed letter still adds an empty 80-px view and moves on. The row keeps
                    // one slot per character, and the recursion still ends.
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (!bottom) {
                            if (imageView != null){
                                frameLayoutParams.width += 80;
                                frameLayoutParams.height = 80;

                                linearLayout.setLayoutParams(frameLayoutParams);
                                linearLayout.addView(imageView);

                            }
                        } else {
                            if (imageView != null){
                                bottomFrameLayoutParams.width += 80;
                                bottomFrameLayoutParams.height = 80;
                                bottomLinearLayout.setLayoutParams(bottomFrameLayoutParams);
                                bottomLinearLayout.addView(imageView);
                            }

                        }
                        if (bottom) {
                            characters2.remove(0);
                        } else {
                            characters1.remove(0);
                        }
                        insertTextWithStyle(characters1, characters2, clanData, false,imageView);
                    }
                });
    }

    /**
     * onRewardedVideoAdClosed adds the pending logo or background when the user earned the reward,
     * and otherwise shows a cancellation toast. Either way the next rewarded ad is requested.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if (userEarned) {
            if (currentSelection.equalsIgnoreCase(LOGOS_SELECTION)) {
                if (currentModel != null) {
                    onLogoItemAdd(currentModel);
                }
            } else if (currentSelection.equalsIgnoreCase(BACKGROUNDS_SELECTION)) {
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
    /**
     * onRewarded sets the flag that the close handler checks.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        userEarned = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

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
    @Override
    public void onBillingInitialized() {

    }
    /**
     * onProductPurchased records the app as purchased for any product id it receives, and consumes
     * the purchase. The toast appears only for the known product id.
     */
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

    /**
     * The purchase starts only after the premium fragment is dismissed. bp exists here because the
     * premium dialog can only be reached when adsSetup found no purchase.
     */
    @Override
    public void onPremiumButtonClick() {
        if (premiumFragment != null) {
            premiumFragment.dismiss();
            bp.purchase(this, "com.esports960");
        }
    }
    /**
     * onFragmentInteraction receives a pick from the logo dialog fragment. It stores the id,
     * closes the dialog, loads the logo URL, and inserts it as a centred 500x500 photo element
     * that becomes selected.
     */
    @Override
    public void onFragmentInteraction(int position, String id, String logo, int row, int column, String name) {
        // Only the id and the logo URL are used. The position, row, column and name arguments are
        // ignored.
        currentUrl = id;
        if (logoDialogFragment != null){
            logoDialogFragment.dismiss();
        }
        Log.i(TAG, "onFragmentInteraction: string logo is : "+logo);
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
                            int centerY = drawingView.getMeasuredHeight() / 2;

                            // The 500x500 box at centre minus 250 is centred on the canvas, for
                            // example (290, 550) on a 1080x1600 canvas.
                            mode.InsertPhotoWithValues(
                                    element,
                                    drawingView.getMeasuredWidth() / 2 - 250,
                                    centerY - 250,
                                    500F,
                                    500F);

                            // As with new text, the selection is cleared and the last object of
                            // the current layer is taken as the new logo. A hit test 10 px inside
                            // makes it pointer mode's current element.
                            drawingBoard.getElementManager().clearSelection();

                            DrawElement e = drawingBoard.getElementManager().getCurrentLayer().getLayerObjects()[
                                    drawingBoard.getElementManager().getCurrentLayer().getLayerObjects().length - 1
                                    ];
                            e.setSelected(true);
                            pointerMode.hitTestForSwitchingMode(e.getLocX() + 10F, e.getLocY() + 10F, 0);
                            layerAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        progressDialog.dismiss();
                    }
                });
    }

    public void exportPicture() {}
}
