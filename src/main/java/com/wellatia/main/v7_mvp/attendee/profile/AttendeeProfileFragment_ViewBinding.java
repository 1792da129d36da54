/*
 * Connects AttendeeProfileFragment's annotated fields to views in its inflated layout through
 * Butter Knife's Unbinder contract. The constructor looks up twenty required views by id and
 * stores each one in the fragment. Three of them get debounced click listeners: the bookmark icon
 * calls onBookmarkClicked, the chat wrapper calls onChatClicked and the meeting wrapper calls
 * onArrangeMeetingClicked. unbind runs once, nulling every fragment field and removing the three
 * listeners through the views this binding keeps.
 */
package com.wellatia.main.v7_mvp.attendee.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

/**
 * AttendeeProfileFragment をバインドするViewクラスです。
 */
public class AttendeeProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null to mark the binding as released.
   */
  private AttendeeProfileFragment target;

  /**
   * Click-bound views are kept apart from the fragment fields because unbind clears those fields
   * before it detaches the listeners.
   */
  private View ivBookmarkView;
  private View llChatWrapperView;
  private View llBMWrapperView;

  public AttendeeProfileFragment_ViewBinding(AttendeeProfileFragment target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llProfile = Utils.findRequiredViewAsType(source, R.id.llProfile, "field 'llProfile'", LinearLayout.class);
    target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.ivProfileImage, "field 'ivProfileImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MpTextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", MpTextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tvJobTitle, "field 'tvJobTitle'", MpTextView.class);
    target.tvBio = Utils.findRequiredViewAsType(source, R.id.tvBio, "field 'tvBio'", MpTextView.class);
    // findRequiredView fails with the given description if the id is missing from the layout;
    // castView then checks the type before the view is stored.
    view = Utils.findRequiredView(source, R.id.ivBookmark, "field 'ivBookmark' and method 'onBookmarkClicked'");
    target.ivBookmark = Utils.castView(view, R.id.ivBookmark, "field 'ivBookmark'", ImageView.class);
    ivBookmarkView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookmarkClicked();
      }
    });
    // The whole chat wrapper receives the click, not only the tvChat label inside it.
    view = Utils.findRequiredView(source, R.id.llChatWrapper, "field 'llChatWrapper' and method 'onChatClicked'");
    target.llChatWrapper = Utils.castView(view, R.id.llChatWrapper, "field 'llChatWrapper'", LinearLayout.class);
    llChatWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatClicked();
      }
    });
    // Same pattern for the meeting wrapper, whose click opens date selection in the fragment.
    view = Utils.findRequiredView(source, R.id.llBMWrapper, "field 'llBMWrapper' and method 'onArrangeMeetingClicked'");
    target.llBMWrapper = Utils.castView(view, R.id.llBMWrapper, "field 'llBMWrapper'", LinearLayout.class);
    llBMWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onArrangeMeetingClicked();
      }
    });
    // The remaining fields need no listener, so each is looked up and type-checked in one step.
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.llOptions, "field 'llOptions'", LinearLayout.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'tvChat'", MpTextView.class);
    target.tvArrangeMeeting = Utils.findRequiredViewAsType(source, R.id.tvArrangeMeeting, "field 'tvArrangeMeeting'", MpTextView.class);
    target.tvEmptyStateTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyStateTitle, "field 'tvEmptyStateTitle'", MpTextView.class);
    target.tvEmptyStateMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyStateMessage, "field 'tvEmptyStateMessage'", MpTextView.class);
    target.llInterestEmptyState = Utils.findRequiredViewAsType(source, R.id.llInterestEmptyState, "field 'llInterestEmptyState'", LinearLayout.class);
    target.llFields = Utils.findRequiredViewAsType(source, R.id.llFields, "field 'llFields'", LinearLayout.class);
    target.llSkeletonRoot = Utils.findRequiredViewAsType(source, R.id.llSkeletonRoot, "field 'llSkeletonRoot'", LinearLayout.class);
    target.sflSkeletonView = Utils.findRequiredViewAsType(source, R.id.sflSkeletonView, "field 'sflSkeletonView'", ShimmerFrameLayout.class);
    target.llCustomSkeletonView = Utils.findRequiredViewAsType(source, R.id.llCustomSkeletonView, "field 'llCustomSkeletonView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttendeeProfileFragment target = this.target;
    // A second unbind call finds target null and does nothing, so it never calls
    // setOnClickListener on views that are already cleared.
    if (!(target == null)) {
      this.target = null;
      target.llRoot = null;
      target.llProfile = null;
      target.ivProfileImage = null;
      target.tvName = null;
      target.tvCompany = null;
      target.tvJobTitle = null;
      target.tvBio = null;
      target.ivBookmark = null;
      target.llChatWrapper = null;
      target.llBMWrapper = null;
      target.llOptions = null;
      target.tvChat = null;
      target.tvArrangeMeeting = null;
      target.tvEmptyStateTitle = null;
      target.tvEmptyStateMessage = null;
      target.llInterestEmptyState = null;
      target.llFields = null;
      target.llSkeletonRoot = null;
      target.sflSkeletonView = null;
      target.llCustomSkeletonView = null;
      // Listeners are removed after the fragment fields are cleared, through the copies of the
      // views held in this binding.
      this.ivBookmarkView.setOnClickListener(null);
      this.ivBookmarkView = null;
      this.llChatWrapperView.setOnClickListener(null);
      this.llChatWrapperView = null;
      this.llBMWrapperView.setOnClickListener(null);
      this.llBMWrapperView = null;
    }
  }
}
