/*
 * Binds RoomEntity rows into the shared room row: the name and description, a footer with the post
 * count and a type icon, and an unread badge shown only when there are unread messages.
 */
package com.wellatia.main.shared.adapter;

import android.content.Context;
import android.view.View;

import com.icrav2020.wellatia.R;
import com.wellatia.main.greendao.RoomEntity;

import java.util.List;

public class ExhibitorListAdapter extends AbstractRoomAdapter<RoomEntity> {
    public ExhibitorListAdapter(List<RoomEntity> items, Context context,
                                OnItemClickListener<RoomEntity> listener) {
        super(items, context, listener);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        RoomEntity objLeft = items.get(position);

        holder.tvName.setText(objLeft.getName());
        holder.tvDescription.setText(objLeft.getDescription());
        // Footer, icon and count all test postCount > 0, so a room with 0 posts shows none of
        // them, though the text "0" is still set.
        holder.llFooter.setVisibility(objLeft.getPostCount() > 0 ? View.VISIBLE : View.GONE);
        // Room type "1", in any case, picks the qa icon; any other value, such as "2", picks
        // gallery.
        holder.ivPhotoMsgNo.setImageResource(objLeft.getRoomType().equalsIgnoreCase("1") ?
                R.drawable.qa : R.drawable.gallery);
        holder.ivPhotoMsgNo.setVisibility(objLeft.getPostCount() > 0 ? View.VISIBLE : View.GONE);
        holder.tvPhotoMsgNo.setVisibility(objLeft.getPostCount() > 0 ? View.VISIBLE : View.GONE);
        holder.tvPhotoMsgNo.setText(String.valueOf(objLeft.getPostCount()));

        // show unread chat count
        holder.tvUnreadBadge.setVisibility(objLeft.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        // The base bind already hid the badge, so it is filled and styled only when the count is
        // positive.
        if (objLeft.getUnreadCount() > 0) {
            holder.tvUnreadBadge.setBadge(objLeft.getUnreadCount());
            styler.styleBadges(new View[]{holder.tvUnreadBadge});
        }
    }
}
