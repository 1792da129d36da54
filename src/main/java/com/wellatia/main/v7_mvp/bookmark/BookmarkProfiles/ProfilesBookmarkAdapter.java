/*
 * Shows saved personnel profiles as a list with a header row, one row per person and an optional
 * footer, on top of the base adapter's header, item and footer dispatch. Position 0 of items is
 * held by the header, so getItemViewType maps it to the header and the counts shown subtract one.
 * The header's edit button switches selectionMode, which every person row reads on bind to show a
 * remove icon. Removing a row changes items, then refreshHeader updates the badge, or hides the
 * header and calls OnEmptyListener once no person is left.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkProfiles;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.Analytics;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CBadgeView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.personnel.profile.V7PersonnelDetailFragment;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

public class ProfilesBookmarkAdapter extends BaseRecyclerAdapter<Personnel> {

    /**
     * Used to read strings and, when a row is tapped, cast to FragmentActivity to show the detail
     * fragment, so it must be an activity of that kind.
     */
    private Context context;
    private FooterViewHolder footerHolder;
    /**
     * Set by bindHeader; onEditClick and refreshHeader write through it, so the header must be
     * bound before either runs.
     */
    private HeaderViewHolder headerHolder;

    private LayoutInflater inflater;
    private OnEmptyListener emptyListener;

    /**
     * 0 is normal mode and 1 is edit mode, where rows show the remove icon instead of the info
     * icon and can't be tapped; onEditClick only sets these two values.
     */
    private int selectionMode;

    private ThemeHelper themeHelper;

    /**
     * Keeps the given list itself, not a copy, so removals in onCancelClick change the caller's
     * list too.
     */
    public ProfilesBookmarkAdapter(Context context, List<Personnel> items, OnEmptyListener emptyListener) {
        this.context = context;
        this.items = items;
        this.emptyListener = emptyListener;
        this.inflater = LayoutInflater.from(context);

        themeHelper = ServiceLocator.getThemeHelper();
    }

    /**
     * Replaces the list and redraws every row, header included, so the badge is worked out again
     * from the new size.
     */
    public void setItems(List<Personnel> items) {
        this.items = items;

        notifyDataSetChanged();
    }


    /**
     * Includes the header's placeholder entry: three people plus the placeholder give 4.
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from (parent.getContext()).inflate(R.layout.segment_bookmark_header, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(view);

        holder.root.setBackgroundColor(themeHelper.getBackgroundColor());
        holder.tvSavedType.setTextColor(themeHelper.getTitleColor());
        holder.tvEdit.setTextColor(themeHelper.getButtonTextColor());
        // Tints the button background with the theme button colour; SRC_ATOP keeps the drawable's
        // shape and replaces its colour.
        holder.tvEdit.getBackground().setColorFilter(themeHelper.getButtonColor(), android.graphics.PorterDuff.Mode.SRC_ATOP);

        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createPersonnelHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.segment_personnel, parent, false);
        PersonnelHolder holder = new PersonnelHolder(view);
        themeHelper.applyBackground(holder.root);

        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_paginate_footer, parent, false);
        FooterViewHolder holder = new FooterViewHolder(view);

        holder.reloadTv.setOnClickListener(this::onReloadClick);

        return holder;
    }

    /**
     * Forwards to the base adapter's listener only if one is set, so a footer tap can ask for
     * loading to be retried.
     */
    private void onReloadClick(View v) {
        if (listener != null)
            listener.onReload();
    }

    /**
     * Rebinding saves the holder for refreshHeader and onEditClick and attaches the edit listener
     * again; with 4 entries the badge shows 3.
     */
    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int position) {
        headerHolder = (HeaderViewHolder) holder;
        headerHolder.root.setVisibility(View.VISIBLE);
        headerHolder.tvSavedType.setText(AppUtils.translate("Saved") + " " + AppUtils.translate("Profiles"));
        // the first entry of the list stands for the header row
        headerHolder.tvCount.setBadge(items.size()-1);
        headerHolder.tvEdit.setOnClickListener(this::onEditClick);
    }

    /**
     * Each tap flips the button's selected flag; selected shows the done label and turns on mode
     * 1, unselected shows the edit label and goes back to mode 0.
     */
    private void onEditClick(View v) {
        v.setSelected(!v.isSelected());

        if (v.isSelected()) {
            headerHolder.tvEdit.setText(R.string.done);
            headerHolder.tvEdit.setTextColor(themeHelper.getButtonTextColor());
            // Mixing 15% of the constant colour into the button colour sets the edit-mode button
            // apart from the normal one.
            headerHolder.tvEdit.getBackground().setColorFilter(ColorUtils.blendARGB(themeHelper.getButtonColor(), -16777216, 0.15F),
                    android.graphics.PorterDuff.Mode.SRC_ATOP);
            setSelectionMode(1);
        } else {
            headerHolder.tvEdit.setText(R.string.edit);
            headerHolder.tvEdit.setTextColor(themeHelper.getButtonTextColor());
            headerHolder.tvEdit.getBackground().setColorFilter(themeHelper.getButtonColor(),
                    android.graphics.PorterDuff.Mode.SRC_ATOP);
            setSelectionMode(0);
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindPersonnel(items.get(position), holder, position);
    }

    @Override
    protected void attachFooter(RecyclerView.ViewHolder holder) {
        this.footerHolder = (FooterViewHolder) holder;
    }

    /**
     * The footer check comes first: with hasFooter set and 5 entries, position 0 is the header, 1
     * to 3 are people and 4 is the footer; with a single entry, position 0 becomes the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (isFooter(position) && hasFooter) return TYPE_FOOTER;
        else if (position == 0) return TYPE_HEADER;
        else return TYPE_ITEM;
    }

    /**
     * Only the last position counts; getItemViewType also checks hasFooter before treating it as a
     * footer.
     */
    @Override
    public boolean isFooter(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * Rebinds all rows so each person row reads the new mode in bindPersonnel.
     */
    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }


    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView (R.id.root)
        LinearLayout root;

        @BindView(R.id.tvSavedType)
        MpTextView tvSavedType;

        @BindView(R.id.tvCount)
        CBadgeView tvCount;

        @BindView(R.id.tvEdit)
        MpTextView tvEdit;

        @BindView (R.id.rlBookmarkHeader)
        RelativeLayout rlBookmarkHeader;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not static, because its handlers read and change the adapter's items, call its notify
     * methods and use its context.
     */
    public class PersonnelHolder extends RecyclerView.ViewHolder {

        @BindView (R.id.root)
        ConstraintLayout root;

        @BindView(R.id.imgProfilePic)
        ImageView imgProfilePic;

        @BindView(R.id.imgCancel)
        ImageView imgCancel;

        @BindView(R.id.imgInfo)
        ImageView imgInfo;

        @BindView(R.id.tvName)
        MpTextView tvName;

        @BindView(R.id.tvDepartment)
        MpTextView tvDepartment;

        private PersonnelHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            imgCancel.setOnClickListener(this::onCancelClick);
        }

        private void onCancelClick(View view) {
            // A row being removed or not yet laid out has no position, and returning keeps it from
            // being used as an index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            Analytics.removeBookmark("personnel", getItem(position).getPersonnelId().intValue());
            // The list shrinks before notifyItemRemoved so the count the RecyclerView reads next
            // already matches, and only this row is animated out.
            items.remove(position);
            notifyItemRemoved(position);
            // The header at position 0 isn't rebound by this notification, so its badge and the
            // empty state are updated here.
            refreshHeader();

        }

        /**
         * Runs on taps of root, wired in the view binding; edit mode makes root unclickable.
         * Passes the person's id under the key personnelid and shows the fragment through the
         * activity held in context.
         */
        @OnClick(R.id.root)
        public void goToPersonnelDetail() {
            Fragment f = V7PersonnelDetailFragment.newInstance();
            Bundle b = new Bundle();
            b.putInt("personnelid", getItem(getAdapterPosition()).getPersonnelId());
            f.setArguments(b);

            AppUtils.showFragment((FragmentActivity) context, f);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading_fl)
        FrameLayout loadingFrameLayout;

        @BindView(R.id.error_rl)
        RelativeLayout errorRelativeLayout;

        @BindView(R.id.smoothProgressBar)
        CircularProgressBar smoothProgressBar;

        @BindView(R.id.reload_tv)
        MpTextView reloadTv;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Applies theme colours and both mode-dependent visibilities on every bind, because holders
     * are reused for other rows and would keep the previous row's state. A null entry hides the
     * row.
     */
    private void bindPersonnel(Personnel personnel, RecyclerView.ViewHolder viewHolder, int position) {

        PersonnelHolder holder = (PersonnelHolder) viewHolder;

        if (personnel != null) {
            holder.root.setVisibility(View.VISIBLE);
            String fullName = personnel.getFirstName() + " " + personnel.getLastName();
            // matches("") is true only for an empty string, so two empty names, giving " " and
            // then "" after trim, fall back to the guest label.
            if (fullName.trim().matches("")) {
                fullName = context.getString(R.string.guest);
            }

            themeHelper.applyIconTint(holder.imgCancel);
            themeHelper.applyBackground(holder.root);
            themeHelper.applySubtitleStyle(holder.tvDepartment);
            themeHelper.applyTitleStyle(holder.tvName);
            holder.imgInfo.setColorFilter(themeHelper.getIconColor(), android.graphics.PorterDuff.Mode.SRC_ATOP);

            holder.tvName.setText(AppUtils.translate(fullName));
            holder.tvDepartment.setText(AppUtils.translate(personnel.getDepartment()));
            // Both branches are needed because a reused row may have hidden the department
            // earlier.
            holder.tvDepartment.setVisibility(personnel.getDepartment().isEmpty() ? View.GONE : View.VISIBLE);
            ServiceLocator.getImageLoader().loadProfileImage(fullName, personnel.getPhotoUrl(), holder.imgProfilePic, 3);
            holder.imgCancel.setVisibility(selectionMode == 1 ? View.VISIBLE : View.GONE);
            holder.imgInfo.setVisibility(selectionMode == 1 ? View.GONE : View.VISIBLE);
            holder.root.setClickable(selectionMode != 1);

            // The signed-in user's own row gets " (You)" appended to the already translated name.
            if (AppConstants.currentUserId == personnel.getUserId().intValue())
                holder.tvName.setText(holder.tvName.getText() + " (You)");

        } else {
            holder.root.setVisibility(View.GONE);
        }
    }

    /**
     * Called after a removal: with 3 entries left the badge shows 2; with 1 entry only the
     * placeholder remains, so the header is hidden and the listener is told the list is empty.
     */
    private void refreshHeader() {
        if (items.size()-1 > 0)
            headerHolder.tvCount.setBadge(items.size() - 1);
        else {
            headerHolder.root.setVisibility(View.GONE);
            emptyListener.onEmpty();
        }
    }

    /**
     * Implemented by the adapter's owner to react once the last saved profile has been removed.
     */
    public interface OnEmptyListener {
        void onEmpty();
    }
}
