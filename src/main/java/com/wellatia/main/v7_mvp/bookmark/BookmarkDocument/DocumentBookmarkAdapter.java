/*
 * Lists saved document entries in a RecyclerView whose positions index the item list directly.
 * Position 0 renders as a header with a count badge and an Edit/Done toggle. The last position
 * renders as a pagination footer when the footer is enabled, and every other position is a themed
 * document row. The Edit toggle sets a shared selection mode that rebinding reads to swap each
 * row's info icon for a remove icon. Removing a row either updates the badge or, when no rows
 * remain, hides the header and notifies the empty listener.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkDocument;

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
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.base.BaseRecyclerAdapter;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDProjectFolderDao;
import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.greendao.CDProjectFolder;
import com.wellatia.main.shared.util.Analytics;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CBadgeView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.documents.content.DocumentContentFragment;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

public class DocumentBookmarkAdapter extends BaseRecyclerAdapter<CDProject> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * 0 is browsing and 1 is edit mode; any value other than 1 binds rows exactly as 0 does.
     */
    private int selectionMode;
    private ThemeHelper theme;
    /**
     * Set when the header is bound and reused by the edit toggle and refreshCount, so both need
     * the header to have been bound first.
     */
    private HeaderViewHolder headerViewHolder;
    private FooterViewHolder footerViewHolder;
    private int projectId;
    /**
     * Called without a null check once the list shrinks to a single entry, so it must be supplied.
     */
    private OnEmptyListener emptyListener;

    /**
     * Keeps the caller's list reference, so removals made here change that list too.
     */
    public DocumentBookmarkAdapter(Context context, List<CDProject> items, int projectId, OnEmptyListener emptyListener) {
        this.context = context;
        this.items = items;
        this.projectId = projectId;
        this.emptyListener = emptyListener;
        inflater = LayoutInflater.from(context);
        theme = ServiceLocator.getThemeHelper();
    }

    public void updateItems(List<CDProject> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Header and footer occupy positions inside this count rather than being added to it.
        return items.size();
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_bookmark_header, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(view);

        holder.root.setBackgroundColor(theme.getHeaderBackgroundColor());
        holder.tvEdit.setTextColor(theme.getButtonTextColor());
        // Tints the button's background drawable with the theme colour; onEditClick re-tints it
        // for each toggle state.
        holder.tvEdit.getBackground().setColorFilter(theme.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
        holder.tvSavedType.setTextColor(theme.getHeaderTextColor());

        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createDocumentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.segment_bookmark_document, parent, false);
        DocumentHolder holder = new DocumentHolder(view);
        theme.applyBackground(holder.root);

        // Whole-row clicks go to the item-click listener, separately from the wrapper click that
        // the binding routes to goToProject.
        holder.itemView.setOnClickListener(v -> onDocumentClick(holder, v));

        return holder;
    }

    private void onDocumentClick(DocumentHolder holder, View v) {
        // Position is read at click time, so a moved holder reports its current row; NO_POSITION
        // means the row has no settled position, and the click is dropped.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && itemClickListener != null)
            itemClickListener.onItemClick(this.getItem(position), position, holder.itemView);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_paginate_footer, parent, false);
        FooterViewHolder holder = new FooterViewHolder(view);

        holder.reloadTv.setOnClickListener(v -> onReloadClick(v));

        return holder;
    }

    private void onReloadClick(View v) {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.root.setVisibility(View.VISIBLE);
        headerViewHolder.tvSavedType.setText(AppUtils.localize("Saved") + " " + AppUtils.localize("Documents"));
        // Badge shows one less than the list size, e.g. 5 entries give 4.
        headerViewHolder.tvCount.setBadge(items.size() - 1);
        // Reattached on each header bind; the toggle state lives on the view's selected flag, not
        // in the adapter.
        headerViewHolder.tvEdit.setOnClickListener(v -> onEditClick(v));
    }

    private void onEditClick(View v) {
        // The selected flag is the toggle: the first tap selects and enters edit mode, and the
        // next tap clears it.
        v.setSelected(!v.isSelected());

        if (v.isSelected()) {
            //Change to Done
            headerViewHolder.tvEdit.setText(R.string.done);
            headerViewHolder.tvEdit.setTextColor(theme.getButtonTextColor());
            // Done state darkens the button colour by blending 15% black into it.
            headerViewHolder.tvEdit.getBackground()
                    .setColorFilter(ColorUtils.blendARGB(theme.getButtonColor(), Color.BLACK, 0.15f), PorterDuff.Mode.SRC_ATOP);
            // Setting the mode rebinds all rows so their icons and clickability follow.
            setSelectionMode(1);
        } else {
            //Change to Edit
            headerViewHolder.tvEdit.setText(R.string.edit);
            headerViewHolder.tvEdit.setTextColor(theme.getButtonTextColor());
            headerViewHolder.tvEdit.getBackground()
                    .setColorFilter(theme.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
            setSelectionMode(0);
        }
    }

    @Override
    protected void bindDocumentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item index equals adapter position, with no header offset.
        bindDocumentItem(items.get(position), holder, position);
    }

    @Override
    protected void setFooterViewHolder(RecyclerView.ViewHolder holder) {
        this.footerViewHolder = (FooterViewHolder) holder;
    }

    // 2 = footer, 0 = header, 1 = document
    @Override
    public int getItemViewType(int position) {
        // With 4 entries and showFooter true, position 3 is the footer, 0 the header and 1 to 2
        // documents; with showFooter false, position 3 is a document. The footer check comes
        // first, so a one-entry list with showFooter shows position 0 as the footer.
        return isFooterPosition(position) && showFooter ? TYPE_FOOTER : position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isFooterPosition(int position) {
        // True for the last position whatever showFooter is; getItemViewType combines the two.
        return position == getItemCount() - 1;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        // Full refresh rather than per-row updates, since every visible row's icons depend on the
        // mode.
        notifyDataSetChanged();
    }

    private void bindDocumentItem(CDProject item, RecyclerView.ViewHolder holder, int position) {
        DocumentHolder documentHolder = (DocumentHolder) holder;
        applyDocumentTheme(documentHolder);
        // Icon lookup uses the adapter-wide projectId for every row, not a value from the item.
        ModuleRouter.loadModuleIconById("ipad_module_project", projectId, context, documentHolder.imgFolder);

        documentHolder.tvDocumentName.setText(AppUtils.localize(item.getName()));
        documentHolder.tvDocumentDescription.setText(AppUtils.localize(item.getDescription()));
        // In edit mode the remove icon replaces the info icon and the root stops taking clicks.
        documentHolder.imgCancel.setVisibility(selectionMode == 1 ? View.VISIBLE : View.GONE);
        documentHolder.imgInfo.setVisibility(selectionMode == 1 ? View.GONE : View.VISIBLE);
        documentHolder.root.setClickable(selectionMode != 1);

        // Folder is queried on every bind by the item's folder id within the current event;
        // unique() yields null when nothing matches.
        CDProjectFolder cdProjectFolder = AppDatabase.DaoHolder.getProjectFolderDao().queryBuilder().where(CDProjectFolderDao.Properties.FolderId.eq(item.getFolderId()),
                CDProjectFolderDao.Properties.EventId.eq(AppConstants.eventId)).unique();

        // No matching folder sets an empty label, so a recycled row does not keep a previous
        // folder name.
        documentHolder.tvFolderName.setText(cdProjectFolder != null ? AppUtils.localize(cdProjectFolder.getName()) : "");
    }

    public class DocumentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.rlDocumentWrapper)
        RelativeLayout rlDocumentWrapper;
        @BindView(R.id.tvDocumentName)
        MpTextView tvDocumentName;
        @BindView(R.id.tvDocumentDescription)
        MpTextView tvDocumentDescription;
        @BindView(R.id.imgFolder)
        ImageView imgFolder;
        @BindView(R.id.imgInfo)
        ImageView imgInfo;
        @BindView(R.id.imgCancel)
        ImageView imgCancel;
        @BindView(R.id.tvFolderName)
        MpTextView tvFolderName;

        DocumentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imgCancel.setOnClickListener(v -> onCancelClick(v));
        }

        private void onCancelClick(View v) {
            // Ignores taps on a row that no longer has a position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            // Records the removal with the item's project id before the entry leaves the list.
            Analytics.removeFavourite("project", DocumentBookmarkAdapter.this.getItem(getAdapterPosition()).getProjectId().intValue());
            items.remove(getAdapterPosition());
            // Notifies only this row's removal; refreshCount then updates the badge from the new
            // size.
            notifyItemRemoved(getAdapterPosition());
            refreshCount();
        }

        @OnClick({R.id.rlDocumentWrapper})
        public void goToProject() {
            CDProject item = items.get(getAdapterPosition());

            openProject(item);
        }
    }

    private void refreshCount() {
        // With 3 entries the badge becomes 2; once only 1 entry remains, the header is hidden and
        // the empty listener fires instead.
        if (items.size() - 1 > 0) {
            headerViewHolder.tvCount.setBadge(items.size() - 1);
        } else {
            headerViewHolder.root.setVisibility(View.GONE);
            emptyListener.onEmpty();
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.rlBookmarkHeader)
        RelativeLayout rlBookmarkHeader;
        @BindView(R.id.tvSavedType)
        MpTextView tvSavedType;
        @BindView(R.id.tvCount)
        CBadgeView tvCount;
        @BindView(R.id.tvEdit)
        MpTextView tvEdit;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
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

        public FooterViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    private void openProject(CDProject cdProject) {
        Fragment fragment = DocumentContentFragment.newInstance();
        Bundle b = new Bundle();
        // The content screen receives the item's id, not its project id, under the "projectid"
        // key.
        b.putInt("projectid", cdProject.getId().intValue());
        fragment.setArguments(b);
        // The adapter's context must be a FragmentActivity, or this cast fails.
        AppUtils.showFragment((FragmentActivity) context, fragment);
    }

    private void applyDocumentTheme(DocumentHolder holder) {
        theme.applyInfoIcon(holder.imgInfo);
        theme.applyBackground(holder.rlDocumentWrapper);
        theme.applyTitleStyle(holder.tvDocumentName);
        theme.applySubtitleStyle(holder.tvFolderName);
        theme.applyDescriptionStyle(holder.tvDocumentDescription);
        theme.applyCancelIcon(holder.imgCancel);
        holder.imgFolder.setColorFilter(theme.getIconColor());
    }

    public interface OnEmptyListener {
        void onEmpty();
    }
}
