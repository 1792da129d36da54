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

/**
 * Binds the room fragment's views and click handlers by resource id. Each findRequiredView call
 * throws when its id is absent from the layout, and the quoted description in the error names the
 * field and method.
 */
public class DiscussionRoomFragment_ViewBinding implements Unbinder {
  private DiscussionRoomFragment target;

  private View viewSubmitButton;

  private View viewNewPosts;

  private View viewChangeIdentity;

  private View viewProfile;

  public DiscussionRoomFragment_ViewBinding(final DiscussionRoomFragment target, View source) {
    this.target = target;

    View view;
    target.root = Utils.b(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.rvMessages = Utils.b(source, R.id.rvMessages, "field 'rvMessages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmitButton, "field 'tvSubmitButton' and method 'onSendBtnClicked'");
    target.tvSubmitButton = Utils.c(view, R.id.tvSubmitButton, "field 'tvSubmitButton'", CButton.class);
    viewSubmitButton = view;
    // DebouncingOnClickListener ignores further taps until the current frame has passed, so a
    // quick double tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendBtnClicked();
      }
    });
    target.rlChatWrapper = Utils.b(source, R.id.rlChatWrapper, "field 'rlChatWrapper'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llNewPosts, "field 'llNewPosts' and method 'onClickNewPosts'");
    target.llNewPosts = Utils.c(view, R.id.llNewPosts, "field 'llNewPosts'", LinearLayout.class);
    viewNewPosts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNewPosts();
      }
    });
    // The field name and the layout id differ. The binding follows R.id.editQuestion, so renaming
    // that id in the layout must be mirrored here.
    target.etQuestion = Utils.b(source, R.id.editQuestion, "field 'etQuestion'", EditText.class);
    target.tvTextLimit = Utils.b(source, R.id.tvTextLimit, "field 'tvTextLimit'", MpTextView.class);
    target.tvNewPosts = Utils.b(source, R.id.tvNewPosts, "field 'tvNewPosts'", MpTextView.class);
    view = Utils.findRequiredView(source, R.id.ivChangeIdentity, "field 'ivChangeIdentity' and method 'onAnonymousModeClicked'");
    target.ivChangeIdentity = Utils.c(view, R.id.ivChangeIdentity, "field 'ivChangeIdentity'", ImageView.class);
    viewChangeIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnonymousModeClicked();
      }
    });
    // The profile picture and the identity icon share onAnonymousModeClicked. Giving the avatar
    // its own action means changing both the method call and the description string.
    view = Utils.findRequiredView(source, R.id.ivProfile, "field 'ivProfilePic' and method 'onAnonymousModeClicked'");
    target.ivProfilePic = Utils.c(view, R.id.ivProfile, "field 'ivProfilePic'", ImageView.class);
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnonymousModeClicked();
      }
    });
    target.ivArrowUp = Utils.b(source, R.id.ivArrowUp, "field 'ivArrowUp'", ImageView.class);
    target.csvSkeletonView = Utils.b(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
    target.mSwipeRefreshLayout = Utils.b(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llEmptyState = Utils.b(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
  }
}
