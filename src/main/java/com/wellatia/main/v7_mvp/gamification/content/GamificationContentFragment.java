/*
 * Shows one mission, chosen by the "missionId" argument. Its title and description come straight
 * from the database; its tasks and attached contents come from a MissionTaskPresenterImpl through
 * the MissionTaskContract.View callbacks. The presenter fills the state in steps.
 * clearMissionTasks and showMissionTasks change the missionTasks list, and
 * notifyMissionTasksChanged redraws it. showTotalPoints stores the mission total, which
 * updateTotalPoints uses next to the summed task scores. showContents and notifyContentsChanged
 * work the same way for contents. A tapped task stores its adapter position and calls
 * presenter.openMissionTask. getPosition, getMissionTasks and getMissionId expose that state back
 * to the presenter, and launchIntent starts whatever intent comes back.
 */
package com.wellatia.main.v7_mvp.gamification.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDMissionDao;
import com.wellatia.main.greendao.CDMissionTask;
import com.wellatia.main.greendao.CDMissionTaskItem;
import com.wellatia.main.greendao.CDMissionTaskItemDao;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.greendao.Mission;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One mission: its tasks with the points they give, the points collected so far, and the contents
 * attached to the mission. Tapping a task opens what the task asks for.
 */
public class GamificationContentFragment extends Fragment implements MissionTaskContract.View {

    /**
     * Set in onAttach and used for views, dialogs and adapters created later.
     */
    private Context context;
    private ThemeHelper theme;
    private MissionTaskContract.Presenter presenter;
    private CustomTextLoadingDialog loadingDialog;

    private MpTextView tvMissionDescription;
    private MpTextView tvTotalPoints;
    private LinearLayout llMissionContents;
    private CEmptyStateView llEmptyState;
    private RecyclerView rvMissionTasks;

    /**
     * Filled only through the View callbacks. The adapter reads it directly, so each change needs
     * a notify before the rows show it.
     */
    private final List<CDMissionTask> missionTasks = new ArrayList<>();
    private final List<ContentEntity> contents = new ArrayList<>();
    /**
     * Created with the fragment. It reads missionTasks, context, theme and presenter from the
     * enclosing instance.
     */
    private final TaskAdapter adapter = new TaskAdapter();
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int missionId;
    /**
     * The adapter position of the last tapped task, stored just before openMissionTask is called.
     */
    private int position;
    /**
     * Stored by showTotalPoints; it is 0 until then.
     */
    private int totalPoints;

    public static GamificationContentFragment newInstance() {
        return new GamificationContentFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gamification_content, container, false);
        tvMissionDescription = view.findViewById(R.id.tvMissionDescription);
        tvTotalPoints = view.findViewById(R.id.tvTotalPoints);
        llMissionContents = view.findViewById(R.id.llMissionContents);
        llEmptyState = view.findViewById(R.id.llMissionEmptyState);
        rvMissionTasks = view.findViewById(R.id.rvMissionTasks);

        // Without arguments, missionId stays 0, and the mission lookup and both presenter loads
        // use 0.
        if (getArguments() != null) {
            missionId = getArguments().getInt("missionId", 0);
        }

        theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(view.findViewById(R.id.llMissionRoot));
        theme.applySecondaryText(tvMissionDescription);
        theme.applyTextColor(tvTotalPoints);
        llEmptyState.showEmptyState("ipad_module_mission");
        // Created before the presenter exists, so showLoading never finds it null.
        loadingDialog = new CustomTextLoadingDialog(context);
        rvMissionTasks.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvMissionTasks.setAdapter(adapter);

        // Reads the database synchronously and sets the title and description before the presenter
        // starts.
        showMission();

        // The presenter is created only after all views and the adapter are set up, because its
        // callbacks write to them. Tasks are requested first, then contents.
        presenter = new MissionTaskPresenterImpl(context, this);
        presenter.loadMissions();
        presenter.loadMissionContent(missionId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open loading dialog along with the view, then detaches the presenter.
        // presenter can be null if onCreateView never ran.
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    private void showMission() {
        // The mission is matched on its Id property. When none is found, the title and description
        // are left untouched.
        Mission mission = AppDatabase.DaoHolder.getMissionDao().queryBuilder()
                .where(CDMissionDao.Properties.Id.eq(missionId)).limit(1).unique();
        if (mission != null) {
            AppUtils.setActivityTitle(getActivity(), AppUtils.localize(mission.getTitle()));
            String description = AppUtils.emptyIfNull(mission.getDescription());
            tvMissionDescription.setText(AppUtils.formatDescription(description));
            // The description is hidden when the raw text is empty or only whitespace; the raw
            // text is checked, not the formatted result.
            tvMissionDescription.setVisibility(description.trim().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void clearMissionTasks() {
        missionTasks.clear();
    }

    @Override
    public void showMissionTasks(List<CDMissionTask> missionTasks) {
        // This appends rather than replaces, so a reload needs clearMissionTasks first. It does
        // not notify the adapter; notifyMissionTasksChanged does.
        this.missionTasks.addAll(missionTasks);
        llEmptyState.setVisibility(View.GONE);
        rvMissionTasks.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        // Clears and notifies at once so no stale rows stay, and hides the points line as well.
        missionTasks.clear();
        adapter.notifyDataSetChanged();
        llEmptyState.setVisibility(View.VISIBLE);
        rvMissionTasks.setVisibility(View.GONE);
        tvTotalPoints.setVisibility(View.GONE);
    }

    @Override
    public void notifyMissionTasksChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the points collected out of all the mission's points, e.g. "15 / 40 points".
     */
    @Override
    public void updateTotalPoints() {
        // Null scores count as nothing. For example, tasks scoring 8, null and 4 with a stored
        // total of 30 give 12 and 30.
        int collected = 0;
        for (CDMissionTask task : missionTasks) {
            if (task.getTotalScore() != null) {
                collected += task.getTotalScore();
            }
        }
        // totalPoints is the value showTotalPoints last stored, or 0 if it was never called.
        tvTotalPoints.setText(getString(R.string.mission_total_points, collected, totalPoints));
        tvTotalPoints.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    @Override
    public int getMissionId() {
        return missionId;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public List<CDMissionTask> getMissionTasks() {
        return missionTasks;
    }

    /**
     * A task type the router cannot open gives no intent, and nothing happens.
     */
    @Override
    public void launchIntent(Intent intent) {
        if (intent != null && getActivity() != null) {
            startActivity(intent);
        }
    }

    @Override
    public void showContents(List<ContentEntity> contents) {
        // Replaces the list, but only notifyContentsChanged rebuilds the rows.
        this.contents.clear();
        this.contents.addAll(contents);
    }

    /**
     * One row per attached content, named by its file; a tap opens the file.
     */
    @Override
    public void notifyContentsChanged() {
        llMissionContents.removeAllViews();
        for (final ContentEntity content : contents) {
            MpTextView row = new MpTextView(context);
            String path = AppUtils.emptyIfNull(content.getFilePath());
            // Shows the part after the last slash: "docs/guide.pdf" gives "guide.pdf". A path
            // without a slash is shown whole, since lastIndexOf returns -1 and substring(0) is the
            // full string.
            row.setText(path.substring(path.lastIndexOf("/") + 1));
            // 12 dp at the sides and 8 dp at the top and bottom, converted to pixels for this
            // device.
            row.setPadding(AppUtils.dpToPx(12), AppUtils.dpToPx(8), AppUtils.dpToPx(12), AppUtils.dpToPx(8));
            row.setTextColor(theme.getLinkColor());
            row.setOnClickListener(v -> AppUtils.openContent(content));
            llMissionContents.addView(row);
        }
        // The contents block is hidden entirely when there is nothing attached.
        llMissionContents.setVisibility(contents.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Skips showing when the fragment is not attached or the dialog is already up, so a second
        // call shows no second dialog.
        if (isAdded() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The null check matters because onDestroyView calls this even when onCreateView may not
        // have created the dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(int messageId) {
        AppUtils.showToast(messageId);
    }

    private class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskHolder> {

        @NonNull
        @Override
        public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TaskHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_mission_task, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
            CDMissionTask task = missionTasks.get(position);
            holder.tvTitle.setText(AppUtils.localize(AppUtils.emptyIfNull(task.getTitle())));
            holder.tvDescription.setText(AppUtils.formatDescription(AppUtils.emptyIfNull(task.getDescription())));
            // The points text is empty when the task has no points value.
            holder.tvPoints.setText(task.getPoints() == null ? "" : getString(R.string.mission_task_points, task.getPoints()));

            // A finished task says so; otherwise the items done so far out of those needed.
            if (task.getCompleted() != null && task.getCompleted() == 1) {
                holder.tvStatus.setText(R.string.mission_task_completed);
            } else if (task.getCapItem() != null && task.getCapItem() > 0) {
                // A null progress counts as 0. For example, progress 2 with a cap of 5 formats the
                // progress string with 2 and 5.
                int progress = task.getProgress() == null ? 0 : task.getProgress();
                holder.tvStatus.setText(getString(R.string.mission_task_progress, progress, task.getCapItem()));
            } else {
                holder.tvStatus.setText("");
            }

            // With several items the task itself opens nothing, so its items are listed to be
            // opened one by one.
            List<CDMissionTaskItem> items = AppDatabase.DaoHolder.getMissionTaskItemDao().queryBuilder()
                    .where(CDMissionTaskItemDao.Properties.MissionTaskId.eq(task.getId())).list();
            // With one item or none the list is hidden. Setting the adapter to null drops a
            // recycled holder's earlier items.
            if (items.size() > 1) {
                holder.rvItems.setAdapter(new MissionTaskItemAdapter(context, items));
                holder.rvItems.setVisibility(View.VISIBLE);
            } else {
                holder.rvItems.setAdapter(null);
                holder.rvItems.setVisibility(View.GONE);
            }

            // The position is read at tap time and stored on the fragment, so getPosition returns
            // it while openMissionTask runs.
            holder.itemView.setOnClickListener(v -> {
                GamificationContentFragment.this.position = holder.getAdapterPosition();
                presenter.openMissionTask();
            });
        }

        @Override
        public int getItemCount() {
            return missionTasks.size();
        }

        /**
         * Styling is applied once per holder here. It uses the fragment's theme, which
         * onCreateView sets before the adapter creates any holder.
         */
        class TaskHolder extends RecyclerView.ViewHolder {
            MpTextView tvTitle;
            MpTextView tvPoints;
            MpTextView tvDescription;
            MpTextView tvStatus;
            RecyclerView rvItems;

            TaskHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTaskTitle);
                tvPoints = itemView.findViewById(R.id.tvTaskPoints);
                tvDescription = itemView.findViewById(R.id.tvTaskDescription);
                tvStatus = itemView.findViewById(R.id.tvTaskStatus);
                rvItems = itemView.findViewById(R.id.rvTaskItems);
                // Each holder gets its own vertical layout manager for the nested item list.
                rvItems.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
                theme.applyCardBackground(itemView);
                theme.applyTextColor(tvTitle, tvDescription);
                tvPoints.setTextColor(theme.getAccentColor());
                theme.applySecondaryText(tvStatus);
            }
        }
    }
}
