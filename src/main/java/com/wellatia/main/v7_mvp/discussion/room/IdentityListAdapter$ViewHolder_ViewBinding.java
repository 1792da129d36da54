/*
 * Binds an identity row's profile image, selection mark, two text views and root into its view
 * holder, and sends debounced taps on the root to the holder's onClick. unbind nulls those fields
 * and removes the root listener once; later calls return at once.
 */
package com.wellatia.main.v7_mvp.discussion.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class IdentityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IdentityListAdapter.ViewHolder target;

  /**
   * Only the root carries a listener, so it is the one view kept for unbind to detach.
   */
  private View viewRoot;

  public IdentityListAdapter$ViewHolder_ViewBinding(final IdentityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The ivProfile field is filled from the imgProfilePic id; renaming the field or the id must
    // keep this pairing.
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.imgProfilePic, "field 'ivProfile'", ImageView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.imgSelected, "field 'imgSelected'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", MpTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MpTextView.class);
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    IdentityListAdapter.ViewHolder target = this.target;
    if (!(target == null)) {
      this.target = null;
      target.ivProfile = null;
      target.imgSelected = null;
      target.tvUser = null;
      target.tvName = null;
      target.root = null;
      this.viewRoot.setOnClickListener(null);
      this.viewRoot = null;
    }
  }
}
