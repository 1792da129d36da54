/*
 * Shows the current event's missions as a vertical list or an empty state, or jumps straight into
 * a single mission's content. onCreateView binds the layout, builds a MissionListPresenter,
 * prepares the views and then starts the presenter, which calls back into the view methods below
 * on the same thread. The missions field is shared state: the presenter fills it through
 * setMissions before it asks for either the list or the single-mission screen. Both navigation
 * paths open GamificationContentFragment with the mission id in its arguments.
 */
package com.wellatia.main.v7_mvp.gamification.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Mission;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.v7_mvp.gamification.content.GamificationContentFragment;

import java.util.List;

public class GamificationListFragment extends Fragment implements AbstractRoomAdapter.OnItemClickListener<Mission>, GamificationListContract.GamificationListViewContract {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.rvMission)
    RecyclerView rvMission;

    /**
     * Set in onAttach, so it is available before onCreateView runs; the adapter, the dialog and
     * both fragment transactions use it.
     */
    private Context context;
    private CustomTextLoadingDialog loadingDialog;
    private List<Mission> missions;
    private GamificationListContract.GamificationListPresenterContract presenter;

    public static GamificationListFragment newInstance() {
        return new GamificationListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.log(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gamification_list, container, false);
        ButterKnife.bind(this, rootView);

        // The presenter is created and started only after ButterKnife.bind and initViews, because
        // start immediately calls showLoading and the show methods, and those need the bound views
        // and the loading dialog.
        presenter = new MissionListPresenter(context, this);

        initViews();

        applyTheme();

        presenter.start();

        return rootView;
    }

    public void initViews() {
        llEmptyState.showEmptyState("ipad_module_mission");
        loadingDialog = new CustomTextLoadingDialog(context);
        rvMission.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvMission.addItemDecoration(new DividerItemDecoration(context, false));
    }

    public void applyTheme() {
        ServiceLocator.getTheme().applyListBackground(root);
    }

    @Override
    public void showEmptyState() {
        llEmptyState.setVisibility(View.VISIBLE);
        rvMission.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        llEmptyState.setVisibility(View.GONE);
        rvMission.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMissionList() {
        // Each call makes a new adapter around the list last passed to setMissions, with this
        // fragment receiving the item clicks.
        MissionListAdapter adapter = new MissionListAdapter(context, missions, this);
        rvMission.setAdapter(adapter);
    }

    @Override
    public void openMissionContent() {
        Fragment fragment = GamificationContentFragment.newInstance();
        Bundle args = new Bundle();
        // Only reached when the presenter found exactly one mission, so index 0 is that mission;
        // its Long id is narrowed to an int for the "missionId" argument.
        args.putInt("missionId", missions.get(0).getId().intValue());
        fragment.setArguments(args);

        // context must be a FragmentActivity for this cast. replace without a back stack entry
        // swaps this list out, so pressing back does not return to a one-item list.
        FragmentTransaction trans = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragment.setArguments(args);
        trans.replace(R.id.activity_mainframe, fragment, "GamificationContentFragment")
                .commit();
    }

    @Override
    public void setMissions(List<Mission> missions) {
        this.missions = missions;
    }

    @Override
    public void showLoading() {
        // The isShowing checks turn a repeated showLoading or hideLoading call into a no-op
        // instead of showing or dismissing the dialog twice.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onItemClick(Mission mission, int position) {
        Fragment fragment = GamificationContentFragment.newInstance();
        Bundle args = new Bundle();
        args.putInt("missionId", mission.getId().intValue());
        fragment.setArguments(args);

        // Unlike openMissionContent, this adds the content fragment on top and records the
        // transaction on the back stack, so pressing back pops it with the reverse slide
        // animations and shows the list again.
        FragmentTransaction trans = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        fragment.setArguments(args);
        trans.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        trans.addToBackStack(null);
        trans.add(R.id.activity_mainframe, fragment, "GamificationContentFragment")
                .commit();
    }

    @Override
    public void onRetry() {
        //Not used
    }

    @Override
    public void onCountChanged(int totalCount) {
        //Not used
    }

}
