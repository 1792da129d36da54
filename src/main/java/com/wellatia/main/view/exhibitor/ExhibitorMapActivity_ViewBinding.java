/*
 * Connects the map screen's title, close icon, bottom options bar and content container fields to
 * views found in the given source view. Clicks on the close icon go through a debouncing listener,
 * which drops repeats in quick succession, to closeMap. unbind clears the fields and the listener
 * once and throws if called again.
 */
package com.wellatia.main.view.exhibitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class ExhibitorMapActivity_ViewBinding implements Unbinder {
  private ExhibitorMapActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view after the target's fields are
   * nulled.
   */
  private View ivCloseView;

  public ExhibitorMapActivity_ViewBinding(final ExhibitorMapActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'closeMap'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMap();
      }
    });
    target.llBtmOptions = Utils.findRequiredViewAsType(source, R.id.llBtmOptions, "field 'llBtmOptions'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExhibitorMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.llBtmOptions = null;
    target.llContent = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
