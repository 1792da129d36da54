/*
 * Wires SearchFragment's fields and handlers to views in its inflated layout; ButterKnife.bind
 * builds it. The constructor looks up each id and assigns the view to the fragment's
 * package-private field. It throws IllegalStateException naming the field if a required view is
 * missing or of the wrong type. It then attaches listeners that forward to the fragment's
 * handlers. unbind clears the fields and listeners and may be called only once.
 */
package com.wellatia.main.v7_mvp.search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as cleared.
   */
  private SearchFragment target;

  /**
   * These view references outlive the fragment's nulled fields, so unbind can still remove the
   * listeners.
   */
  private View viewImgQrCode;

  private View viewLabelExistingUser;

  private View viewClSearch;

  private View viewLabelLogin;

  private View viewBtnSwitch;

  private View viewTvVersion;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, for views that take no listener.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    // The description text goes into the exception message if the id is not found.
    view = Utils.findRequiredView(source, R.id.clSearch, "field 'clSearch' and method 'onSearch'");
    target.clSearch = Utils.castView(view, R.id.clSearch, "field 'clSearch'", ConstraintLayout.class);
    viewClSearch = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // processed the previous one, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.labelLogin, "field 'labelLogin' and method 'onLogin'");
    target.labelLogin = Utils.castView(view, R.id.labelLogin, "field 'labelLogin'", MpTextView.class);
    viewLabelLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    // This second label calls the same onLogin handler as labelLogin.
    view = Utils.findRequiredView(source, R.id.labelExistingUser, "field 'labelExistingUser' and method 'onLogin'");
    target.labelExistingUser = Utils.castView(view, R.id.labelExistingUser, "field 'labelExistingUser'", MpTextView.class);
    viewLabelExistingUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVersion, "field 'tvVersion' and method 'onVersionClicked'");
    target.tvVersion = Utils.castView(view, R.id.tvVersion, "field 'tvVersion'", MpTextView.class);
    viewTvVersion = view;
    // The listener is attached here, but SearchFragment then marks tvVersion not clickable, so
    // touches do nothing until the long press enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionClicked();
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", MpTextView.class);
    target.imgMainLogo = Utils.findRequiredViewAsType(source, R.id.imgMainLogo, "field 'imgMainLogo'", ImageView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgQrCode, "field 'imgQrCode' and method 'onQrCodeClicked'");
    target.imgQrCode = Utils.castView(view, R.id.imgQrCode, "field 'imgQrCode'", ImageView.class);
    viewImgQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSwitch, "field 'btnSwitch' and method 'onSwitcherClicked'");
    target.btnSwitch = Utils.castView(view, R.id.btnSwitch, "field 'btnSwitch'", Button.class);
    viewBtnSwitch = view;
    // Long clicks use a plain listener without debouncing, and the handler's return value decides
    // whether the event is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onSwitcherClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.clSearch = null;
    target.labelLogin = null;
    target.labelExistingUser = null;
    target.tvVersion = null;
    target.tvSearch = null;
    target.imgMainLogo = null;
    target.imgSearch = null;
    target.imgQrCode = null;
    target.btnSwitch = null;

    // The anonymous listeners capture target, so removing them releases the fragment from the
    // views.
    viewClSearch.setOnClickListener(null);
    viewClSearch = null;
    viewLabelLogin.setOnClickListener(null);
    viewLabelLogin = null;
    viewLabelExistingUser.setOnClickListener(null);
    viewLabelExistingUser = null;
    viewTvVersion.setOnClickListener(null);
    viewTvVersion = null;
    viewImgQrCode.setOnClickListener(null);
    viewImgQrCode = null;
    viewBtnSwitch.setOnLongClickListener(null);
    viewBtnSwitch = null;
  }
}
