/*
 * Binds the five view fields of a match row holder to views inside the row layout, and clears them
 * again on unbind. The constructor must be given a view that contains every listed id. Unbind may
 * run only once for each binding.
 */
package com.wellatia.main.v7_mvp.business_matching.finding_matches;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CProfileView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class BMFindingFragment$MatchHolder_ViewBinding implements Unbinder {
  private BMFindingFragment.MatchHolder target;

  public BMFindingFragment$MatchHolder_ViewBinding(BMFindingFragment.MatchHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so binding fails if a row layout lacks one of these ids or holds a
    // view of another class under it.
    target.tvMatches = Utils.findRequiredViewAsType(source, R.id.matches_text, "field 'tvMatches'", MpTextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.text_bmmatch_action, "field 'tvAction'", MpTextView.class);
    target.llMatches = Utils.findRequiredViewAsType(source, R.id.layout_bmmatch_matches, "field 'llMatches'", LinearLayout.class);
    target.llBmMatches = Utils.findRequiredViewAsType(source, R.id.llBmMatches, "field 'llBmMatches'", LinearLayout.class);
    target.profileView = Utils.findRequiredViewAsType(source, R.id.matches_profile_view, "field 'profileView'", CProfileView.class);
  }

  @Override
  public void unbind() {
    BMFindingFragment.MatchHolder target = this.target;
    // A second unbind throws here, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatches = null;
    target.tvAction = null;
    target.llMatches = null;
    target.llBmMatches = null;
    target.profileView = null;
  }
}
