/*
 * Connects the fragment's floorplan image field to the view with id floorplan in the given source.
 * unbind clears it once, and a second call throws IllegalStateException.
 */
package com.wellatia.main.view.exhibitor;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;

public class ExhibitorMapFragment_ViewBinding implements Unbinder {
  private ExhibitorMapFragment target;

  public ExhibitorMapFragment_ViewBinding(ExhibitorMapFragment target, View source) {
    this.target = target;

    target.mFloorplanImage = Utils.findRequiredViewAsType(source, R.id.floorplan, "field 'mFloorplanImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExhibitorMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloorplanImage = null;
  }
}
