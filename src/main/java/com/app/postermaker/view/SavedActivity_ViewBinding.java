/*
 * ButterKnife binding for SavedActivity: it finds the toolbar, tab layout and view pager in the
 * given view and assigns them to the activity's fields, and unbind sets them back to null.
 */
package com.app.postermaker.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.postermaker.R;
import com.google.android.material.tabs.TabLayout;

public class SavedActivity_ViewBinding implements Unbinder {
    private SavedActivity target;

    public SavedActivity_ViewBinding(SavedActivity target) {
        // For an activity the window's decor view is the search root, so ids anywhere in the
        // content layout are found.
        this(target, target.getWindow().getDecorView());
    }

    public SavedActivity_ViewBinding(SavedActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another type, naming the field in
        // the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SavedActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tablayout = null;
        target.viewpager = null;
    }
}
