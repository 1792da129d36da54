/*
 * Binds a sort option row's views into its view holder and sends debounced clicks on the row root
 * to the holder's onClick. unbind clears the holder's fields and detaches the listener; a second
 * call does nothing because the target is already null.
 */
package com.wellatia.main.v7_mvp.discussion.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class DiscussionSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscussionSortAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from the row root.
   */
  private View viewRoot;

  public DiscussionSortAdapter$ViewHolder_ViewBinding(final DiscussionSortAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The root view fills the root field and also carries the click, so a tap anywhere on the row
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", LinearLayout.class);
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.imgSelected, "field 'imgSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscussionSortAdapter.ViewHolder target = this.target;
    if (!(target == null)) {
      this.target = null;
      target.root = null;
      target.tvTitle = null;
      target.imgSelected = null;
      this.viewRoot.setOnClickListener(null);
      this.viewRoot = null;
    }
  }
}
