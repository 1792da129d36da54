/*
 * Wires the dialog's views to its fields by resource id, and connects the clear icon, Apply and
 * Cancel to the dialog's click handlers. Each clickable view is kept in its own field so unbind
 * can detach its listener. unbind then sets every view field on the dialog to null, and it may run
 * only once.
 */
package com.wellatia.main.v7_mvp.attendee.interest_filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.textview.MpTextView;

public class InterestGroupFilterDialog_ViewBinding implements Unbinder {
  private InterestGroupFilterDialog target;

  private View imgClearSource;

  private View tvApplySource;

  private View tvCancelSource;

  public InterestGroupFilterDialog_ViewBinding(InterestGroupFilterDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // must define all ten ids with matching view classes.
    target.llRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llBtmOptions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llBtmOptions, "field 'llBtmOptions'", LinearLayout.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    // A view with a handler is found once, cast into its field, and then given a listener. The
    // description string covers both uses in any error message.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClearKeywordClicked'");
    target.imgClear = butterknife.internal.Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearSource = view;
    // Butter Knife's debouncing listener drops clicks that come in rapid succession, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearKeywordClicked();
      }
    });
    target.imgSearch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.rlSearch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", CEditText.class);
    target.rvInterest = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvInterest, "field 'rvInterest'", RecyclerView.class);
    // Apply and Cancel follow the same steps as the clear icon: find, cast, keep and listen.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onApplyClicked'");
    target.tvApply = butterknife.internal.Utils.castView(view, R.id.tvApply, "field 'tvApply'", MpTextView.class);
    tvApplySource = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancelClicked'");
    target.tvCancel = butterknife.internal.Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", MpTextView.class);
    tvCancelSource = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InterestGroupFilterDialog target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.llBtmOptions = null;
    target.tvTitle = null;
    target.imgClear = null;
    target.imgSearch = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.rvInterest = null;
    target.tvApply = null;
    target.tvCancel = null;

    // The listeners are removed from the kept views, and the views are then released so the
    // binding holds none of them.
    imgClearSource.setOnClickListener(null);
    imgClearSource = null;
    tvApplySource.setOnClickListener(null);
    tvApplySource = null;
    tvCancelSource.setOnClickListener(null);
    tvCancelSource = null;
  }
}
