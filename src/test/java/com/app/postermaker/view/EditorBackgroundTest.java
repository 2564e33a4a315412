/*
 * Drives the editor's background panel through a real activity and checks the drawables that end
 * up in the background and effect image views. Clicks go through the actual buttons and
 * RecyclerView rows. The main looper is idled after steps that post work, so each assert sees what
 * the user would see. The gallery path answers the picker with a small image file written to the
 * cache, then waits for the image to load before asserting.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.app.postermaker.ServerWait;
import com.app.postermaker.utils.Constants;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Job 4: the background panel: colour list and picker, effects and their opacity, texture and its
 * density, the gradient dialog, background opacity, gallery image and filter, clear.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorBackgroundTest {

    @Test
    public void backgroundPanelSetsColourEffectTextureGradientOpacityImageFilterAndClears() throws Exception {
        // setup() runs create, start and resume, so the views exist before any click.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        ImageView background = editor.findViewById(R.id.backgroundImage);
        ImageView effect = editor.findViewById(R.id.backgroundEffectImage);
        // The background buttons sit under the graphics tab, so that tab is opened first.
        editor.findViewById(R.id.graphicsBtn).performClick();

        // a colour from the list, then the picker in its first slot
        editor.findViewById(R.id.backgroundColorBtn).performClick();
        String[] colors = editor.getResources().getStringArray(R.array.color_array);
        // Row 2 of the colour list applies the colour from the string array directly. Row 0 opens
        // the colour picker dialog instead.
        click(editor, R.id.backgroundColorsList, 2, R.id.color_item_view);
        assertEquals(Color.parseColor(colors[2]), ((ColorDrawable) background.getDrawable()).getColor());
        // Row 0 opens the picker. Its positive button keeps the picker's starting colour, which
        // the assert below shows to be #F2F2F2.
        click(editor, R.id.backgroundColorsList, 0, R.id.color_item_view);
        ((AlertDialog) fragment(editor, ColorPickerDialog.class).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker's result arrives through the main looper, so the looper is idled before the
        // drawable is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#F2F2F2"), ((ColorDrawable) background.getDrawable()).getColor());

        // an effect over it, at the opacity of its bar; the first effect removes it
        editor.findViewById(R.id.backgroundEffectsBtn).performClick();
        // A child id of 0 makes click press the whole row instead of a view inside it.
        click(editor, R.id.effectsRecyclerView, 1, 0);
        assertNotNull(((BitmapDrawable) effect.getDrawable()).getBitmap());
        ((SeekBar) editor.findViewById(R.id.effectOpacitySeekBar)).setProgress(100);
        // The opacity bar's value becomes the effect view's image alpha unchanged, so 100 in gives
        // 100 out.
        assertEquals(100, effect.getImageAlpha());
        click(editor, R.id.effectsRecyclerView, 0, 0);
        // Effect 0 leaves a BitmapDrawable with a null bitmap instead of removing the drawable, so
        // the cast still works.
        assertNull(((BitmapDrawable) effect.getDrawable()).getBitmap());
        // An effect is set again here so that the clear step at the end has one to remove.
        click(editor, R.id.effectsRecyclerView, 2, 0);

        // a texture, tiled smaller as its density rises
        editor.findViewById(R.id.backgroundTextureBtn).performClick();
        click(editor, R.id.textureRecyclerView, 0, 0);
        BitmapDrawable texture = (BitmapDrawable) background.getDrawable();
        assertEquals(Shader.TileMode.REPEAT, texture.getTileModeX());
        // The width of the unscaled tile, read before the density bar changes it.
        int tile = texture.getBitmap().getWidth();
        ((SeekBar) editor.findViewById(R.id.seekbarTexture)).setProgress(90);
        // At progress 90 the tile shrinks to a tenth of its width, rounded. For example, a 200 px
        // tile becomes 20 px.
        assertEquals(Math.round(tile / 10f), ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());

        // a radial gradient from bottom to top, from the gradient dialog
        editor.findViewById(R.id.backgroundGradientBtn).performClick();
        BackgroundGradientFragment gradientDialog = fragment(editor, BackgroundGradientFragment.class);
        // The dialog's start and end swatches hold the colours the gradient will use. They are
        // read before any other choice is made.
        int start = ((ColorDrawable) gradientDialog.show_start_color.getBackground()).getColor();
        int end = ((ColorDrawable) gradientDialog.show_end_color.getBackground()).getColor();
        gradientDialog.getView().findViewById(R.id.radialRadioBtn).performClick();
        gradientDialog.getView().findViewById(R.id.gradient_below).performClick();
        gradientDialog.getView().findViewById(R.id.set_gradient_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GradientDrawable gradient = (GradientDrawable) background.getDrawable();
        assertEquals(GradientDrawable.RADIAL_GRADIENT, gradient.getGradientType());
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, gradient.getOrientation());
        // The colours stay in start, end order even though the direction is bottom to top.
        assertArrayEquals(new int[]{start, end}, gradient.getColors());

        // background opacity
        editor.findViewById(R.id.backgroundOpacityBtn).performClick();
        ((SeekBar) editor.findViewById(R.id.seekbarBackgroundOpacity)).setProgress(60);
        // The opacity bar's value becomes the background drawable's alpha unchanged.
        assertEquals(60, background.getDrawable().getAlpha());

        // an image from the gallery, then the first filter from the tools panel
        pickFromGallery(editor);
        editor.findViewById(R.id.toolsBtn).performClick();
        editor.findViewById(R.id.toolsFiltersBtn).performClick();
        click(editor, R.id.filtersRecyclerView, 0, 0);
        // Filter 0 puts a colour filter on the gallery image; it does not leave the image
        // unfiltered.
        assertNotNull(background.getDrawable().getColorFilter());

        editor.findViewById(R.id.graphicsBtn).performClick();
        // Clear removes the background drawable and empties the effect bitmap. The effect view
        // keeps its BitmapDrawable.
        editor.findViewById(R.id.backgroundClearBtn).performClick();
        assertNull(background.getDrawable());
        assertNull(((BitmapDrawable) effect.getDrawable()).getBitmap());
    }

    /** The billing processor is not set up for a purchased user; the gallery works for them too. */
    @Test
    public void purchasedUserPicksABackgroundFromTheGallery() throws Exception {
        // The flag is stored before the activity is built, so the editor already sees it during
        // setup.
        Constants.setAppPurchase(RuntimeEnvironment.getApplication(), true);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        editor.findViewById(R.id.graphicsBtn).performClick();
        pickFromGallery(editor);
    }

    /**
     * Taps the gallery button and answers the started picker with a file Uri. Returns once the
     * image is shown at its 4 px width.
     */
    private static void pickFromGallery(EditorActivity editor) throws Exception {
        ImageView background = editor.findViewById(R.id.backgroundImage);
        editor.findViewById(R.id.backgroundGalleryBtn).performClick();
        File picked = new File(editor.getCacheDir(), "picked.png");
        // A real file sits behind the Uri handed back as the picked image.
        SavedScreens.writeImage(picked);
        // The result goes back to whatever activity the gallery button started, as if the user had
        // chosen the file.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // The image is shown asynchronously, so the test polls until the background becomes a
        // BitmapDrawable.
        ServerWait.until("the picked image", () -> background.getDrawable() instanceof BitmapDrawable);
        assertEquals(4, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Returns the first fragment of the given type in the support fragment manager. Fails the test
     * when no such dialog is showing.
     */
    private static <T extends Fragment> T fragment(EditorActivity editor, Class<T> type) {
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Presses the row at position in the list, or the view with id child inside that row, then
     * runs the queued main-thread work.
     */
    private static void click(Activity activity, int list, int position, int child) {
        RecyclerView.ViewHolder row = SavedScreens.row((RecyclerView) activity.findViewById(list), position);
        (child == 0 ? row.itemView : row.itemView.findViewById(child)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
