/*
 * Connects BackgroundGradientFragment's @BindView fields to views: the constructor looks up each
 * id under source and casts it, and unbind clears them again. findRequiredViewAsType throws when
 * an id is missing or holds another view type, naming the field from its description string.
 */
package com.app.postermaker.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.postermaker.R;

public class BackgroundGradientFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is null once unbind has run.
   */
  private BackgroundGradientFragment target;

  @UiThread
  public BackgroundGradientFragment_ViewBinding(BackgroundGradientFragment target, View source) {
    this.target = target;

    // Each lookup uses the id named in the fragment's @BindView annotation, so layout ids and
    // field types must stay in step with those annotations.
    target.gradientShowLayout = Utils.findRequiredViewAsType(source, R.id.gradientShowLayout, "field 'gradientShowLayout'", RelativeLayout.class);
    target.show_end_color = Utils.findRequiredViewAsType(source, R.id.show_end_color, "field 'show_end_color'", RelativeLayout.class);
    target.show_start_color = Utils.findRequiredViewAsType(source, R.id.show_start_color, "field 'show_start_color'", RelativeLayout.class);
    target.set_gradient_btn = Utils.findRequiredViewAsType(source, R.id.set_gradient_btn, "field 'set_gradient_btn'", Button.class);
    target.gradient_styles = Utils.findRequiredViewAsType(source, R.id.gradient_styles, "field 'gradient_styles'", RadioGroup.class);
    target.gradient_below = Utils.findRequiredViewAsType(source, R.id.gradient_below, "field 'gradient_below'", ImageView.class);
    target.gradient_left = Utils.findRequiredViewAsType(source, R.id.gradient_left, "field 'gradient_left'", ImageView.class);
    target.gradient_320 = Utils.findRequiredViewAsType(source, R.id.gradient_320, "field 'gradient_320'", ImageView.class);
    target.gradient_390 = Utils.findRequiredViewAsType(source, R.id.gradient_390, "field 'gradient_390'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundGradientFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.gradientShowLayout = null;
    target.show_end_color = null;
    target.show_start_color = null;
    target.set_gradient_btn = null;
    target.gradient_styles = null;
    target.gradient_below = null;
    target.gradient_left = null;
    target.gradient_320 = null;
    target.gradient_390 = null;
  }
}
