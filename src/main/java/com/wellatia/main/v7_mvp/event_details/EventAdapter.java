/*
 * Adapts a list of V7Event objects to RecyclerView rows, all inflated from one layout.
 * onBindViewHolder passes each event to EventHolder.bind, which fills the name, date range and
 * location, hides the empty lines and loads the banner unless compact is set. A tap goes to the
 * optional listener. formatDates is static, and EventDetailsFragment uses it as well.
 */
package com.wellatia.main.v7_mvp.event_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.model.V7Event;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

/**
 * Event rows: banner, name, dates and place. A compact list leaves the banner out.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventHolder> {

    /**
     * Receives the tapped event and the position the holder has at the moment of the tap, which
     * can be RecyclerView.NO_POSITION if the row is being removed.
     */
    public interface OnEventClickListener {
        void onEventClicked(V7Event event, int pos);
    }

    private final Context context;
    private final List<V7Event> events;
    private final OnEventClickListener listener;
    /**
     * Fixed for the adapter's lifetime. When true, every row hides its banner and starts no image
     * load.
     */
    private final boolean compact;

    public EventAdapter(Context context, List<V7Event> events, OnEventClickListener listener, boolean compact) {
        this.context = context;
        this.events = events;
        this.listener = listener;
        this.compact = compact;
    }

    @NonNull
    @Override
    public EventHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventHolder(LayoutInflater.from(context).inflate(R.layout.segment_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventHolder holder, int position) {
        final V7Event event = events.get(position);
        holder.bind(context, event, compact);
        // The event is captured at bind time, but the position is read when the tap happens,
        // because the row may have moved since. With a null listener, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEventClicked(event, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return events == null ? 0 : events.size();
    }

    /**
     * "start - end", or the one date given.
     */
    public static String formatDates(V7Event event) {
        // Null dates are turned into empty strings, so the checks below never meet null.
        String start = event.getStartDate() == null ? "" : event.getStartDate();
        String end = event.getEndDate() == null ? "" : event.getEndDate();
        // A missing date, or two equal dates, collapse to one. Start "A" with end "" gives "A",
        // start "" with end "B" gives "B", and both empty gives "", which bind uses to hide the
        // date line.
        if (start.isEmpty() || end.isEmpty() || start.equals(end)) {
            return start.isEmpty() ? end : start;
        }
        // Two different dates, such as "A" and "B", give "A - B".
        return start + " - " + end;
    }

    public static class EventHolder extends RecyclerView.ViewHolder {
        final ImageView imgEvent;
        final MpTextView tvEventName;
        final MpTextView tvEventDate;
        final MpTextView tvEventLocation;

        public EventHolder(View itemView) {
            super(itemView);
            imgEvent = itemView.findViewById(R.id.imgEvent);
            tvEventName = itemView.findViewById(R.id.tvEventName);
            tvEventDate = itemView.findViewById(R.id.tvEventDate);
            tvEventLocation = itemView.findViewById(R.id.tvEventLocation);
        }

        public void bind(Context context, V7Event event, boolean compact) {
            tvEventName.setText(event.getName());
            String dates = formatDates(event);
            tvEventDate.setText(dates);
            // Visibility is set both ways because holders are recycled. A row without dates must
            // not keep the visibility of the row bound before it.
            tvEventDate.setVisibility(dates.isEmpty() ? View.GONE : View.VISIBLE);
            String location = event.getLocation() == null ? "" : event.getLocation();
            tvEventLocation.setText(location);
            tvEventLocation.setVisibility(location.isEmpty() ? View.GONE : View.VISIBLE);
            // In compact mode the image view is hidden and no Glide request starts for this bind.
            imgEvent.setVisibility(compact ? View.GONE : View.VISIBLE);
            if (!compact) {
                // The placeholder shows while loading, and the same banner drawable replaces a
                // load that fails.
                Glide.with(context)
                        .load(event.getImageUrl())
                        .placeholder(R.drawable.image_eventbanner)
                        .error(R.drawable.image_eventbanner)
                        .into(imgEvent);
            }
        }
    }
}
