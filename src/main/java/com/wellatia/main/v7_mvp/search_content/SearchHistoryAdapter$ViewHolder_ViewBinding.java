/*
 * Binds one SearchHistoryAdapter.ViewHolder to its row view. It looks up the four views by id,
 * assigns them to the holder, and routes taps on the row and on the delete icon to the holder's
 * click methods. unbind clears those fields and listeners, and it fails if called a second time.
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

public class SearchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.ViewHolder target;

  private View rootView;

  private View imgDeleteView;

  public SearchHistoryAdapter$ViewHolder_ViewBinding(final SearchHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The row root is both a bound field and a click target, so its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onItemClicked'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", ConstraintLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.tvSearchTerm = Utils.findRequiredViewAsType(source, R.id.tvSearchTerm, "field 'tvSearchTerm'", MpTextView.class);
    // Required lookups throw when the row layout lacks the id.
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onDeleteClicked'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.imgSearch = null;
    target.tvSearchTerm = null;
    target.imgDelete = null;

    // Listeners are detached from the kept views, and then the references are dropped.
    rootView.setOnClickListener(null);
    rootView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
