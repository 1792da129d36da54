/*
 * Shows the content items of a mission task as a themed list, one row per item. Each row gets its
 * title and subtitle from InAppItemInfo, looked up by item type and id. A tap asks ModuleRouter
 * for an intent and starts it from the stored context. Theme colours and the card shape are
 * applied once, when a holder is created, not on every bind.
 */
package com.wellatia.main.v7_mvp.gamification.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDMissionTaskItem;
import com.wellatia.main.shared.model.InAppItemInfo;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.DebouncedClickListener;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

public class MissionTaskItemAdapter extends RecyclerView.Adapter<MissionTaskItemAdapter.ViewHolder> {
    /**
     * The caller owns this list. Rows are read from it by position and its size is the row count.
     */
    private List<CDMissionTaskItem> missions;
    private Context context;
    private ThemeHelper theme;

    public MissionTaskItemAdapter(Context context, List<CDMissionTaskItem> missions) {
        this.context = context;
        this.missions = missions;
        this.theme   = ServiceLocator.getThemeHelper();
    }

    @NonNull
    @Override
    public MissionTaskItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.segment_inapp, parent, false);
        return new MissionTaskItemAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MissionTaskItemAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final CDMissionTaskItem item = missions.get(position);
        // A null entry leaves the row's views as they are.
        if (item != null) {
            // Discussion and canvas items, matched without regard to case, are looked up under the
            // room type. Every other type is passed as it stands. For example, an item typed
            // Canvas with id 12 is resolved as room 12.
            InAppItemInfo inAppItemInfo = InAppItemInfo.create(!item.getItemType().equalsIgnoreCase("discussion") && !item.getItemType().equalsIgnoreCase("canvas") ? item.getItemType() : "room", item.getItemId(), 0);

            holder.tvInAppTitle.setText(!inAppItemInfo.title.equalsIgnoreCase("") ? inAppItemInfo.title : "");

            // Exhibitor subtitles go through AppUtils.formatSubtitle before display. An empty
            // subtitle sets the view to GONE, so it takes no space under the title.
            if (!inAppItemInfo.subtitle.equalsIgnoreCase("")) {
                if(item.getItemType().equalsIgnoreCase("exhibitor")) {
                    holder.tvInAppSubtitle.setText(AppUtils.formatSubtitle(inAppItemInfo.subtitle));
                } else {
                    holder.tvInAppSubtitle.setText(inAppItemInfo.subtitle);
                }
                holder.tvInAppSubtitle.setVisibility(View.VISIBLE);
            }
            else {
                holder.tvInAppSubtitle.setText("");
                holder.tvInAppSubtitle.setVisibility(View.GONE);
            }

            holder.root.setOnClickListener(new DebouncedClickListener(1000L) {
                @Override
                public void onDebouncedClick(View v) {
                    // The intent is built from the item's own type, not the room mapping used for
                    // the display lookup. If the router returns null, nothing is started.
                    final Intent intent = ModuleRouter.createModuleIntent(missions.get(position).getItemType(), missions.get(position).getItemId());
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return missions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.clInAppItem)
        ConstraintLayout clInAppItem;
        @BindView(R.id.ivInAppIcon)
        ImageView ivInAppIcon;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvInAppTitle)
        MpTextView tvInAppTitle;
        @BindView(R.id.tvInAppSubtitle)
        MpTextView tvInAppSubtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // The fields must be bound before the theme calls below, because those calls use them.
            ButterKnife.bind(this, itemView);
            theme.applyMoreIconColor(ivMore);
            theme.applySubtitleColor(tvInAppSubtitle);
            theme.applyIconColor(ivInAppIcon);
            theme.applyTitleColor(tvInAppTitle);
            theme.applyItemBackground(clInAppItem);
            // The cast expects the card background to be a GradientDrawable once
            // applyItemBackground has run. The shape then gets a 1 dp stroke in the theme's stroke
            // colour and is filled with the card colour.
            GradientDrawable shape =  (GradientDrawable) clInAppItem.getBackground();
            shape.setStroke(AppUtils.dpToPx(1.0f), theme.getStrokeColor());
            shape.setColor(theme.getCardColor());
        }

    }
}
