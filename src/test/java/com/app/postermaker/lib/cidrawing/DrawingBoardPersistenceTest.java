/*
 * Round-trip tests for saved designs. A board, or a single text element, is exported to JSON and
 * loaded into a fresh object. The result is then compared field by field, by re-exporting it to
 * JSON, and by rendering both into bitmaps of the same fixed size, which are compared with sameAs.
 * Each test sets AppClass.assetManager before building any element, so creation, loading and
 * rendering all run with it in place.
 */
package com.app.postermaker.lib.cidrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.app.postermaker.lib.cidrawing.board.LayerManager;
import com.app.postermaker.lib.cidrawing.core.Vector2;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.PhotoElement;
import com.app.postermaker.lib.cidrawing.element.TextElement;
import com.app.postermaker.lib.cidrawing.element.shape.RightTriangleElement;
import com.app.postermaker.utils.AppClass;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DrawingBoardPersistenceTest {

    /**
     * A saved design (text, photo, shape and a texture background) loads into a new board as the
     * editor's loadDrawing does: same layers, same saved state, same pixels.
     */
    @Test
    public void exportThenImportGivesBackElementsStylesAndBackground() throws Exception {
        AppClass.assetManager = RuntimeEnvironment.getApplication().getAssets();
        DrawingBoardImpl board = (DrawingBoardImpl) DrawingBoardManager.getInstance().createDrawingBoard();
        // Gives the elements a current layer to be added to.
        board.getElementManager().createNewLayer();
        board.getElementManager().selectFirstVisibleLayer();

        TextElement text = new TextElement();
        text.setText("Poster");
        text.setTextColor("#FF0000");
        text.setShadowRadius(3);
        text.move(20, 60);
        board.getElementManager().addElementToCurrentLayer(text);

        Bitmap logo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLUE);
        PhotoElement photo = new PhotoElement();
        photo.setBitmap(logo);
        photo.setBitmapOpacity(120);
        photo.setBitmapColor("#FF00FF00");
        photo.resize(10, 10, 0, 0);
        photo.moveTo(100, 100);
        board.getElementManager().addElementToCurrentLayer(photo);

        RightTriangleElement triangle = new RightTriangleElement();
        triangle.setLeftRightAngle(true);
        triangle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        triangle.getPaint().setColor(Color.YELLOW);
        triangle.getPaint().setSecondaryColor(Color.MAGENTA);
        // The triangle spans (60, 150) to (10, 190) and is then rotated 30 degrees about (35,
        // 170), the midpoint of those two corners.
        triangle.setupElementByVector(new Vector2(60, 150, 10, 190));
        triangle.rotate(30, 35, 170);
        board.getElementManager().addElementToCurrentLayer(triangle);

        // The texture, its density, the opacity, the thumb sample and the board width all go into
        // the exported metadata string.
        board.setBackgroundTexture(logo);
        board.setBackgroundTextureDensity(30);
        board.setBackgroundOpacity(100);
        board.setThumb_sample("POSTER");
        board.setBoardWidth(720);
        String saved = board.exportData().getMetaData().toString();

        JSONObject drawingObj = new JSONObject(saved);
        // Loading takes two steps, both fed the same JSON: the board is built from it, and
        // importData then fills it.
        DrawingBoardImpl loaded = (DrawingBoardImpl) DrawingBoardManager.getInstance().createDrawingBoard(drawingObj);
        final int[] layerChanges = {0};
        // Counts layer-change notifications during the import; the test expects exactly one,
        // although three elements are loaded.
        loaded.getElementManager().addLayerChangeListener(new LayerManager.LayerChangeListener() {
            @Override
            public void onLayerChanged() {
                layerChanges[0]++;
            }
        });
        // These values are set before the import so that it must overwrite them: the thumb sample
        // has to end as POSTER, and the re-export has to equal the saved string.
        loaded.setBackgroundColor("#FFFFFF");
        loaded.setThumb_sample("OTHER");
        // No binary data is passed, so everything the load needs must come from drawingObj alone.
        loaded.importData(drawingObj, new HashMap<String, byte[]>());

        assertEquals(1, layerChanges[0]);
        DrawElement[] elements = loaded.getElementManager().getLayers()[0].getLayerObjects();
        assertEquals(TextElement.class, elements[0].getClass());
        assertEquals("Poster", ((TextElement) elements[0]).getText());
        assertEquals(120, ((PhotoElement) elements[1]).getBitmapOpacity());
        assertEquals(30, loaded.getBackgroundTextureDensity());
        assertEquals(100, loaded.getBackgroundOpacity());
        assertEquals("POSTER", loaded.getThumb_sample());
        // The strongest check: re-exporting the loaded board must reproduce the saved string
        // character for character.
        assertEquals(saved, loaded.exportData().getMetaData().toString());

        Bitmap before = render(board);
        // The pixel at (35, 185) must be painted, so that two blank renders cannot pass the sameAs
        // comparison below.
        assertNotEquals(0, before.getPixel(35, 185));
        assertTrue(before.sameAs(render(loaded)));
    }

    /**
     * A text given a gradient after it was shown loads with the gradient it showed, and a copy of
     * it keeps every style.
     */
    @Test
    public void gradientTextLoadsAsShownAndACopyKeepsItsStyle() throws Exception {
        AppClass.assetManager = RuntimeEnvironment.getApplication().getAssets();
        TextElement text = new TextElement();
        text.setText("Poster");
        text.setTextSize(80);
        text.move(10, 100);
        // Draws once before the gradient is set, so the gradient is applied to a text that has
        // already been shown, which is the case under test.
        render(text);
        text.setGradientStartColor("#FF0000");
        text.setGradientEndColor("#0000FF");
        text.setGradientEnabled(true);
        text.setTextBendValues(12.5f, 0, 7.5f, 0);
        Bitmap shown = render(text);

        TextElement loaded = new TextElement();
        // Loads from a fresh parse of the exported string, then calls afterLoaded before drawing,
        // as a load does.
        loaded.loadFromJson(new JSONObject(text.generateJson().toString()), new HashMap<String, byte[]>());
        loaded.afterLoaded();
        assertTrue(shown.sameAs(render(loaded)));
        // A clone must export the same JSON as the original, so any style field that clone drops
        // shows up here.
        assertEquals(text.generateJson().toString(), ((TextElement) text.clone()).generateJson().toString());
    }

    /**
     * A 400 by 200 canvas, large enough for text of size 80 at (10, 100); using the same size each
     * time keeps renders comparable.
     */
    private static Bitmap render(TextElement text) {
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        text.drawElement(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A 200 by 220 canvas covers the elements placed up to y = 190, and the same size is used for
     * both boards.
     */
    private static Bitmap render(DrawingBoardImpl board) {
        Bitmap bitmap = Bitmap.createBitmap(200, 220, Bitmap.Config.ARGB_8888);
        board.onDraw(new Canvas(bitmap));
        return bitmap;
    }
}
