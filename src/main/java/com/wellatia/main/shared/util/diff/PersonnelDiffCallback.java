/*
 * Describes to DiffUtil how two lists of PersonnelItem differ. A null list counts as size 0, so
 * DiffUtil then never asks about its positions. Items are paired when equals holds, and a paired
 * item counts as unchanged when both hold the same personnel id, so every compared item needs a
 * non-null getPersonnel(). The lists are protected so subclasses can read them.
 */
package com.wellatia.main.shared.util.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.wellatia.main.shared.model.PersonnelItem;

import java.util.List;

public class PersonnelDiffCallback extends DiffUtil.Callback {
    protected List<PersonnelItem> oldItems;
    protected List<PersonnelItem> newItems;

    public PersonnelDiffCallback(List<PersonnelItem> oldItems
            , List<PersonnelItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).getPersonnel().getId() == newItems.get(newItemPosition).getPersonnel().getId();
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
