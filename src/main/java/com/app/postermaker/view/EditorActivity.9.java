package com.app.postermaker.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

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
import com.app.postermaker.lib.cidrawing.mode.InsertPhotoMode;
import com.app.postermaker.lib.cidrawing.mode.PointerMode;
import com.app.postermaker.lib.cidrawing.view.CiDrawingView;
import com.app.postermaker.model.LogoModel;
import com.app.postermaker.utils.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.List;

/**
 * Editor screen that routes picker, adapter, billing and ad callbacks onto the shared drawing
 * board. Most handlers act on the element currently selected by pointerMode and must call
 * notifyViewUpdated so the canvas redraws.
 */
public class EditorActivity extends AppCompatActivity implements LogosDataAdapter.LogoDataClickListener, BackgroundGradientFragment.OnGradientPickListener, ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener, TextFontsAdapter.OnTextFontSelectListener, BackgroundsDataAdapter.BackgroundsDataClickListener, BackgroundsAdapter.BackgroundsClickListener, RewardedVideoAdListener, BillingProcessor.IBillingHandler, PremiumFragment.OnPremiumButtonClickListener, InnerPagerFragment.OnFragmentInteractionListener {


    BillingProcessor bp;
    Dialog dialogAdd = null;

    /**
     * Records which list the last premium tap came from, so the later ad reward or purchase path
     * knows whether to add a logo or a background.
     */
    private String currentSelection = "LOGOS_SELECTION";
    private DrawingBoard drawingBoard;
    private DrawElement currentElement;
    private CiDrawingView drawingView;
    private PointerMode pointerMode;
    private PremiumFragment premiumFragment;
    private ProgressDialog progressDialog;
    /**
     * Item the user last tapped, kept so it can still be applied after the ad or premium flow
     * finishes.
     */
    private LogoModel currentModel = null;

    @Override
    public void onLogoClickListener(int position, LogoModel logoModel) {

        currentSelection = "LOGOS_SELECTION";
        currentModel = logoModel;
        // Purchased users skip the premium check. Otherwise only a premium value equal to "true",
        // in any case, triggers the ad or upgrade dialog. A null value adds the logo directly.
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
                            // After the ad, currentSelection and currentModel decide which item is
                            // unlocked.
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

                            // The activity window is widened to match parent before the
                            // full-screen premium dialog fragment is shown.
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

    private void onLogoItemAdd(LogoModel logoModel) {
        // The progress dialog is dismissed only inside onResourceReady, so a failed load leaves it
        // showing.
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
                            // Half the measured view size gives the centre point. The view must
                            // already be laid out, or both values are 0 and the logo lands at
                            // negative coordinates.
                            int h = drawingView.getMeasuredHeight() / 2;
                            int w = drawingView.getMeasuredWidth() / 2;

                            // The board height caps the logo size. Boards 400 or shorter get a
                            // square of height minus 70, for example 300 gives 230. Taller boards
                            // get a fixed 400 square. The corner is always offset 250 from the
                            // centre, whatever the size.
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
                });
    }


    @Override
    public void onGradientPick(int startColor, int endColor, String gradientType, int gradientDirection, String selection) {

        // The colour ints are masked and formatted as 8-digit ARGB hex, for example opaque red
        // gives "#FFFF0000", because the board and text setters take colour strings.
        String color1 = String.format("#%08X", (0xFFFFFFFF & startColor));
        String color2 = String.format("#%08X", (0xFFFFFFFF & endColor));
        // The selection string picks the target. Background gradients apply to the board; text
        // gradients apply only when a TextElement is selected, and nothing happens otherwise.
        if (selection.equalsIgnoreCase("GRADIENT_TYPE_BACKGROUND")) {
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientStartColor(color1);
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientEndColor(color2);
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientType(gradientType);
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientOrientation(gradientDirection);
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientEnabled(true, findViewById(R.id.drawing_view));
        }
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
     * The id says which picker sent the colour. Ids 15 and 16 set the secondary and primary paint
     * colour. Id 14 recolours logos, 17 sets the background, 18 sets text colour, 19 sets text
     * shadow and 20 sets text stroke. The colour string must be parseable by Color.parseColor, or
     * an IllegalArgumentException is thrown.
     */
    @Override
    public void onColorClick(String color, int id, int pos) {
        if (id == 15) {
            // A selected ShapeElement is recoloured in place. Otherwise the drawing context paint
            // is changed, which affects what is drawn next rather than any existing element.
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

        if (id == 16) {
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


        if (id == 14) {
            // pos 0 opens the custom picker, any other pos applies the list color
            if (pos == 0) {
                colorPick(0, 14);
            } else {
                // With nothing selected, a list colour is silently ignored.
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

                        // This branch casts the GroupElement to VirtualElement, so it relies on
                        // GroupElement being assignable to VirtualElement. Otherwise the cast
                        // throws ClassCastException.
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


        if (id == 17) {


            // pos 0 opens the custom picker, any other pos applies the list color
            if (pos == 0) {
                colorPick(0, 17);
            } else {
                ((DrawingBoardImpl) drawingBoard).setBackgroundColor(color);
            }


        }

        if (id == 20) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setStrokeColor(color);

                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }

        }
        if (id == 18) {
            // pos 0 opens the custom picker, any other pos applies the list color
            if (pos == 0) {
                colorPick(0, 18);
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

        if (id == 19) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setShadowColor(color);

                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the first chance at every result. Only results it does not
        // consume reach the superclass, and the image request codes are checked afterwards either
        // way.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Request code 11 returns a picked image to insert as a photo element. A null intent
        // returns early, before the progress dialog is shown.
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
                                // The picked image is first scaled to 512x512 without filtering,
                                // so the inserted bitmap has a fixed size whatever the source
                                // resolution.
                                element.setBitmap(Bitmap.createScaledBitmap(resource, 512, 512, false));
                                element.setLockAspectRatio(false);
                                insertPhotoMode.setDrawingBoardId(drawingBoard.getBoardId());
                                int h = drawingView.getMeasuredHeight() / 2;
                                int w = drawingView.getMeasuredWidth() / 2;
                                // The 500x500 box is placed with its corner 250 up and left of the
                                // view centre. On a 1080x1920 view that gives x = 290 and y = 710,
                                // which centres the box.
                                int x = w - 250;
                                int y = h - 250;
                                insertPhotoMode.InsertPhotoWithValues(element, x, y, 500, 500);
                            }
                        }
                    });

        }

        // Request code 12 returns a picked image that replaces the board background.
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
                            // The dialog is dismissed only after the background is set. If the
                            // load never delivers a resource, the dialog stays up.
                            progressDialog.dismiss();
                        }
                    });
        }
    }


    @Override
    public void onTextFontSelect(String fontPath) {

        // The returned typeface is discarded, so this call only fails early if the font path is
        // not a valid asset.
        Typeface.createFromAsset(getAssets(), fontPath);
        // The font is applied only when a TextElement is selected.
        if (pointerMode.getCurrentElement() != null) {
            if (pointerMode.getCurrentElement() instanceof TextElement) {
                ((TextElement) pointerMode.getCurrentElement()).setFont(getAssets(), fontPath);

                drawingBoard.getDrawingView().notifyViewUpdated();
            }
        }
    }

    @Override
    public void onBackgroundClickListener(int position, LogoModel logoModel) {

        // This mirrors the logo flow, but marks the selection as a background, so an unlocked item
        // replaces the board background.
        currentModel = logoModel;
        currentSelection = "BACKGROUND_SELECTION";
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
                });
    }

    @Override
    public void onBackgroundItemClick(String sourceType, int sourceId) {


        if (sourceType.equalsIgnoreCase("texture")) {
            // sourceId indexes Constants.PATTERN directly, so it must be within that array's
            // range.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Constants.PATTERN[sourceId]);
            ((DrawingBoardImpl) drawingBoard).setBackgroundTexture(bitmap);
        }


        if (sourceType.equalsIgnoreCase("effects")) {
            // Effect id 0 clears the effect. Other ids index Constants.EFFECTS.
            if (sourceId == 0) {
                ((DrawingBoardImpl) drawingBoard).setBackgroundEffect(null);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Constants.EFFECTS[sourceId]);
                ((DrawingBoardImpl) drawingBoard).setBackgroundEffect(bitmap);
            }

        }


        if (sourceType.equalsIgnoreCase("filters")) {
            ((DrawingBoardImpl) drawingBoard).setBackgroundImageFilter(sourceId+1);
            Toast.makeText(this, "filters only apply on background image", Toast.LENGTH_SHORT).show();
        }


    }




}
