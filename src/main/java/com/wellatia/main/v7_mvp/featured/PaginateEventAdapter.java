/*
 * Keeps the inherited item list and footer flag in step with RecyclerView notifications. Pages are
 * appended with range inserts. The footer row always sits at index items.size() and is added or
 * removed with a single notification each time. The row type decides whether the base class builds
 * an event holder or a footer holder.
 */
package com.wellatia.main.v7_mvp.featured;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseRecyclerAdapter;
import com.wellatia.main.shared.model.V7Event;
import com.wellatia.main.v7_mvp.event_details.EventAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The landing page's event list, filled page by page. While a further page may come, the last
 * row is a loading footer.
 */
public class PaginateEventAdapter extends BaseRecyclerAdapter<V7Event> {

    private final Context context;
    private final boolean compact;
    private final OnEventClickListener eventListener;

    public PaginateEventAdapter(Context context, boolean compact, OnEventClickListener eventListener) {
        this.context = context;
        this.compact = compact;
        this.eventListener = eventListener;
        // Starts with an empty list, so addAll and getItemCount work before any data arrives.
        this.items = new ArrayList<>();
    }

    public void addAll(List<V7Event> events) {
        if (events == null || events.isEmpty()) {
            return;
        }
        // New rows are inserted where the footer sat. With 10 events and a footer, 5 new events
        // take positions 10 to 14 and the footer moves to 15.
        int start = items.size();
        items.addAll(events);
        notifyItemRangeInserted(start, events.size());
    }

    public void clear() {
        items.clear();
        showFooter = false;
        // A full refresh, since the rows and the footer go at once.
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        if (!showFooter) {
            showFooter = true;
            // items.size() is the footer's position, one past the last event.
            notifyItemInserted(items.size());
        }
    }

    public void removeLoadingFooter() {
        if (showFooter) {
            showFooter = false;
            notifyItemRemoved(items.size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, 3 events plus the footer give item rows at positions 0 to 2 and the footer
        // at 3.
        return showFooter && position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateScheduleViewHolder(ViewGroup parent) {
        return new EventAdapter.EventHolder(LayoutInflater.from(context).inflate(R.layout.segment_event, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_paginate_footer, parent, false)) {
        };
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        final V7Event event = getItem(position);
        ((EventAdapter.EventHolder) holder).bind(context, event, compact);
        // The position is read at tap time, and a null listener makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onEventClicked(event, holder.getAdapterPosition(), v);
            }
        });
    }
}
