package com.wellatia.main.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter with a header row (view type 0), item rows (1) and a footer row (2) that shows
 * paging progress and a reload button. The header and the footer each take a slot of items.
 * <p>
 * Subclasses name their hooks in different ways, so every name in use is declared here: a
 * subclass overrides one "create" hook per row kind, and whichever bind hooks it needs. Create
 * hooks it leaves alone return null and the next name is tried; bind hooks it leaves alone do
 * nothing.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_FOOTER = 2;

    /** Opens the row that was tapped. */
    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position, View view);

        default void onItemClicked(T item, int position, View view) {
            onItemClick(item, position, view);
        }
    }

    /** Reloads a list, for example from the footer's reload button. */
    public interface OnListRefreshListener {
        void reloadData();

        default void onReload() {
            reloadData();
        }
    }

    /** Opens an event row that was tapped; anchor is the row's view. */
    public interface OnEventClickListener {
        void onEventClicked(Object item, int position, View anchor);
    }

    protected List<T> items;
    protected OnItemClickListener<T> itemClickListener;
    protected OnListRefreshListener reloadListener;
    protected OnListRefreshListener listener;
    protected boolean showFooter;
    protected boolean hasFooter;

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if ((showFooter || hasFooter) && isLastPosition(position)) {
            return TYPE_FOOTER;
        }
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = onCreateHeaderViewHolder(parent);
                if (holder == null) holder = createHeaderViewHolder(parent);
                if (holder == null) holder = createHeaderHolder(parent);
                break;
            case TYPE_FOOTER:
                holder = onCreateFooterViewHolder(parent);
                if (holder == null) holder = createFooterViewHolder(parent);
                if (holder == null) holder = createFooterHolder(parent);
                break;
            default:
                holder = onCreateScheduleViewHolder(parent);
                if (holder == null) holder = createAttendeeViewHolder(parent);
                if (holder == null) holder = createDocumentViewHolder(parent);
                if (holder == null) holder = createPersonnelHolder(parent);
                break;
        }
        if (holder == null) {
            throw new IllegalStateException("No view holder for view type " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                bindHeader(holder, position);
                bindHeaderViewHolder(holder, position);
                break;
            case TYPE_FOOTER:
                onFooterAttached(holder);
                setFooterViewHolder(holder);
                attachFooter(holder);
                bindFooterViewHolder(holder);
                break;
            default:
                bindItem(holder, position);
                bindItemViewHolder(holder, position);
                bindDocumentViewHolder(holder, position);
                break;
        }
    }

    // Header row

    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    protected RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        return null;
    }

    protected void bindHeader(RecyclerView.ViewHolder holder, int position) {
    }

    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    // Item rows

    protected RecyclerView.ViewHolder onCreateScheduleViewHolder(ViewGroup parent) {
        return null;
    }

    protected RecyclerView.ViewHolder createAttendeeViewHolder(ViewGroup parent) {
        return null;
    }

    protected RecyclerView.ViewHolder createDocumentViewHolder(ViewGroup parent) {
        return null;
    }

    protected RecyclerView.ViewHolder createPersonnelHolder(ViewGroup parent) {
        return null;
    }

    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
    }

    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    protected void bindDocumentViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    // Footer row

    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        return null;
    }

    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    protected RecyclerView.ViewHolder createFooterHolder(ViewGroup parent) {
        return null;
    }

    protected void onFooterAttached(RecyclerView.ViewHolder holder) {
    }

    protected void setFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    protected void attachFooter(RecyclerView.ViewHolder holder) {
    }

    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    /** True for the last position, where the footer goes when it is shown. */
    public boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    public boolean isFooterPosition(int position) {
        return isLastPosition(position);
    }

    public boolean isFooter(int position) {
        return isLastPosition(position);
    }
}
