package com.app.postermaker.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.app.postermaker.view.BackgroundGradientFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Gradient drawables for the gradient picker and file listings for the saved screens.
 */
public class Utils {

    /**
     * Indexed by the gradient fragment's orientation codes 1 to 8, minus one.
     */
    private static final GradientDrawable.Orientation[] ORIENTATIONS = {
            GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.RIGHT_LEFT,
            GradientDrawable.Orientation.BR_TL,
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.LEFT_RIGHT,
            GradientDrawable.Orientation.TL_BR
    };

    /**
     * Builds a two-colour gradient. A radial gradient reaches from the centre to the view's
     * longer half side. An unknown orientation code gives TOP_BOTTOM.
     */
    public static GradientDrawable createCustomGradient(View view, int startColor, int endColor, String gradientType, int orientation) {
        // Codes outside 1 to 8, including 0 and negatives, keep this TOP_BOTTOM default.
        GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
        if (orientation >= 1 && orientation <= ORIENTATIONS.length) {
            gradientOrientation = ORIENTATIONS[orientation - 1];
        }
        GradientDrawable gradientDrawable = new GradientDrawable(gradientOrientation, new int[]{startColor, endColor});
        if (BackgroundGradientFragment.RADIAL_GRADIENT.equals(gradientType)) {
            gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            // Uses the view's current size. Before layout both sides are 0, so the radius is 0. A
            // 720 by 1280 view gives a radius of 640.
            gradientDrawable.setGradientRadius(Math.max(view.getWidth(), view.getHeight()) / 2f);
        } else if (BackgroundGradientFragment.SWEEP_GRADIENT.equals(gradientType)) {
            gradientDrawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
        } else {
            // Any other type, including null, gives a linear gradient.
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }
        return gradientDrawable;
    }

    /**
     * Lists the files directly in dir: "image" gives .png and .jpg files, "doc" gives .txt files.
     * A missing folder or another type gives an empty list.
     */
    public static ArrayList<File> getAllFile(File dir, String type) {
        ArrayList<File> result = new ArrayList<>();
        // listFiles returns null when dir is not a readable directory. That case gives an empty
        // list rather than an exception.
        File[] files = dir.listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            // Subfolders are skipped and not searched.
            if (!file.isFile()) {
                continue;
            }
            // Locale.ROOT makes "PHOTO.JPG" match on every device language. A ".jpeg" name does
            // not match either suffix.
            String name = file.getName().toLowerCase(Locale.ROOT);
            if ("image".equals(type) && (name.endsWith(".png") || name.endsWith(".jpg"))) {
                result.add(file);
            } else if ("doc".equals(type) && name.endsWith(".txt")) {
                result.add(file);
            }
        }
        return result;
    }
}
