/*
 * Wires a FullWebViewFragment to its inflated layout in the ButterKnife binding style. The
 * constructor stores the web container, refresh area, back and forward buttons and empty-state
 * view in the fragment's fields. It also gives the two buttons debouncing listeners that call
 * setBtnBack and setBtnForward. unbind nulls those fields and detaches both listeners. The webView
 * field is not bound here; the fragment looks it up itself.
 */
package com.wellatia.main.shared.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;

public class FullWebViewFragment_ViewBinding implements Unbinder {
  private FullWebViewFragment target;

  private View viewLeftButton;

  private View viewRightButton;

  public FullWebViewFragment_ViewBinding(final FullWebViewFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids stops binding with an error
    // naming the field.
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.activity_webview, "field 'llWebView'", LinearLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btnRefresh, "field 'btnRefresh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "field 'btnBack' and method 'setBtnBack'");
    target.btnBack = Utils.castView(view, R.id.left_button, "field 'btnBack'", ImageView.class);
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "field 'btnForward' and method 'setBtnForward'");
    target.btnForward = Utils.castView(view, R.id.right_button, "field 'btnForward'", ImageView.class);
    viewRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnForward();
      }
    });
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
  }

  @Override
  public void unbind() {
    FullWebViewFragment target = this.target;
    // Once target is cleared, further unbind calls return without touching the already-null view
    // fields.
    if (!(target == null)) {
      this.target = null;
      target.llWebView = null;
      target.btnRefresh = null;
      target.btnBack = null;
      target.btnForward = null;
      target.llEmptyState = null;
      this.viewLeftButton.setOnClickListener(null);
      this.viewLeftButton = null;
      this.viewRightButton.setOnClickListener(null);
      this.viewRightButton = null;
    }
  }
}
