/*
 * Connects a search header row's view holder to its layout. The constructor looks up the required
 * tvHeaderTitle view by id and assigns it to the holder, and unbind clears both the holder
 * reference and that field.
 */
package com.wellatia.main.v7_mvp.personnel.search;

import android.view.View;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class SearchPersonnelAdapter$VhHeader_ViewBinding implements Unbinder {
  private SearchPersonnelAdapter.VhHeader target;

  public SearchPersonnelAdapter$VhHeader_ViewBinding(SearchPersonnelAdapter.VhHeader target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // error message names the field.
    target.tvHeaderTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", MpTextView.class);
  }

  @Override
  public void unbind() {
    SearchPersonnelAdapter.VhHeader target = this.target;
    // A second call finds target already null and does nothing.
    if (!(target == null)) {
      this.target = null;
      target.tvHeaderTitle = null;
    }
  }
}
