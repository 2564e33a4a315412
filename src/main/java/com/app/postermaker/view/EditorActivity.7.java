package com.app.postermaker.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.app.postermaker.R;
import com.app.postermaker.adapter.BackgroundsAdapter;
import com.app.postermaker.adapter.BackgroundsDataAdapter;
import com.app.postermaker.adapter.ColorsListAdapter;
import com.app.postermaker.adapter.LogosDataAdapter;
import com.app.postermaker.adapter.TextFontsAdapter;
import com.app.postermaker.colorlib.ColorPickerDialogListener;
import com.app.postermaker.lib.android.logging.CircleLog;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.mode.PointerMode;
import com.app.postermaker.lib.cidrawing.operation.FlipOperation;
import com.app.postermaker.lib.cidrawing.operation.GroupElementOperation;
import com.app.postermaker.lib.cidrawing.operation.UngroupElementOperation;
import com.app.postermaker.model.LogoModel;
import com.app.postermaker.network.ApiCalls;
import com.app.postermaker.network.ApiClient;
import com.app.postermaker.utils.Constants;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditorActivity extends AppCompatActivity
        implements LogosDataAdapter.LogoDataClickListener, BackgroundGradientFragment.OnGradientPickListener, ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener, TextFontsAdapter.OnTextFontSelectListener, BackgroundsDataAdapter.BackgroundsDataClickListener, BackgroundsAdapter.BackgroundsClickListener, RewardedVideoAdListener, BillingProcessor.IBillingHandler, PremiumFragment.OnPremiumButtonClickListener, InnerPagerFragment.OnFragmentInteractionListener {

    /**
     * Static, so it is shared by all instances and read from background threads without
     * synchronization.
     */
    static boolean checkit = false;
    private float downX, downY;
    private ProgressBar progressBar, backgroundsLoading;
    private ArrayList<LogoModel> logoModelArrayList;
    private LogosDataAdapter logosDataAdapter;

    private RecyclerView filtersRecyclerView;
    private RecyclerView backgroundsRecyclerView;
    private BackgroundsDataAdapter backgroundsDataAdapter;
    private BackgroundsAdapter filtersAdapter;
    private DrawingBoard drawingBoard;
    private DrawElement currentElement;
    private PointerMode pointerMode = null;
    private PointF referencePoint;
    private SeekBar skew_xBAr;
    private SeekBar skew_yBAr;

    private DrawerLayout drawer;


    /**
     * Wires the toolbar to the navigation drawer. syncState must run after the toggle is set as
     * the listener so the hamburger icon reflects the current drawer state.
     */
    private void setupView() {


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // A transparent scrim leaves the editor fully visible while the drawer is open.
        drawer.setScrimColor(Color.TRANSPARENT);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

    }

    /**
     * Resets the bottom tool bar so the fourth entry is highlighted, opens the controls panel, and
     * wires the controls, filters and 3D tabs plus the element transform buttons. skew_xBAr,
     * skew_yBAr and filtersRecyclerView must already be bound before this runs.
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


        // Exactly one of the three tool panels is visible at a time; each tab listener below keeps
        // that rule.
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
                // A new filters adapter is built on every tap of the filters tab rather than being
                // reused.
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

                // The reference point is reset before the flip so the flip operation works from a
                // freshly computed pivot for the selected element.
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

                // As with the horizontal flip, the pivot is reset before the operation runs.
                if (pointerMode.getCurrentElement() != null) {
                    pointerMode.getCurrentElement().resetReferencePoint();
                }
                EditorActivity.this.drawingBoard.getOperationManager().executeOperation(operation);
            }
        });

        final int[] progressXCheck = {0};
        skew_xBAr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar reports absolute progress, but the skew is applied incrementally,
                // so only the difference from the last seen progress is turned into a drag; e.g.
                // moving from 40 to 55 skews by a 15-pixel horizontal drag. The tracker starts at
                // 0, so it is only correct if the bar also starts at 0.
                int change = progress - progressXCheck[0];
                progressXCheck[0] = progress;

                if (pointerMode.getCurrentElement() != null) {
                    // The skew is fed as a synthetic drag from (downX, downY) to a point shifted
                    // by the change, and the start point then advances to the end point so the
                    // next change continues from there instead of re-applying the whole offset.
                    skewElement(EditorActivity.this.downX, EditorActivity.this.downY, EditorActivity.this.downX + (float) change, EditorActivity.this.downY);
                    EditorActivity.this.downX = EditorActivity.this.downX + (float) change;
                    EditorActivity.this.downY = EditorActivity.this.downY;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        final int[] progressYCheck = {0};
        skew_yBAr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same incremental scheme as the X bar: only the step since the last callback
                // becomes a vertical drag of that many pixels.
                int change = progress - progressYCheck[0];
                progressYCheck[0] = progress;

                if (pointerMode.getCurrentElement() != null) {
                    // Vertical counterpart of the X skew: the synthetic drag moves only along Y,
                    // and downY advances so successive steps chain.
                    skewElement(EditorActivity.this.downX, EditorActivity.this.downY, EditorActivity.this.downX, EditorActivity.this.downY + (float) change);
                    EditorActivity.this.downX = EditorActivity.this.downX;
                    EditorActivity.this.downY = EditorActivity.this.downY + (float) change;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        findViewById(R.id.moveDownImageView).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // With no selected element the touch is not consumed, so no repeat thread starts.
                // Returning true below keeps the ACTION_UP for this view, which is what clears the
                // repeat flag.
                if (currentElement == null) return false;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // checkit is a shared static flag read by the repeat thread; setting it
                        // before starting the thread keeps the loop alive until ACTION_UP clears
                        // it.
                        checkit = true;
                        EditorActivity.this.onStickerMoveDown();
                        break;

                    case MotionEvent.ACTION_UP:
                        checkit = false;
                        break;
                    // ACTION_CANCEL leaves checkit true, so the repeat thread keeps moving the
                    // element until a later ACTION_UP on one of the arrow buttons clears it.
                    case MotionEvent.ACTION_CANCEL:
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
                        checkit = true;
                        EditorActivity.this.onStickerMoveUp();
                        break;

                    case MotionEvent.ACTION_UP:
                        checkit = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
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
                        checkit = true;
                        EditorActivity.this.onStickerMoveLeft();
                        break;

                    case MotionEvent.ACTION_UP:
                        checkit = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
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
                        checkit = true;
                        EditorActivity.this.onStickerMoveRight();
                        break;

                    case MotionEvent.ACTION_UP:
                        checkit = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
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
     * checkit stays true. Because it is a do-while, at least one step happens even on a very short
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

                    // Moves and redraws must run on the UI thread, so each step is posted there.
                    // currentElement is read when the post runs, not when it is queued, so a
                    // selection change mid-hold moves the new element.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentElement.move(0, -3);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                    });
                } while (checkit);
            }
        }).start();
    }

    /**
     * Same hold-to-repeat scheme as onStickerMoveUp, stepping 3 pixels left.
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
                } while (checkit);
            }
        }).start();

    }

    /**
     * Same hold-to-repeat scheme as onStickerMoveUp, stepping 3 pixels right.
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
                } while (checkit);
            }
        }).start();
    }

    /**
     * Same hold-to-repeat scheme as onStickerMoveUp, stepping 3 pixels down.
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
                } while (checkit);
            }
        }).start();
    }

    /**
     * Converts a screen-space drag into skew factors. Both points are mapped into the element's
     * own coordinates via the inverted display matrix, so rotation, scale and flips already on the
     * element do not distort the drag.
     */
    private void skewElement(float x1, float y1, float x2, float y2) {
        Log.i("MainActivity", "skewElement: all values are x1 : " + x1 + " ...  y1 : " + y1 + " ...  x2 : " + x2 + " ...  y2 : " + y2);
        float[] p = new float[4];
        // mapPoints fills p as {x1', y1', x2', y2'} in element space.
        pointerMode.getCurrentElement().getInvertedDisplayMatrix().mapPoints(p, new float[]{x1, y1, x2, y2});
        RectF viewFrame = pointerMode.getCurrentElement().getBoundingBox();
        // X skew is the horizontal displacement per unit of height, e.g. a 20-unit drag on a
        // 200-unit-tall box gives 0.1. A zero-height box divides by zero and yields an infinite or
        // NaN factor.
        float xSkew = (p[2] - p[0]) / viewFrame.height();
        // Y skew likewise uses vertical displacement per unit of width; a zero-width box gives the
        // same division by zero.
        float ySkew = (p[3] - p[1]) / viewFrame.width();

        // The skew pivots on referencePoint, which must be set before any skew bar moves,
        // otherwise this dereference fails.
        pointerMode.getCurrentElement().skew(xSkew, ySkew, referencePoint.x, referencePoint.y);
        CircleLog.d("MainActivity", "Skew element by " + xSkew + ", " + ySkew);
        drawingBoard.getDrawingView().notifyViewUpdated();
    }

    /**
     * Offers to restore a saved draft only when the "drawings" preference holds a non-empty value.
     */
    private void checkAndLoadDraftDesign() {
        final String drawings = PreferenceManager.getDefaultSharedPreferences(this).getString("drawings", "");

        if (drawings == null || TextUtils.isEmpty(drawings)) {
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.load_draft_layout);
        dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Declining clears the stored draft and deletes every file directly in the
                // external cache directory, which the draft is taken to depend on. listFiles
                // returns null when the directory cannot be read, hence the guard.
                PreferenceManager.getDefaultSharedPreferences(EditorActivity.this).edit().putString("drawings", "").apply();
                // getExternalCacheDir can return null when external storage is unavailable, and
                // this line would then fail.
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
                // The preference value captured when the dialog opened is what gets loaded.
                loadDrawing(drawings);
            }
        });
        dialog.show();
    }


    /**
     * Back never leaves at once; the user must choose either to save a draft and exit or to exit
     * without saving.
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
                // The draft is saved before finish so it is stored before the activity goes away.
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
        // A successful response only builds the adapter and never attaches it to a list or hides
        // progressBar; only a failure hides progressBar.
        ApiClient.getApiClientDemo().create(ApiCalls.class).getESportsLogos().enqueue(new Callback<ArrayList<LogoModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LogoModel>> call, Response<ArrayList<LogoModel>> response) {
                if (response.isSuccessful()) {
                    Log.i("MainActivity", "onResponse: response succesful");
                    // A successful response with an empty body gives a null body, and this size
                    // call would then fail.
                    Log.i("MainActivity", "onResponse: list size is ; " + response.body().size());
                    logoModelArrayList = response.body();
                    logosDataAdapter = new LogosDataAdapter(EditorActivity.this, logoModelArrayList, EditorActivity.this);
                } else {
                    try {
                        Log.i("MainActivity", "onResponse: response not succesful " + response.errorBody().string());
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

    private void loadBackgroundsData() {
        backgroundsLoading.setVisibility(View.VISIBLE);
        // The backgrounds response reuses logoModelArrayList, replacing any logos list stored
        // there earlier.
        ApiClient.getApiClientDemo().create(ApiCalls.class).getESportsBackgrounds().enqueue(new Callback<ArrayList<LogoModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LogoModel>> call, Response<ArrayList<LogoModel>> response) {
                // The spinner is hidden on every outcome, success, HTTP error or failure, so it
                // cannot remain visible.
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
}
