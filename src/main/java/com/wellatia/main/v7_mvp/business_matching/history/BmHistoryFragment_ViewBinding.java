/*
 * Connects the history fragment's view fields and click handlers to the views inside an inflated
 * layout, and undoes that on unbind. The constructor looks up each id in the source view and
 * writes the result straight into the fragment's fields, so the layout must contain every id. Two
 * containers also get click listeners that call the fragment's onInterestClicked and onClick.
 * Those containers are kept in fields so unbind can detach their listeners. unbind may run only
 * once and leaves every bound field null.
 */
package com.wellatia.main.v7_mvp.business_matching.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CBadgeView;
import com.wellatia.main.shared.view.CBorder;
import com.wellatia.main.shared.view.CSwitchButton;
import com.wellatia.main.shared.view.textview.MpTextView;

public class BmHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind clears it and uses the null to detect a second call.
   */
  private BmHistoryFragment target;

  /**
   * Interest container, kept only so unbind can remove its click listener.
   */
  private View interestView;

  /**
   * Matches container, kept for the same reason.
   */
  private View matchesView;

  public BmHistoryFragment_ViewBinding(final BmHistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from the layout or the view has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.list_bm_meetings, "field 'rvRecords'", RecyclerView.class);
    target.llMeetingRecord = Utils.findRequiredViewAsType(source, R.id.card_yourmeetings, "field 'llMeetingRecord'", RelativeLayout.class);
    target.tvLabelMatchesTitle = Utils.findRequiredViewAsType(source, R.id.tvLabelMatchesTitle, "field 'tvLabelMatchesTitle'", MpTextView.class);
    target.tvLabelMatchesDesc = Utils.findRequiredViewAsType(source, R.id.tvLabelMatchesDesc, "field 'tvLabelMatchesDesc'", MpTextView.class);
    target.tvMeetingCount = Utils.findRequiredViewAsType(source, R.id.tvMeetingCount, "field 'tvMeetingCount'", CBadgeView.class);
    target.llBmEmptyState = Utils.findRequiredViewAsType(source, R.id.llBmEmptyState, "field 'llBmEmptyState'", LinearLayout.class);
    target.ivEmptyState = Utils.findRequiredViewAsType(source, R.id.ivEmptyState, "field 'ivEmptyState'", ImageView.class);
    target.tvBmEmptyStateTitle = Utils.findRequiredViewAsType(source, R.id.tvBmEmptyStateTitle, "field 'tvBmEmptyStateTitle'", MpTextView.class);
    target.tvBmEmptyStateDesc = Utils.findRequiredViewAsType(source, R.id.tvBmEmptyStateDesc, "field 'tvBmEmptyStateDesc'", MpTextView.class);
    target.rlBmStatus = Utils.findRequiredViewAsType(source, R.id.rlBmStatus, "field 'rlBmStatus'", RelativeLayout.class);
    target.tvLabelMatchingTitle = Utils.findRequiredViewAsType(source, R.id.tvLabelMatchingTitle, "field 'tvLabelMatchingTitle'", MpTextView.class);
    target.tvLabelMatchingDesc = Utils.findRequiredViewAsType(source, R.id.tvLabelMatchingDesc, "field 'tvLabelMatchingDesc'", MpTextView.class);
    target.csBmStatus = Utils.findRequiredViewAsType(source, R.id.csBmStatus, "field 'csBmStatus'", CSwitchButton.class);
    // Looked up as a plain View first so the same reference can be cast into the field, stored for
    // unbind and given a click listener; the description names both the field and the handler for
    // the error message.
    view = Utils.findRequiredView(source, R.id.rlBmInterest, "field 'rlBmInterest' and method 'onInterestClicked'");
    target.rlBmInterest = Utils.castView(view, R.id.rlBmInterest, "field 'rlBmInterest'", RelativeLayout.class);
    interestView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInterestClicked();
      }
    });
    target.tvLabelInterestsTitle = Utils.findRequiredViewAsType(source, R.id.tvLabelInterestsTitle, "field 'tvLabelInterestsTitle'", MpTextView.class);
    target.tvInterestCount = Utils.findRequiredViewAsType(source, R.id.tvInterestCount, "field 'tvInterestCount'", CBadgeView.class);
    target.tvLabelInterestsDesc = Utils.findRequiredViewAsType(source, R.id.tvLabelInterestsDesc, "field 'tvLabelInterestsDesc'", MpTextView.class);
    // Same pattern as the interest container, routed to the fragment's onClick.
    view = Utils.findRequiredView(source, R.id.rlBmMatches, "field 'rlBmMatches' and method 'onClick'");
    target.rlBmMatches = Utils.castView(view, R.id.rlBmMatches, "field 'rlBmMatches'", RelativeLayout.class);
    matchesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvLabelMeetings = Utils.findRequiredViewAsType(source, R.id.tvLabelMeetings, "field 'tvLabelMeetings'", MpTextView.class);
    target.ivInfoInterest = Utils.findRequiredViewAsType(source, R.id.ivInfoInterest, "field 'ivInfoInterest'", ImageView.class);
    target.ivInfoMatches = Utils.findRequiredViewAsType(source, R.id.ivInfoMatches, "field 'ivInfoMatches'", ImageView.class);
    target.vDividerMatching = Utils.findRequiredViewAsType(source, R.id.vDividerMatching, "field 'vDividerMatching'", CBorder.class);
    target.vDividerInterest = Utils.findRequiredViewAsType(source, R.id.vDividerInterest, "field 'vDividerInterest'", CBorder.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmHistoryFragment target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so this binding no longer keeps the fragment
    // reachable.
    this.target = null;

    // Nulling the fields lets the old views be released while the fragment instance lives on.
    target.mSwipeRefreshLayout = null;
    target.rvRecords = null;
    target.llMeetingRecord = null;
    target.tvLabelMatchesTitle = null;
    target.tvLabelMatchesDesc = null;
    target.tvMeetingCount = null;
    target.llBmEmptyState = null;
    target.ivEmptyState = null;
    target.tvBmEmptyStateTitle = null;
    target.tvBmEmptyStateDesc = null;
    target.rlBmStatus = null;
    target.tvLabelMatchingTitle = null;
    target.tvLabelMatchingDesc = null;
    target.csBmStatus = null;
    target.rlBmInterest = null;
    target.tvLabelInterestsTitle = null;
    target.tvInterestCount = null;
    target.tvLabelInterestsDesc = null;
    target.rlBmMatches = null;
    target.tvLabelMeetings = null;
    target.ivInfoInterest = null;
    target.ivInfoMatches = null;
    target.vDividerMatching = null;
    target.vDividerInterest = null;

    // The anonymous listeners capture the fragment, so removing them breaks the link from the
    // views back to it.
    interestView.setOnClickListener(null);
    interestView = null;
    matchesView.setOnClickListener(null);
    matchesView = null;
  }
}
