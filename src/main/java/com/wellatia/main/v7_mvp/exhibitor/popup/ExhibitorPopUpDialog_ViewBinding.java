/*
 * Connects ExhibitorPopUpDialog's annotated view fields and click handlers to the views under a
 * given root, and undoes that on unbind. The constructor looks up each required view by id, casts
 * it to its field's type, and attaches debounced listeners that call closeDialog and
 * onViewProfileClicked. The two clickable views are kept so unbind can detach their listeners;
 * unbind then clears the target and every bound field.
 */
package com.wellatia.main.v7_mvp.exhibitor.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExhibitorPopUpDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which turns any later unbind call into a no-op.
   */
  private ExhibitorPopUpDialog target;

  /**
   * Held only so unbind can remove the close button's listener.
   */
  private View viewIvClose;

  private View viewTvViewProfile;

  public ExhibitorPopUpDialog_ViewBinding(ExhibitorPopUpDialog target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field if the id is missing under source or the view has
    // another type.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    // Looked up once as a plain View so the same instance receives both the cast field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'closeDialog'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a double tap calls closeDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    target.tvBoothNumber = Utils.findRequiredViewAsType(source, R.id.tvBoothNumber, "field 'tvBoothNumber'", MpTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MpTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", MpTextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    target.clDetailsWrapper = Utils.findRequiredViewAsType(source, R.id.clDetailsWrapper, "field 'clDetailsWrapper'", ConstraintLayout.class);
    target.rlDetails = Utils.findRequiredViewAsType(source, R.id.rlDetails, "field 'rlDetails'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvViewProfile, "field 'tvViewProfile' and method 'onViewProfileClicked'");
    target.tvViewProfile = Utils.castView(view, R.id.tvViewProfile, "field 'tvViewProfile'", MpTextView.class);
    viewTvViewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewProfileClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExhibitorPopUpDialog target = this.target;
    // Guard so unbinding twice does not touch fields or listeners again.
    if (!(target == null)) {
      this.target = null;
      target.imgLogo = null;
      target.ivClose = null;
      target.tvBoothNumber = null;
      target.tvName = null;
      target.tvDescription = null;
      target.llRoot = null;
      target.tvTitle = null;
      target.clDetailsWrapper = null;
      target.rlDetails = null;
      target.tvViewProfile = null;
      // Listeners are removed before the view references are dropped, so the views no longer call
      // back into the dialog.
      this.viewIvClose.setOnClickListener(null);
      this.viewIvClose = null;
      this.viewTvViewProfile.setOnClickListener(null);
      this.viewTvViewProfile = null;
    }
  }
}
