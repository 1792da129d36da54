/*
 * Supplies mission rows to the shared adapter base, which holds the items list, the view holders
 * and the click forwarding; this subclass only fills each row's name and description.
 */
package com.wellatia.main.v7_mvp.gamification.list;

import android.content.Context;

import com.wellatia.main.greendao.Mission;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;

import java.util.List;

public class MissionListAdapter extends AbstractRoomAdapter<Mission> {

    MissionListAdapter(Context context, List<Mission> missions, OnItemClickListener<Mission> onItemClickListener) {
        super(missions, context, onItemClickListener);
    }

    @Override
    protected void bindItem(AbstractRoomAdapter<Mission>.ViewHolder holder, int position) {
        Mission mission = items.get(position);
        // A null entry leaves the recycled holder's text as it was.
        if (mission != null) {
            holder.tvName.setText(mission.getName());
            holder.tvDescription.setText(mission.getDescription());
        }
    }

}
