/*
 * Binds the discussion room fragment's views and click handlers from an inflated layout, and
 * releases them again. The constructor looks up each view by id, casts it and stores it in the
 * fragment's field. For four views it also keeps the view itself, so unbind can detach that view's
 * listener. After unbind, every bound field on the fragment is null, so the fragment must not
 * touch them from then on.
 */
package com.wellatia.main.v7_mvp.discussion.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CButton;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class DiscussionRoomFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private DiscussionRoomFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners; nulling the fragment's
   * fields alone would not detach them.
   */
  private View viewSubmitButton;

  private View viewNewPosts;

  private View viewChangeIdentity;

  private View viewProfile;

  public DiscussionRoomFragment_ViewBinding(final DiscussionRoomFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the layout or the view has another
    // type, so a layout change that drops one of these ids fails at bind time.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.rvMessages = Utils.findRequiredViewAsType(source, R.id.rvMessages, "field 'rvMessages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmitButton, "field 'tvSubmitButton' and method 'onSendBtnClicked'");
    target.tvSubmitButton = Utils.castView(view, R.id.tvSubmitButton, "field 'tvSubmitButton'", CButton.class);
    viewSubmitButton = view;
    // Clicks go through ButterKnife's debouncing listener, so a rapid second tap is dropped before
    // it reaches onSendBtnClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendBtnClicked();
      }
    });
    target.rlChatWrapper = Utils.findRequiredViewAsType(source, R.id.rlChatWrapper, "field 'rlChatWrapper'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llNewPosts, "field 'llNewPosts' and method 'onClickNewPosts'");
    target.llNewPosts = Utils.castView(view, R.id.llNewPosts, "field 'llNewPosts'", LinearLayout.class);
    viewNewPosts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNewPosts();
      }
    });
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.editQuestion, "field 'etQuestion'", EditText.class);
    target.tvTextLimit = Utils.findRequiredViewAsType(source, R.id.tvTextLimit, "field 'tvTextLimit'", MpTextView.class);
    target.tvNewPosts = Utils.findRequiredViewAsType(source, R.id.tvNewPosts, "field 'tvNewPosts'", MpTextView.class);
    // The identity icon and the profile picture below both call onAnonymousModeClicked, so tapping
    // either runs the same handler.
    view = Utils.findRequiredView(source, R.id.ivChangeIdentity, "field 'ivChangeIdentity' and method 'onAnonymousModeClicked'");
    target.ivChangeIdentity = Utils.castView(view, R.id.ivChangeIdentity, "field 'ivChangeIdentity'", ImageView.class);
    viewChangeIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnonymousModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivProfile, "field 'ivProfilePic' and method 'onAnonymousModeClicked'");
    target.ivProfilePic = Utils.castView(view, R.id.ivProfile, "field 'ivProfilePic'", ImageView.class);
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnonymousModeClicked();
      }
    });
    target.ivArrowUp = Utils.findRequiredViewAsType(source, R.id.ivArrowUp, "field 'ivArrowUp'", ImageView.class);
    target.csvSkeletonView = Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so a second call finds the field null and does
    // nothing.
    DiscussionRoomFragment target = this.target;
    if (!(target == null)) {
      this.target = null;
      target.root = null;
      target.rvMessages = null;
      target.tvSubmitButton = null;
      target.rlChatWrapper = null;
      target.llNewPosts = null;
      target.etQuestion = null;
      target.tvTextLimit = null;
      target.tvNewPosts = null;
      target.ivChangeIdentity = null;
      target.ivProfilePic = null;
      target.ivArrowUp = null;
      target.csvSkeletonView = null;
      target.mSwipeRefreshLayout = null;
      target.llEmptyState = null;
      // Listeners are removed from the kept views so the anonymous listener classes no longer hold
      // the fragment.
      this.viewSubmitButton.setOnClickListener(null);
      this.viewSubmitButton = null;
      this.viewNewPosts.setOnClickListener(null);
      this.viewNewPosts = null;
      this.viewChangeIdentity.setOnClickListener(null);
      this.viewChangeIdentity = null;
      this.viewProfile.setOnClickListener(null);
      this.viewProfile = null;
    }
  }
}
