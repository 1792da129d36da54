/*
 * Connects an AttendeeHolder to the views of one inflated attendee row, and later releases them.
 * The constructor finds each required view by id in the source view, casts it to the field's type
 * and stores it on the holder. It also routes clicks on the wrapper layout to goToAttendeeProfile
 * through a debouncing listener, so rapid repeat taps are dropped. unbind reverses all of this by
 * clearing every view field and the wrapper's click listener, and it may run only once per
 * binding.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkAttendee;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class AttendeeBookmarkAdapter$AttendeeHolder_ViewBinding implements Unbinder {
  private AttendeeBookmarkAdapter.AttendeeHolder target;

  /**
   * Kept apart from the holder's field so that unbind can still remove the click listener after
   * the holder's reference has been nulled.
   */
  private View attendeeWrapperView;

  public AttendeeBookmarkAdapter$AttendeeHolder_ViewBinding(
      final AttendeeBookmarkAdapter.AttendeeHolder target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // Looked up as a plain View because the same view serves both a field and a click handler; the
    // description names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.rlAttendeeWrapper, "field 'rlAttendeeWrapper' and method 'goToAttendeeProfile'");
    target.rlAttendeeWrapper = Utils.castView(view, R.id.rlAttendeeWrapper, "field 'rlAttendeeWrapper'", RelativeLayout.class);
    attendeeWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAttendeeProfile();
      }
    });
    target.imgProfilePic = Utils.findRequiredViewAsType(source, R.id.imgProfilePic, "field 'imgProfilePic'", ImageView.class);
    target.tvAttendeeName = Utils.findRequiredViewAsType(source, R.id.tvAttendeeName, "field 'tvAttendeeName'", MpTextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tvJobTitle, "field 'tvJobTitle'", MpTextView.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttendeeBookmarkAdapter.AttendeeHolder target = this.target;
    // A second call throws instead of doing nothing; the target is dropped first so the binding
    // stops holding the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.rlAttendeeWrapper = null;
    target.imgProfilePic = null;
    target.tvAttendeeName = null;
    target.tvJobTitle = null;
    target.imgCancel = null;
    target.imgInfo = null;

    attendeeWrapperView.setOnClickListener(null);
    attendeeWrapperView = null;
  }
}
