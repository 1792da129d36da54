/*
 * Adapts the sorted screen list to AbstractRoomAdapter and binds each screen's name to the row's
 * name text; a null item leaves a recycled row showing its previous text.
 */
package com.wellatia.main.v7_mvp.projector;

import android.content.Context;

import com.wellatia.main.shared.adapter.AbstractRoomAdapter;

import java.util.List;

public class ProjectorScreenAdapter extends AbstractRoomAdapter<ProjectorScreenItem> {
    ProjectorScreenAdapter(Context context, List<ProjectorScreenItem> items, OnItemClickListener<ProjectorScreenItem> listener) {
        super(items, context, listener);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        final ProjectorScreenItem item = items.get(position);

        if (item != null) {
            holder.tvName.setText(item.name);
        }
    }
}
