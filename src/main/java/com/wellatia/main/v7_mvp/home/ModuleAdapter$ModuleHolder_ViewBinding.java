/*
 * Binds a module tile holder to its layout by looking up the root, icon and title views by id into
 * the holder's fields, throwing an exception if any is missing. unbind clears those fields and the
 * stored holder.
 */
package com.wellatia.main.v7_mvp.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class ModuleAdapter$ModuleHolder_ViewBinding implements Unbinder {
  private ModuleAdapter.ModuleHolder target;

  public ModuleAdapter$ModuleHolder_ViewBinding(ModuleAdapter.ModuleHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.imgModuleIcon = Utils.findRequiredViewAsType(source, R.id.imgModuleIcon, "field 'imgModuleIcon'", ImageView.class);
    target.tvModuleTitle = Utils.findRequiredViewAsType(source, R.id.tvModuleTitle, "field 'tvModuleTitle'", MpTextView.class);
  }

  @Override
  public void unbind() {
    ModuleAdapter.ModuleHolder target = this.target;
    // The stored holder marks the bound state, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.imgModuleIcon = null;
    target.tvModuleTitle = null;
  }
}
