package com.app.postermaker.view;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.app.postermaker.R;
import com.app.postermaker.adapter.BackgroundsAdapter;
import com.app.postermaker.adapter.BackgroundsDataAdapter;
import com.app.postermaker.adapter.ColorsListAdapter;
import com.app.postermaker.adapter.LayerAdapter;
import com.app.postermaker.adapter.LogosDataAdapter;
import com.app.postermaker.adapter.TextFontsAdapter;
import com.app.postermaker.colorlib.ColorPickerDialogListener;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.DrawingBoardImpl;
import com.app.postermaker.lib.cidrawing.operation.ArrangeOperation;
import com.app.postermaker.model.LogoModel;
import com.app.postermaker.model.SampleSettings;
import com.app.postermaker.utils.AnimationUtils;
import com.app.postermaker.utils.Constants;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class EditorActivity extends AppCompatActivity implements LogosDataAdapter.LogoDataClickListener, BackgroundGradientFragment.OnGradientPickListener, ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener, TextFontsAdapter.OnTextFontSelectListener, BackgroundsDataAdapter.BackgroundsDataClickListener, BackgroundsAdapter.BackgroundsClickListener, RewardedVideoAdListener, BillingProcessor.IBillingHandler, PremiumFragment.OnPremiumButtonClickListener, InnerPagerFragment.OnFragmentInteractionListener {
    private ArrayList<LogoModel> logoModelArrayList;


    private RelativeLayout logosFrameview, textFrameview, graphicsFrameview, toolsFrameview, drawFrameview;
    private HorizontalScrollView logosControlsLayout, textControlsLayout, graphicsControlsLayout, toolsControlsLayout, drawingshapesControlsLayout;



    private RecyclerView shapeFillColorsList, backgroundColorsList, textColorsList, logosColorsList;

    private LogosDataAdapter logosDataAdapter;
    private RecyclerView textFontsList;
    private RecyclerView backgroundsRecyclerView;
    private RecyclerView filtersRecyclerView;
    private RecyclerView textureRecyclerView;
    private RecyclerView effectsRecyclerView;
    private ProgressBar progressBar;
    private String currentSelection = "LOGOS_SELECTION";
    private RelativeLayout panelbottom;
    private ProgressBar backgroundsLoading;
    private TextFontsAdapter textFontsAdapter;
    private RelativeLayout drawingParent;
    private SeekBar skew_xBAr, skew_yBAr;
    private DrawingBoard drawingBoard;
    private LayerAdapter layerAdapter;
    private RelativeLayout layersViewLayout;


    private ImageView panelcolsebtn;


    private ProgressDialog progressDialog;

    /**
     * This location is read once, when the activity is created. Files go to a PosterMaker folder
     * on shared external storage, which depends on the WRITE_EXTERNAL_STORAGE check done before
     * each save.
     */
    File logosStorageDir = new File(Environment.getExternalStorageDirectory(), "PosterMaker");

    /*****************************************************************************************************/
    /*****************************************************************************************************/

    //MENU BUTTONS LISTENER


    private void menubuttonsListener() {

        logoModelArrayList = new ArrayList<>();
        logosFrameview = (RelativeLayout) findViewById(R.id.logosView);
        textFrameview = (RelativeLayout) findViewById(R.id.textView);
        graphicsFrameview = (RelativeLayout) findViewById(R.id.graphicsView);
        toolsFrameview = (RelativeLayout) findViewById(R.id.toolsView);
        drawFrameview = (RelativeLayout) findViewById(R.id.drawView);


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


        textFontsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        textFontsList.setHasFixedSize(true);

        backgroundsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundsRecyclerView.setHasFixedSize(true);

        // Effects are laid out in a five-column grid, while every other picker is a single
        // horizontal row.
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

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // The logos adapter shares the logoModelArrayList instance created above. Logos added to
        // that list show up once the adapter is notified.
        logosDataAdapter = new LogosDataAdapter(this, logoModelArrayList, this);
        textFontsAdapter = new TextFontsAdapter(this, this);
        textFontsList.setAdapter(textFontsAdapter);

        findViewById(R.id.undoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These calls go through drawingBoard, which is not set in this method. It has to
                // be assigned before any of these buttons can be clicked.
                drawingBoard.getOperationManager().undo();
            }
        });
        findViewById(R.id.redoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingBoard.getOperationManager().redo();
            }
        });

        findViewById(R.id.shapeSelector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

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


        // This sets the redo listener a second time, replacing the one set above. Both call
        // redo(), so the behaviour is the same.
        findViewById(R.id.redoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingBoard.getOperationManager().redo();
            }
        });

        findViewById(R.id.layersBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layer list is refreshed on every toggle, so it shows the board's current
                // layers whenever it is opened.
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
        // The logos tab is shown at startup. Passing false here, where the logos button passes
        // true, marks this first call as not coming from a user click.
        logosListener(false);

        findViewById(R.id.logosBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.slideUp(panelbottom);
                // currentSelection records which section is open. The values are plain strings,
                // and any code that reads them has to match the spelling exactly.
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

                logosListener(true);

            }

        });


        findViewById(R.id.textBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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

                textListener(true);

            }
        });


        findViewById(R.id.graphicsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnimationUtils.slideUp(panelbottom);
                currentSelection = "BACKGROUND_SELECTION";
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


        findViewById(R.id.toolsBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AnimationUtils.slideUp(panelbottom);
                currentSelection = "TOOLS_SELECTION";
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

        findViewById(R.id.drawBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AnimationUtils.slideUp(panelbottom);
                currentSelection = "DRAW_SHAPES_SELECTION";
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

        findViewById(R.id.panelcolsebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnimationUtils.slideDown(panelbottom);

            }
        });


        findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting SAVE_SELECTION before pointer(null) is what leaves no section marked as
                // the current one during the capture.
                currentSelection = "SAVE_SELECTION";
                pointer(null);

                // One-element arrays let the anonymous checkbox listeners change these flags,
                // since captured locals must be effectively final. The defaults of PNG on and
                // drawing off must match the checkboxes' initial state in save_dialog_layout,
                // because the flags change only when a box is toggled.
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

                        if (png_save_check[0] || png_drawing_check[0]) {


                            // The capture happens once, after pointer(null), so both save paths
                            // write the same frame without the selection state that pointer(null)
                            // clears.
                            final Bitmap bitmapx = loadBitmapFromView(drawingParent);


                            // Each branch takes its own timestamp, so when both formats are saved,
                            // the database entry and the image file share one name stem.
                            if (png_save_check[0] && png_drawing_check[0]) {

                                // Without write permission, nothing is written and the permission
                                // request goes out with code 778. The return that follows skips
                                // the interstitial ad, and the user has to press save again once
                                // permission is granted.
                                if (ActivityCompat.checkSelfPermission(EditorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());

                                    saveDrawingInDb(timeStamp);

                                    File imagePath = saveBitmapFile(logosStorageDir, bitmapx, timeStamp, true);

                                    Toast.makeText(EditorActivity.this, "work saved in both formats", Toast.LENGTH_SHORT).show();

                                    dialog.dismiss();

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
                                // This return also skips showinterstitialad, so the ad is shown
                                // only on the drawing-only path.
                                return;


                            } else {
                                if (png_save_check[0]) {


                                    if (ActivityCompat.checkSelfPermission(EditorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                        Toast.makeText(EditorActivity.this, "work saved in png format", Toast.LENGTH_SHORT).show();


                                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());

                                        File imagePath = saveBitmapFile(logosStorageDir, bitmapx, timeStamp, true);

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
                                    // A drawing-only save goes to the database and needs no
                                    // storage permission, so this path does not check it and stays
                                    // in the editor.
                                    if (png_drawing_check[0]) {
                                        dialog.dismiss();

                                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());

                                        saveDrawingInDb(timeStamp);

                                        Toast.makeText(EditorActivity.this, "work saved in drawing format", Toast.LENGTH_SHORT).show();

                                    }

                                }
                            }


                        } else {
                            // With no format chosen, the dialog is already dismissed and nothing
                            // is captured.
                            Toast.makeText(EditorActivity.this, "please select one format first", Toast.LENGTH_SHORT).show();
                            return;
                        }


                        showinterstitialad(false);
                    }
                });

                dialog.show();
            }

        });

        // This replaces the earlier panelcolsebtn listener, so pressing the button hides the panel
        // at once and does not run slideDown. Each menu button calls slideUp on the same panel.
        findViewById(R.id.panelcolsebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                panelbottom.setVisibility(View.GONE);
            }
        });

    }


    public static Bitmap loadBitmapFromView(View v) {

        // The bitmap size comes from the layout params, not the measured size, so the view must
        // have fixed pixel width and height set. A MATCH_PARENT or WRAP_CONTENT value is negative,
        // and createBitmap rejects any width or height that is not positive.
        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);
        // Re-applies the view's current bounds before drawing so the canvas receives the children
        // in their laid-out positions.
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);

        return b;
    }


    private File saveBitmapFile(File dir, Bitmap bitmap, String format, boolean needSample) {
        // The mkdirs result is ignored. If the directory can't be created, the FileOutputStream
        // below throws FileNotFoundException, which is caught there.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // scale to the board's sample size when one is configured
        if (needSample) {
            // The board's thumb sample value is the key into SAMPLE_SIZES. When no entry matches,
            // the bitmap is written at the captured size, not scaled.
            SampleSettings sampleSettings = Constants.SAMPLE_SIZES.get(((DrawingBoardImpl) drawingBoard).getThumb_sample());

            if (sampleSettings != null) {
                // The scale is to an exact width and height, so a sample whose aspect ratio
                // differs from the board's will stretch the image. Passing false turns off
                // bilinear filtering.
                bitmap = Bitmap.createScaledBitmap(bitmap, sampleSettings.getWidth(),
                        sampleSettings.getHeight(), false);
            }
        }

        // The name is IMG_<format>.png. For example, a timestamp of 20240101_120000 gives
        // IMG_20240101_120000.png. Two saves within the same second write to the same path, and
        // the second one overwrites the first.
        String fileName = dir.getPath() + File.separator + "IMG_"+format+".png";
        File imageFile = new File(fileName);

        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            // The data is JPEG-encoded despite the .png name, with a quality taken from
            // getQualityNumber.
            bitmap.compress(Bitmap.CompressFormat.JPEG, getQualityNumber(bitmap), out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

}
