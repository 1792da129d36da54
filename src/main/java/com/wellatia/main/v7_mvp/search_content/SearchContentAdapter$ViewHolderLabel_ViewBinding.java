/*
 * Binds a label row holder's tvTitle by id, throwing IllegalStateException if the view is missing
 * or not an MpTextView.
 */
package com.wellatia.main.v7_mvp.search_content;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class SearchContentAdapter$ViewHolderLabel_ViewBinding implements Unbinder {
  private SearchContentAdapter.ViewHolderLabel target;

  public SearchContentAdapter$ViewHolderLabel_ViewBinding(SearchContentAdapter.ViewHolderLabel target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
  }

  @Override
  public void unbind() {
    SearchContentAdapter.ViewHolderLabel target = this.target;
    // unbind may run only once: the first call clears target and tvTitle, and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
