/*
 * Binds the three views of an InterestAdapter row to the ViewHolder fields by resource id, and
 * sends clicks on the row root to ViewHolder.onClick. unbind undoes this: it clears the fields and
 * the click listener, and it may run only once.
 */
package com.wellatia.main.v7_mvp.attendee.interest_filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class InterestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InterestAdapter.ViewHolder target;

  private View rootView;

  public InterestAdapter$ViewHolder_ViewBinding(InterestAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id. The description text names both the
    // field and the method in that error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
    target.root = butterknife.internal.Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    // The root view is kept so that unbind can remove its click listener later.
    rootView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.chkInterest = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.chkInterest, "field 'chkInterest'", ImageView.class);
    target.tvInterest = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvInterest, "field 'tvInterest'", MpTextView.class);
  }

  @Override
  public void unbind() {
    InterestAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.chkInterest = null;
    target.tvInterest = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
