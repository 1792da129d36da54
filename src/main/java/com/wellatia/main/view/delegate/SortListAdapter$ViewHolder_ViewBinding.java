/*
 * Wires a sort row's views to its holder. It looks up the text and icon views in the row and
 * stores them in the holder's fields. Clicks on the text view go through a debouncing listener,
 * which drops repeats in quick succession, to onListClicked. unbind reverses all of this once.
 */
package com.wellatia.main.view.delegate;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class SortListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortListAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same view after the holder's fields are
   * cleared.
   */
  private View tvSortView;

  public SortListAdapter$ViewHolder_ViewBinding(SortListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSort, "field 'tvSort' and method 'onListClicked'");
    target.tvSort = Utils.castView(view, R.id.tvSort, "field 'tvSort'", MpTextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListClicked();
      }
    });
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
  }

  @Override
  public void unbind() {
    SortListAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSort = null;
    target.ivSort = null;

    tvSortView.setOnClickListener(null);
    tvSortView = null;
  }
}
