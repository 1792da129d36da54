/*
 * Shows the saved attendees in a RecyclerView with a header row, attendee rows and an optional
 * paging footer, using BaseRecyclerAdapter's header, item and footer dispatch. Position 0 is the
 * header, and the header's badge counts the remaining list entries. The header holder is kept once
 * bound, so that the edit toggle and row removals can update it later. Tapping Edit sets mode 1,
 * which rebinds every row to show remove icons and to block profile opening. Removing the last
 * attendee hides the header and calls the empty listener.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkAttendee;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.base.BaseRecyclerAdapter;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.shared.util.Analytics;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CBadgeView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.attendee.profile.AttendeeProfileFragment;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

public class AttendeeBookmarkAdapter extends BaseRecyclerAdapter<User> {

    private Context context;
    private LayoutInflater inflater;
    private HeaderViewHolder headerHolder;
    private FooterViewHolder footerHolder;
    /**
     * Edit-mode flag read by bindAttendee: 1 shows remove icons, and any other value shows info
     * icons.
     */
    private int mode;

    /**
     * Called by refreshCount once no attendees remain after a removal.
     */
    private OnEmptyListener emptyListener;

    public AttendeeBookmarkAdapter(Context context, List<User> attendee, OnEmptyListener listener) {
        this.context = context;
        // The list reference is stored as given, so removals made in a row also change the
        // caller's list.
        items = attendee;
        emptyListener = listener;
        inflater = LayoutInflater.from(context);
        themeColors = ServiceLocator.getThemeHelper();
    }

    /**
     * Replaces the whole list and redraws every position, including the header and the footer.
     */
    public void setAttendees(List<User> attendees) {
        items = attendees;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count includes the header entry at index 0; when showFooter is set, the last entry
        // is drawn as the footer.
        return items.size();
    }

    private ThemeHelper themeColors;

    public interface OnEmptyListener {
        void onEmpty();
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_bookmark_header, parent, false);

        HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
        // Colours are applied once at creation; bindHeader only sets the text, the visibility and
        // the edit listener.
        headerViewHolder.root.setBackgroundColor(themeColors.getBackgroundColor());
        headerViewHolder.tvSavedType.setTextColor(themeColors.getHeaderTextColor());
        headerViewHolder.tvEdit.setTextColor(themeColors.getButtonTextColor());
        // Tints the button's background drawable; toggleEditMode later swaps this tint for a
        // darker one or back to the normal one.
        headerViewHolder.tvEdit.getBackground().setColorFilter(themeColors.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
        return headerViewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder createAttendeeViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.segment_attendee, parent, false);
        final AttendeeHolder holder = new AttendeeHolder(view);

        themeColors.applyBackground(holder.root);

        // The holder is captured rather than the bound position, so the position is read at click
        // time and stays right after removals shift the rows.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));

        return holder;
    }

    private void onItemClick(AttendeeHolder holder, View v) {
        int pos = holder.getAdapterPosition();
        // NO_POSITION occurs while a row is being removed or the data is being reset; clicks are
        // dropped then, and also when no listener is set.
        if (pos != RecyclerView.NO_POSITION && itemClickListener != null) {
            itemClickListener.onItemClick(getItem(pos), pos, holder.itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_paginate_footer, parent, false);
        final FooterViewHolder holder = new FooterViewHolder(view);

        // Forwards to the base adapter's reload listener, if one is set, so the owner can load
        // again.
        holder.reloadTv.setOnClickListener(this::onReloadClick);

        return holder;
    }

    private void onReloadClick(View v) {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int position) {
        // Kept so that toggleEditMode and refreshCount can update the header later; both rely on
        // the header having been bound first.
        headerHolder = (HeaderViewHolder) holder;
        headerHolder.root.setVisibility(View.VISIBLE);
        headerHolder.tvSavedType.setText(AppUtils.localize("Saved") + " " + AppUtils.localize("Attendees"));
        // Example: a list of 5 entries gives a badge of 4, because the header entry is not
        // counted.
        headerHolder.tvCount.setBadge(items.size() - 1);
        headerHolder.tvEdit.setOnClickListener(this::toggleEditMode);
    }

    private void toggleEditMode(View view) {
        // The button's selected state is the only record of edit mode on the button, and it flips
        // on each tap.
        final boolean isSelected = !view.isSelected();
        view.setSelected(isSelected);

        if (view.isSelected()) {
            headerHolder.tvEdit.setText(R.string.done);
            headerHolder.tvEdit.setTextColor(themeColors.getButtonTextColor());
            // blendARGB with 0.15 mixes 15% black into the button colour, so the Done state looks
            // darker than Edit.
            headerHolder.tvEdit.getBackground().setColorFilter(ColorUtils.blendARGB(themeColors.getButtonColor(), Color.BLACK, 0.15f), PorterDuff.Mode.SRC_ATOP);
            // setMode rebinds all rows, so each row shows or hides its remove icon.
            setMode(1);
        } else {
            headerHolder.tvEdit.setText(R.string.edit);
            headerHolder.tvEdit.setTextColor(themeColors.getButtonTextColor());
            headerHolder.tvEdit.getBackground().setColorFilter(themeColors.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
            setMode(0);
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The adapter position is used directly as the list index, because the header's entry
        // occupies index 0.
        bindAttendee(items.get(position), holder, position);
    }

    @Override
    protected void onFooterAttached(RecyclerView.ViewHolder holder) {
        // Keeps a reference to the footer holder each time it is attached.
        footerHolder = (FooterViewHolder) holder;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root) LinearLayout root;
        @BindView(R.id.tvSavedType) MpTextView tvSavedType;
        @BindView(R.id.tvCount) CBadgeView tvCount;
        @BindView(R.id.tvEdit) MpTextView tvEdit;
        @BindView(R.id.rlBookmarkHeader) RelativeLayout rlBookmarkHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Non-static because removal and profile opening use the adapter's list, getItem, change
     * notifications and refreshCount.
     */
    public class AttendeeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root) LinearLayout root;
        @BindView(R.id.rlAttendeeWrapper) RelativeLayout rlAttendeeWrapper;
        @BindView(R.id.imgProfilePic) ImageView imgProfilePic;
        @BindView(R.id.tvAttendeeName) MpTextView tvAttendeeName;
        @BindView(R.id.tvJobTitle) MpTextView tvJobTitle;
        @BindView(R.id.imgCancel) ImageView imgCancel;
        @BindView(R.id.imgInfo) ImageView imgInfo;

        private AttendeeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The remove icon is only visible in edit mode, as set in bindAttendee.
            imgCancel.setOnClickListener(this::removeAttendee);
        }

        private void removeAttendee(View view) {
            // A row that is already being removed has no position, so a second tap on it is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The position is read again for each call. RecyclerView reports the same index until
            // notifyItemRemoved, so tracking, removal and notification all address one row, and
            // the user id is read before the entry is removed.
            Analytics.trackRemoval("attendee", getItem(getAdapterPosition()).getUserId());
            items.remove(getAdapterPosition());
            notifyItemRemoved(getAdapterPosition());
            // Updates the badge, or hides the header and reports emptiness when this was the last
            // attendee.
            refreshCount();
        }

        @OnClick(R.id.rlAttendeeWrapper) public void goToAttendeeProfile() {
            // A grey background gives tap feedback; bindAttendee themes the row again when it is
            // rebound.
            itemView.setBackgroundColor(Color.parseColor("#999999"));

            Fragment fragment = AttendeeProfileFragment.newInstance();
            Bundle bundle = new Bundle();
            // Only the user id is filled in; the profile fragment receives this minimal profile
            // under the key "profile".
            V7Profile attendeeCompact = new V7Profile();
            attendeeCompact.setUserId(getItem(getAdapterPosition()).getUserId());
            bundle.putParcelable("profile", attendeeCompact);
            bundle.putBoolean("isFromChat", false);
            fragment.setArguments(bundle);
            // The adapter's context must be a FragmentActivity here, or the cast fails.
            AppUtils.openFragment((FragmentActivity) context, fragment);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_fl) FrameLayout loadingFrameLayout;
        @BindView(R.id.error_rl) RelativeLayout errorRelativeLayout;
        @BindView(R.id.smoothProgressBar) CircularProgressBar smoothProgressBar;
        @BindView(R.id.reload_tv) MpTextView reloadTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 2: footer, 0: header, 1: attendee row
    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so with showFooter set the last position is the footer
        // even when it is position 0.
        return isLastPosition(position) && showFooter ? TYPE_FOOTER : position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isLastPosition(int position) {
        // With an empty list this compares against -1, so no position matches.
        return position == getItemCount() - 1;
    }

    // 1 while the list is in edit mode, 0 otherwise
    public void setMode(int mode) {
        this.mode = mode;
        // A full rebind is what applies the new mode, since bindAttendee reads mode on each bind.
        notifyDataSetChanged();
    }

    private void bindAttendee(User attendee, RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are skipped here.
        if (holder instanceof AttendeeHolder) {
            AttendeeHolder attendeeHolder = (AttendeeHolder) holder;
            themeColors.applyBackground(attendeeHolder.itemView);
            // Any other exception is printed. The row then keeps
            // whatever was set before the failing step.
            try {
                styleAttendeeRow(attendeeHolder);
                String name = attendee.getName();
                // Matching the trimmed name against the empty pattern treats whitespace-only names
                // like null, so the guest label is shown.
                if (name == null || name.trim().matches(""))
                    name = context.getString(R.string.guest);
                attendeeHolder.tvAttendeeName.setText(AppUtils.localize(name));
                String jobTitle = attendee.getJobTitle();
                if (jobTitle == null || jobTitle.trim().isEmpty()) {
                    // Visibility is set in both branches because holders are recycled and may
                    // still carry the previous row's state.
                    attendeeHolder.tvJobTitle.setVisibility(View.GONE);
                } else {
                    attendeeHolder.tvJobTitle.setVisibility(View.VISIBLE);
                    attendeeHolder.tvJobTitle.setText(AppUtils.localize(jobTitle));
                }
                // The avatar loader receives the resolved name, so guest rows pass the guest label
                // too.
                ServiceLocator.getImageLoader().loadAvatar(name, attendee.getPhotoUrl(), attendeeHolder.imgProfilePic, 3);
                // In mode 1 a row shows the remove icon, hides the info icon and stops the wrapper
                // from opening the profile.
                attendeeHolder.imgCancel.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
                attendeeHolder.imgInfo.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
                attendeeHolder.rlAttendeeWrapper.setClickable(mode != 1);
                // The suffix is appended after localisation, so it stays untranslated and marks
                // the signed-in user's own row.
                if (AppConstants.currentUserId == (attendee.getUserId())) {
                    attendeeHolder.tvAttendeeName.setText(attendeeHolder.tvAttendeeName.getText() + " (You)");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * items.size() - 1 leaves out the header entry. Example: with 2 entries left the badge shows
     * 1; with 1 entry left the header is hidden and onEmpty fires.
     */
    private void refreshCount() {
        if (items.size() - 1 > 0) {
            headerHolder.tvCount.setBadge(items.size() - 1);
        } else {
            headerHolder.root.setVisibility(View.GONE);
            emptyListener.onEmpty();
        }
    }

    private void styleAttendeeRow(AttendeeHolder attendeeHolder) {
        // Runs inside bindAttendee's try block, so a failure here leaves the row's name and job
        // title unset for that bind.
        themeColors.applyBackground(attendeeHolder.rlAttendeeWrapper);
        themeColors.tintCancelIcon(attendeeHolder.imgCancel);
        themeColors.styleTitle(attendeeHolder.tvAttendeeName);
        themeColors.styleSubtitle(attendeeHolder.tvJobTitle);
        themeColors.tintInfoIcon(attendeeHolder.imgInfo);
    }
}
