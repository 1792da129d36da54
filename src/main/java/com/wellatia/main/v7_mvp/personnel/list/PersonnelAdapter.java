/*
 * Turns a list of Personnel into tappable RecyclerView rows built from segment_personnel. The
 * adapter keeps the caller's list reference, and setPersonnels swaps it and redraws every row.
 * onBindViewHolder fills each row and applies the ThemeHelper colours. A tap is turned into a call
 * on OnPersonnelClickListener with the person and the row position as it stands at that moment.
 */
package com.wellatia.main.v7_mvp.personnel.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

/**
 * Speaker rows: photo, name and department (or job title). A tap goes to the listener.
 */
public class PersonnelAdapter extends RecyclerView.Adapter<PersonnelAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows instead of failing.
     */
    private List<Personnel> personnels;
    private OnPersonnelClickListener listener;
    private ThemeHelper theme;

    public PersonnelAdapter(Context context, List<Personnel> personnels, OnPersonnelClickListener listener) {
        this.context = context;
        this.personnels = personnels;
        this.listener = listener;
        // The theme helper is looked up once and reused on every bind.
        this.theme = ServiceLocator.getThemeHelper();
    }

    /**
     * Replaces the rows.
     */
    public void setPersonnels(List<Personnel> personnels) {
        this.personnels = personnels;
        // A full redraw, because the new list may differ in length and order.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.segment_personnel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Personnel personnel = personnels.get(position);
        // Missing parts become empty before joining, and trim drops the spare space: "Ada" plus a
        // null last name gives "Ada ", then "Ada"; two nulls give "".
        String name = (AppUtils.emptyIfNull(personnel.getFirstName()) + " " + AppUtils.emptyIfNull(personnel.getLastName())).trim();
        // The department wins unless it is null or empty; then the job title is used, and when
        // that is null too the detail is "".
        String detail = !TextUtils.isEmpty(personnel.getDepartment()) ? personnel.getDepartment() : AppUtils.emptyIfNull(personnel.getJobTitle());

        holder.tvName.setText(name);
        holder.tvDepartment.setText(detail);
        // With no detail the line is GONE, so the name row takes no empty second line.
        holder.tvDepartment.setVisibility(detail.isEmpty() ? View.GONE : View.VISIBLE);
        // This list never offers the cancel icon of segment_personnel.
        holder.imgCancel.setVisibility(View.GONE);

        // Styling runs on every bind, so each row gets the theme colours whether it is new or
        // recycled.
        theme.applyItemBackground(holder.itemView);
        theme.applyPrimaryTextColor(holder.tvName);
        theme.applySecondaryTextColor(holder.tvDepartment);
        theme.applyIconTint(holder.imgInfo);

        ServiceLocator.getImageLoader().loadProfileImage(name, personnel.getImageUrl(), holder.imgProfilePic, 3);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return personnels == null ? 0 : personnels.size();
    }

    /**
     * The speaker list listens under the first name, the bookmark list under the second; a tap
     * reaches whichever one is overridden.
     */
    public interface OnPersonnelClickListener {
        default void onPersonnelClick(Personnel personnel, int position) {
            onPersonnelClicked(personnel, position);
        }

        /**
         * Empty default, so a listener that overrides neither method does nothing on a tap.
         */
        default void onPersonnelClicked(Personnel personnel, int position) {
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCancel;
        ImageView imgProfilePic;
        MpTextView tvName;
        MpTextView tvDepartment;
        ImageView imgInfo;

        ViewHolder(View itemView) {
            super(itemView);
            imgCancel = itemView.findViewById(R.id.imgCancel);
            imgProfilePic = itemView.findViewById(R.id.imgProfilePic);
            tvName = itemView.findViewById(R.id.tvName);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            imgInfo = itemView.findViewById(R.id.imgInfo);
            itemView.setOnClickListener(v -> {
                // The position is read when the tap happens, so it matches the current list after
                // any inserts or removals.
                int position = getAdapterPosition();
                // NO_POSITION appears while the row is being removed or laid out again; such taps
                // are dropped.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onPersonnelClick(personnels.get(position), position);
                }
            });
        }
    }
}
