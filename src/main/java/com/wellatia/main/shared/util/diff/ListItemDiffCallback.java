/*
 * Describes to DiffUtil how an old and a new list of Feed items differ. DiffUtil reads both sizes,
 * pairs items whose ids are equal, and asks areContentsTheSame only for those pairs, where equals
 * decides whether the item is unchanged. Both lists must be non-null, since their sizes are read
 * directly.
 */
package com.wellatia.main.shared.util.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.wellatia.main.shared.model.Feed;

import java.util.List;

public class ListItemDiffCallback extends DiffUtil.Callback {
    private List<Feed> oldItems;
    private List<Feed> newItems;

    public ListItemDiffCallback(List<Feed> oldItems, List<Feed> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).getId() == newItems.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
