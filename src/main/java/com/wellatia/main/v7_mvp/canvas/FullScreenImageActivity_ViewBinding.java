/*
 * Binds the full-screen image activity's layout: it fills root and image from their ids and sends
 * taps on the close view to onDismiss. unbind clears those fields and the listener.
 */
package com.wellatia.main.v7_mvp.canvas;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.icrav2020.wellatia.R;

public class FullScreenImageActivity_ViewBinding implements Unbinder {
  private FullScreenImageActivity target;

  private View imgCloseView;

  public FullScreenImageActivity_ViewBinding(final FullScreenImageActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'root'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.canvas_image, "field 'image'", PhotoView.class);
    // The close view serves only as a click target, so it is kept here for unbind but not stored
    // in the activity.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onDismiss'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenImageActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.image = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
