/*
 * Binds document folders into the rows of a shared room-list adapter base, which supplies the
 * items list and the styler. Each row shows the folder's translated name with a tinted document
 * icon and no description or footer.
 */
package com.wellatia.main.v7_mvp.documents.folder_list;

import android.content.Context;
import android.view.View;

import com.icrav2020.wellatia.R;
import com.wellatia.main.greendao.CDProjectFolder;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;
import com.wellatia.main.shared.util.AppUtils;

import java.util.List;

/**
 * Shows each document folder's name with the folder icon.
 */
public class FolderListAdapter extends AbstractRoomAdapter<CDProjectFolder> {

    FolderListAdapter(List<CDProjectFolder> models, Context context, OnItemClickListener<CDProjectFolder> listener) {
        super(models, context, listener);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        CDProjectFolder folder = items.get(position);

        holder.tvName.setText(AppUtils.translate(AppUtils.emptyIfNull(folder.getName())));
        // The description and footer are cleared on every bind, so a reused holder keeps no text
        // or footer from a row bound earlier.
        holder.tvDescription.setText("");
        holder.ivPicture.setImageResource(R.drawable.wellatia_icon_document);
        styler.tintIcons(holder.ivPicture);
        holder.llFooter.setVisibility(View.GONE);
    }
}
