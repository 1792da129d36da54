/*
 * Binds the scan screen's views to ScanActivity; ButterKnife.bind in onCreate reaches this
 * constructor. It fills four plain view fields plus the flip camera and back icons. Those two
 * icons get debounced click listeners that call onFlipCameraClicked and onBackClicked. unbind,
 * allowed only once, nulls the fields and removes both listeners.
 */
package com.wellatia.main.v7_mvp.checkin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View viewFlipCamera;

  private View viewBack;

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.cameraPreview, "field 'cameraPreview'", FrameLayout.class);
    target.llActionBar = Utils.findRequiredViewAsType(source, R.id.llActionBar, "field 'llActionBar'", RelativeLayout.class);
    target.scanText = Utils.findRequiredViewAsType(source, R.id.scanText, "field 'scanText'", MpTextView.class);
    target.tvAppTitle = Utils.findRequiredViewAsType(source, R.id.TvAppTitle, "field 'tvAppTitle'", MpTextView.class);
    // The description names both the field and the click method, so an exception from a missing id
    // or wrong type reports both.
    view = Utils.findRequiredView(source, R.id.imgFlipCamera, "field 'imgFlipCamera' and method 'onFlipCameraClicked'");
    target.imgFlipCamera = Utils.castView(view, R.id.imgFlipCamera, "field 'imgFlipCamera'", ImageView.class);
    viewFlipCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlipCameraClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraPreview = null;
    target.llActionBar = null;
    target.scanText = null;
    target.tvAppTitle = null;
    target.imgFlipCamera = null;
    target.imgBack = null;

    viewFlipCamera.setOnClickListener(null);
    viewFlipCamera = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
