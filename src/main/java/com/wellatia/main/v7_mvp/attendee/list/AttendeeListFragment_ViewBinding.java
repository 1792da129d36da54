/*
 * Connects an attendee list fragment to its inflated layout. The constructor looks up each
 * required view by id, casts it to the expected widget type and stores it in the fragment's
 * fields. It also attaches debounced click listeners that forward taps on the clear icon and the
 * clear text to fragment methods. unbind undoes all of this. It must follow a successful
 * construction, and a second call throws.
 */
package com.wellatia.main.v7_mvp.attendee.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.shared.view.textview.MpTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public class AttendeeListFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment's fields. Setting it to null on unbind is how a repeated
   * call is detected.
   */
  private AttendeeListFragment target;

  /**
   * The raw view is kept alongside the typed field only so unbind can remove its click listener.
   */
  private View ivClearView;

  private View tvClearView;

  public AttendeeListFragment_ViewBinding(final AttendeeListFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field in the message, if the id is absent from
    // source. Binding therefore stops at the first missing view.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.rvInterestGroup = Utils.findRequiredViewAsType(source, R.id.rvInterestGroup, "field 'rvInterestGroup'", RecyclerView.class);
    target.rvAttendee = Utils.findRequiredViewAsType(source, R.id.rvAttendee, "field 'rvAttendee'", IndexFastScrollRecyclerView.class);
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.rlInterestFilter = Utils.findRequiredViewAsType(source, R.id.rlInterestFilter, "field 'rlInterestFilter'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", CEditText.class);
    // The view is found once as a plain View so that the same instance can be cast for the field,
    // kept for unbind and given the listener.
    View view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClearKeyword'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap does not clear the
    // keyword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearKeyword();
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClearClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", MpTextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClicked();
      }
    });
    target.tvAttendeeCount = Utils.findRequiredViewAsType(source, R.id.tvAttendeeCount, "field 'tvAttendeeCount'", MpTextView.class);
    target.rlAttendeeCount = Utils.findRequiredViewAsType(source, R.id.rlAttendeeCount, "field 'rlAttendeeCount'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llSearchWrapper = Utils.findRequiredViewAsType(source, R.id.llSearchWrapper, "field 'llSearchWrapper'", LinearLayout.class);
    target.tvAttendee = Utils.findRequiredViewAsType(source, R.id.tvAttendee, "field 'tvAttendee'", MpTextView.class);
    target.csvSkeletonView = Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
    target.csvTagLayout = Utils.findRequiredViewAsType(source, R.id.csvTagLayout, "field 'csvTagLayout'", CSkeletonView.class);
  }

  @Override
  public void unbind() {
    AttendeeListFragment target = this.target;
    // Guards against a second unbind. Without it, the listener cleanup below would run on views
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.rvInterestGroup = null;
    target.rvAttendee = null;
    target.llEmptyState = null;
    target.rlInterestFilter = null;
    target.etSearch = null;
    target.ivClear = null;
    target.ivSearch = null;
    target.tvClear = null;
    target.tvAttendeeCount = null;
    target.rlAttendeeCount = null;
    target.rlSearch = null;
    target.mSwipeRefreshLayout = null;
    target.llSearchWrapper = null;
    target.tvAttendee = null;
    target.csvSkeletonView = null;
    target.csvTagLayout = null;

    // Removing the listeners drops the anonymous click handlers. Each handler captured the
    // fragment, so the retained views stop referencing it.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
