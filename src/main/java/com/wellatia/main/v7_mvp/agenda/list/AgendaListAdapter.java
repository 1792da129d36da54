/*
 * Binds agenda sessions to card rows and routes row, bookmark, register and venue taps to an
 * AgendaItemListener, while a speaker tap starts the personnel detail screen directly. The
 * holder's click listeners are set once and look the item up by adapter position at tap time, so a
 * recycled holder acts on the item it currently shows. Per-item parts (venue click, tags, speaker
 * list) are rebound in onBindViewHolder. setItems swaps the whole list and then asks the listener
 * to end pull-to-refresh. With a null listener, every tap except a speaker tap does nothing.
 */
package com.wellatia.main.v7_mvp.agenda.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.shared.model.AgendaItem;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.recyclerview.viewholder.ScheduleMainViewHolder;
import com.wellatia.main.v7_mvp.personnel.list.PersonnelAdapter;
import com.wellatia.main.v7_mvp.personnel.profile.V7PersonnelDetailActivity;

import java.util.List;

/**
 * Session rows of one agenda day: time, title, tags, description, venue, speakers, the bookmark
 * action and, on workshops, the register action. Taps go to the listener; a speaker tap opens the
 * speaker.
 */
public class AgendaListAdapter extends RecyclerView.Adapter<AgendaListAdapter.ViewHolder> {
    private Context context;
    private List<AgendaItem> items;
    private AgendaItemListener listener;
    private ThemeHelper theme;
    /**
     * Read once when the adapter is built, so a later change to the module setting only shows in a
     * new adapter.
     */
    private boolean bookmarkEnabled;

    public AgendaListAdapter(Context context, List<AgendaItem> items, AgendaItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.theme = ServiceLocator.getThemeHelper();
        this.bookmarkEnabled = AppUtils.isModuleEnabled("bookmark");
    }

    /**
     * New rows end a pull-to-refresh.
     */
    public void setItems(List<AgendaItem> items) {
        this.items = items;
        notifyDataSetChanged();
        if (listener != null) {
            listener.hideRefreshing();
        }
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
        // Hides the whole time block, not just its text, when the session has no time.
        holder.llTimeWrapper.setVisibility(item.getTime().isEmpty() ? View.GONE : View.VISIBLE);
        holder.tvTitle.setText(item.getTitle());

        String description = AppUtils.fromHtml(item.getDescription()).trim();
        holder.tvSubtitle.setText(description);
        // Set on every bind because a recycled row's TextView keeps whatever the previous item
        // left there.
        holder.tvSubtitle.setMaxLines(2);
        holder.tvSubtitle.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);

        holder.tvLocation.setText(AppUtils.translate(item.getLocation()));
        holder.tvLocation.setVisibility(item.getLocation().isEmpty() ? View.GONE : View.VISIBLE);
        // Passing null clears a listener left by a previous item in a recycled row, so only items
        // with a booth react to a venue tap.
        holder.tvLocation.setOnClickListener(item.hasBooth() ? v -> onBooth(holder) : null);

        // Drops the tags of whatever item this recycled row showed before.
        holder.llTags.removeAllViews();
        for (View tag : item.getTagViews()) {
            // A tag view belongs to its item and may still sit in the row it was last bound to.
            if (tag.getParent() != null) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }
            // addView throws IllegalStateException for a view that already has a parent, hence the
            // detach just above.
            holder.llTags.addView(tag);
        }
        holder.llTags.setVisibility(item.getTagViews().isEmpty() ? View.GONE : View.VISIBLE);

        if (item.getPersonnels().isEmpty()) {
            holder.rvSpeakers.setVisibility(View.GONE);
        } else {
            holder.rvSpeakers.setVisibility(View.VISIBLE);
            // A new PersonnelAdapter is made on every bind; its click opens the speaker screen
            // without going through the listener.
            holder.rvSpeakers.setAdapter(new PersonnelAdapter(context, item.getPersonnels(), new PersonnelAdapter.OnPersonnelClickListener() {
                @Override
                public void onPersonnelClick(Personnel personnel, int position) {
                    openSpeaker(personnel);
                }
            }));
        }

        // INVISIBLE keeps the arrow's space in the row when the session has no details.
        holder.imgArrow.setVisibility(item.getDetailsCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        // The divider under the title only shows when a speaker list follows it.
        holder.vDividerTitle.setVisibility(item.getPersonnels().isEmpty() ? View.GONE : View.VISIBLE);

        holder.imgBookmark.setVisibility(bookmarkEnabled ? View.VISIBLE : View.GONE);
        holder.imgBookmark.setImageResource(item.isBookmarked() ? R.drawable.ic_bookmark_selected : R.drawable.ic_bookmark_deselect);

        // findViewById may have returned null for the register view, so it is checked here and in
        // the holder.
        if (holder.tvRegister != null) {
            holder.tvRegister.setVisibility(item.isWorkshop() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Set per bind but reads the position at tap time, so it reports the item the row shows when
     * tapped.
     */
    private void onBooth(ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onBoothClicked(items.get(position), position);
        }
    }

    private void openSpeaker(Personnel personnel) {
        Intent intent = new Intent(context, V7PersonnelDetailActivity.class);
        // The detail screen receives the id as an int under "personnelid"; the Long id is narrowed
        // with intValue.
        intent.putExtra("personnelid", personnel.getId().intValue());
        context.startActivity(intent);
    }

    public interface AgendaItemListener {
        void onAgendaItemClicked(AgendaItem item, int position);

        void onBoothClicked(AgendaItem item, int position);

        /**
         * Called while the item still has its old bookmark state; the row flips it afterwards.
         */
        void onBookmarkClicked(AgendaItem item, int position);

        void onWorkshopClicked(AgendaItem item, int position);

        /**
         * The agenda screen's own hooks, reached through this listener.
         */
        default void hideRefreshing() {
        }

        default void openExternalLinks() {
        }

        default void setToolbarColor(int initialColor) {
        }
    }

    class ViewHolder extends ScheduleMainViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
            // Each row's speaker list uses a vertical LinearLayoutManager with nested scrolling
            // off, so it does not scroll on its own inside the agenda list.
            rvSpeakers.setLayoutManager(new LinearLayoutManager(context));
            rvSpeakers.setNestedScrollingEnabled(false);

            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onAgendaItemClicked(items.get(position), position);
                }
            });
            imgBookmark.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    AgendaItem item = items.get(position);
                    // Order matters: the listener sees the old state, then the item is flipped and
                    // only this row is redrawn so the icon matches.
                    listener.onBookmarkClicked(item, position);
                    item.setBookmarked(!item.isBookmarked());
                    notifyItemChanged(position);
                }
            });
            if (tvRegister != null) {
                tvRegister.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onWorkshopClicked(items.get(position), position);
                    }
                });
            }
        }
    }
}
