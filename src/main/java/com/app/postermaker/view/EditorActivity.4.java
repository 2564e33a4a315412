package com.app.postermaker.view;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.app.postermaker.R;
import com.app.postermaker.adapter.BackgroundsAdapter;
import com.app.postermaker.adapter.BackgroundsDataAdapter;
import com.app.postermaker.adapter.ColorsListAdapter;
import com.app.postermaker.adapter.LogosDataAdapter;
import com.app.postermaker.adapter.TextFontsAdapter;
import com.app.postermaker.colorlib.ColorPickerDialogListener;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.shape.ArcElement;
import com.app.postermaker.lib.cidrawing.element.shape.CircleElement;
import com.app.postermaker.lib.cidrawing.element.shape.IsoscelesTriangleElement;
import com.app.postermaker.lib.cidrawing.element.shape.LineElement;
import com.app.postermaker.lib.cidrawing.element.shape.OvalElement;
import com.app.postermaker.lib.cidrawing.element.shape.RectElement;
import com.app.postermaker.lib.cidrawing.element.shape.RightTriangleElement;
import com.app.postermaker.lib.cidrawing.element.shape.ShapeElement;
import com.app.postermaker.lib.cidrawing.element.shape.SquareElement;
import com.app.postermaker.lib.cidrawing.mode.InsertShapeMode;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EditorActivity extends AppCompatActivity implements LogosDataAdapter.LogoDataClickListener, BackgroundGradientFragment.OnGradientPickListener, ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener, TextFontsAdapter.OnTextFontSelectListener, BackgroundsDataAdapter.BackgroundsDataClickListener, BackgroundsAdapter.BackgroundsClickListener, RewardedVideoAdListener, BillingProcessor.IBillingHandler, PremiumFragment.OnPremiumButtonClickListener, InnerPagerFragment.OnFragmentInteractionListener {
    private DrawElement currentElement;
    private DrawingBoard drawingBoard;
    private RecyclerView shapeFillColorsList;

    /**
     * Maps the bitmap's in-memory byte count to a number that grows with size. Each band's lower
     * bound is exclusive and its upper bound inclusive, and anything at or below 500000 bytes
     * returns 0.
     */
    public static int getQualityNumber(Bitmap bitmap) {
        // getByteCount is the uncompressed pixel size. A 1000x1000 ARGB_8888 bitmap is 4000000
        // bytes, which falls in the band that returns 40.
        int bitmapSize = bitmap.getByteCount();
        int compressNumber = 0;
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
     * Highlights the fifth bottom tab as selected by resetting all tab icons and tinting only
     * text_five. It then sets up the shape tools panel against the drawing board's context.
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
        // Fill-and-stroke is the starting style, and the board's paint is set to match so the
        // radio selection and the real paint style agree before any change.
        final RadioButton fillStrokeStyleBtn = (RadioButton) findViewById(R.id.fillStrokeStyle);
        fillStrokeStyleBtn.setSelected(true);
        drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        final TextView textView = (TextView) findViewById(R.id.shapeTypesText);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(EditorActivity.this, view);
                popupMenu.getMenuInflater().inflate(R.menu.shapes_styles_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // A fresh mode object is created per menu pick. It is handed to the
                        // drawing context before its shape is set, so the configuration takes
                        // effect on the same instance the board now holds.
                        InsertShapeMode insertShapeMode = new InsertShapeMode();
                        switch (menuItem.getItemId()) {
                            case R.id.arcBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(insertShapeMode);
                                insertShapeMode.setShapeType(ArcElement.class);
                                // The label shows the chosen shape only after the mode has been
                                // switched, so it always matches the active insert shape.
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
                            // Unlike the other shapes, the right triangle is given as a configured
                            // instance rather than a class, so the left-right-angle flag set here
                            // carries into the inserted shape.
                            case R.id.righttriangleBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(insertShapeMode);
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
                            // Returning false for unknown items lets the popup treat the click as
                            // unhandled and leaves the current drawing mode and label unchanged.
                            default:
                                return false;
                        }
                    }
                });
                popupMenu.show();
            }
        });
        // Each checked id sets one paint style on the board's shared drawing paint. The checks are
        // independent ifs, so an id outside the three leaves the style as it was.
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
        // When a shape element is already selected, this only syncs the stroke slider to its width
        // and returns early, so the seek bar listener, both color picker clicks, the fill colors
        // adapter and the sub-panel toggles below are not wired on that path.
        if (currentElement != null && currentElement instanceof ShapeElement) {
            ((SeekBar) findViewById(R.id.shapeStrokeSeekBar)).setProgress((int) ((ShapeElement) currentElement).getPaint().getStrokeWidth());
            return;
        } else {
            ((SeekBar) findViewById(R.id.shapeStrokeSeekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // The slider edits the selected shape's own paint and forces a redraw. With no
                    // shape selected it changes only the board's default paint, which applies to
                    // shapes drawn afterwards, so no redraw is needed.
                    if (currentElement != null && currentElement instanceof ShapeElement) {
                        // The progress value is used directly as the stroke width in pixels. A
                        // progress of 12 gives a 12 px stroke.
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
        findViewById(R.id.shapeFillColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument tells the picker which target the chosen color is for. 16 is
                // shared with the fill colors list adapter below, and 15 is used for the stroke
                // picker.
                colorPick(0, 16);
            }
        });
        findViewById(R.id.shapeStrokeColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPick(0, 15);
            }
        });
        // The list adapter gets the same 16 as the fill picker, so taps in the list and the picker
        // dialog reach the same fill target through this activity's listeners.
        shapeFillColorsList.setAdapter(new ColorsListAdapter(this, 16, this));
        // The shape panel opens on the styles sub-panel. Exactly one of the three sub-panels is
        // visible at a time, and each button below shows its own and hides the other two.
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
}
