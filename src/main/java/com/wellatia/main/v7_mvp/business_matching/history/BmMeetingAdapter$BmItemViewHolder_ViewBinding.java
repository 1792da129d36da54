/*
 * Fills a meeting row holder's view fields from its inflated row layout and clears them again on
 * unbind. The constructor requires every listed id to be present with the stated type, and unbind
 * may be called only once.
 */
package com.wellatia.main.v7_mvp.business_matching.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CProfileView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class BmMeetingAdapter$BmItemViewHolder_ViewBinding implements Unbinder {
  private BmMeetingAdapter.BmItemViewHolder target;

  public BmMeetingAdapter$BmItemViewHolder_ViewBinding(BmMeetingAdapter.BmItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is absent or the view is of another
    // type; the adapter's styling and binding read these fields right after.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.text_bmmeeting_duration, "field 'tvDuration'", MpTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.text_bmmeeting_date, "field 'date'", MpTextView.class);
    target.venue = Utils.findRequiredViewAsType(source, R.id.text_bmmeeting_venue, "field 'venue'", MpTextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.text_bmmeeting_action, "field 'action'", MpTextView.class);
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'profilePic'", CProfileView.class);
    target.ivDateTime = Utils.findRequiredViewAsType(source, R.id.ivDateTime, "field 'ivDateTime'", ImageView.class);
    target.ivDuration = Utils.findRequiredViewAsType(source, R.id.ivDuration, "field 'ivDuration'", ImageView.class);
    target.ivVenue = Utils.findRequiredViewAsType(source, R.id.ivVenue, "field 'ivVenue'", ImageView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'ivInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmMeetingAdapter.BmItemViewHolder target = this.target;
    // Throws on a second call because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's fields are nulled so the row's views are no longer referenced through it.
    target.root = null;
    target.tvDuration = null;
    target.date = null;
    target.venue = null;
    target.action = null;
    target.profilePic = null;
    target.ivDateTime = null;
    target.ivDuration = null;
    target.ivVenue = null;
    target.ivInfo = null;
  }
}
