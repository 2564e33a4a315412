package com.app.postermaker.view;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.app.postermaker.adapter.BackgroundsAdapter;
import com.app.postermaker.adapter.BackgroundsDataAdapter;
import com.app.postermaker.adapter.ColorsListAdapter;
import com.app.postermaker.adapter.LogosDataAdapter;
import com.app.postermaker.adapter.TextFontsAdapter;
import com.app.postermaker.colorlib.ColorPickerDialogListener;
import com.app.postermaker.eventes.AdMessageEvent;
import com.app.postermaker.eventes.VectorElementAddedEvent;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.behavior.ResizingDirection;
import com.app.postermaker.lib.cidrawing.mode.PointerMode;
import com.app.postermaker.lib.cidrawing.mode.transformation.ResizeMode;
import com.app.postermaker.model.LogoModel;
import com.app.postermaker.model.SampleSettings;
import com.app.postermaker.model.TextClanData;
import com.app.postermaker.utils.Constants;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.ArrayList;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EditorActivity extends AppCompatActivity implements LogosDataAdapter.LogoDataClickListener,
        BackgroundGradientFragment.OnGradientPickListener, ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener,
        TextFontsAdapter.OnTextFontSelectListener, BackgroundsDataAdapter.BackgroundsDataClickListener,
        BackgroundsAdapter.BackgroundsClickListener, RewardedVideoAdListener, BillingProcessor.IBillingHandler, PremiumFragment.OnPremiumButtonClickListener,
        InnerPagerFragment.OnFragmentInteractionListener {
    private DrawingBoard drawingBoard;
    private PointerMode pointerMode;
    private ProgressDialog progressDialog;
    private String currentSelection = "LOGOS_SELECTION";
    private static boolean reward_interstitial = false;

    private LogoModel currentModel = null;

    // adding the template chosen in the intent extras into the drawing board.
    private void addTemplate() {
        // Without a "template" extra the editor falls back to any draft design. The "saved",
        // "online" and "clan" values are each checked in turn and matched case-insensitively.
        String selection = getIntent().getStringExtra("template");
        if (selection == null) {
            checkAndLoadDraftDesign();
            return;
        }
        if (selection.equalsIgnoreCase("saved")) {
            Log.i("MainActivity", "addTemplate: saved data ge is :" + SavedDrawingFragment.savedTemplateData);
            loadDrawing(SavedDrawingFragment.savedTemplateData);
        }
        if (selection.equalsIgnoreCase("online")) {
            try {
                JSONObject jsonObject = new JSONObject(OuterPagerFragment.onlineTemplateData);
                // optInt returns 0 when a key is missing. A zero board_height would make the scale
                // infinite.
                final int boarHeight = jsonObject.optInt("board_height");
                final int boardWidth = jsonObject.optInt("board_width");
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                // An unknown sample name stops here before loadDrawing, so nothing is loaded. A
                // missing board_thumb_sample key throws JSONException instead.
                SampleSettings sampleSettings = Constants.SAMPLE_SIZES.get(jsonObject.getString("board_thumb_sample"));
                if (sampleSettings == null) return;
                float ratio = (float) sampleSettings.getWidth() / sampleSettings.getHeight();
                Log.i("TestSizeBoard", "setThumbSampleSize: ratio value is : " + ratio);
                // A zero-height sample would give an infinite ratio here and a maxHeight of 0.
                int maxHeight = (int) (displayMetrics.widthPixels / ratio);
                // When the screen width equals board_width, neither branch runs and elements keep
                // their stored size and position.
                if (displayMetrics.widthPixels > boardWidth) {
                    // Scale maps the template's stored height onto the height the screen can show
                    // at the sample's aspect ratio. For example, a 1080x1920 sample gives a ratio
                    // of 0.5625, a 1080 px wide screen gives maxHeight 1920, and a board_height of
                    // 960 gives a scale of 2.0.
                    float scaleValue = (float) maxHeight / boarHeight;
                    float finalScaleValue = scaleValue;
                    // The resize is posted with a delay so that it runs after loadDrawing below
                    // has been called and the board holds the template's elements. Posting it
                    // immediately would find the old or empty element list.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DrawElement[] elements = drawingBoard.getElementManager().getCurrentElements();
                            ResizeMode mode = new ResizeMode();
                            for (DrawElement e : elements) {
                                mode.setDrawingBoardId(drawingBoard.getBoardId());
                                mode.setElement(e);
                                mode.setResizingDirection(ResizingDirection.SOUTH_EAST);
                                // Dragging the south-east corner from the current bottom-right to
                                // loc plus size times scale resizes the element in place. The
                                // moveTo after it then scales the position too, so the whole
                                // layout scales about the board origin.
                                mode.resizeElement(e.getLocX() + e.getBoundingBox().width(), e.getLocY() + e.getBoundingBox().height(),
                                        (e.getLocX() + e.getBoundingBox().width() * finalScaleValue),
                                        (e.getLocY() + e.getBoundingBox().height() * finalScaleValue));
                                drawingBoard.getDrawingView().notifyViewUpdated();
                                // This must follow the resize, because the resize reads
                                // getLocX/getLocY as the element's unscaled origin.
                                e.moveTo(e.getLocX() * finalScaleValue,
                                        e.getLocY() * finalScaleValue);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    }, 1000);
                }
                if (displayMetrics.widthPixels < boardWidth) {
                    float scaleValue = (float) maxHeight / boarHeight;
                    float finalScaleValue = scaleValue;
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
                loadDrawing(OuterPagerFragment.onlineTemplateData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (selection.equalsIgnoreCase("clan")) {
            String text1 = getIntent().getStringExtra("text1");
            String text2 = getIntent().getStringExtra("text2");
            TextClanData data = getIntent().getParcelableExtra("data");
            assert text1 != null;
            String textName1 = text1.toLowerCase();
            assert text2 != null;
            String textName2 = text2.toLowerCase();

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
            // The names are split into characters either way, but styled text is inserted only
            // when clan style data was passed. The progress dialog is shown before the insert and
            // is expected to be dismissed by it.
            if (data != null) {
                progressDialog.setMessage("Preparing clan Text");
                progressDialog.show();
                insertTextWithStyle(characters1, characters2, data, true, null);
            }
        }
    }

    private Bitmap convertBase64ToBitmap(String base64String) {
        // The bytes are decoded with Base64.DEFAULT. BitmapFactory returns null when the bytes are
        // not a decodable image.
        byte[] decodedString = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VectorElementAddedEvent event) {
        if (event.getElement() != null) {
            pointer(null);
            // Hit-testing just inside the new element's reference point, offset by 10 px, switches
            // pointer mode onto that element so it comes up selected.
            pointerMode.hitTestForSwitchingMode(event.getElement().getReferencePoint().x + 10f, event.getElement().getReferencePoint().y + 10f, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdMessageEvent event) {
        // The pending item is added only when a rewarded interstitial was shown. Other ad-closed
        // events are ignored.
        if (event.getAction() != null && event.getAction().equalsIgnoreCase("onAdClosed") && reward_interstitial) {
            // after the rewarded ad closes, adds the pending logo or background into the canvas
            if (currentSelection.equalsIgnoreCase("LOGOS_SELECTION")) {
                if (currentModel != null) {
                    onLogoItemAdd(currentModel);
                }
            } else if (currentSelection.equalsIgnoreCase("BACKGROUND_SELECTION")) {
                if (currentModel != null) {
                    onBackgroundItemAdd(currentModel);
                }
            } else {
                Toast.makeText(this, "error occur", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
