/*
 * Lists the floor plans of the current event (AppConstants.eventId), sorted by name, each with its
 * image and booth count, and opens FloorplanViewActivity for a tapped plan. onCreateView inflates
 * and sets up the list and the empty-state view once. onResume queries the database each time the
 * fragment comes to the front and installs a new adapter, so the list matches the database on
 * every return. The inner adapter reads the list it was given and calls back into the fragment's
 * openFloorplan and its stored context.
 */
package com.wellatia.main.v7_mvp.floorplan.floorplanList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDBoothDao;
import com.wellatia.main.greendao.CDFloorplanDao;
import com.wellatia.main.greendao.Floorplan;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.floorplan.floorplanView.FloorplanViewActivity;

import java.util.List;

/**
 * The floor plans of the entered event with their number of booths; a plan opens full screen.
 */
public class FloorplanListFragment extends BaseFragment {

    /**
     * Set in onAttach; onCreateView, the adapter and openFloorplan all use it, so they rely on
     * attach having come first.
     */
    private Context context;
    private RecyclerView rvFloorplans;
    private CEmptyStateView llEmptyState;

    public static FloorplanListFragment newInstance() {
        return new FloorplanListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.trackScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_floorplan_list, container, false);
        rvFloorplans = view.findViewById(R.id.rvFloorplans);
        llEmptyState = view.findViewById(R.id.llEmptyState);

        ServiceLocator.getThemeHelper().applyBackground(view.findViewById(R.id.flRoot));
        rvFloorplans.setLayoutManager(new LinearLayoutManager(context));
        rvFloorplans.addItemDecoration(new DividerItemDecoration(context, false));
        // The empty state is prepared here, but onResume decides whether it is shown.
        llEmptyState.showEmptyState("ipad_module_floorplan");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setActivityTitle(getActivity(), getTitle());

        // This query runs on the main thread on every resume, filtered to the current event and
        // sorted by name.
        List<Floorplan> floorplans = AppDatabase.daoSession.getCDFloorplanDao().queryBuilder()
                .where(CDFloorplanDao.Properties.EventId.eq(AppConstants.eventId))
                .orderAsc(CDFloorplanDao.Properties.Name)
                .list();
        // A fresh adapter on each resume replaces the old one, so no change notifications are
        // needed to reflect the database.
        rvFloorplans.setAdapter(new FloorplanAdapter(floorplans));
        // Exactly one of the list and the empty state is visible: with zero plans the list is gone
        // and the empty state shows.
        rvFloorplans.setVisibility(floorplans.isEmpty() ? View.GONE : View.VISIBLE);
        llEmptyState.setVisibility(floorplans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTitle() {
        return ModuleRouter.getModuleTitleByKey("ipad_module_floorplan");
    }

    private void openFloorplan(Floorplan floorplan) {
        Intent intent = new Intent(context, FloorplanViewActivity.class);
        // FloorplanViewActivity reads this with getIntExtra. The floorplan id is preferred; when
        // it is null, the row id, narrowed to int, is sent instead.
        intent.putExtra("id", floorplan.getFloorplanId() != null ? floorplan.getFloorplanId() : floorplan.getId().intValue());
        startActivity(intent);
    }

    /**
     * Uses the exhibitor row layout, with its logo, name and subtitle views holding the plan
     * image, the plan name and the booth count.
     */
    private class FloorplanAdapter extends RecyclerView.Adapter<FloorplanAdapter.ViewHolder> {
        private final List<Floorplan> floorplans;
        /**
         * Fetched once per adapter, so once per resume.
         */
        private final ThemeHelper theme = ServiceLocator.getThemeHelper();

        FloorplanAdapter(List<Floorplan> floorplans) {
            this.floorplans = floorplans;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.segment_exhibitor_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Floorplan floorplan = floorplans.get(position);
            // Counts the booths of this plan in the current event with one query per bind. The
            // count is a long and is cast to int for the format string.
            long booths = AppDatabase.daoSession.getCDBoothDao().queryBuilder()
                    .where(CDBoothDao.Properties.EventId.eq(AppConstants.eventId),
                            CDBoothDao.Properties.FloorplanId.eq(floorplan.getFloorplanId()))
                    .count();

            theme.applyItemBackground(holder.itemView);
            theme.applyPrimaryTextColor(holder.tvName);
            theme.applySecondaryTextColor(holder.tvSubtitle);
            holder.tvName.setText(AppUtils.translate(AppUtils.emptyIfNull(floorplan.getName())));
            // For example, with 12 booths the floorplan_booths string is formatted with the number
            // 12.
            holder.tvSubtitle.setText(context.getString(R.string.floorplan_booths, (int) booths));
            // The booth slot of the shared row layout has no use for a plan row.
            holder.tvBooth.setVisibility(View.GONE);
            ImageLoader.load(context, floorplan.getImageUrl(), holder.ivPlan);
        }

        @Override
        public int getItemCount() {
            return floorplans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView ivPlan;
            final MpTextView tvName;
            final MpTextView tvSubtitle;
            final MpTextView tvBooth;

            ViewHolder(View itemView) {
                super(itemView);
                ivPlan = itemView.findViewById(R.id.ivLogo);
                tvName = itemView.findViewById(R.id.tvExhibitorName);
                tvSubtitle = itemView.findViewById(R.id.tvExhibitorSubtitle);
                tvBooth = itemView.findViewById(R.id.tvExhibitorBooth);
                // The listener is set once per holder and reads the adapter position at click
                // time, so a recycled holder opens the plan it currently shows. A tap at
                // NO_POSITION, such as one during a data change before layout, is ignored.
                itemView.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        openFloorplan(floorplans.get(position));
                    }
                });
            }
        }
    }
}
