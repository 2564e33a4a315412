package com.app.postermaker.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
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
import com.app.postermaker.lib.cidrawing.DrawingBoardImpl;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.GroupElement;
import com.app.postermaker.lib.cidrawing.element.PhotoElement;
import com.app.postermaker.lib.cidrawing.element.TextElement;
import com.app.postermaker.lib.cidrawing.element.VirtualElement;
import com.app.postermaker.lib.cidrawing.element.shape.ShapeElement;
import com.app.postermaker.lib.cidrawing.mode.PointerMode;
import com.app.postermaker.utils.Constants;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Editor screen that hosts the drawing board and the bottom tool panels. It receives callbacks
 * from the adapters, dialogs, billing and rewarded-ad listeners it implements, so those objects
 * must be handed this activity as their listener.
 */
public class EditorActivity extends AppCompatActivity implements
        LogosDataAdapter.LogoDataClickListener, BackgroundGradientFragment.OnGradientPickListener,
        ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener,
        TextFontsAdapter.OnTextFontSelectListener, BackgroundsDataAdapter.BackgroundsDataClickListener,
        BackgroundsAdapter.BackgroundsClickListener, RewardedVideoAdListener,
        BillingProcessor.IBillingHandler, PremiumFragment.OnPremiumButtonClickListener,
        InnerPagerFragment.OnFragmentInteractionListener {

    // True while one of the move arrows is held down
    static boolean checkit;

    /**
     * Board being edited. backgroundsListener casts it to DrawingBoardImpl without a check, so any
     * other DrawingBoard implementation makes the background panel throw ClassCastException.
     */
    private DrawingBoard drawingBoard;
    /**
     * Supplies the selected element for the logo opacity slider; it must be set before that slider
     * is moved.
     */
    private PointerMode pointerMode;

    private RecyclerView backgroundColorsList;
    private RecyclerView logosColorsList;
    private RecyclerView textureRecyclerView;
    private RecyclerView effectsRecyclerView;

    private BackgroundsAdapter backgroundsAdapter;
    /**
     * The arrow touch listeners ignore presses while this is null, returning false so the touch is
     * not consumed.
     */
    private DrawElement currentElement;

    LogoDialogFragment logoDialogFragment;

    /**
     * Switches the bottom bar to the backgrounds tab. It resets all six tab icons and labels and
     * highlights only the third label. It then shows the backgrounds data panel, wires every
     * background button, and loads the lists. drawingBoard, backgroundColorsList,
     * effectsRecyclerView and textureRecyclerView must already be assigned, or this throws
     * NullPointerException.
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

        // The five background panels act as one exclusive group. Each button below shows exactly
        // one of them and hides the other four, so a new panel has to be added to every branch.
        findViewById(R.id.backgroundsDataView).setVisibility(View.VISIBLE);
        findViewById(R.id.backgroundsColorsView).setVisibility(View.GONE);
        findViewById(R.id.backgroundEffectsView).setVisibility(View.GONE);
        findViewById(R.id.backgroundOpacityView).setVisibility(View.GONE);
        findViewById(R.id.backgroundTextureView).setVisibility(View.GONE);

        // Reloads the backgrounds data on every tap, not only the first time, after making its
        // panel the visible one.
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
        // The gradient picker opens as a dialog and leaves the panel visibility unchanged. The
        // chosen gradient comes back through OnGradientPickListener. showNow commits at once, so
        // calling it after state has been saved throws IllegalStateException.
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
        // Request code 12 marks a background image pick, and 11 is used for logos.
        // onActivityResult tells the two apart only by this number, so the values must stay
        // distinct.
        findViewById(R.id.backgroundGalleryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 12);
            }
        });

        // Clears the board background directly; there is no confirmation step.
        findViewById(R.id.backgroundClearBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DrawingBoardImpl) drawingBoard).onBackgroundClearClick();
            }
        });

        ((SeekBar) findViewById(R.id.seekbarBackgroundOpacity)).setProgress(((DrawingBoardImpl) drawingBoard).getBackgroundOpacity());
        ((SeekBar) findViewById(R.id.seekbarBackgroundOpacity)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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

        // The backgrounds list is loaded once here as well as on each backgroundsBtn tap.
        loadBackgroundsData();
        // 17 is passed to ColorsListAdapter as given; the logo panel passes 14 in the same
        // position.
        backgroundColorsList.setAdapter(new ColorsListAdapter(this, 17, this));

        // The same field is reused for two adapters. After this method it refers to the texture
        // adapter, not the effects one.
        backgroundsAdapter = new BackgroundsAdapter(this, Constants.EFFECTS, "effects");
        effectsRecyclerView.setAdapter(backgroundsAdapter);
        effectsRecyclerView.setHasFixedSize(true);

        backgroundsAdapter = new BackgroundsAdapter(this, Constants.PATTERN, "texture");
        textureRecyclerView.setAdapter(backgroundsAdapter);
        textureRecyclerView.setHasFixedSize(true);
    }

    /**
     * Switches the bottom bar to the logos tab and highlights the first label. The flag decides
     * whether the remote logo dialog opens, and loadLogosDataDialog checks the network again on
     * its own. Each call registers fresh listeners on the same views, replacing the earlier ones.
     */
    private void logosListener(boolean isInternetAvailablee) {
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

        // Opens with the color panel showing. The two logo panels are exclusive, or both hidden
        // after logosShowBtn.
        findViewById(R.id.logosColorLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.logosOpacityLayout).setVisibility(View.GONE);

        logosColorsList.setAdapter(new ColorsListAdapter(this, 14, this));
        if (isInternetAvailablee) {
            loadLogosDataDialog();
        }

        findViewById(R.id.logosShowBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                findViewById(R.id.logosColorLayout).setVisibility(View.GONE);
                findViewById(R.id.logosOpacityLayout).setVisibility(View.GONE);
            }

        });
        // A new color adapter is built on every tap, so the list starts again from its first
        // position.
        findViewById(R.id.logosColorBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.logosColorLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.logosOpacityLayout).setVisibility(View.GONE);
                logosColorsList.setAdapter(new ColorsListAdapter(EditorActivity.this, 14, EditorActivity.this));
            }
        });
        findViewById(R.id.logosOpacityBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.logosColorLayout).setVisibility(View.GONE);
                findViewById(R.id.logosOpacityLayout).setVisibility(View.VISIBLE);
            }
        });
        // Request code 11 marks a logo image pick, as opposed to 12 for backgrounds.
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
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Slider progress i is applied as opacity. With no selection the move does nothing
                // and shows no message.
                if (pointerMode.getCurrentElement() != null) {
                    // A single photo gets bitmap opacity. Virtual and group elements apply i to
                    // each child by type: bitmap opacity for photos, text opacity for text, and
                    // paint alpha for shapes. Children of any other type are left unchanged. The
                    // view is refreshed after every matching child.
                    if (pointerMode.getCurrentElement() instanceof PhotoElement) {
                        ((PhotoElement) pointerMode.getCurrentElement()).setBitmapOpacity(i);
                        drawingBoard.getDrawingView().notifyViewUpdated();
                    } else if (pointerMode.getCurrentElement() instanceof VirtualElement) {
                        // Only direct children are visited, so nested groups inside the container
                        // are not changed.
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
                                ((ShapeElement) element).getPaint().setAlpha(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    } else if (pointerMode.getCurrentElement() instanceof GroupElement) {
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
                                ((ShapeElement) element).getPaint().setAlpha(i);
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

        // The four arrow buttons share one pattern. ACTION_DOWN sets checkit and starts a move
        // step, and ACTION_UP clears it. ACTION_CANCEL is not handled, so checkit stays true if a
        // gesture is cancelled. The listener returns true whenever an element exists, so the
        // button consumes the whole gesture.
        findViewById(R.id.moveDownImageView2).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a current element the touch is not consumed and checkit is left as it
                // was.
                if (currentElement == null)
                    return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        checkit = true;
                        onStickerMoveDown();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        checkit = false;
                        break;
                    }
                }
                return true;
            }
        });
        findViewById(R.id.moveUpImageView2).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null)
                    return false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        checkit = true;
                        onStickerMoveUp();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        checkit = false;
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
                        checkit = true;
                        onStickerMoveLeft();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        checkit = false;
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
                        checkit = true;
                        onStickerMoveRight();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        checkit = false;
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Opens the logo picker as a full-screen dialog, but only when the network check passes;
     * otherwise it shows a toast. The window parameters are copied from the current attributes, so
     * only width and height change, and the layout is set on this activity's window rather than
     * the dialog's.
     */
    private void loadLogosDataDialog() {
        boolean isNeedLoadData = Constants.isNetworkAvailabel(this);
        if (isNeedLoadData) {
            logoDialogFragment = new LogoDialogFragment();
            logoDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
            // Every call creates a new fragment under the same tag, so repeated taps can stack
            // several dialogs.
            logoDialogFragment.show(getSupportFragmentManager(), "fragment");
        } else {
            Toast.makeText(this, "Internet Connection Error", Toast.LENGTH_LONG).show();
        }
    }
}
