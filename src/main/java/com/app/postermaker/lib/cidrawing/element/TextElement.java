/*
 * Draws a text element along a cubic Bézier path and saves its styling. Setters store styling in
 * fields. Those that change the paint pass it back through setPaint, which reapplies the text size
 * and rebuilds the bounding box from the unbent text bounds. drawElement measures the path width
 * and height from the text when they are zero and places the control points by bend type. It then
 * paints shadow, stroke and fill, in that order, inside the element matrix. generateJson and
 * loadFromJson write and read the same keys, and afterLoaded finishes a load by reapplying the
 * size and the bounds.
 */
package com.app.postermaker.lib.cidrawing.element;

import android.content.res.AssetManager;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;

import com.app.postermaker.lib.cidrawing.core.CiPaint;
import com.app.postermaker.lib.cidrawing.core.Vector2;
import com.app.postermaker.lib.cidrawing.element.behavior.SupportVector;
import com.app.postermaker.lib.cidrawing.persistence.PersistenceException;
import com.app.postermaker.utils.AppClass;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TextElement extends BoundsElement implements SupportVector {
    /**
     * Bend types are compared case-insensitively in drawElement; any other value leaves the stored
     * control-point x values in use.
     */
    public static final String TEXT_BEND_CURVE = "text_curve";
    public static final String TEXT_BEND_WAVE = "text_wave";
    private static final String TAG = "TextElement";
    private static final String KEY_TEXT = "text";
    private static final String KEY_SIZE = "textSize";

    private static final String KEY_TEXT_COLOR = "textColor";
    private static final String KEY_TEXT_GRADIENT_START_COLOR = "textGradientStartColor";
    private static final String KEY_TEXT_GRADIENT_END_COLOR = "textGradientEndColor";
    private static final String KEY_TEXT_SHADOW_COLOR = "textShadowColor";
    private static final String KEY_TEXT_STROKE_COLOR = "textStrokeColor";


    private static final String KEY_TEXT_SHADOW_RADIUS = "textShadowRadius";
    private static final String KEY_TEXT_SHADOW_DX = "textShadowDx";
    private static final String KEY_TEXT_SHADOW_DY = "textShadowDy";
    private static final String KEY_TEXT_STROKE_WIDTH = "textStrokeWidth";


    private static final String KEY_TEXT_FONT = "textFont";
    private static final String KEY_TEXT_LETTER_SPACING = "textLetterSpacing";
    private static final String KEY_TEXT_OPACITY = "textOpacity";
    private static final String KEY_TEXT_ARC_LENGTH = "textArcLength";
    private static final String KEY_TEXT_ARC_HEIGHT = "textArcHeight";

    private static final String KEY_TEXT_ARC_TYPE = "textArcType";
    private static final String KEY_TEXT_ARC_PROGRESS = "textArcProgress";
    private static final String KEY_TEXT_ARC_X1 = "textArcX1";
    private static final String KEY_TEXT_ARC_X2 = "textArcX2";
    private static final String KEY_TEXT_ARC_Y1 = "textArcY1";
    private static final String KEY_TEXT_ARC_Y2 = "textArcY2";
    private static final String KEY_TEXT_GRADIENT_ENABLE = "textGradientEnable";


    protected String text = "";
    /**
     * Pixel size, applied to the paint by setupPaint.
     */
    protected float textSize = 40;
    protected String textColor = "#000000";
    /**
     * Blur radius for the shadow layer; zero skips the shadow entirely.
     */
    protected int shadowRadius = 0;
    protected String shadowColor = "#000000";
    /**
     * Passed as the horizontal (along the path) and vertical (across the path) offsets when the
     * shadow is drawn.
     */
    protected int shadow_transformX;
    protected int shadow_transformY;
    /**
     * Zero, or an enabled gradient, skips the stroke layer.
     */
    protected int stroke_width = 0;
    protected String strokeColor = "#000000";
    protected String font = "AbeatbyKai.ttf";
    /**
     * Hundredths of an em: 25 becomes a paint letter spacing of 0.25.
     */
    protected int letterSpacing = 0;
    /**
     * Alpha from 0 to 255, applied to every drawn layer.
     */
    protected int Opacity = 255;
    /**
     * Path width and height in pixels. Zero means they are measured from the text bounds on the
     * next draw; setFont and setLetterSpacing reset them to force that.
     */
    protected int arcPathLength = 0;
    protected int arcPathHeight = 0;
    protected String textBend = TEXT_BEND_CURVE;
    /**
     * Control points of the cubic path. drawElement overwrites both x values for the curve and
     * wave bends, so only the y values take effect there.
     */
    protected float x1Value = 0;
    protected float y1Value = 0;
    protected float x2Value = 0;
    protected float y2Value = 0;

    /**
     * The gradient runs vertically, from the start color at y 0 to the end color at arcPathHeight,
     * mirrored beyond.
     */
    protected String gradientStartColor = "#F2F2F2";
    protected String gradientEndColor = "#000000";
    protected boolean gradientEnabled = false;

    protected int arcProgress = 60;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // Bounds are recomputed for the new string. setFont then reloads the same font, which
        // zeroes the arc sizes so the path is measured again for the new text, and rebuilds the
        // bounds once more through setPaint.
        calculateBoundingBox();
        setFont(AppClass.assetManager, getFont());
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // Only the paint's size changes here; the bounding box is rebuilt on the next setPaint or
        // afterLoaded call.
        setupPaint();
    }

    public void setTextBend(String textBend) {
        this.textBend = textBend;
    }

    public String getTextBend() {
        return textBend;
    }

    // The second control point mirrors the first; the x2 and y2 arguments are ignored.
    public void setTextBendValues(float x1Value, float x2Value, float y1Value, float y2Value) {
        this.x1Value = x1Value;
        this.x2Value = x1Value;
        this.y1Value = y1Value;
        this.y2Value = y1Value;
    }

    public int getArcProgress() {
        return arcProgress;
    }

    public void setArcProgress(int arcProgress) {
        this.arcProgress = arcProgress;
    }

    public float getY1Value() {
        return y1Value;
    }

    public void setY1Value(float y1Value) {
        this.y1Value = y1Value;
    }

    public float getY2Value() {
        return y2Value;
    }

    public void setY2Value(float y2Value) {
        this.y2Value = y2Value;
    }

    public float getX1Value() {
        return x1Value;
    }

    public void setX1Value(float x1Value) {
        this.x1Value = x1Value;
    }

    public float getX2Value() {
        return x2Value;
    }

    public void setX2Value(float x2Value) {
        this.x2Value = x2Value;
    }

    public void setArcPathLength(int arcPathLength) {
        this.arcPathLength = arcPathLength;
    }

    public int getArcPathHeight() {
        return arcPathHeight;
    }

    public void setArcPathHeight(int arcPathHeight) {
        this.arcPathHeight = arcPathHeight;
    }

    public int getShadow_transformX() {
        return shadow_transformX;
    }

    public void setShadow_transformX(int shadow_transformX) {
        this.shadow_transformX = shadow_transformX;
    }

    public int getShadow_transformY() {
        return shadow_transformY;
    }

    public void setShadow_transformY(int shadow_transformY) {
        this.shadow_transformY = shadow_transformY;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        // Choosing a plain color turns the gradient off first. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, such as an empty one.
        setGradientEnabled(false);
        this.textColor = textColor;
        CiPaint _paint = getPaint();
        _paint.setColor(Color.parseColor(textColor));
        setPaint(_paint);
    }

    public int getStroke_width() {
        return stroke_width;
    }

    public void setStroke_width(int stroke_width) {
        this.stroke_width = stroke_width;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }


    public String getFont() {
        return font;
    }

    public void setFont(AssetManager assets, String font) {
        // Zeroing both arc sizes makes the next draw fit the path to the text in the new font;
        // Typeface.createFromAsset loads the file by its path inside the assets folder.
        arcPathHeight = 0;
        arcPathLength = 0;
        this.font = font;
        Typeface custom_font = Typeface.createFromAsset(assets, font);
        CiPaint _paint = getPaint();
        _paint.setTypeface(custom_font);
        setPaint(_paint);
    }

    public int getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(int letterSpacing) {
        // Letter spacing changes only the horizontal extent, so only the path length is reset.
        arcPathLength = 0;
        this.letterSpacing = letterSpacing;
        CiPaint _paint = getPaint();
        // Paint.setLetterSpacing exists from API 21; on older devices the value is stored and
        // serialized but the paint is unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            _paint.setLetterSpacing((float) this.letterSpacing / 100);
        setPaint(_paint);
    }

    public int getOpacity() {
        return Opacity;
    }

    public void setOpacity(int opacity) {
        Opacity = opacity;
    }

    public float getArcPathLength() {
        return arcPathLength;
    }

    public String getGradientStartColor() {
        return gradientStartColor;
    }

    public void setGradientStartColor(String gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
    }

    public String getGradientEndColor() {
        return gradientEndColor;
    }

    public void setGradientEndColor(String gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
    }

    public boolean isGradientEnabled() {
        return gradientEnabled;
    }

    public void setGradientEnabled(boolean gradientEnabled) {
        this.gradientEnabled = gradientEnabled;
        // The shader is built and installed even when the flag is false, and drawElement removes
        // it in that case. It spans y 0 to arcPathHeight, so with a height of 0, as after setFont,
        // both end points coincide until drawElement measures the height and rebuilds it.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, this.arcPathHeight, new int[]{
                Color.parseColor(getGradientStartColor()),
                Color.parseColor(getGradientEndColor()),
        }, new float[]{0, 1}, Shader.TileMode.MIRROR);
        CiPaint _paint = getPaint();
        _paint.setShader(linearGradient);
        setPaint(_paint);
    }

    @Override
    public JSONObject generateJson() {
        // Superclass fields go in first; each key written here is read back in loadFromJson.
        JSONObject json = super.generateJson();
        try {
            json.put(KEY_TEXT, this.text);
            json.put(KEY_SIZE, this.textSize);
            json.put(KEY_TEXT_COLOR, this.textColor);
            json.put(KEY_TEXT_SHADOW_RADIUS, this.shadowRadius);
            json.put(KEY_TEXT_SHADOW_COLOR, shadowColor);
            json.put(KEY_TEXT_SHADOW_DX, shadow_transformX);
            json.put(KEY_TEXT_SHADOW_DY, shadow_transformY);
            json.put(KEY_TEXT_STROKE_WIDTH, stroke_width);
            json.put(KEY_TEXT_STROKE_COLOR, strokeColor);
            json.put(KEY_TEXT_FONT, font);
            json.put(KEY_TEXT_LETTER_SPACING, letterSpacing);
            json.put(KEY_TEXT_OPACITY, getOpacity());
            json.put(KEY_TEXT_ARC_LENGTH, arcPathLength);
            json.put(KEY_TEXT_ARC_HEIGHT, arcPathHeight);
            json.put(KEY_TEXT_ARC_TYPE, textBend);
            json.put(KEY_TEXT_ARC_X1, x1Value);
            json.put(KEY_TEXT_ARC_X2, x2Value);
            json.put(KEY_TEXT_ARC_Y1, y1Value);
            json.put(KEY_TEXT_ARC_Y2, y2Value);
            json.put(KEY_TEXT_GRADIENT_START_COLOR, gradientStartColor);
            json.put(KEY_TEXT_GRADIENT_END_COLOR, gradientEndColor);
            json.put(KEY_TEXT_GRADIENT_ENABLE, gradientEnabled);
            json.put(KEY_TEXT_ARC_PROGRESS, arcProgress);
        } catch (JSONException e) {
            // JSONObject.put rejects NaN or infinite numbers with JSONException, which is rethrown
            // as the unchecked PersistenceException.
            throw new PersistenceException(e);
        }
        return json;
    }

    @Override
    public void loadFromJson(JSONObject json, Map<String, byte[]> assets) {
        super.loadFromJson(json, assets);
        if (json != null) {
            // Text and size are assigned directly, so setText's font reload does not run here; the
            // size reaches the paint when setTextColor goes through setPaint.
            this.text = json.optString(KEY_TEXT, "");
            this.textSize = (float) json.optDouble(KEY_SIZE);
            // This must run before setGradientEnabled, because it clears the gradient flag.
            setTextColor(json.optString(KEY_TEXT_COLOR));
            setShadowRadius(json.optInt(KEY_TEXT_SHADOW_RADIUS));
            setShadowRadius(json.optInt(KEY_TEXT_SHADOW_RADIUS));
            setShadowColor(json.optString(KEY_TEXT_SHADOW_COLOR));
            setShadow_transformX(json.optInt(KEY_TEXT_SHADOW_DX));
            setShadow_transformY(json.optInt(KEY_TEXT_SHADOW_DY));
            setStroke_width(json.optInt(KEY_TEXT_STROKE_WIDTH));
            setStrokeColor(json.optString(KEY_TEXT_STROKE_COLOR));
            // setFont on the next lines sets both back to zero, so the drawn path is measured from
            // the text rather than taken from these values.
            setArcPathLength(json.optInt(KEY_TEXT_ARC_LENGTH));
            setArcPathHeight(json.optInt(KEY_TEXT_ARC_HEIGHT));
            setFont(AppClass.assetManager, json.optString(KEY_TEXT_FONT));
            setLetterSpacing(json.optInt(KEY_TEXT_LETTER_SPACING));
            setOpacity(json.optInt(KEY_TEXT_OPACITY));
            setTextBend(json.optString(KEY_TEXT_ARC_TYPE));
            // The control points are floats, as generateJson writes them.
            setX1Value((float) json.optDouble(KEY_TEXT_ARC_X1, 0));
            setX2Value((float) json.optDouble(KEY_TEXT_ARC_X2, 0));
            setY1Value((float) json.optDouble(KEY_TEXT_ARC_Y1, 0));
            setY2Value((float) json.optDouble(KEY_TEXT_ARC_Y2, 0));
            // The colors are loaded before the flag, so setGradientEnabled builds its shader from
            // the saved colors.
            setGradientStartColor(json.optString(KEY_TEXT_GRADIENT_START_COLOR));
            setGradientEndColor(json.optString(KEY_TEXT_GRADIENT_END_COLOR));
            setGradientEnabled(json.optBoolean(KEY_TEXT_GRADIENT_ENABLE));
            setArcProgress(json.optInt(KEY_TEXT_ARC_PROGRESS));

        }
    }

    @Override
    public void afterLoaded() {
        // Applies the loaded size and rebuilds the bounds once every field and the superclass
        // state are in place.
        setupPaint();
        calculateBoundingBox();
    }

    @Override
    public void setPaint(CiPaint paint) {
        // Each setter that edits the paint comes through here, so the text size is reapplied and
        // the bounding box rebuilt after any paint change.
        super.setPaint(paint);
        setupPaint();
        calculateBoundingBox();
    }

    @Override
    public void setupElementByVector(Vector2 vector) {
        // Only the top-left corner of the vector's rectangle is used; no size is taken from it.
        RectF rect = vector.getRect();
        move(rect.left, rect.top);
    }

    @Override
    public void drawElement(Canvas canvas) {
        // A fresh path is built on every draw.
        Path textPath = new Path();
        canvas.save();
        // dataMatrix maps element coordinates onto the canvas; save and restore keep that change
        // from reaching later drawing.
        canvas.concat(dataMatrix);

        // Zero means unmeasured: the width of the text's bounds becomes the path length, so bounds
        // 200 px wide give a path from x 0 to x 200.
        if (arcPathLength == 0) {
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);

            RectF textBound = new RectF(bounds);
            arcPathLength = (int) (textBound.width());
        }

        // Zero here works the same way and takes the bounds height. The gradient in
        // setGradientEnabled spans 0..arcPathHeight, so it is built again with the height just
        // measured.
        if (arcPathHeight == 0) {
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            RectF textBound = new RectF(bounds);
            arcPathHeight = (int) (textBound.height());
            if (isGradientEnabled()) {
                setGradientEnabled(true);
            }
        }

        textPath.moveTo(0, 0);

        // Curve: both control points sit 10 px either side of the middle. With arcPathLength 200
        // (integer division) they land at x 90 and 110, so y1 and y2 set how far the arc bulges,
        // and 0 gives a straight line.
        if (textBend.equalsIgnoreCase(TEXT_BEND_CURVE)) {
            x1Value = arcPathLength / 2 - 10;
            x2Value = arcPathLength / 2 + 10;
        }
        // Wave: the control points sit at the thirds; with arcPathLength 200 they land at x 66 and
        // 132.
        if (textBend.equalsIgnoreCase(TEXT_BEND_WAVE)) {
            x1Value = arcPathLength / 3;
            x2Value = x1Value + x1Value;
        }

        paint.setAntiAlias(true);
        // Text is laid out along a cubic curve from (0, 0) to (arcPathLength, 0).
        textPath.cubicTo(x1Value, y1Value, x2Value, y2Value, arcPathLength, 0);


        Paint looks_like = new Paint();
        looks_like.setColor(Color.BLACK);
        looks_like.setStrokeWidth(2);
        looks_like.setStyle(Paint.Style.STROKE);


        // setGradientEnabled installs a shader whatever the flag, so it is removed here when the
        // gradient is off.
        if (!isGradientEnabled()) {
            paint.setShader(null);
        }
        // The shadow is drawn first, then the stroke, then the fill, so later layers cover earlier
        // ones. The shadow copies the fill paint without its gradient shader, with its color and
        // alpha replaced.
        if (shadowRadius != 0) {
            Paint textPaintShadow = new Paint(paint);
            textPaintShadow.setShader(null);
            textPaintShadow.setColor(Color.parseColor(shadowColor));
            // SOLID keeps the glyphs opaque and adds a blurred halo of shadowRadius pixels; the
            // offsets shift this copy along and across the path.
            textPaintShadow.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.SOLID));
            textPaintShadow.setAlpha(getOpacity());
            canvas.drawTextOnPath(text, textPath, shadow_transformX, shadow_transformY, textPaintShadow);
        }

        // The stroke is drawn as an outline under the fill, so with the fill on top only its outer
        // half shows.
        if (stroke_width != 0 && !isGradientEnabled()) {
            Paint textPaint_stroke = new Paint(paint);
            textPaint_stroke.setStyle(Paint.Style.STROKE);
            textPaint_stroke.setStrokeWidth(stroke_width);
            textPaint_stroke.setColor(Color.parseColor(strokeColor));
            textPaint_stroke.setAlpha(getOpacity());
            canvas.drawTextOnPath(text, textPath, 0, 0, textPaint_stroke);
        }
        // The shared paint's alpha is set on every draw, so the fill's opacity always comes from
        // the Opacity field.
        paint.setAlpha(getOpacity());
        canvas.drawTextOnPath(text, textPath, 0, 0, paint);
        canvas.restore();
    }

    @Override
    public Object clone() {
        // cloneTo copies the superclass state and every text field onto the new instance.
        TextElement clonedElement = new TextElement();
        cloneTo(clonedElement);
        return clonedElement;
    }

    @Override
    protected void calculateBoundingBox() {
        // The bounds are those of the straight text with its baseline at y 0, so the top is
        // usually negative, and the curve bend does not show in them.
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        originalBoundingBox = new RectF(bounds);
        boundingPath = new Path();
        boundingPath.addRect(originalBoundingBox, Path.Direction.CW);
        // The local rectangle is mapped through dataMatrix before the superclass updates the box.
        boundingPath.transform(dataMatrix);
        updateBoundingBox();
    }

    /**
     * The text, its size and every styling field are copied; the paint is copied by the
     * superclass.
     */
    @Override
    protected void cloneTo(BaseElement clonedElement) {
        super.cloneTo(clonedElement);
        if (clonedElement instanceof TextElement) {
            ((TextElement) clonedElement).text = text;
            ((TextElement) clonedElement).textSize = textSize;
            ((TextElement) clonedElement).textColor = textColor;
            ((TextElement) clonedElement).shadowRadius = shadowRadius;
            ((TextElement) clonedElement).shadowColor = shadowColor;
            ((TextElement) clonedElement).shadow_transformX = shadow_transformX;
            ((TextElement) clonedElement).shadow_transformY = shadow_transformY;
            ((TextElement) clonedElement).stroke_width = stroke_width;
            ((TextElement) clonedElement).strokeColor = strokeColor;
            ((TextElement) clonedElement).font = font;
            ((TextElement) clonedElement).letterSpacing = letterSpacing;
            ((TextElement) clonedElement).Opacity = Opacity;
            ((TextElement) clonedElement).arcPathLength = arcPathLength;
            ((TextElement) clonedElement).arcPathHeight = arcPathHeight;
            ((TextElement) clonedElement).textBend = textBend;
            ((TextElement) clonedElement).x1Value = x1Value;
            ((TextElement) clonedElement).y1Value = y1Value;
            ((TextElement) clonedElement).x2Value = x2Value;
            ((TextElement) clonedElement).y2Value = y2Value;
            ((TextElement) clonedElement).gradientStartColor = gradientStartColor;
            ((TextElement) clonedElement).gradientEndColor = gradientEndColor;
            ((TextElement) clonedElement).gradientEnabled = gradientEnabled;
            ((TextElement) clonedElement).arcProgress = arcProgress;
        }
    }

    /**
     * Only the size is set here; typeface, color, spacing and shader are set by their own setters.
     */
    private void setupPaint() {
        paint.setTextSize(textSize);
    }

    /**
     * Returns rect.right, the left bearing offset plus the ink width: left 3 and width 100 give
     * 103.
     */
    public int getTextWidth(String str, Paint textPaint) {
        Rect rect = new Rect();
        textPaint.getTextBounds(str, 0, str.length(), rect);
        return rect.left + rect.width();
    }

    /**
     * Height of the ink bounds, from the top of the tallest glyph to the bottom of the lowest
     * descender.
     */
    public int getTextHeight(String str, Paint textPaint) {
        Rect rect = new Rect();
        textPaint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }
}
