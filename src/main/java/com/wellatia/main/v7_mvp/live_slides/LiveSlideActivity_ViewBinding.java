/*
 * Wires a LiveSlideActivity to its layout. The constructor finds each view, stores it in the
 * activity's fields and attaches listeners that call the activity's handlers, and unbind undoes
 * all of it. The activity-only constructor passes the window's decor view on to the two-argument
 * one, so both forms share one binding path. Every lookup is a required one, so a layout missing
 * any of these ids fails in the constructor instead of later. The private view fields keep the
 * views that got listeners, so unbind can still detach them after the activity's fields are
 * cleared.
 */
package com.wellatia.main.v7_mvp.live_slides;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CButton;
import com.wellatia.main.shared.view.CCheckBox;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.CustomViewPager;
import com.wellatia.main.shared.view.textview.MpTextView;

/**
 * Binds the views of the live slide screen, its click handlers and the follow check box. The
 * activity form looks the views up in the window's decor view.
 */
public class LiveSlideActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind call is detected.
   */
  private LiveSlideActivity target;
  /**
   * Kept apart from the activity's fields so that the listener can still be removed after those
   * fields are nulled.
   */
  private View imgBackView;
  private View tvPostView;
  private View chkFollowView;
  private View imgNoteTakingView;
  private View imgNextPageView;
  private View imgPrevPageView;
  private View imgFullScreenView;
  private View imgEmailView;
  private View imgShareView;
  private View llFollowWrapperView;

  public LiveSlideActivity_ViewBinding(LiveSlideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveSlideActivity_ViewBinding(final LiveSlideActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener: it is found once, cast to the field's type
    // and then remembered for unbind.
    View view;
    target.llLiveSlidesButtonContainer = Utils.findRequiredViewAsType(source, R.id.llLiveSlidesButtonContainer, "field 'llLiveSlidesButtonContainer'", LinearLayout.class);
    target.clNavigationBar = Utils.findRequiredViewAsType(source, R.id.clNavigationBar, "field 'clNavigationBar'", ConstraintLayout.class);
    // The description names both the field and the handler, so an error about a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // A debouncing listener, so a second tap arriving before the first has been handled does not
    // run onBackClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", MpTextView.class);
    target.pdfGalleryViewPager = Utils.findRequiredViewAsType(source, R.id.pdfGalleryViewPager, "field 'pdfGalleryViewPager'", CustomViewPager.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    view = Utils.findRequiredView(source, R.id.tvPost, "field 'tvPost' and method 'onPostClicked'");
    target.tvPost = Utils.castView(view, R.id.tvPost, "field 'tvPost'", CButton.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPostClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.chkFollow, "field 'chkFollow' and method 'onFollowClicked'");
    target.chkFollow = Utils.castView(view, R.id.chkFollow, "field 'chkFollow'", CCheckBox.class);
    chkFollowView = view;
    // The checked state is read from the box itself, so only the view is passed on.
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // castParam checks that the button really is a CCheckBox before passing it on. Unlike the
        // click listeners this one is not debounced, and it also fires when code calls setChecked.
        target.onFollowClicked(Utils.castParam(buttonView, "onCheckedChanged", 0, "onFollowClicked", 0, CCheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNoteTaking, "field 'imgNoteTaking' and method 'onAnnotateClicked'");
    target.imgNoteTaking = Utils.castView(view, R.id.imgNoteTaking, "field 'imgNoteTaking'", ImageView.class);
    imgNoteTakingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAnnotateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNextPage, "field 'imgNextPage' and method 'onNextClicked'");
    target.imgNextPage = Utils.castView(view, R.id.imgNextPage, "field 'imgNextPage'", ImageView.class);
    imgNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPrevPage, "field 'imgPrevPage' and method 'onPreviousClicked'");
    target.imgPrevPage = Utils.castView(view, R.id.imgPrevPage, "field 'imgPrevPage'", ImageView.class);
    imgPrevPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFullScreen, "field 'imgFullScreen' and method 'onFullscreenClicked'");
    target.imgFullScreen = Utils.castView(view, R.id.imgFullScreen, "field 'imgFullScreen'", ImageView.class);
    imgFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFullscreenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEmail, "field 'imgEmail' and method 'onEmailClicked'");
    target.imgEmail = Utils.castView(view, R.id.imgEmail, "field 'imgEmail'", ImageView.class);
    imgEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onShareClicked'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareClicked();
      }
    });
    // These three views get no listener, so only the activity field is set and unbind just nulls
    // it.
    target.vpRoot = Utils.findRequiredViewAsType(source, R.id.vpRoot, "field 'vpRoot'", RelativeLayout.class);
    target.llControllerContainer = Utils.findRequiredViewAsType(source, R.id.llControllerContainer, "field 'llControllerContainer'", LinearLayout.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
    // The wrapper has its own click handler, separate from the check box's checked-change handler.
    view = Utils.findRequiredView(source, R.id.llFollowWrapper, "field 'llFollowWrapper' and method 'onFollowWrapperClicked'");
    target.llFollowWrapper = Utils.castView(view, R.id.llFollowWrapper, "field 'llFollowWrapper'", LinearLayout.class);
    llFollowWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFollowWrapperClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveSlideActivity target = this.target;
    // A second call throws, so each binding can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, so the activity holds no views after unbind.
    target.llLiveSlidesButtonContainer = null;
    target.clNavigationBar = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvPageNum = null;
    target.pdfGalleryViewPager = null;
    target.root = null;
    target.llEmptyState = null;
    target.tvPost = null;
    target.chkFollow = null;
    target.imgNoteTaking = null;
    target.imgNextPage = null;
    target.imgPrevPage = null;
    target.imgFullScreen = null;
    target.imgEmail = null;
    target.imgShare = null;
    target.vpRoot = null;
    target.llControllerContainer = null;
    target.ivFollow = null;
    target.llFollowWrapper = null;

    // Each listener reaches the activity through target. Removing the listeners, including the
    // check box's checked-change one, means the views no longer hold the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    ((CompoundButton) chkFollowView).setOnCheckedChangeListener(null);
    chkFollowView = null;
    imgNoteTakingView.setOnClickListener(null);
    imgNoteTakingView = null;
    imgNextPageView.setOnClickListener(null);
    imgNextPageView = null;
    imgPrevPageView.setOnClickListener(null);
    imgPrevPageView = null;
    imgFullScreenView.setOnClickListener(null);
    imgFullScreenView = null;
    imgEmailView.setOnClickListener(null);
    imgEmailView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    llFollowWrapperView.setOnClickListener(null);
    llFollowWrapperView = null;
  }
}
