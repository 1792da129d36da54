/*
 * Looks up every required view of the fragment's layout in the source view, casts it into the
 * fragment's fields and gives seven of them, imgLike, tvLike, imgShare, imgMore, tvCaption,
 * imgCanvas and imgComment, a debouncing click listener that calls a handler on the fragment. The
 * binding keeps its own reference to each of those seven views, because unbind needs them to
 * remove the listeners. The constructor must run before the fragment uses any bound field, and
 * unbind may run only once, since it clears target and a second call finds null and throws.
 */
package com.wellatia.main.v7_mvp.canvas.single_canvas;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CProfileTimeView;
import com.wellatia.main.shared.view.textview.MpTextView;

/**
 * Binds the views of the single canvas fragment and wires its click handlers. imgLike and tvLike
 * share onLikeClicked, which tells them apart by id.
 */
public class SingleCanvasFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and a repeated unbind detects
   * that.
   */
  private SingleCanvasFragment target;

  /**
   * This field and the six after it hold the views that got a click listener. They are kept as
   * plain View only so that unbind can clear the listeners.
   */
  private View imgLikeView;

  private View tvLikeView;

  private View tvCaptionView;

  private View imgCanvasView;

  private View imgCommentView;

  private View imgShareView;

  private View imgMoreView;

  public SingleCanvasFragment_ViewBinding(final SingleCanvasFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.llSingleCanvas = Utils.findRequiredViewAsType(source, R.id.llSingleCanvas, "field 'llSingleCanvas'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.svRoot, "field 'svRoot'", ScrollView.class);
    // A clickable view is first found as a plain View, so the same reference can be cast into the
    // typed field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.imgLike, "field 'imgLike' and method 'onLikeClicked'");
    target.imgLike = Utils.castView(view, R.id.imgLike, "field 'imgLike'", ImageView.class);
    imgLikeView = view;
    // A debouncing listener ignores a click that comes right after another one, so a quick double
    // tap reaches onLikeClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLikeClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLike, "field 'tvLike' and method 'onLikeClicked'");
    target.tvLike = Utils.castView(view, R.id.tvLike, "field 'tvLike'", MpTextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLikeClicked(clickedView);
      }
    });
    // tvComment gets no listener. Comments are opened through imgComment.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", MpTextView.class);
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onShareClicked'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Handlers other than onLikeClicked take no argument, so the clicked view is dropped here.
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMore, "field 'imgMore' and method 'onMoreClicked'");
    target.imgMore = Utils.castView(view, R.id.imgMore, "field 'imgMore'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCaption, "field 'tvCaption' and method 'onCaptionClicked'");
    target.tvCaption = Utils.castView(view, R.id.tvCaption, "field 'tvCaption'", ExpandableTextView.class);
    tvCaptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCaptionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCanvas, "field 'imgCanvas' and method 'onPreviewImage'");
    target.imgCanvas = Utils.castView(view, R.id.imgCanvas, "field 'imgCanvas'", ImageView.class);
    imgCanvasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPreviewImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgComment, "field 'imgComment' and method 'onCommentClicked'");
    target.imgComment = Utils.castView(view, R.id.imgComment, "field 'imgComment'", ImageView.class);
    imgCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommentClicked();
      }
    });
    // The remaining views are bound without listeners, so unbind only has to null their fields.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.ptvProfile = Utils.findRequiredViewAsType(source, R.id.ptvProfile, "field 'ptvProfile'", CProfileTimeView.class);
    target.llActionPanel = Utils.findRequiredViewAsType(source, R.id.llActionPanel, "field 'llActionPanel'", LinearLayout.class);
    target.llPlaceHolder = Utils.findRequiredViewAsType(source, R.id.llPlaceHolder, "field 'llPlaceHolder'", LinearLayout.class);
    target.imgPlaceHolder = Utils.findRequiredViewAsType(source, R.id.imgPlaceHolder, "field 'imgPlaceHolder'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local so it can be cleared before the fragment's fields are nulled.
    // Clearing it first makes a second call fail fast.
    SingleCanvasFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSingleCanvas = null;
    target.root = null;
    target.svRoot = null;
    target.imgLike = null;
    target.tvLike = null;
    target.tvComment = null;
    target.imgShare = null;
    target.imgMore = null;
    target.tvCaption = null;
    target.imgCanvas = null;
    target.imgComment = null;
    target.rlHeader = null;
    target.ptvProfile = null;
    target.llActionPanel = null;
    target.llPlaceHolder = null;
    target.imgPlaceHolder = null;

    // Removing each listener drops the anonymous listener objects, which capture the fragment. The
    // binding's own view references are then cleared too.
    imgLikeView.setOnClickListener(null);
    imgLikeView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    tvCaptionView.setOnClickListener(null);
    tvCaptionView = null;
    imgCanvasView.setOnClickListener(null);
    imgCanvasView = null;
    imgCommentView.setOnClickListener(null);
    imgCommentView = null;
  }
}
