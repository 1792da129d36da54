/*
 * Wires the check-in fragment's layout into the fragment. The constructor looks up each required
 * view in source by id, checks its type and stores it in the matching field of target. It also
 * attaches debounced click listeners that forward taps on the edit, email-me and scan buttons to
 * the fragment's handler methods. Those three clicked views are also kept here so unbind can later
 * detach their listeners. unbind is the teardown step and may run only once; it nulls every bound
 * field on the fragment and drops the listeners.
 */
package com.wellatia.main.v7_mvp.checkin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class CheckInMainFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private CheckInMainFragment target;

  /**
   * Kept only so unbind can remove the edit button's click listener; the two view fields below
   * serve the same purpose for the scan and email buttons.
   */
  private View viewEditBusinessCard;

  private View viewScanQrCode;

  private View viewEmailMe;

  /**
   * Each required lookup fails with an exception naming the field if source lacks the id or the
   * view is not of the stated class. A layout change that drops or retypes one of these views
   * therefore breaks binding at once rather than leaving a null field to fail later.
   */
  public CheckInMainFragment_ViewBinding(final CheckInMainFragment target, View source) {
    this.target = target;

    View view;
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'clRoot'", CoordinatorLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.image_qrcode, "field 'imgQRCode'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.qrCodeProgressBar, "field 'progressBar'", LinearLayout.class);
    target.emptyQrCodeView = Utils.findRequiredViewAsType(source, R.id.no_qrcode, "field 'emptyQrCodeView'", MpTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llQrCodeRoot = Utils.findRequiredViewAsType(source, R.id.layout_qrcode_codeprofile_wrapper, "field 'llQrCodeRoot'", LinearLayout.class);
    // Clickable views are fetched as plain View first, so the same reference can be cast into the
    // typed field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.button_qrcode_editinfo, "field 'tvEditBusinessCard'");
    target.tvEditBusinessCard = Utils.castView(view, R.id.button_qrcode_editinfo, "field 'tvEditBusinessCard'", MpTextView.class);
    viewEditBusinessCard = view;
    // The debouncing listener drops a tap that lands before the previous one has been handled, so
    // a quick double tap calls the edit handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditBusinessCardClicked();
      }
    });
    target.tvQrTitle = Utils.findRequiredViewAsType(source, R.id.tvQRTitle, "field 'tvQrTitle'", MpTextView.class);
    target.tvScanTitle = Utils.findRequiredViewAsType(source, R.id.tvScanTitle, "field 'tvScanTitle'", MpTextView.class);
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tvEmailTitle, "field 'tvEmailTitle'", MpTextView.class);
    target.tvScannedTitle = Utils.findRequiredViewAsType(source, R.id.text_qrcode_scanno, "field 'tvScannedTitle'", MpTextView.class);
    view = Utils.findRequiredView(source, R.id.button_qrcode_emailme, "field 'tvEmailMe'");
    target.tvEmailMe = Utils.castView(view, R.id.button_qrcode_emailme, "field 'tvEmailMe'", MpTextView.class);
    viewEmailMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailOptionClicked();
      }
    });
    target.imgEmailMe = Utils.findRequiredViewAsType(source, R.id.emailMeImg, "field 'imgEmailMe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_qrcode_scan, "field 'tvScanQrCode'");
    target.tvScanQrCode = Utils.castView(view, R.id.button_qrcode_scan, "field 'tvScanQrCode'", MpTextView.class);
    viewScanQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanQrCodeClicked();
      }
    });
    target.imgScanQrCode = Utils.findRequiredViewAsType(source, R.id.scanQrCodeImg, "field 'imgScanQrCode'", ImageView.class);
    target.rvScannedItem = Utils.findRequiredViewAsType(source, R.id.rvScannedItem, "field 'rvScannedItem'", RecyclerView.class);
    target.llEmailMeCard = Utils.findRequiredViewAsType(source, R.id.emailMeCard, "field 'llEmailMeCard'", LinearLayout.class);
    target.llScanHistory = Utils.findRequiredViewAsType(source, R.id.llScanHistory, "field 'llScanHistory'", LinearLayout.class);
    target.llScanQrCodeCard = Utils.findRequiredViewAsType(source, R.id.scanQrCodeCard, "field 'llScanQrCodeCard'", LinearLayout.class);
    target.llParentLayout = Utils.findRequiredViewAsType(source, R.id.llParentLayout, "field 'llParentLayout'", AppBarLayout.class);
    target.tvMobileDescription = Utils.findRequiredViewAsType(source, R.id.tvMobileDescription, "field 'tvMobileDescription'", MpTextView.class);
    target.tvQrLoadingSuccess = Utils.findRequiredViewAsType(source, R.id.tvQrLoadingSuccess, "field 'tvQrLoadingSuccess'", MpTextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before anything else makes a second call throw
    // IllegalStateException instead of clearing the fragment twice.
    CheckInMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.collapsingToolbar = null;
    target.imgQRCode = null;
    target.progressBar = null;
    target.emptyQrCodeView = null;
    target.mSwipeRefreshLayout = null;
    target.llQrCodeRoot = null;
    target.tvEditBusinessCard = null;
    target.tvQrTitle = null;
    target.tvScanTitle = null;
    target.tvEmailTitle = null;
    target.tvScannedTitle = null;
    target.tvEmailMe = null;
    target.imgEmailMe = null;
    target.tvScanQrCode = null;
    target.imgScanQrCode = null;
    target.rvScannedItem = null;
    target.llEmailMeCard = null;
    target.llScanHistory = null;
    target.llScanQrCodeCard = null;
    target.llParentLayout = null;
    target.tvMobileDescription = null;
    target.tvQrLoadingSuccess = null;

    // Listeners are detached so these views stop calling into the fragment after teardown; the
    // constructor always sets these three fields, so they are non-null on the first call.
    viewEditBusinessCard.setOnClickListener(null);
    viewEditBusinessCard = null;
    viewEmailMe.setOnClickListener(null);
    viewEmailMe = null;
    viewScanQrCode.setOnClickListener(null);
    viewScanQrCode = null;
  }
}
