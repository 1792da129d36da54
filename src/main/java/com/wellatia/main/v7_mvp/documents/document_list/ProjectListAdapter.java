/*
 * Supplies CDProject rows to the shared AbstractRoomAdapter, binding each project's name and
 * description into the holder's two text views.
 */
package com.wellatia.main.v7_mvp.documents.document_list;

import android.content.Context;

import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;

import java.util.List;

public class ProjectListAdapter extends AbstractRoomAdapter<CDProject> {

    ProjectListAdapter(List<CDProject> models, Context context, OnItemClickListener<CDProject> listener) {
        super(models, context, listener);
    }

    @Override
    public void setItems(List<CDProject> models) {
        // Takes the given list reference as it is, without copying it, then redraws every row.
        items = models;

        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        CDProject model = items.get(position);

        holder.tvName.setText(model.getName());
        holder.tvDescription.setText(model.getDescription());
    }
}
