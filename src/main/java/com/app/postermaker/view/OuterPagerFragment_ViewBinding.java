/*
 * ButterKnife binding for OuterPagerFragment: the constructor finds no_data_found and progressBar
 * in the inflated view and assigns them, and unbind clears both fields.
 */
package com.app.postermaker.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.postermaker.R;

public class OuterPagerFragment_ViewBinding implements Unbinder {
    private OuterPagerFragment target;

    public OuterPagerFragment_ViewBinding(OuterPagerFragment target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or the view has another type.
        target.no_data_found = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'no_data_found'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        OuterPagerFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.no_data_found = null;
        target.progressBar = null;
    }
}
