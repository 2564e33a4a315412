/*
 * Links FontClanActivity's recycler view and font container fields to views found by id, and
 * clears them in unbind. The one-argument constructor searches the activity window's decor view.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.app.postermaker.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.postermaker.R;

public class FontClanActivity_ViewBinding implements Unbinder {
  private FontClanActivity target;

  public FontClanActivity_ViewBinding(FontClanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FontClanActivity_ViewBinding(FontClanActivity target, View source) {
    this.target = target;

    // Fails at once when the id is absent from source or the view found is not of the given type,
    // instead of leaving the field null.
    target.textfontsrecyclerview = Utils.findRequiredViewAsType(source, R.id.textfontsrecyclerview, "field 'textfontsrecyclerview'", RecyclerView.class);
    target.fontClanLayout = Utils.findRequiredViewAsType(source, R.id.fontClanLayout, "field 'fontClanLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FontClanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textfontsrecyclerview = null;
    target.fontClanLayout = null;
  }
}
