/*
 * Full-screen dialog where the user picks a start and end colour, a linear or radial style and one
 * of four orientations, with a live preview on gradientShowLayout drawn by
 * Utils.createCustomGradient. Each choice updates a field and redraws the preview. The set button
 * dismisses the dialog and hands the colours, style, orientation and gradientType to the host
 * activity's OnGradientPickListener. Colours come from a child ColorPickerDialog, and the for_
 * field remembers which swatch opened it so onColorSelected updates the right one.
 */
package com.app.postermaker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.postermaker.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.app.postermaker.utils.Utils;

public class BackgroundGradientFragment extends DialogFragment implements View.OnClickListener, ColorPickerDialogListener {

    /**
     * Id passed to the colour picker; onColorSelected receives it but does not check it.
     */
    private static final int DIALOG_ID = 0;
    public static final String LINEAR_GRADIENT = "LINEAR_GRADIENT";
    public static final String RADIAL_GRADIENT = "RADIAL_GRADIENT";
    public static final String SWEEP_GRADIENT = "SWEEP_GRADIENT";
    public static final String RECTANGLE = "RECTANGLE";
    /**
     * Style reported to the listener; it is null until init sets it to LINEAR_GRADIENT.
     */
    private String currentGradientType = null;
    public static final String GRADIENT_TYPE_KEY = "GRADIENT_TYPE_KEY";
    public static final String GRADIENT_TYPE_TEXT = "GRADIENT_TYPE_TEXT";
    /**
     * Orientation codes 1 to 8 are passed through to Utils.createCustomGradient; this class uses
     * only TOP_BOTTOM, RIGHT_LEFT, BR_TL, BOTTOM_TOP and TL_BR.
     */
    public static final int TOP_BOTTOM = 1;
    public static final int TR_BL = 2;
    public static final int RIGHT_LEFT = 3;
    public static final int BR_TL = 4;
    public static final int BOTTOM_TOP = 5;
    public static final int BL_TR = 6;
    public static final int LEFT_RIGHT = 7;
    public static final int TL_BR = 8;
    public static final String GRADIENT_TYPE_BACKGROUND = "GRADIENT_TYPE_BACKGROUND";

    private Context context;
    /**
     * Tags that tell colorPick and onColorSelected which swatch is being edited; for_ holds the
     * tag of the picker currently open.
     */
    private int for_start = 1;
    private int for_end = 2;
    private int for_;

    OnGradientPickListener onGradientPickListener;


    // interface for passing data from dialog fragment to activity
    public interface OnGradientPickListener {
        void onGradientPick(int startColor, int endColor, String gradientStyle, int orientation, String gradientType);

    }

    public BackgroundGradientFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
        // The host must implement OnGradientPickListener; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        this.onGradientPickListener = (OnGradientPickListener) context;
    }

    /**
     * Stores the type in the arguments bundle so it is restored with the fragment; init reads it
     * back, and GRADIENT_TYPE_TEXT turns off the radial style.
     */
    public static BackgroundGradientFragment newInstance(String gradientType) {
        Bundle args = new Bundle();
        args.putString(GRADIENT_TYPE_KEY, gradientType);

        BackgroundGradientFragment fragment = new BackgroundGradientFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // default colors for gradient
    private static int start_Gradient_color = Color.parseColor("#03DAC5");
    /**
     * Both colours are static, so a colour picked in one dialog becomes the starting colour of the
     * next dialog opened in the same process.
     */
    private static int end_Gradient_color = Color.parseColor("#000000");

    private View rootView;

    @BindView(R.id.gradientShowLayout)
    RelativeLayout gradientShowLayout;

    @BindView(R.id.show_end_color)
    RelativeLayout show_end_color;

    @BindView(R.id.show_start_color)
    RelativeLayout show_start_color;

    @BindView(R.id.set_gradient_btn)
    Button set_gradient_btn;

    @BindView(R.id.gradient_styles)
    RadioGroup gradient_styles;
    @BindView(R.id.gradient_below)
    ImageView gradient_below;
    @BindView(R.id.gradient_left)
    ImageView gradient_left;
    @BindView(R.id.gradient_320)
    ImageView gradient_320;
    @BindView(R.id.gradient_390)
    ImageView gradient_390;

    private int orientation = TOP_BOTTOM;
    /**
     * Background mode is the default when the fragment has no arguments.
     */
    private String gradientType = GRADIENT_TYPE_BACKGROUND;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the platform light theme as the dialog style.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title-less window feature is requested here, before the fragment's view is set as
        // the dialog's content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_background_gradient, container, false);
        // Fills the @BindView fields through BackgroundGradientFragment_ViewBinding; init relies
        // on them, so binding must come first.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {

        if (getArguments() != null) {
            // newInstance should receive a non-null type, because the radio listener calls
            // equalsIgnoreCase on this value.
            gradientType = getArguments().getString(GRADIENT_TYPE_KEY);
        }

        // set shows the user selected color
        show_end_color.setBackgroundColor(end_Gradient_color);
        show_start_color.setBackgroundColor(start_Gradient_color);

        // set click listener for button
        rootView.findViewById(R.id.set_gradient_btn).setOnClickListener(this);

        // set click listener for pick color
        show_start_color.setOnClickListener(this);

        show_end_color.setOnClickListener(this);

        set_gradient_btn.setOnClickListener(this);

        gradient_styles = rootView.findViewById(R.id.gradient_styles);

        // set on gradient below selected

        gradient_below.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each arrow image sets one orientation and redraws the preview with the current
                // style and colours: this one sets BOTTOM_TOP, gradient_left sets RIGHT_LEFT,
                // gradient_320 sets BR_TL and gradient_390 sets TL_BR.
                orientation = BOTTOM_TOP;
                gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color,
                        end_Gradient_color,
                        currentGradientType, orientation));
            }
        });

        // set on gradient left selected
        gradient_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientation = RIGHT_LEFT;
                gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color,
                        end_Gradient_color,
                        currentGradientType, orientation));
            }
        });
        gradient_320.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientation = BR_TL;
                gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color,
                        end_Gradient_color,
                        currentGradientType, orientation));
            }
        });
        gradient_390.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientation = TL_BR;
                gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color,
                        end_Gradient_color,
                        currentGradientType, orientation));
            }
        });

        // add event listener on radio buttons

        gradient_styles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Linear is allowed in every mode.
                if (id == R.id.linearRadioBtn) {
                    currentGradientType = LINEAR_GRADIENT;
                    gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color,
                            end_Gradient_color,
                            currentGradientType, orientation));
                    return;
                }
                // Radial is accepted only outside text mode, compared case-insensitively. In text
                // mode the radial button is unchecked and a toast is shown, leaving
                // currentGradientType unchanged, which in that mode can only be LINEAR_GRADIENT.
                if (!gradientType.equalsIgnoreCase(GRADIENT_TYPE_TEXT)) {
                    if (id == R.id.radialRadioBtn) {
                        currentGradientType = RADIAL_GRADIENT;

                        gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color,
                                end_Gradient_color,
                                currentGradientType, orientation));
                    }
                } else {

                    RadioButton radioButton = rootView.findViewById(R.id.radialRadioBtn);

                    radioButton.setChecked(false);
                    Toast.makeText(context, "Radial gradient not supported on text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs after the radio listener is registered, so a change of checked button here runs it
        // too; the assignments below then set the starting state to linear with RIGHT_LEFT either
        // way.
        RadioButton linearRdioBtn = rootView.findViewById(R.id.linearRadioBtn);
        linearRdioBtn.setChecked(true);

        currentGradientType = LINEAR_GRADIENT;

        orientation = RIGHT_LEFT;

        gradientShowLayout.setBackground(Utils.createCustomGradient(gradientShowLayout, start_Gradient_color,
                end_Gradient_color,
                LINEAR_GRADIENT, orientation));
    }

    @Override
    public void onClick(View view) {
        // Swatch clicks open the colour picker for that end; the set button dismisses first, then
        // reports the five values to the host.
        switch (view.getId()) {

            case R.id.show_start_color:
                colorPick(for_start);
                break;

            case R.id.show_end_color:
                colorPick(for_end);
                break;


            case R.id.set_gradient_btn:
                dismiss();
                if (onGradientPickListener != null)
                    onGradientPickListener.onGradientPick(start_Gradient_color, end_Gradient_color, currentGradientType, orientation, gradientType);
                break;
        }

    }

    /**
     * Records which swatch is being edited and seeds the picker with its current colour; black is
     * only a fallback for a tag that is neither for_start nor for_end.
     */
    private void colorPick(int for_) {
        int clr = Color.parseColor("#000000");
        this.for_ = for_;
        if (for_ == for_start) {
            clr = start_Gradient_color;
        } else if (for_ == for_end) {
            clr = end_Gradient_color;
        }

        // A custom picker without presets but with an alpha slider, so the chosen colour may be
        // translucent; it is shown through the child fragment manager with this fragment as its
        // listener.
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(DIALOG_ID)
                .setColor(clr)
                .setShowAlphaSlider(true)
                .create();

        dialog.setColorPickerDialogListener(this);
        dialog.show(getChildFragmentManager(), null);


    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Uses the tag saved by colorPick to decide which colour and swatch to update, then
        // redraws the preview with both colours.
        if (for_ == for_start) {
            start_Gradient_color = color;
            show_start_color.setBackgroundColor(color);
        } else if (for_ == for_end) {
            end_Gradient_color = color;
            show_end_color.setBackgroundColor(color);
        }
        gradientShowLayout.setBackground(Utils.createCustomGradient(new View(context), start_Gradient_color,
                end_Gradient_color,
                currentGradientType, orientation));

    }

    /**
     * Closing the picker without choosing leaves both colours as they were.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }
}
