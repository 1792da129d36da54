/*
 * Binds a content row holder's card, title, subtitle and icon views and routes card clicks to
 * onContentClicked. Lookups throw IllegalStateException when a view is missing or has the wrong
 * type. unbind clears the fields and the click listener once and throws on a repeat call.
 */
package com.wellatia.main.v7_mvp.search_content;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class SearchContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchContentAdapter.ViewHolder target;

  private View viewRoot;

  public SearchContentAdapter$ViewHolder_ViewBinding(final SearchContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onContentClicked'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", ConstraintLayout.class);
    viewRoot = view;
    // Repeat clicks arriving before the main thread handles the first one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", MpTextView.class);
    target.imgModuleIcon = Utils.findRequiredViewAsType(source, R.id.imgModuleIcon, "field 'imgModuleIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgModuleIcon = null;

    // The listener captures target, so it is detached to release the holder.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
