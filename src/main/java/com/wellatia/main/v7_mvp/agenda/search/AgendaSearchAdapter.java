/*
 * Shows search results with the agenda list's row layout and holder, reporting a row tap, the
 * bookmark icon and the venue to an ItemListener. Unlike the agenda list, all three click
 * listeners are fixed once per holder. Speaker rows get no click listener, the time block's
 * visibility is left as the layout has it and the register action is always hidden. setItems
 * replaces the list and redraws every row.
 */
package com.wellatia.main.v7_mvp.agenda.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.AgendaItem;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.recyclerview.viewholder.ScheduleMainViewHolder;
import com.wellatia.main.v7_mvp.personnel.list.PersonnelAdapter;

import java.util.List;

/**
 * Search results as session rows. The row opens the session, the bookmark icon toggles the
 * bookmark (which makes the calendar button usable) and the venue opens the map.
 */
public class AgendaSearchAdapter extends RecyclerView.Adapter<AgendaSearchAdapter.ViewHolder> {
    private Context context;
    private List<AgendaItem> items;
    private ItemListener listener;
    private ThemeHelper theme;
    /**
     * Read once at construction from the module setting.
     */
    private boolean bookmarkEnabled;

    public AgendaSearchAdapter(Context context, List<AgendaItem> items, ItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.theme = ServiceLocator.getThemeHelper();
        this.bookmarkEnabled = AppUtils.isModuleEnabled("bookmark");
    }

    public void setItems(List<AgendaItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.segment_schedule_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AgendaItem item = items.get(position);

        theme.applyCardBackground(holder.cardView);
        theme.applyTitleText(holder.tvTitle);
        theme.applySecondaryTextColor(holder.tvStartTime, holder.tvSubtitle, holder.tvLocation);
        theme.applyIconTint(holder.imgBookmark, holder.imgArrow);

        holder.tvStartTime.setText(item.getTime());
        holder.tvTitle.setText(item.getTitle());

        String description = AppUtils.fromHtml(item.getDescription()).trim();
        holder.tvSubtitle.setText(description);
        // Set on every bind because a recycled row's TextView carries the previous item's setting.
        holder.tvSubtitle.setMaxLines(2);
        holder.tvSubtitle.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);

        holder.tvLocation.setText(AppUtils.translate(item.getLocation()));
        holder.tvLocation.setVisibility(item.getLocation().isEmpty() ? View.GONE : View.VISIBLE);

        // Clears tags from the previous item before this item's are added.
        holder.llTags.removeAllViews();
        for (View tag : item.getTagViews()) {
            // A tag view may still be attached to another row, and addView throws for a view that
            // already has a parent.
            if (tag.getParent() != null) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }
            holder.llTags.addView(tag);
        }
        holder.llTags.setVisibility(item.getTagViews().isEmpty() ? View.GONE : View.VISIBLE);

        // The speaker adapter is set even for an empty list, which also replaces any list left
        // from the previous item.
        holder.rvSpeakers.setVisibility(item.getPersonnels().isEmpty() ? View.GONE : View.VISIBLE);
        holder.rvSpeakers.setAdapter(new PersonnelAdapter(context, item.getPersonnels(), null));
        holder.vDividerTitle.setVisibility(item.getPersonnels().isEmpty() ? View.GONE : View.VISIBLE);

        // INVISIBLE keeps the arrow's space; the bookmark icon is GONE instead when the module is
        // off.
        holder.imgArrow.setVisibility(item.getDetailsCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.imgBookmark.setVisibility(bookmarkEnabled ? View.VISIBLE : View.GONE);
        holder.imgBookmark.setImageResource(item.isBookmarked() ? R.drawable.ic_bookmark_selected : R.drawable.ic_bookmark_deselect);
        if (holder.tvRegister != null) {
            // Search rows never offer workshop registration, even for workshop sessions.
            holder.tvRegister.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public interface ItemListener {
        void onItemClicked(AgendaItem item, int position);

        /**
         * Called while the item still has its old bookmark state; the row flips it afterwards.
         */
        void onCalendarClicked(AgendaItem item, int position);

        void onMapClicked(AgendaItem item, int position);
    }

    class ViewHolder extends ScheduleMainViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
            // Vertical layout manager with nested scrolling off, so the speaker list scrolls with
            // the results rather than on its own.
            rvSpeakers.setLayoutManager(new LinearLayoutManager(context));
            rvSpeakers.setNestedScrollingEnabled(false);

            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClicked(items.get(position), position);
                }
            });
            imgBookmark.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // The position is read at tap time because the holder is reused for other results.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    AgendaItem item = items.get(position);
                    // The listener sees the state before the toggle; then the item flips and only
                    // this row is redrawn.
                    listener.onCalendarClicked(item, position);
                    item.setBookmarked(!item.isBookmarked());
                    notifyItemChanged(position);
                }
            });
            // Set once for every row, so every visible venue reports a tap, whether or not the
            // item has a booth.
            tvLocation.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onMapClicked(items.get(position), position);
                }
            });
        }
    }
}
