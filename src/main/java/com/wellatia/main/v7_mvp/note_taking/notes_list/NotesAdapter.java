/*
 * Binds each Note into the row layout shared through AbstractRoomAdapter, showing a bold title and
 * a lowercased type label beneath it; items, context and click callback go straight to the base
 * constructor.
 */
package com.wellatia.main.v7_mvp.note_taking.notes_list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellatia.main.greendao.Note;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;
import com.wellatia.main.shared.util.AppUtils;

import java.util.List;

public class NotesAdapter extends AbstractRoomAdapter<Note> {

    NotesAdapter(List<Note> items, Context context, OnItemClickListener<Note> callback) {
        super(items, context, callback);
    }

    @Override
    protected void bindItem(AbstractRoomAdapter<Note>.ViewHolder holder, int position) {
        Note item = items.get(position);

        // The base ViewHolder has several text views, and this row uses only two of them;
        // visibility is set on every bind because holders are recycled.
        holder.tvName.setVisibility(View.GONE);
        holder.tvBold14.setVisibility(View.VISIBLE);
        holder.tvRegular12.setVisibility(View.VISIBLE);

        holder.tvBold14.setMaxLines(2);
        holder.tvBold14.setEllipsize(TextUtils.TruncateAt.END);
        holder.tvBold14.setText(item.getTitle());

        // A set subtype id wins; the type id is only the fallback. Both resolve through
        // AppUtils.getTypeName.
        holder.tvRegular12.setText(
                item.getSubTypeId() == null ? AppUtils.getTypeName(item.getTypeId()).toLowerCase() : AppUtils.getTypeName(item.getSubTypeId()).toLowerCase());

    }

}
