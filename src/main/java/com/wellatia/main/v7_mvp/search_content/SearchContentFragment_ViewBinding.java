/*
 * Connects a SearchContentFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's fields, and attaches click and editor-action listeners that call
 * the fragment's handlers. unbind reverses this by nulling the fragment's view fields and removing
 * the listeners, and it can run only once per binding. The four view fields kept here exist only
 * so that unbind can detach listeners from the same views.
 */
package com.wellatia.main.v7_mvp.search_content;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class SearchContentFragment_ViewBinding implements Unbinder {
  private SearchContentFragment target;

  /**
   * Kept so that unbind can remove both listeners attached to the search field.
   */
  private View etSearchView;

  private View tvClearView;

  private View imgBackView;

  private View imgClearView;

  /**
   * Each required lookup throws if the id is missing from source, so the layout must contain every
   * bound view.
   */
  public SearchContentFragment_ViewBinding(final SearchContentFragment target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.clSearch = Utils.findRequiredViewAsType(source, R.id.clSearch, "field 'clSearch'", ConstraintLayout.class);
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch', method 'onSearchClicked', and method 'onSearchClicked'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // The search field gets both a click listener and an editor-action listener, and the two call
    // different onSearchClicked overloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Passes the IME action id through, and the boolean the fragment returns tells the text
        // view whether the action was consumed.
        return target.onSearchClicked(p1);
      }
    });
    target.tvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tvSearchHistory, "field 'tvSearchHistory'", MpTextView.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClearClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", MpTextView.class);
    tvClearView = view;
    // Debouncing listeners drop rapid repeated taps, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClearSearchClicked'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearchClicked();
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchContentFragment target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.clSearch = null;
    target.llEmptyState = null;
    target.etSearch = null;
    target.tvSearchHistory = null;
    target.tvClear = null;
    target.imgBack = null;
    target.imgSearch = null;
    target.imgClear = null;
    target.rvHistory = null;

    // Listeners are removed after the fields are cleared, and the kept view references are nulled
    // too so this binding holds no views.
    etSearchView.setOnClickListener(null);
    ((TextView) etSearchView).setOnEditorActionListener(null);
    etSearchView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}
