/*
 * Connects ProfileFragment's annotated fields and click handlers to the views in the inflated
 * layout, and later clears them. The constructor finds every view by id in source and casts it to
 * the field's declared type. For the six clickable views it also keeps a reference and sets a
 * debouncing listener that calls the matching fragment method. unbind nulls the fragment's fields,
 * removes those six listeners and forgets the target. It may run only once, because a second call
 * finds the target null and throws.
 */
package com.wellatia.main.v7_mvp.profile.outside_event_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.textview.MpTextView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; after that it is null, which unbind uses to detect a repeated call.
   */
  private ProfileFragment target;

  /**
   * References to the six views that received click listeners, kept so unbind can detach the
   * listeners without looking the views up again.
   */
  private View imgBackView;
  private View llCurrentPasswordView;
  private View llNewPasswordView;
  private View llVerifyPasswordView;
  private View tvSaveView;
  private View rlLogOutView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from the layout or the view has another type. The layout must therefore contain every id
    // listed here.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'llRoot'", LinearLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    // Clickable views are found and cast in two steps, so the same view both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBackPressed'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls onBackPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCurrentPassword, "field 'llCurrentPassword' and method 'onCurrentPwdClicked'");
    target.llCurrentPassword = Utils.castView(view, R.id.llCurrentPassword, "field 'llCurrentPassword'", LinearLayout.class);
    llCurrentPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrentPwdClicked();
      }
    });
    target.llUserEmail = Utils.findRequiredViewAsType(source, R.id.llUserEmail, "field 'llUserEmail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llNewPassword, "field 'llNewPassword' and method 'onNewPwdClicked'");
    target.llNewPassword = Utils.castView(view, R.id.llNewPassword, "field 'llNewPassword'", LinearLayout.class);
    llNewPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llVerifyPassword, "field 'llVerifyPassword' and method 'onVerifyPwdClicked'");
    target.llVerifyPassword = Utils.castView(view, R.id.llVerifyPassword, "field 'llVerifyPassword'", LinearLayout.class);
    llVerifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyPwdClicked();
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", MpTextView.class);
    target.etCurrentPwd = Utils.findRequiredViewAsType(source, R.id.etCurrentPwd, "field 'etCurrentPwd'", CEditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", CEditText.class);
    target.etVerifyPwd = Utils.findRequiredViewAsType(source, R.id.etVerifyPwd, "field 'etVerifyPwd'", CEditText.class);
    target.labelCurrentPwd = Utils.findRequiredViewAsType(source, R.id.labelCurrentPwd, "field 'labelCurrentPwd'", MpTextView.class);
    target.labelNewPwd = Utils.findRequiredViewAsType(source, R.id.labelNewPwd, "field 'labelNewPwd'", MpTextView.class);
    target.labelVerifyPwd = Utils.findRequiredViewAsType(source, R.id.labelVerifyPwd, "field 'labelVerifyPwd'", MpTextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", MpTextView.class);
    // This listener calls onSave whatever color the Save text currently has.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", MpTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    // The whole logout row is the click target, not only the tvLogout text inside it.
    view = Utils.findRequiredView(source, R.id.rlLogOut, "field 'rlLogOut' and method 'onLogOutClicked'");
    target.rlLogOut = Utils.castView(view, R.id.rlLogOut, "field 'rlLogOut'", RelativeLayout.class);
    rlLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOutClicked();
      }
    });
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    target.labelEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelEmail'", MpTextView.class);
    target.tvPasswordHint = Utils.findRequiredViewAsType(source, R.id.tvPasswordHint, "field 'tvPasswordHint'", MpTextView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A null target marks an earlier unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the destroyed view tree.
    target.llRoot = null;
    target.rlToolbar = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.tvVersion = null;
    target.llCurrentPassword = null;
    target.llUserEmail = null;
    target.llNewPassword = null;
    target.llVerifyPassword = null;
    target.tvEmail = null;
    target.etCurrentPwd = null;
    target.etNewPwd = null;
    target.etVerifyPwd = null;
    target.labelCurrentPwd = null;
    target.labelNewPwd = null;
    target.labelVerifyPwd = null;
    target.tvLogout = null;
    target.tvSave = null;
    target.rlLogOut = null;
    target.llPassword = null;
    target.labelEmail = null;
    target.tvPasswordHint = null;

    // The listeners capture target, so removing them stops a late click from reaching the fragment
    // and drops that reference.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llCurrentPasswordView.setOnClickListener(null);
    llCurrentPasswordView = null;
    llNewPasswordView.setOnClickListener(null);
    llNewPasswordView = null;
    llVerifyPasswordView.setOnClickListener(null);
    llVerifyPasswordView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rlLogOutView.setOnClickListener(null);
    rlLogOutView = null;
  }
}
