/*
 * Wires a grid row's ViewHolder to its layout: the constructor looks up the imgCanvas view, stores
 * it in the holder and sends its taps to onRootClicked, and unbind undoes both steps.
 */
package com.wellatia.main.v7_mvp.canvas;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;

public class CanvasGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CanvasGridAdapter.ViewHolder target;

  private View imgCanvasView;

  public CanvasGridAdapter$ViewHolder_ViewBinding(final CanvasGridAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row layout has no view with this id, so the layout must
    // contain imgCanvas.
    view = Utils.findRequiredView(source, R.id.imgCanvas, "field 'imgCanvas' and method 'onRootClicked'");
    target.imgCanvas = Utils.castView(view, R.id.imgCanvas, "field 'imgCanvas'", ImageView.class);
    // Kept here so unbind can still remove the click listener after the holder's field has been
    // nulled.
    imgCanvasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CanvasGridAdapter.ViewHolder target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCanvas = null;

    imgCanvasView.setOnClickListener(null);
    imgCanvasView = null;
  }
}
