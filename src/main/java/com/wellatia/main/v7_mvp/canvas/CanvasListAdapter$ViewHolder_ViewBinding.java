/*
 * Connects a list row's ViewHolder to the views in its layout and routes the row's taps. The
 * constructor fills fifteen holder fields, casting each view to its declared type. It also puts
 * debouncing click listeners on six views: more, image, caption, comment icon, comment count and
 * share. Both comment views call the same onCommentClicked. unbind nulls every field, removes the
 * six listeners and refuses to run twice.
 */
package com.wellatia.main.v7_mvp.canvas;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CProfileTimeView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class CanvasListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CanvasListAdapter.ViewHolder target;

  /**
   * Each click-target view is also held here, so unbind can remove its listener after the holder's
   * fields are cleared.
   */
  private View imgMoreView;

  private View imgCanvasView;

  private View tvCaptionView;

  private View imgCommentView;

  private View tvCommentView;

  private View imgShareView;

  public CanvasListAdapter$ViewHolder_ViewBinding(final CanvasListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // the layout and the field types must agree.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.ptvProfile = Utils.findRequiredViewAsType(source, R.id.ptvProfile, "field 'ptvProfile'", CProfileTimeView.class);
    view = Utils.findRequiredView(source, R.id.imgMore, "field 'imgMore' and method 'onMoreClicked'");
    target.imgMore = Utils.castView(view, R.id.imgMore, "field 'imgMore'", ImageView.class);
    imgMoreView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCanvas, "field 'imgCanvas' and method 'onImageClicked'");
    target.imgCanvas = Utils.castView(view, R.id.imgCanvas, "field 'imgCanvas'", ImageView.class);
    imgCanvasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCaption, "field 'tvCaption' and method 'onCaptionClicked'");
    target.tvCaption = Utils.castView(view, R.id.tvCaption, "field 'tvCaption'", ExpandableTextView.class);
    tvCaptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaptionClicked();
      }
    });
    // imgLike and tvLike get no listener here; the adapter sets theirs on every bind.
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", MpTextView.class);
    view = Utils.findRequiredView(source, R.id.imgComment, "field 'imgComment' and method 'onCommentClicked'");
    target.imgComment = Utils.castView(view, R.id.imgComment, "field 'imgComment'", ImageView.class);
    imgCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentClicked();
      }
    });
    target.imgNewComment = Utils.findRequiredViewAsType(source, R.id.imgNewComment, "field 'imgNewComment'", ImageView.class);
    target.imgPlaceHolder = Utils.findRequiredViewAsType(source, R.id.imgPlaceHolder, "field 'imgPlaceHolder'", ImageView.class);
    // Uses the same handler as imgComment, so tapping either the count or the icon opens comments.
    view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onCommentClicked'");
    target.tvComment = Utils.castView(view, R.id.tvComment, "field 'tvComment'", MpTextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onShareClicked'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
    // The last three views carry no click listener.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.llActionPanel = Utils.findRequiredViewAsType(source, R.id.llActionPanel, "field 'llActionPanel'", LinearLayout.class);
    target.llPlaceHolder = Utils.findRequiredViewAsType(source, R.id.llPlaceHolder, "field 'llPlaceHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CanvasListAdapter.ViewHolder target = this.target;
    // The check comes before clearing, so a second call fails with a clear message instead of
    // reaching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the holder's references to the row's views.
    target.root = null;
    target.ptvProfile = null;
    target.imgMore = null;
    target.imgCanvas = null;
    target.tvCaption = null;
    target.imgLike = null;
    target.tvLike = null;
    target.imgComment = null;
    target.imgNewComment = null;
    target.imgPlaceHolder = null;
    target.tvComment = null;
    target.imgShare = null;
    target.rlHeader = null;
    target.llActionPanel = null;
    target.llPlaceHolder = null;

    // Listeners are cleared through the stored views, because the holder's references were nulled
    // just above.
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgCanvasView.setOnClickListener(null);
    imgCanvasView = null;
    tvCaptionView.setOnClickListener(null);
    tvCaptionView = null;
    imgCommentView.setOnClickListener(null);
    imgCommentView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
