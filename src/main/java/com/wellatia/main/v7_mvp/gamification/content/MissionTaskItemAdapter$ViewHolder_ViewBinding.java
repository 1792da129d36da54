/*
 * Binds the six views of one mission task item row to the holder's fields, and clears them again.
 * The constructor looks up each view by id inside the source view and requires it to exist with
 * the given type. unbind nulls the same fields, so the holder no longer refers to the row's views.
 */
package com.wellatia.main.v7_mvp.gamification.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class MissionTaskItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MissionTaskItemAdapter.ViewHolder target;

  public MissionTaskItemAdapter$ViewHolder_ViewBinding(MissionTaskItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.clInAppItem = Utils.findRequiredViewAsType(source, R.id.clInAppItem, "field 'clInAppItem'", ConstraintLayout.class);
    target.ivInAppIcon = Utils.findRequiredViewAsType(source, R.id.ivInAppIcon, "field 'ivInAppIcon'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvInAppTitle = Utils.findRequiredViewAsType(source, R.id.tvInAppTitle, "field 'tvInAppTitle'", MpTextView.class);
    target.tvInAppSubtitle = Utils.findRequiredViewAsType(source, R.id.tvInAppSubtitle, "field 'tvInAppSubtitle'", MpTextView.class);
  }

  @Override
  public void unbind() {
    MissionTaskItemAdapter.ViewHolder target = this.target;
    // unbind works only once per binding. The first call clears the target, so a second call
    // throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.clInAppItem = null;
    target.ivInAppIcon = null;
    target.ivMore = null;
    target.tvInAppTitle = null;
    target.tvInAppSubtitle = null;
  }
}
