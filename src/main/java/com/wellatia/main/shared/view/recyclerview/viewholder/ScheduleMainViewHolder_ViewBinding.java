/*
 * Binds the schedule item layout's child views into the fields of a ScheduleMainViewHolder and
 * later clears them. The constructor looks up each view in source by its resource ID and stores it
 * on the target. unbind then nulls the same fields and drops its reference to the target. The two
 * steps must run in that order, and unbind may run only once per binding.
 */
package com.wellatia.main.shared.view.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wefika.flowlayout.FlowLayout;

public class ScheduleMainViewHolder_ViewBinding implements Unbinder {
  private ScheduleMainViewHolder target;

  /**
   * Each required lookup throws an IllegalStateException naming the field when the ID is absent
   * from source or the view has the wrong type, so a layout change that drops one of these IDs
   * fails here, when the binding is created.
   */
  public ScheduleMainViewHolder_ViewBinding(ScheduleMainViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // cardView and tvRegister use optional lookups and stay null when the inflated layout lacks
    // that ID, so any code that reads them must allow null.
    target.cardView = Utils.findOptionalViewAsType(source, R.id.cardRoot, "field 'cardView'", CardView.class);
    target.llTimeWrapper = Utils.findRequiredView(source, R.id.llTimeWrapper, "field 'llTimeWrapper'");
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", MpTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.llTags, "field 'llTags'", FlowLayout.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", MpTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", MpTextView.class);
    target.rvSpeakers = Utils.findRequiredViewAsType(source, R.id.rvSpeakers, "field 'rvSpeakers'", RecyclerView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.vDividerTitle = Utils.findRequiredView(source, R.id.vDividerTitle, "field 'vDividerTitle'");
    target.imgBookmark = Utils.findRequiredViewAsType(source, R.id.imgBookmark, "field 'imgBookmark'", ImageView.class);
    target.tvRegister = Utils.findOptionalViewAsType(source, R.id.tvRegister, "field 'tvRegister'", MpTextView.class);
  }

  @Override
  public void unbind() {
    ScheduleMainViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.cardView = null;
    target.llTimeWrapper = null;
    target.tvStartTime = null;
    target.tvTitle = null;
    target.llTags = null;
    target.tvSubtitle = null;
    target.tvLocation = null;
    target.rvSpeakers = null;
    target.imgArrow = null;
    target.vDividerTitle = null;
    target.imgBookmark = null;
    target.tvRegister = null;
  }
}
