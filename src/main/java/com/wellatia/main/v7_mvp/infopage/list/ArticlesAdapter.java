/*
 * Binds each V7Article to a row: the page name, an optional image, an optional description with
 * 1.5x line spacing, and an info icon shown only when the content count is above 0.
 */
package com.wellatia.main.v7_mvp.infopage.list;

import android.content.Context;
import android.view.View;

import com.wellatia.main.greendao.InfoPage;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;
import com.wellatia.main.shared.model.V7Article;
import com.wellatia.main.shared.util.ImageLoader;

import java.util.List;

public class ArticlesAdapter extends AbstractRoomAdapter<V7Article> {

    ArticlesAdapter(List<V7Article> articles, Context context, OnItemClickListener<V7Article> listener) {
        super(articles, context, listener);
    }

    @Override
    protected void bindItem(final ViewHolder holder, int position) {
        // Any exception while binding is printed, and the row stays partly bound instead of
        // crashing the list. One example is a null image URL or description reaching isEmpty.
        try {
            InfoPage infoPage = items.get(position).getInfoPage();
            holder.tvName.setText(infoPage.getName());

            // if no image is found
            if (infoPage.getImageUrl().isEmpty()) {
                holder.ivPicture.setVisibility(View.GONE);
            } else {
                holder.ivPicture.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, infoPage.getImageUrl(), holder.ivPicture);
            }

            holder.tvDescription.setText(infoPage.getDescription());
            holder.tvDescription.setLineSpacing(0, 1.5f);
            holder.tvDescription.setVisibility(infoPage.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
            holder.imgInfo.setVisibility(items.get(position).getContentCount() > 0 ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
