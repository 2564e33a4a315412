/*
 * Connects SavedLogosFragment's six bound view fields to the inflated layout, checking each id and
 * type in the constructor, and clears them in unbind, which throws if run twice.
 */
package com.app.postermaker.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.postermaker.R;

public class SavedLogosFragment_ViewBinding implements Unbinder {
  private SavedLogosFragment target;

  public SavedLogosFragment_ViewBinding(SavedLogosFragment target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field from this description, if the id is absent or
    // holds a view of another type, so a layout mismatch shows up as soon as the fragment
    // inflates.
    target.recyclerviewsavedlogos = Utils.findRequiredViewAsType(source, R.id.recyclerviewsavedlogos, "field 'recyclerviewsavedlogos'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.savedImagePreview = Utils.findRequiredViewAsType(source, R.id.savedImagePreview, "field 'savedImagePreview'", ImageView.class);
    target.cardViewPerview = Utils.findRequiredViewAsType(source, R.id.cardViewPerview, "field 'cardViewPerview'", CardView.class);
    target.saveImagePreviewCancel = Utils.findRequiredViewAsType(source, R.id.saveImagePreviewCancel, "field 'saveImagePreviewCancel'", ImageView.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.shareImage, "field 'shareImage'", Button.class);
  }

  @Override
  public void unbind() {
    SavedLogosFragment target = this.target;
    // Nulling target before the fields marks the binding as released, which is how a second unbind
    // call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewsavedlogos = null;
    target.progressBar = null;
    target.savedImagePreview = null;
    target.cardViewPerview = null;
    target.saveImagePreviewCancel = null;
    target.shareImage = null;
  }
}
