package com.app.postermaker.view;

import android.app.Dialog;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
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
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.GroupElement;
import com.app.postermaker.lib.cidrawing.element.PhotoElement;
import com.app.postermaker.lib.cidrawing.element.TextElement;
import com.app.postermaker.lib.cidrawing.element.VirtualElement;
import com.app.postermaker.lib.cidrawing.element.shape.ShapeElement;
import com.app.postermaker.lib.cidrawing.mode.InsertTextMode;
import com.app.postermaker.lib.cidrawing.mode.PointerMode;
import com.app.postermaker.lib.cidrawing.view.CiDrawingView;
import com.app.postermaker.utils.AppClass;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Editor screen that owns one drawing board and routes every editing panel callback (logos,
 * backgrounds, gradients, colour picks, fonts, premium, billing, rewarded ads) back into it.
 */
public class EditorActivity extends AppCompatActivity implements LogosDataAdapter.LogoDataClickListener, BackgroundGradientFragment.OnGradientPickListener, ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener, TextFontsAdapter.OnTextFontSelectListener, BackgroundsDataAdapter.BackgroundsDataClickListener, BackgroundsAdapter.BackgroundsClickListener , RewardedVideoAdListener, BillingProcessor.IBillingHandler, PremiumFragment.OnPremiumButtonClickListener , InnerPagerFragment.OnFragmentInteractionListener {

    private DrawingBoard drawingBoard;
    private CiDrawingView drawingView;
    private RecyclerView textColorsList;
    private LayerAdapter layerAdapter;
    private PointerMode pointerMode;
    private DrawElement currentElement;


    /**
     * Switches the bottom bar into text mode: the second tab is highlighted, the font panel is
     * shown, and every text control is (re)bound. When show is true, it also opens a dialog for
     * entering new text. All listeners are reassigned on every call, so repeated calls replace the
     * handlers rather than stacking them.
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


        // The font panel is the default panel; exactly one of the eight text panels is visible at
        // a time, and each button below keeps that rule.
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
            // A one-element array lets the anonymous watcher write the latest text into a value
            // that the button listener declared in the same method can read.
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
                    // Text that was never typed leaves text[0] null, and clearing the field leaves
                    // it empty; both cases only show a toast. The dialog is dismissed before this
                    // check, so empty input does not keep it open.
                    if (text[0] == null || text[0].equalsIgnoreCase("")) {
                        Toast.makeText(EditorActivity.this, "text not added", Toast.LENGTH_SHORT).show();
                    } else {
                        // Fill style is set on the shared board paint before insertion, so the new
                        // text is drawn filled rather than outlined.
                        drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.FILL);
                        InsertTextMode insertTextMode = new InsertTextMode();
                        TextElement textElement = new TextElement();
                        textElement.setText(text[0]);
                        textElement.setTextSize(60);
                        textElement.setFont(getAssets(), "AbeatbyKai.ttf");
                        insertTextMode.setDrawingBoardId(drawingBoard.getBoardId());
                        // Centres the text horizontally using its bounding box width, e.g. a 1080
                        // px wide view and a 400 px wide box give x = 540 - 200 = 340.
                        int center_y = drawingView.getMeasuredHeight() / 2;
                        insertTextMode.InsertTextWithValues(textElement, ((float) (drawingView.getMeasuredWidth() / 2)) - (((float) textElement.getBoundingBox().width()) / 2), center_y, 300, 300);
                        // The font is set a second time from the shared asset manager after
                        // insertion, so the inserted element carries that font whichever manager
                        // the first call used.
                        textElement.setFont(AppClass.assetManager, "AbeatbyKai.ttf");
                        drawingBoard.getElementManager().clearSelection();
                        // The new text is taken as the last object of the current layer, which
                        // relies on the insert mode appending to the end of that layer. An empty
                        // layer here would throw an index error.
                        DrawElement text = drawingBoard.getElementManager().getCurrentLayer().getLayerObjects()[drawingBoard.getElementManager().getCurrentLayer().getLayerObjects().length - 1];
                        text.setSelected(true);
                        // A hit test just inside the element's origin (10 px in) switches the
                        // pointer mode to the new text, so the editing bars act on it straight
                        // away.
                        pointerMode.hitTestForSwitchingMode(text.getLocX() + 10, text.getLocY() + 10, 0);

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
        // This second listener on textGradient replaces the one set above, so the gradient picker
        // opens only when a text element is selected.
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
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Shadow, stroke and letter spacing apply only to a selected text element; for any
                // other selection the bar moves without effect.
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
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Opacity also applies to each photo, text and shape child of a virtual or group
                // selection. Any other non-text element only gets a toast, and nothing happens
                // when no element is selected.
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
                                ((ShapeElement) drawElement).getPaint().setAlpha(i);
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
                                ((ShapeElement) drawElement).getPaint().setAlpha(i);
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
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // This listener reads the currentElement field rather than pointerMode, so arc
                // changes follow whatever element was stored in that field and may differ from the
                // element the other text bars act on.
                if (currentElement != null && currentElement instanceof TextElement) {
                    ((TextElement) currentElement).setArcProgress(i);
                }
                // The arc bar is centred on 60, so progress 60 gives an offset of 0 and a flat
                // line; progress 0 gives -60 and progress 100 gives +40. The offset range
                // therefore depends on the seek bar maximum set in the layout.
                int p = (i - 60);
                if (currentElement != null && currentElement instanceof TextElement) {
                    TextElement textElement = (TextElement) currentElement;
                    // Only the two bend names "text_curve" and "text_wave" change the shape; any
                    // other bend value stores the arc progress but leaves y1 and y2 untouched.
                    if (textElement.getTextBend().equalsIgnoreCase("text_curve")) {
                        textElement.setY1Value(p);
                        textElement.setY2Value(p);
                        drawingBoard.getDrawingView().notifyViewUpdated();
                    }
                    // A wave bends its two control points in opposite directions, e.g. p = 20
                    // gives y1 = -20 and y2 = 20, while a curve moves both the same way.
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

        // The arc and wave toggle shows arc as the default unless the current element is text
        // whose bend is "text_wave".
        if (currentElement != null) {
            if (currentElement instanceof TextElement) {
                String bend = ((TextElement) currentElement).getTextBend();
                if (bend.equalsIgnoreCase("text_curve")){
                    ((TextView) findViewById(R.id.arcBtn)).setBackground(getResources().getDrawable(R.drawable.shape_background));
                    ((TextView) findViewById(R.id.waveBtn)).setBackground(getResources().getDrawable(R.drawable.shape_background_un));
                }
                if (bend.equalsIgnoreCase("text_wave")){
                    ((TextView) findViewById(R.id.arcBtn)).setBackground(getResources().getDrawable(R.drawable.shape_background_un));
                    ((TextView) findViewById(R.id.waveBtn)).setBackground(getResources().getDrawable(R.drawable.shape_background));
                }
            }else{
                ((TextView) findViewById(R.id.arcBtn)).setBackground(getResources().getDrawable(R.drawable.shape_background));
                ((TextView) findViewById(R.id.waveBtn)).setBackground(getResources().getDrawable(R.drawable.shape_background_un));
            }
        }else{
            ((TextView) findViewById(R.id.arcBtn)).setBackground(getResources().getDrawable(R.drawable.shape_background));
            ((TextView) findViewById(R.id.waveBtn)).setBackground(getResources().getDrawable(R.drawable.shape_background_un));
        }

        findViewById(R.id.arcBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentElement != null && currentElement instanceof TextElement) {
                    ((TextElement) currentElement).setTextBend("text_curve");
                    drawingBoard.getDrawingView().notifyViewUpdated();
                    ((TextView) findViewById(R.id.arcBtn)).setBackground(getResources().getDrawable(R.drawable.shape_background));
                    ((TextView) findViewById(R.id.waveBtn)).setBackground(getResources().getDrawable(R.drawable.shape_background_un));
                }
            }
        });
        findViewById(R.id.waveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentElement != null && currentElement instanceof TextElement) {
                    ((TextElement) currentElement).setTextBend("text_wave");
                    drawingBoard.getDrawingView().notifyViewUpdated();
                    ((TextView) findViewById(R.id.arcBtn)).setBackground(getResources().getDrawable(R.drawable.shape_background_un));
                    ((TextView) findViewById(R.id.waveBtn)).setBackground(getResources().getDrawable(R.drawable.shape_background));
                }
            }
        });

        // 18, 19 and 20 are ids passed to the colour list and colorPick, most likely so the result
        // callback can tell text colour, shadow colour and stroke colour apart.
        textColorsList.setAdapter(new ColorsListAdapter(this, 18, this));
        findViewById(R.id.shadowColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPick(0, 19);
            }
        });
        findViewById(R.id.textStrokeColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPick(0, 20);
            }
        });

        // The bars are synced to the selected text after their listeners are attached, so
        // setProgress fires those listeners. The shadow, spacing and opacity listeners read
        // pointerMode while the arc listener reads currentElement, so these writes could reach a
        // different element. The stroke width bar is not synced.
        if (currentElement != null && currentElement instanceof TextElement) {
            ((SeekBar) findViewById(R.id.seekbarShadowRadius)).setProgress(((TextElement) currentElement).getShadowRadius());
            ((SeekBar) findViewById(R.id.textletterspacing)).setProgress(((TextElement) currentElement).getLetterSpacing());
            ((SeekBar) findViewById(R.id.textOpacityseekbar)).setProgress(((TextElement) currentElement).getOpacity());
            ((SeekBar) findViewById(R.id.textArcseekbar)).setProgress(((TextElement) currentElement).getArcProgress());
        }

    }
}
