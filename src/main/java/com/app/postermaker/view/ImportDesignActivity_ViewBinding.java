/*
 * Connects ImportDesignActivity's recycler view, empty-state text view and progress bar fields to
 * views found by id, and sets all three back to null in unbind. The one-argument constructor
 * searches the activity window's decor view. unbind may run only once; after target is cleared, a
 * second call throws IllegalStateException.
 */
package com.app.postermaker.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.postermaker.R;

public class ImportDesignActivity_ViewBinding implements Unbinder {
  private ImportDesignActivity target;

  public ImportDesignActivity_ViewBinding(ImportDesignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImportDesignActivity_ViewBinding(ImportDesignActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view has a different type,
    // so a layout mismatch shows up at bind time.
    target.designsrecyclerview = Utils.findRequiredViewAsType(source, R.id.designsrecyclerview, "field 'designsrecyclerview'", RecyclerView.class);
    target.no_data_found = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'no_data_found'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ImportDesignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.designsrecyclerview = null;
    target.no_data_found = null;
    target.progressBar = null;
  }
}
