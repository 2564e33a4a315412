/*
 * Checks how the board paints its background image view. A filter applied to a red background
 * image must turn it grey, and a colour set afterwards must replace the image. The board is set up
 * with real views, and the background view is drawn into a small bitmap so its centre pixel can be
 * read.
 */
package com.app.postermaker.lib.cidrawing;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.postermaker.lib.cidrawing.view.CiDrawingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawingBoardBackgroundTest {

    /**
     * A filter greys the background image, and a colour picked afterwards replaces the image.
     */
    @Test
    public void filterAppliesToTheImageAndAColourReplacesIt() {
        Context context = RuntimeEnvironment.getApplication();
        ImageView background = new ImageView(context);
        DrawingBoardImpl board = (DrawingBoardImpl) DrawingBoardManager.getInstance().createDrawingBoard();
        // The second view passed in is the background view whose pixels the test reads.
        board.setupDrawingView(new CiDrawingView(context, null), background, new ImageView(context),
                new RelativeLayout(context), null);
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);

        board.setBackgroundImage(image);
        // Filter 1 must turn the pure red image into an opaque pixel whose red, green and blue are
        // equal, checked just below.
        board.setBackgroundImageFilter(1);
        int pixel = centrePixel(background);
        assertEquals(255, Color.alpha(pixel));
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));

        // The colour is set after the image and filter, so the centre pixel must be pure blue,
        // with no image or grey left.
        board.setBackgroundColor("#0000FF");
        assertEquals(Color.BLUE, centrePixel(background));
    }

    /**
     * Lays the view out at 8 by 8 so it has a size to draw at, draws it into a bitmap of the same
     * size and returns pixel (4, 4), its centre.
     */
    private static int centrePixel(ImageView view) {
        view.layout(0, 0, 8, 8);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }
}
