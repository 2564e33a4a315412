/*
 * Connects SavedDrawingFragment's bound view fields to the inflated layout and releases them
 * again. The constructor looks up each of the seven ids in source and assigns it with the expected
 * type, failing at once if one is missing or of another type; unbind nulls the same fields and
 * throws if called a second time.
 */
package com.app.postermaker.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.postermaker.R;

public class SavedDrawingFragment_ViewBinding implements Unbinder {
  private SavedDrawingFragment target;

  public SavedDrawingFragment_ViewBinding(SavedDrawingFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing from the
    // layout or its view is not a RecyclerView.
    target.recyclerviewsaveddrawing = Utils.findRequiredViewAsType(source, R.id.recyclerviewsaveddrawing, "field 'recyclerviewsaveddrawing'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.drawinddatanotfound = Utils.findRequiredViewAsType(source, R.id.drawinddatanotfound, "field 'drawinddatanotfound'", TextView.class);
    target.savedImagePreview = Utils.findRequiredViewAsType(source, R.id.savedImagePreview, "field 'savedImagePreview'", ImageView.class);
    target.cardViewPerview = Utils.findRequiredViewAsType(source, R.id.cardViewPerview, "field 'cardViewPerview'", CardView.class);
    target.saveImagePreviewCancel = Utils.findRequiredViewAsType(source, R.id.saveImagePreviewCancel, "field 'saveImagePreviewCancel'", ImageView.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.shareImage, "field 'shareImage'", Button.class);
  }

  @Override
  public void unbind() {
    SavedDrawingFragment target = this.target;
    // The target reference is the "still bound" marker; clearing it first makes a repeated unbind
    // fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewsaveddrawing = null;
    target.progressBar = null;
    target.drawinddatanotfound = null;
    target.savedImagePreview = null;
    target.cardViewPerview = null;
    target.saveImagePreviewCancel = null;
    target.shareImage = null;
  }
}
