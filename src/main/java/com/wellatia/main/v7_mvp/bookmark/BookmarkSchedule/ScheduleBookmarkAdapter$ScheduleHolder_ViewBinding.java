/*
 * Wires the schedule row holder to its inflated row: each view is looked up by id under source,
 * cast and stored in the holder. The description view also gets a click listener that calls the
 * holder's onDescriptionClicked. The constructor must run before any holder field is read. unbind
 * reverses it by clearing every field, detaching the description listener and dropping the holder,
 * and after the first call further unbind calls do nothing.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkSchedule;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CBorder;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wefika.flowlayout.FlowLayout;

public class ScheduleBookmarkAdapter$ScheduleHolder_ViewBinding implements Unbinder {
  private ScheduleBookmarkAdapter.ScheduleHolder target;

  /**
   * Kept apart from target.tvDescription so unbind can still reach the view to remove its listener
   * after the holder's field is cleared.
   */
  private View descriptionView;

  public ScheduleBookmarkAdapter$ScheduleHolder_ViewBinding(
      final ScheduleBookmarkAdapter.ScheduleHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", MpTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", MpTextView.class);
    // Fetched as a plain View first because this one view serves both the tvDescription field and
    // the click listener below.
    View view = Utils.findRequiredView(source, R.id.tvDescription, "field 'tvDescription' and method 'onDescriptionClicked'");
    target.tvDescription = Utils.castView(view, R.id.tvDescription, "field 'tvDescription'", ExpandableTextView.class);
    descriptionView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, then forwards to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDescriptionClicked();
      }
    });
    target.imgCalendar = Utils.findRequiredViewAsType(source, R.id.imgCalendar, "field 'imgCalendar'", ImageView.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.imgLocation, "field 'imgLocation'", ImageView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.vDivider = Utils.findRequiredViewAsType(source, R.id.vDivider, "field 'vDivider'", CBorder.class);
    target.rvPersonnels = Utils.findRequiredViewAsType(source, R.id.rvPersonnels, "field 'rvPersonnels'", RecyclerView.class);
    target.flAgendaTags = Utils.findRequiredViewAsType(source, R.id.flAgendaTags, "field 'flAgendaTags'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ScheduleBookmarkAdapter.ScheduleHolder target = this.target;
    if (!(target == null)) {
      this.target = null;
      target.root = null;
      target.tvTitle = null;
      target.tvTime = null;
      target.tvLocation = null;
      target.tvDescription = null;
      target.imgCalendar = null;
      target.imgCancel = null;
      target.imgLocation = null;
      target.imgInfo = null;
      target.vDivider = null;
      target.rvPersonnels = null;
      target.flAgendaTags = null;
      // Detaching the listener stops a tap on a still-attached view from calling into a holder
      // that is no longer bound.
      this.descriptionView.setOnClickListener(null);
      this.descriptionView = null;
    }
  }
}
