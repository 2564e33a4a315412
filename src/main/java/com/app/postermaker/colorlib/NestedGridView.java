package com.app.postermaker.colorlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Expands to its full height instead of scrolling itself, so it can sit inside another scrolling
 * container.
 */
public class NestedGridView extends GridView {
   public NestedGridView(Context context) {
      super(context);
   }

   public NestedGridView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   public NestedGridView(Context context, AttributeSet attributeSet, int defStyle) {
      super(context, attributeSet, defStyle);
   }

   // Measures with the largest possible AT_MOST height so every row is laid out inside a scrolling parent
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // 536870911 is the largest size a measure spec can carry, so with AT_MOST the grid reports
      // the height of all its rows.
      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
   }
}
