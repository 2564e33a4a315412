package com.app.postermaker.lib.cidrawing.core;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * A paint with a secondary colour: the outline colour of shapes drawn STROKE or FILL_AND_STROKE,
 * whose fill takes the primary colour.
 */
public class CiPaint extends Paint {
    private int secondaryColor = Color.BLACK;

    public CiPaint() {
        super();
    }

    public CiPaint(Paint paint) {
        super(paint);
        // Paint's copy constructor does not carry the secondary colour, so it is copied here when
        // the source is a CiPaint; a plain Paint leaves it black.
        if (paint instanceof CiPaint) {
            secondaryColor = ((CiPaint) paint).secondaryColor;
        }
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }
}
