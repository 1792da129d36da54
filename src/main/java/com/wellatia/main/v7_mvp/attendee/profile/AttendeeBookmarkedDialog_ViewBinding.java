/*
 * Wires an AttendeeBookmarkedDialog to its inflated layout through Butter Knife's Unbinder
 * contract. The constructor looks up four required views in the source view, stores them in the
 * dialog's fields, and gives the OK view a debounced click listener that calls onOkClicked. unbind
 * reverses this once, clearing the fields and the listener so the dialog no longer holds the
 * views.
 */
package com.wellatia.main.v7_mvp.attendee.profile;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

/**
 * AttendeeBookmarkedDialog をバインドするViewクラスです。
 */
public class AttendeeBookmarkedDialog_ViewBinding implements Unbinder {
  private AttendeeBookmarkedDialog target;

  /**
   * Kept here because unbind clears target.tvOk before it removes the click listener.
   */
  private View tvOkView;

  public AttendeeBookmarkedDialog_ViewBinding(AttendeeBookmarkedDialog target, View source) {
    this.target = target;

    View view;
    target.llDialogContainer = Utils.findRequiredViewAsType(source, R.id.llDialogContainer, "field 'llDialogContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", MpTextView.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onOkClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", MpTextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AttendeeBookmarkedDialog target = this.target;
    // The null check makes a second unbind call do nothing; without it, that call would reach
    // setOnClickListener on the already cleared tvOkView.
    if (!(target == null)) {
      this.target = null;
      target.llDialogContainer = null;
      target.tvTitle = null;
      target.tvMessage = null;
      target.tvOk = null;
      this.tvOkView.setOnClickListener(null);
      this.tvOkView = null;
    }
  }
}
