/*
 * Shows the identities a user can post as, one row each, and marks the selected one. A row is
 * either the anonymous identity, with a fixed label and a hidden name line, or the user's own
 * identity, labelled "You" with the full name and profile image. The theme helper is fetched when
 * a holder is created and used by the holder constructor and by each bind. A tap hands the
 * identity and its position to the listener.
 */
package com.wellatia.main.v7_mvp.discussion.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.Identity;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

public class IdentityListAdapter extends RecyclerView.Adapter<IdentityListAdapter.ViewHolder> {
  private Context context;

  private List<Identity> identities;

  private OnIdentityClickListener listener;

  /**
   * Position of the chosen identity, fixed at construction; only the row at this index shows the
   * selection image.
   */
  private int selectedPosition;

  private ThemeHelper styler;

  public IdentityListAdapter(
      Context context,
      List<Identity> identities,
      int selectedPosition,
      OnIdentityClickListener listener) {
    this.context = context;
    this.identities = identities;
    this.listener = listener;
    this.selectedPosition = selectedPosition;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    bindItem(holder, position);
  }

  @Override
  public int getItemCount() {
    return identities.size();
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_anonymous, parent, false);

    styler = ServiceLocator.getThemeHelper();

    return new ViewHolder(itemView);
  }

  public void bindItem(ViewHolder holder, int position) {
    Identity identity = identities.get(position);

    // A null entry returns before any view is set, so that row's selection mark and background are
    // not updated either.
    if (identity == null) return;

    // Set Icon and Title of the List
    if (identity.isAnonymous()) {
      holder.tvUser.setText(context.getString(R.string.anonymous));
      // INVISIBLE rather than GONE keeps the space of the name line in the row.
      holder.tvName.setVisibility(View.INVISIBLE);

      // Image loading is wrapped so a loader failure is only logged and the row still gets its
      // selection state and background.
      try {
        ServiceLocator.getImageLoader()
            .loadProfileImage(context.getString(R.string.anonymous), "", holder.ivProfile, 3);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else { // User Identity
      // The full name is the first and last name joined by one space; the same string is passed as
      // the image loader's name argument.
      holder.tvName.setText(identity.getFirstName() + " " + identity.getLastName());
      holder.tvName.setVisibility(View.VISIBLE);
      holder.tvUser.setText("You");

      try {
        ServiceLocator.getImageLoader().loadProfileImage(
            identity.getFirstName() + " " + identity.getLastName(), identity.getImageUrl(), holder.ivProfile, 3);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // The selection image is hidden on all other rows so a recycled holder does not keep an old
    // mark.
    if (selectedPosition == position) {
      holder.imgSelected.setVisibility(View.VISIBLE);
      styler.styleAccent(holder.imgSelected);
    } else {
      holder.imgSelected.setVisibility(View.GONE);
    }
    // The background is set on every bind, in addition to the styling in the holder constructor.
    holder.root.setBackgroundColor(styler.getBackgroundColor());
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgProfilePic)
    ImageView ivProfile;

    @BindView(R.id.tvUser)
    MpTextView tvUser;

    @BindView(R.id.tvName)
    MpTextView tvName;

    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.imgSelected)
    ImageView imgSelected;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      styler.styleSecondaryText(tvName);
      styler.stylePrimaryText(tvUser);
      styler.styleBackground(root);
    }

    @OnClick
    public void onClick() {
      // With a null listener, taps do nothing.
      if (listener != null) {
        listener.onIdentityClick(identities.get(getAdapterPosition()), getAdapterPosition());
      }
    }
  }

  public interface OnIdentityClickListener {
    void onIdentityClick(Identity selectedUser, int selectedPosition);
  }
}
