/*
 * Backs the sort dialog's list: each entry of items becomes one row showing its text. The row at
 * selectedPosition is highlighted with the selected text colour and a visible, styled icon. A row
 * click only reports its adapter position to the listener and does not move the highlight; the
 * owner must call setSelectedPosition, which redraws the rows.
 */
package com.wellatia.main.view.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

public class SortListAdapter extends RecyclerView.Adapter<SortListAdapter.ViewHolder> {
    /**
     * Defaults to the first row; a value outside the list highlights no row.
     */
    private int selectedPosition = 0;
    private Context context;
    private List<CharSequence> items;
    private OnSortSelectedListener listener;
    private ThemeHelper themeHelper;

    SortListAdapter(Context context, List<CharSequence> items, OnSortSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.themeHelper = ServiceLocator.getThemeHelper();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The whole list is rebound because both the old and the new highlighted rows must change.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvSort.setText(items.get(position).toString());
        holder.tvSort.setTextColor(
                position == selectedPosition ? themeHelper.getSelectedTextColor() : themeHelper.getTextColor());
        // Text colour and icon visibility are set on every bind because recycled holders keep the
        // styling of the row they last showed. For example, with selectedPosition 2, row 2 shows
        // the icon, and a holder recycled from row 2 for row 5 hides it again.
        holder.ivSort.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        if (selectedPosition == position) {
            themeHelper.applySelectedIconStyle(holder.ivSort);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.delegate_dialog_list_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSort)
        MpTextView tvSort;
        @BindView(R.id.ivSort)
        ImageView ivSort;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick
        public void onListClicked() {
            // NO_POSITION is returned while the holder is being removed or its position is pending
            // after a data change, so such clicks are dropped.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onSortSelected(getAdapterPosition());
            }
        }
    }
}
