/*
 * Turns a flat list of ExhibitorListItem into two row kinds. getItemViewType picks header or
 * exhibitor per item, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * either the header title or the exhibitor's name, subtitle, booth and logo, styled through
 * ThemeHelper. updateItems swaps the whole list. Each exhibitor holder's click handler reads the
 * adapter's current list at tap time.
 */
package com.wellatia.main.v7_mvp.exhibitor.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Exhibitor;
import com.wellatia.main.shared.model.ExhibitorListItem;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

/**
 * The exhibitor list: category headers and exhibitor rows (logo, name, subtitle and booth). A tap
 * on an exhibitor goes to the listener; headers don't react.
 */
public class ExhibitorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. getItemViewType returns them and onCreateViewHolder uses them to choose the
     * layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_EXHIBITOR = 1;

    private final Context context;
    private final OnItemClickListener listener;
    private final ThemeHelper theme;
    /**
     * Replaced as a whole by updateItems. The adapter keeps the caller's list rather than a copy
     * of its own.
     */
    private List<ExhibitorListItem> items;

    public ExhibitorListAdapter(Context context, List<ExhibitorListItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.theme = ServiceLocator.getThemeHelper();
    }

    /**
     * Redraws every row, since the new list may differ anywhere.
     */
    public void updateItems(List<ExhibitorListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item decides its own row kind, so the list's order alone sets where headers appear.
        return items.get(position).isHeader() ? TYPE_HEADER : TYPE_EXHIBITOR;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any type other than TYPE_HEADER gets the exhibitor layout.
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.segment_personnel_header, parent, false));
        }
        return new ExhibitorHolder(inflater.inflate(R.layout.segment_exhibitor_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExhibitorListItem item = items.get(position);
        // Header rows stop here, and their holders have no click handler.
        if (holder instanceof HeaderHolder) {
            MpTextView tvHeaderTitle = ((HeaderHolder) holder).tvHeaderTitle;
            tvHeaderTitle.setText(AppUtils.translate(AppUtils.emptyIfNull(item.getTitle())));
            theme.applyHeaderBackground(tvHeaderTitle);
            theme.applyPrimaryTextColor(tvHeaderTitle);
            return;
        }

        ExhibitorHolder vh = (ExhibitorHolder) holder;
        Exhibitor exhibitor = item.getExhibitor();
        // Null fields become empty strings, so the isEmpty checks below can hide the lines.
        String name = AppUtils.emptyIfNull(exhibitor.getName());
        String subtitle = AppUtils.emptyIfNull(exhibitor.getSubtitle());
        String booth = AppUtils.emptyIfNull(exhibitor.getBoothNumber());

        // Theme styles are applied on every bind, so recycled rows are restyled as well.
        theme.applyItemBackground(vh.itemView);
        theme.applyPrimaryTextColor(vh.tvName);
        theme.applySecondaryTextColor(vh.tvSubtitle, vh.tvBooth);

        vh.tvName.setText(name);
        vh.tvSubtitle.setText(subtitle);
        // Visibility is set both ways because a recycled row may come from an exhibitor that had a
        // subtitle or booth.
        vh.tvSubtitle.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        vh.tvBooth.setText(booth);
        vh.tvBooth.setVisibility(booth.isEmpty() ? View.GONE : View.VISIBLE);
        // Without a logo the view is made INVISIBLE rather than GONE, so the row keeps its space.
        if (!TextUtils.isEmpty(exhibitor.getLogo())) {
            vh.ivLogo.setVisibility(View.VISIBLE);
            ServiceLocator.getImageLoader().loadImage(name, exhibitor.getLogo(), vh.ivLogo, 3, true);
        } else {
            vh.ivLogo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ExhibitorListItem item, int pos);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final MpTextView tvHeaderTitle;

        HeaderHolder(View itemView) {
            super(itemView);
            tvHeaderTitle = itemView.findViewById(R.id.tvHeaderTitle);
        }
    }

    /**
     * Declared as an inner class, so its click handler can read the adapter's current items and
     * listener.
     */
    class ExhibitorHolder extends RecyclerView.ViewHolder {
        final ImageView ivLogo;
        final MpTextView tvName;
        final MpTextView tvSubtitle;
        final MpTextView tvBooth;

        ExhibitorHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.ivLogo);
            tvName = itemView.findViewById(R.id.tvExhibitorName);
            tvSubtitle = itemView.findViewById(R.id.tvExhibitorSubtitle);
            tvBooth = itemView.findViewById(R.id.tvExhibitorBooth);
            // Set once per holder. The position is read at tap time, so it follows the row even
            // after the holder is rebound to another item.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // Skips taps with no listener, on rows no longer in the adapter, or on items that
                // are headers.
                if (listener != null && position != RecyclerView.NO_POSITION && !items.get(position).isHeader()) {
                    listener.onItemClick(items.get(position), position);
                }
            });
        }
    }
}
