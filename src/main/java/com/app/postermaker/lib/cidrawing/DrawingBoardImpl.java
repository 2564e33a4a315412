/*
 * Holds one board's state and acts as the proxy its view uses for drawing and touches. Elements
 * come from the ElementManager, and touches go to the DrawingContext's current mode. Most
 * background setters store their value and then rebuild the background through applyBackground,
 * which also runs when the views are bound and after an import. exportData and importData turn the
 * board size, thumb sample, background and layers into one JSON object and back. Until
 * setupDrawingView is called there are no views, so background changes are kept but shown nowhere.
 */
package com.app.postermaker.lib.cidrawing;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.postermaker.lib.cidrawing.board.ElementManager;
import com.app.postermaker.lib.cidrawing.board.Layer;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.PhotoElement;
import com.app.postermaker.lib.cidrawing.element.TextElement;
import com.app.postermaker.lib.cidrawing.mode.DrawingMode;
import com.app.postermaker.lib.cidrawing.operation.OperationManager;
import com.app.postermaker.lib.cidrawing.persistence.ExportData;
import com.app.postermaker.lib.cidrawing.persistence.PersistenceException;
import com.app.postermaker.lib.cidrawing.view.CiDrawingView;
import com.app.postermaker.lib.cidrawing.view.DrawingView;
import com.app.postermaker.lib.cidrawing.view.DrawingViewProxy;
import com.app.postermaker.model.SampleSettings;
import com.app.postermaker.utils.Constants;
import com.app.postermaker.utils.Utils;
import com.app.postermaker.view.BackgroundGradientFragment;
import com.app.postermaker.view.EditorActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The board: it draws its visible layers' elements and the selected element's handles into its
 * view, hands touches to the current mode, and keeps the background, which it shows in the
 * background image views (or, without them, as the parent's background).
 */
public class DrawingBoardImpl implements DrawingBoard, DrawingViewProxy {

    /**
     * Key names of the saved JSON; renaming one makes metadata saved earlier load without that
     * value.
     */
    private static final String KEY_BOARD_WIDTH = "board_width";
    private static final String KEY_BOARD_HEIGHT = "board_height";
    private static final String KEY_BOARD_THUMB_SAMPLE = "board_thumb_sample";
    private static final String KEY_BACKGROUND = "background";
    private static final String KEY_LAYERS = "layers";
    private static final String KEY_ELEMENTS = "elements";
    private static final String KEY_COLOR = "color";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_IMAGE_FILTER = "imageFilter";
    private static final String KEY_TEXTURE = "texture";
    private static final String KEY_TEXTURE_DENSITY = "textureDensity";
    private static final String KEY_EFFECT = "effect";
    private static final String KEY_EFFECT_OPACITY = "effectOpacity";
    private static final String KEY_OPACITY = "opacity";
    private static final String KEY_GRADIENT_ENABLED = "gradientEnabled";
    private static final String KEY_GRADIENT_START_COLOR = "gradientStartColor";
    private static final String KEY_GRADIENT_END_COLOR = "gradientEndColor";
    private static final String KEY_GRADIENT_TYPE = "gradientType";
    private static final String KEY_GRADIENT_ORIENTATION = "gradientOrientation";


    /**
     * Background image filters 1 to 4: grayscale, sepia, invert, high contrast.
     */
    private static final float[][] FILTERS = {
            {0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0},
            {1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0},
    };

    private final String boardId;
    private final ElementManager elementManager = new ElementManager();
    private final OperationManager operationManager = new OperationManager(this);
    private final DrawingContext drawingContext;
    private final ConfigManager configManager = new ConfigManagerImpl();
    /**
     * Null until setupDrawingView. The code casts it to View, so the bound view must be one.
     */
    private DrawingView drawingView;
    private ImageView backgroundImageView;
    private ImageView backgroundEffectImageView;
    /**
     * Used only when there is no background image view, and by setThumb_sample to size the board.
     */
    private RelativeLayout parent;
    private Display display;

    /**
     * Saved and restored with the board, and used as the painting bitmap's size when the view has
     * not been laid out yet.
     */
    private int boardWidth;
    private int boardHight;
    private String thumb_sample;

    private String backgroundColor;
    private Bitmap backgroundImage;
    private int backgroundImageFilter;
    private Bitmap backgroundTexture;
    private int backgroundTextureDensity;
    private Bitmap backgroundEffect;
    /**
     * Opacities run from 0 to 255 and start fully opaque.
     */
    private int backgroundEffectOpacity = 255;
    private int backgroundOpacity = 255;
    private boolean backgroundGradientEnabled;
    private String backgroundGradientStartColor = "#FFFFFFFF";
    private String backgroundGradientEndColor = "#FF000000";
    private String backgroundGradientType = BackgroundGradientFragment.LINEAR_GRADIENT;
    private int backgroundGradientOrientation = BackgroundGradientFragment.RIGHT_LEFT;
    /**
     * The view a gradient is sized to; without one, the drawing view is used.
     */
    private View gradientView;
    /**
     * Made lazily by getPaintingBitmap and never exported.
     */
    private Bitmap paintingBitmap;

    public DrawingBoardImpl(String boardId) {
        this.boardId = boardId;
        // The context gets the same id, which it gives to each mode set on it.
        this.drawingContext = new DrawingContext(boardId);
    }

    @Override
    public ElementManager getElementManager() {
        return elementManager;
    }

    @Override
    public OperationManager getOperationManager() {
        return operationManager;
    }

    @Override
    public DrawingContext getDrawingContext() {
        return drawingContext;
    }

    @Override
    public DrawingView getDrawingView() {
        return drawingView;
    }

    @Override
    public ConfigManager getConfigManager() {
        return configManager;
    }

    @Override
    public String getBoardId() {
        return boardId;
    }

    /**
     * The display's width sizes the parent when the thumb sample is set.
     */
    @Override
    public void setupDrawingView(CiDrawingView view, ImageView backgroundImage, ImageView backgroundEffectImage,
                                 RelativeLayout parent, Display display) {
        // The views are stored before applyBackground, so it has an image view or parent to put
        // the background into; a background set before this call shows now.
        this.drawingView = view;
        this.backgroundImageView = backgroundImage;
        this.backgroundEffectImageView = backgroundEffectImage;
        this.parent = parent;
        this.display = display;
        view.setViewProxy(this);
        applyBackground();
        view.notifyViewUpdated();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Elements of hidden layers are neither drawn nor given handles.
        DrawElement[] elements = elementManager.getVisibleElements();
        Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(2);
        outline.setColor(Color.GRAY);
        // Elements go into an offscreen layer, so an eraser stroke clears the pixels under it.
        canvas.saveLayer(null, null);
        // Drawn bottom to top, so later elements cover earlier ones. Debug outlines go into the
        // same offscreen layer.
        for (DrawElement element : elements) {
            element.drawElement(canvas);
            if (configManager.isDebugMode()) {
                canvas.drawRect(element.getBoundingBox(), outline);
            }
        }
        canvas.restore();
        // Painting strokes sit above all elements and outside the offscreen layer, so eraser
        // elements do not clear them.
        if (paintingBitmap != null) {
            canvas.drawBitmap(paintingBitmap, 0, 0, null);
        }
        // Handles come last, so no element or painting covers them. A second pass is needed
        // because any element, not just the top one, may be selected.
        for (DrawElement element : elements) {
            if (element.isSelected()) {
                drawHandles(canvas, element, outline);
            }
        }
    }

    private void drawHandles(Canvas canvas, DrawElement element, Paint outline) {
        // Four corner points as x,y pairs, eight floats. The outline joins them in this order and
        // closes back to the first.
        float[] p = element.getHandlePoints();
        Path box = new Path();
        box.moveTo(p[0], p[1]);
        box.lineTo(p[2], p[3]);
        box.lineTo(p[4], p[5]);
        box.lineTo(p[6], p[7]);
        box.close();
        canvas.drawPath(box, outline);
        // The first corner gets the close icon, the second the rotate icon and the third the
        // bottom-right icon. The fourth corner is part of the outline but gets an icon only for
        // text elements.
        drawHandle(canvas, EditorActivity.bitmapClose, p[0], p[1], outline);
        drawHandle(canvas, EditorActivity.bitmapRotate, p[2], p[3], outline);
        drawHandle(canvas, EditorActivity.bitmapRightBottom, p[4], p[5], outline);
        if (element instanceof TextElement) {
            drawHandle(canvas, EditorActivity.bitmapLeftBottomEdit, p[6], p[7], outline);
        }
    }

    /**
     * Handle icons are EditorActivity's static bitmaps; one not decoded yet is drawn as a small
     * circle.
     */
    private void drawHandle(Canvas canvas, Bitmap icon, float x, float y, Paint outline) {
        // An icon is scaled into a square twice HANDLE_RADIUS wide, centred on the corner; the
        // fallback circle has half that radius.
        float r = DrawElement.HANDLE_RADIUS;
        if (icon != null) {
            canvas.drawBitmap(icon, null, new RectF(x - r, y - r, x + r, y + r), null);
        } else {
            canvas.drawCircle(x, y, r / 2, outline);
        }
    }

    /**
     * The pixels that Painting strokes draw on, the view's size, made on the first call. They are
     * drawn over the elements and are not saved.
     */
    public Bitmap getPaintingBitmap() {
        if (paintingBitmap == null) {
            View v = (View) drawingView;
            // Before layout the view reports a width of 0, so the board size stands in.
            // Math.max(1, ...) keeps createBitmap from getting a zero size, which it rejects.
            int width = v != null && v.getWidth() > 0 ? v.getWidth() : boardWidth;
            int height = v != null && v.getHeight() > 0 ? v.getHeight() : boardHight;
            // Made once; a later change in the view's size does not resize it.
            paintingBitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        }
        return paintingBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no mode set, the touch is reported as unhandled, but the view is still redrawn.
        DrawingMode mode = drawingContext.getDrawingMode();
        boolean handled = mode != null && mode.onTouchEvent(event);
        // Redraws after every event, handled or not, so a mode's changes show at once.
        if (drawingView != null) {
            drawingView.notifyViewUpdated();
        }
        return handled;
    }

    /**
     * Only stored; it resizes neither the parent nor a painting bitmap already made.
     */
    public void setBoardHight(int boardHight) {
        this.boardHight = boardHight;
    }

    public int getBoardHight() {
        return boardHight;
    }

    public void setBoardWidth(int boardWidth) {
        this.boardWidth = boardWidth;
    }

    public String getThumb_sample() {
        return thumb_sample;
    }

    /**
     * The parent becomes as wide as the display and as tall as that width at the sample's aspect
     * ratio, in pixels: a 1080x1920 sample on a 1080 px wide display gives 1080x1920.
     */
    public void setThumb_sample(String thumb_sample) {
        this.thumb_sample = thumb_sample;
        // An unknown sample key, or a call before setupDrawingView supplies the parent and
        // display, only stores the value.
        SampleSettings sample = Constants.SAMPLE_SIZES.get(thumb_sample);
        if (sample != null && parent != null && display != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            parent.getLayoutParams().width = metrics.widthPixels;
            // Integer arithmetic, multiplying first: a 1080x1920 sample on a 1440 px wide display
            // gives 1440*1920/1080 = 2560 px.
            parent.getLayoutParams().height = metrics.widthPixels * sample.getHeight() / sample.getWidth();
            parent.requestLayout();
        }
    }

    /**
     * A solid colour ("#RRGGBB" or "#AARRGGBB") replaces the image, texture and gradient.
     */
    public void setBackgroundColor(String color) {
        // The colour is kept even while an image, texture or gradient wins, so it shows again once
        // they are gone. It must parse with Color.parseColor, which throws on other strings.
        backgroundColor = color;
        backgroundImage = null;
        backgroundTexture = null;
        backgroundGradientEnabled = false;
        applyBackground();
    }

    public void setBackgroundImage(Bitmap image) {
        // Beats texture, gradient and colour; the filter and opacity stay as they are.
        backgroundImage = image;
        backgroundTexture = null;
        backgroundGradientEnabled = false;
        applyBackground();
    }

    /**
     * 0 for none, or 1 to 4: grayscale, sepia, invert, high contrast. Only the background image
     * is filtered.
     */
    public void setBackgroundImageFilter(int filter) {
        // Example: 2 picks FILTERS[1]; 0, or any value outside 1 to 4, leaves the image
        // unfiltered.
        backgroundImageFilter = filter;
        applyBackground();
    }

    /**
     * The texture is tiled over the background.
     */
    public void setBackgroundTexture(Bitmap texture) {
        // A texture comes after an image in applyBackground's order, so this setter clears the
        // image to make the texture show.
        backgroundTexture = texture;
        backgroundImage = null;
        backgroundGradientEnabled = false;
        applyBackground();
    }

    public int getBackgroundTextureDensity() {
        return backgroundTextureDensity;
    }

    /**
     * The higher the density, the smaller the tiles: a tile is the texture scaled by
     * 10 / (10 + density), so 0 tiles it at its own size and 90 at a tenth.
     */
    public void setBackgroundTextureDensity(int density) {
        // Each change rescales from the stored original texture, so repeated changes do not
        // compound.
        backgroundTextureDensity = density;
        applyBackground();
    }

    /**
     * An overlay in the effect image view; null clears it.
     */
    public void setBackgroundEffect(Bitmap effect) {
        // Separate from the main background: the colour, image, texture and gradient setters leave
        // it alone, and only the clear removes it.
        backgroundEffect = effect;
        applyBackground();
    }

    public int getBackgroundEffectOpacity() {
        return backgroundEffectOpacity;
    }

    /**
     * 0 (transparent) to 255.
     */
    public void setBackgroundEffectOpacity(int opacity) {
        // Applied with setImageAlpha on the effect view, apart from the main opacity.
        backgroundEffectOpacity = opacity;
        applyBackground();
    }

    public int getBackgroundOpacity() {
        return backgroundOpacity;
    }

    /**
     * 0 (transparent) to 255.
     */
    public void setBackgroundOpacity(int opacity) {
        // Set on whichever drawable applyBackground builds; it does not reach the effect overlay.
        backgroundOpacity = opacity;
        applyBackground();
    }

    public void setBackgroundGradientStartColor(String color) {
        // This setter and the next three only store their value; a gradient picks them up at the
        // next applyBackground, such as the one in setBackgroundGradientEnabled. Colours must
        // parse with Color.parseColor.
        backgroundGradientStartColor = color;
    }

    public void setBackgroundGradientEndColor(String color) {
        backgroundGradientEndColor = color;
    }

    /**
     * LINEAR_GRADIENT or RADIAL_GRADIENT.
     */
    public void setBackgroundGradientType(String type) {
        backgroundGradientType = type;
    }

    /**
     * 1 TOP_BOTTOM, 2 TR_BL, 3 RIGHT_LEFT, 4 BR_TL, 5 BOTTOM_TOP, 6 BL_TR, 7 LEFT_RIGHT, 8 TL_BR.
     */
    public void setBackgroundGradientOrientation(int orientation) {
        backgroundGradientOrientation = orientation;
    }

    /**
     * Turns the gradient on or off; a radial gradient's radius is half the larger side of the
     * view.
     */
    public void setBackgroundGradientEnabled(boolean enabled, View view) {
        // Turning the gradient off does not bring back an image or texture cleared when it was
        // turned on; the colour, if any, shows instead.
        backgroundGradientEnabled = enabled;
        // Replaced even when turning the gradient off; null falls back to the drawing view.
        gradientView = view;
        if (enabled) {
            backgroundImage = null;
            backgroundTexture = null;
        }
        applyBackground();
    }

    /**
     * Removes the colour, image, texture, gradient, effect and filter.
     */
    public void onBackgroundClearClick() {
        // Opacities, texture density and the gradient's colours, type and orientation are kept for
        // the next background.
        backgroundColor = null;
        backgroundImage = null;
        backgroundImageFilter = 0;
        backgroundTexture = null;
        backgroundGradientEnabled = false;
        backgroundEffect = null;
        applyBackground();
    }

    private void applyBackground() {
        Resources res = backgroundImageView != null ? backgroundImageView.getResources() : null;
        Drawable drawable = null;
        // Only one source is used, in the order image, texture, gradient, colour. With none, the
        // drawable stays null and the image view or parent is cleared.
        if (backgroundImage != null) {
            drawable = new BitmapDrawable(res, backgroundImage);
            if (backgroundImageFilter >= 1 && backgroundImageFilter <= FILTERS.length) {
                drawable.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(FILTERS[backgroundImageFilter - 1])));
            }
        } else if (backgroundTexture != null) {
            // Example: density 10 gives a scale of 0.5, so a 200x120 texture tiles as 100x60.
            // Math.max(1, ...) keeps a small texture from scaling to zero pixels.
            float scale = 10f / (10 + backgroundTextureDensity);
            Bitmap tile = Bitmap.createScaledBitmap(backgroundTexture,
                    Math.max(1, Math.round(backgroundTexture.getWidth() * scale)),
                    Math.max(1, Math.round(backgroundTexture.getHeight() * scale)), true);
            BitmapDrawable tiled = new BitmapDrawable(res, tile);
            tiled.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            drawable = tiled;
        } else if (backgroundGradientEnabled) {
            // Both colour strings are parsed here, so a bad one throws from whichever setter led
            // to this call.
            drawable = Utils.createCustomGradient(gradientView != null ? gradientView : (View) drawingView,
                    Color.parseColor(backgroundGradientStartColor), Color.parseColor(backgroundGradientEndColor),
                    backgroundGradientType, backgroundGradientOrientation);
        } else if (backgroundColor != null) {
            drawable = new ColorDrawable(Color.parseColor(backgroundColor));
        }
        if (drawable != null) {
            // Opacity is set after the source is chosen, so it applies to every kind of drawable
            // alike.
            drawable.setAlpha(backgroundOpacity);
        }
        if (backgroundImageView != null) {
            // A photo is cropped to fill the view and keeps its proportions, while tiles,
            // gradients and colours are stretched.
            backgroundImageView.setScaleType(backgroundImage != null ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
            backgroundImageView.setImageDrawable(drawable);
        } else if (parent != null) {
            // The parent gets the background only when there is no image view, so the two never
            // both show it.
            parent.setBackground(drawable);
        }
        // The effect is set again on every call, and a null effect empties the overlay.
        if (backgroundEffectImageView != null) {
            backgroundEffectImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            backgroundEffectImageView.setImageBitmap(backgroundEffect);
            backgroundEffectImageView.setImageAlpha(backgroundEffectOpacity);
        }
    }

    /**
     * The board size and thumb sample, the background and every layer's elements, all in the
     * metadata; bitmaps are in it as base64 PNG, so there are no separate resources.
     */
    @Override
    public ExportData exportData() {
        JSONObject metaData = new JSONObject();
        try {
            metaData.put(KEY_BOARD_WIDTH, boardWidth);
            metaData.put(KEY_BOARD_HEIGHT, boardHight);
            // JSONObject.put with a null value drops the key, so a null thumb sample or colour is
            // left out rather than written as null.
            metaData.put(KEY_BOARD_THUMB_SAMPLE, thumb_sample);
            JSONObject background = new JSONObject();
            background.put(KEY_COLOR, backgroundColor);
            background.put(KEY_IMAGE, PhotoElement.encodeBitmap(backgroundImage));
            background.put(KEY_IMAGE_FILTER, backgroundImageFilter);
            background.put(KEY_TEXTURE, PhotoElement.encodeBitmap(backgroundTexture));
            background.put(KEY_TEXTURE_DENSITY, backgroundTextureDensity);
            background.put(KEY_EFFECT, PhotoElement.encodeBitmap(backgroundEffect));
            background.put(KEY_EFFECT_OPACITY, backgroundEffectOpacity);
            background.put(KEY_OPACITY, backgroundOpacity);
            background.put(KEY_GRADIENT_ENABLED, backgroundGradientEnabled);
            background.put(KEY_GRADIENT_START_COLOR, backgroundGradientStartColor);
            background.put(KEY_GRADIENT_END_COLOR, backgroundGradientEndColor);
            background.put(KEY_GRADIENT_TYPE, backgroundGradientType);
            background.put(KEY_GRADIENT_ORIENTATION, backgroundGradientOrientation);
            metaData.put(KEY_BACKGROUND, background);
            JSONArray layers = new JSONArray();
            // Layers keep their order, and each one writes only its elements' JSON, so importData
            // rebuilds the same stacking.
            for (Layer layer : elementManager.getLayers()) {
                JSONArray elements = new JSONArray();
                for (DrawElement element : layer.getLayerObjects()) {
                    elements.put(element.generateJson());
                }
                layers.put(new JSONObject().put(KEY_ELEMENTS, elements));
            }
            metaData.put(KEY_LAYERS, layers);
        } catch (JSONException e) {
            // Any JSON failure comes out as a PersistenceException, since this method declares no
            // checked exception.
            throw new PersistenceException(e);
        }
        return new ExportData(metaData, new HashMap<String, byte[]>());
    }

    /**
     * Restores what exportData wrote; the loaded layers replace the board's layers and the layer
     * listeners are told. Keys that are missing leave their setting as it is.
     */
    @Override
    public void importData(JSONObject metaData, Map<String, byte[]> resources) throws JSONException {
        // optInt and optString fall back to the current values when these keys are missing. The
        // thumb sample is set directly, so the parent is not resized here.
        boardWidth = metaData.optInt(KEY_BOARD_WIDTH, boardWidth);
        boardHight = metaData.optInt(KEY_BOARD_HEIGHT, boardHight);
        thumb_sample = metaData.optString(KEY_BOARD_THUMB_SAMPLE, thumb_sample);
        JSONObject background = metaData.optJSONObject(KEY_BACKGROUND);
        if (background != null) {
            // isNull is also true for a missing key, so a background without a colour clears it.
            backgroundColor = background.isNull(KEY_COLOR) ? null : background.getString(KEY_COLOR);
            backgroundImage = PhotoElement.decodeBitmap(background.optString(KEY_IMAGE, null));
            // Inside a background object, a missing filter or density reads as 0, a missing
            // opacity as 255 and a missing gradient flag as off; the gradient colours, type and
            // orientation keep their current values.
            backgroundImageFilter = background.optInt(KEY_IMAGE_FILTER);
            backgroundTexture = PhotoElement.decodeBitmap(background.optString(KEY_TEXTURE, null));
            backgroundTextureDensity = background.optInt(KEY_TEXTURE_DENSITY);
            backgroundEffect = PhotoElement.decodeBitmap(background.optString(KEY_EFFECT, null));
            backgroundEffectOpacity = background.optInt(KEY_EFFECT_OPACITY, 255);
            backgroundOpacity = background.optInt(KEY_OPACITY, 255);
            backgroundGradientEnabled = background.optBoolean(KEY_GRADIENT_ENABLED);
            backgroundGradientStartColor = background.optString(KEY_GRADIENT_START_COLOR, backgroundGradientStartColor);
            backgroundGradientEndColor = background.optString(KEY_GRADIENT_END_COLOR, backgroundGradientEndColor);
            backgroundGradientType = background.optString(KEY_GRADIENT_TYPE, backgroundGradientType);
            backgroundGradientOrientation = background.optInt(KEY_GRADIENT_ORIENTATION, backgroundGradientOrientation);
            // Runs only when a background object was present; without one, the background stays as
            // it was.
            applyBackground();
        }
        List<Layer> layers = new ArrayList<>();
        // Without a layers key the list stays empty, and setLayers then empties the board.
        JSONArray layersJson = metaData.optJSONArray(KEY_LAYERS);
        for (int i = 0; layersJson != null && i < layersJson.length(); i++) {
            Layer layer = new Layer();
            // Each layer object must have an elements array; without it, getJSONArray throws
            // JSONException to the caller.
            JSONArray elements = layersJson.getJSONObject(i).getJSONArray(KEY_ELEMENTS);
            for (int j = 0; j < elements.length(); j++) {
                // Elements are appended in saved order, and the resources map is passed to each
                // element's decoder.
                layer.getElements().add(DrawElement.createFromJson(elements.getJSONObject(j), resources));
            }
            layers.add(layer);
        }
        // Replaces every layer, leaves no current layer, and notifies the layer listeners.
        elementManager.setLayers(layers);
        // With no view bound yet nothing is redrawn here; setupDrawingView later asks its view to
        // redraw.
        if (drawingView != null) {
            drawingView.notifyViewUpdated();
        }
    }
}
