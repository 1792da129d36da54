/*
 * Binds RedirectionActivity's root layout from a source view by resource id and clears it in
 * unbind. A second unbind does nothing, because target is set to null the first time.
 */
package com.wellatia.main.shared.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;

public class RedirectionActivity_ViewBinding implements Unbinder {
  private RedirectionActivity target;

  public RedirectionActivity_ViewBinding(RedirectionActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(
        source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RedirectionActivity target = this.target;
    if (!(target == null)) {
      this.target = null;
      target.root = null;
    }
  }
}
