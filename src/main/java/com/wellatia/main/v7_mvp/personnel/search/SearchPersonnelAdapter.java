/*
 * RecyclerView adapter for personnel search results, with section header rows and personnel rows
 * in one list of PersonnelItem. getItemViewType chooses the row type from isHeader,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in text, theme
 * colours and the profile image. setItems changes the list in place and dispatches a DiffUtil
 * result, so only the changed rows are updated. The adapter keeps and modifies the list passed to
 * its constructor, so the caller shares that list.
 */
package com.wellatia.main.v7_mvp.personnel.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.shared.model.PersonnelItem;
import com.wellatia.main.shared.util.diff.PersonnelDiffCallback;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

public class SearchPersonnelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Receives the tapped row's Personnel and its adapter position.
     */
    public static interface OnPersonnelClickListener {
        void onPersonnelSelected(Personnel personnel, int position);
    }

    /**
     * These are the row types; getItemViewType returns the literals 0 and 1, which must match
     * these values.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_PERSONNEL = 1;

    private Context context;
    private List<PersonnelItem> items;
    private OnPersonnelClickListener listener;
    private ThemeHelper viewStyler;

    public SearchPersonnelAdapter(Context context,
                                  List<PersonnelItem> items,
                                  OnPersonnelClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

        viewStyler  = ServiceLocator.themeHelper();
    }

    /**
     * The diff is computed against the old contents before items is cleared, because clearing
     * first would compare against an empty list. With detectMoves set to true, reordered rows are
     * reported as moves. personnels must be a different list object from items, because clear()
     * runs before addAll. The diff runs on the calling thread.
     */
    public void setItems(List<PersonnelItem> personnels) {

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new PersonnelDiffCallback(items, personnels),
                true);

        items.clear();
        items.addAll(personnels);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.segment_personnel_header, parent, false);
                return new VhHeader(view);
            }
            case TYPE_PERSONNEL: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.segment_personnel, parent, false);
                return new ViewHolderPersonnel(view);
            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is fetched before the holder type is checked, so both branches read the same
        // entry.
        PersonnelItem item = items.get(position);

        if(holder instanceof VhHeader) {
            VhHeader vhHeader = (VhHeader) holder;
            vhHeader.tvHeaderTitle.setText(item.getHeaderTitle());

            // Theme colours are applied on every bind because holders are recycled across rows.
            viewStyler.applyHeaderBackground(vhHeader.tvHeaderTitle);
            viewStyler.applyPrimaryTextColor(vhHeader.tvHeaderTitle);

        } else if (holder instanceof ViewHolderPersonnel){
            final ViewHolderPersonnel vh =  (ViewHolderPersonnel) holder;

            viewStyler.applyItemBackground(vh.root);

            viewStyler.applyPrimaryTextColor(vh.tvName);
            viewStyler.applySecondaryTextColor(vh.tvDepartment);
            viewStyler.applyIconTint(vh.imgInfo);

            if(item!=null) {
                // The name is the first and last names joined by a space; for example, "A" and "B"
                // give "A B". The same string is passed to the image loader.
                vh.tvName.setText(item.getFirstName()+" "+item.getLastName());
                vh.tvDepartment.setText(item.getDepartment());
                // Image loading errors are caught and logged, so a failure on one row does not
                // stop that row's binding.
                try {
                    ServiceLocator.imageLoader()
                            .loadProfileImage(item.getFirstName()+" "+item.getLastName(),
                                    item.getImageUrl(), vh.ivProfile, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(items.get(position).isHeader()) return 0;
        else return 1;
    }

    /**
     * An inner class, so onClick can reach the adapter's listener and items.
     */
    public class ViewHolderPersonnel extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        ConstraintLayout root;
        @BindView(R.id.imgProfilePic)
        ImageView ivProfile;
        @BindView(R.id.tvName)
        MpTextView tvName;
        @BindView(R.id.tvDepartment)
        MpTextView tvDepartment;
        @BindView(R.id.imgInfo)
        ImageView imgInfo;

        public ViewHolderPersonnel(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onClick() {
            // getAdapterPosition returns -1 while the holder has no valid position, such as during
            // removal, and clicks in that state are ignored.
            if(listener != null && getAdapterPosition() > -1) {
                listener.onPersonnelSelected(items.get(getAdapterPosition()).getPersonnel(), getAdapterPosition());
            }
        }
    }

    /**
     * Holds only the title view. Header rows have no click handling.
     */
    public class VhHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHeaderTitle)
        MpTextView tvHeaderTitle;

        public VhHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
