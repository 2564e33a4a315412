/*
 * Binds LogoDialogFragment's tab strip and pager fields to views found by id in the given root,
 * and throws if either view is absent or of the wrong type. unbind nulls both fields and may run
 * once only, because a second call finds the target already cleared.
 */
package com.app.postermaker.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.postermaker.R;
import com.google.android.material.tabs.TabLayout;

public class LogoDialogFragment_ViewBinding implements Unbinder {
  private LogoDialogFragment target;

  public LogoDialogFragment_ViewBinding(LogoDialogFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_dialog_fragment, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_dialogfragment, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LogoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
