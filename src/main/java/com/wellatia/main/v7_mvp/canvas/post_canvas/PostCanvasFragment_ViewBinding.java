/*
 * Binds the post-canvas layout's views into the fragment's fields by id, failing with a message
 * that names the field when a required view is missing or of the wrong type. It also wires the
 * photo's click to onCanvasClicked, and unbind clears the fields and that listener again.
 */
package com.wellatia.main.v7_mvp.canvas.post_canvas;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEditText;

public class PostCanvasFragment_ViewBinding implements Unbinder {
  private PostCanvasFragment target;

  private View imgCanvasView;

  public PostCanvasFragment_ViewBinding(final PostCanvasFragment target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.svPhoto = Utils.findRequiredViewAsType(source, R.id.svPhoto, "field 'svPhoto'", ScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgCanvas, "field 'imgCanvas' and method 'onCanvasClicked'");
    target.imgCanvas = Utils.castView(view, R.id.imgCanvas, "field 'imgCanvas'", ImageView.class);
    imgCanvasView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap opens the cropper once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCanvasClicked();
      }
    });
    target.etCaption = Utils.findRequiredViewAsType(source, R.id.etCaption, "field 'etCaption'", CEditText.class);
  }

  @Override
  public void unbind() {
    PostCanvasFragment target = this.target;
    // A second unbind finds target null and does nothing, which also keeps the already cleared
    // imgCanvasView from being dereferenced.
    if (!(target == null)) {
      this.target = null;
      target.llRoot = null;
      target.svPhoto = null;
      target.imgCanvas = null;
      target.etCaption = null;
      this.imgCanvasView.setOnClickListener(null);
      this.imgCanvasView = null;
    }
  }
}
