/*
 * Connects the sort dialog's container, list and title fields to the views found in the given
 * source view, and unbind clears those fields again. A missing view fails the lookup with the
 * field name in its message.
 */
package com.wellatia.main.view.delegate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class SortListDialog_ViewBinding implements Unbinder {
  private SortListDialog target;

  public SortListDialog_ViewBinding(SortListDialog target, View source) {
    this.target = target;

    target.llDialog = Utils.findRequiredViewAsType(source, R.id.llDialog, "field 'llDialog'", LinearLayout.class);
    target.lvDelegateList = Utils.findRequiredViewAsType(source, R.id.lvDelegateList, "field 'lvDelegateList'", RecyclerView.class);
    target.tvSortBy = Utils.findRequiredViewAsType(source, R.id.tvSortBy, "field 'tvSortBy'", MpTextView.class);
  }

  @Override
  public void unbind() {
    SortListDialog target = this.target;
    // Nulling target on the first call makes every later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDialog = null;
    target.lvDelegateList = null;
    target.tvSortBy = null;
  }
}
