/*
 * Draws the personnel categories as tabs from segment_tab_item and keeps one selected index. Only
 * the selected tab shows the accent indicator and full-strength text. A tap reports the category
 * and its position to OnCategoryClickListener. The adapter does not move the selection itself; the
 * caller calls setSelectedPosition and then redraws. setCategories keeps the index inside the new
 * list's range.
 */
package com.wellatia.main.v7_mvp.personnel.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDPersonnelCategory;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

/**
 * The category bar above the speaker list; the selected category carries the indicator.
 */
public class PersonnelCategoryAdapter extends RecyclerView.Adapter<PersonnelCategoryAdapter.ViewHolder> {
    private Context context;
    private List<CDPersonnelCategory> categories;
    private OnCategoryClickListener listener;
    private ThemeHelper theme;
    /**
     * Starts at 0, so the first category is selected until told otherwise.
     */
    private int selectedPosition;

    public PersonnelCategoryAdapter(Context context, List<CDPersonnelCategory> categories, OnCategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        this.theme = ServiceLocator.getThemeHelper();
    }

    /**
     * Replaces the categories.
     */
    public void setCategories(List<CDPersonnelCategory> categories) {
        this.categories = categories;
        // An index past the end of the new list goes back to the first tab: with tab 4 selected
        // and a new list of 3, tab 0 becomes selected.
        if (selectedPosition >= categories.size()) {
            selectedPosition = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the selection; the caller redraws.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.segment_tab_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean selected = position == selectedPosition;
        // The text colour is picked to stand out against the category bar's colour; unselected
        // tabs get the same colour at 60% alpha.
        int textColor = theme.getContrastColor(theme.getCategoryBarColor());

        holder.tvTitle.setText(AppUtils.emptyIfNull(categories.get(position).getName()));
        holder.tvTitle.setTextColor(selected ? textColor : theme.adjustAlpha(textColor, 0.6f));
        holder.vIndicator.setBackgroundColor(theme.getAccentColor());
        // INVISIBLE rather than GONE keeps the indicator's space, so tabs don't shift height when
        // the selection moves.
        holder.vIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list yields no tabs.
        return categories == null ? 0 : categories.size();
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(CDPersonnelCategory category, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        MpTextView tvTitle;
        View vIndicator;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTabTitle);
            vIndicator = itemView.findViewById(R.id.vIndicator);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    // Reports the tap only; selectedPosition stays as it is until
                    // setSelectedPosition is called.
                    listener.onCategoryClick(categories.get(position), position);
                }
            });
        }
    }
}
