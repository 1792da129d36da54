/*
 * Shows the canvas rooms of one screen as a list, with skeleton, empty-state and pull-to-refresh
 * states, and opens a room's canvas list when it is tapped. onCreateView binds the views, builds
 * the presenter, draws whatever rooms are already stored and then asks the presenter for fresh
 * ones. When they arrive, the presenter calls showRoomList again. A room with a password that is
 * not yet unlocked goes to PasswordActivity first. A result with code 31631 comes back to
 * onActivityResult, which reloads that room from the database and opens it. The rooms list and
 * adapter set by showRoomList are what clicks and result lookups index into.
 */
package com.wellatia.main.v7_mvp.canvas.canvas_room_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.config.TrackingType;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.shared.activity.PasswordActivity;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;
import com.wellatia.main.shared.adapter.ExhibitorListAdapter;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.v7_mvp.canvas.v7CanvasListFragment;
import com.wellatia.main.v7_mvp.discussion.room.RoomActivity;

import java.util.List;

public class v7CanvasRoomListFragment extends BaseFragment
        implements AbstractRoomAdapter.OnItemClickListener<RoomEntity>, CanvasRoomListContract.CanvasRoomListView {

    @BindView(R.id.rvCanvasRoom)
    RecyclerView rvCanvasRoom;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.csvSkeletonView)
    CSkeletonView csvSkeletonView;

    /**
     * Comes from the screenId argument and stays 0 for a fragment made by newInstance; it is the
     * key for both the network load and the database query.
     */
    private int screenId;
    private CanvasRoomListContract.CanvasRoomListPresenter presenter;
    private CustomTextLoadingDialog loadingDialog;
    private Context context;
    private List<RoomEntity> rooms;
    private ExhibitorListAdapter adapter;
    private String moduleName;
    private boolean tabBarDirect = false;

    public static v7CanvasRoomListFragment newInstance() {
        return new v7CanvasRoomListFragment();
    }

    public static v7CanvasRoomListFragment newInstanceWithRoomId(int screenId) {

        Bundle bundle = new Bundle();
        bundle.putInt("screenId", screenId);

        v7CanvasRoomListFragment fragment = new v7CanvasRoomListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(this.getClass().getSimpleName(), TrackingType.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_canvas_room_list, container, false);

        ButterKnife.bind(this, rootView);

        // onAttach runs before onCreateView, so context is already set for the presenter and for
        // the dialog built in setupViews.
        presenter = new CanvasRoomListPresenterImpl(context, this);

        readArguments();
        setupViews();
        applyColorScheme();

        // Draws the stored rooms at once with firstLoad true; the network load later redraws with
        // firstLoad false when its response arrives.
        showRoomList(true);
        presenter.loadRooms(screenId);

        return rootView;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            screenId = args.getInt("screenId", 0);
        }

        tabBarDirect = AppUtils.isOptionEnabled("option_iphone_tabbardirect");
    }

    private void setupViews() {
        moduleName = ModuleRouter.getModuleTitleByKey("ipad_module_canvas");
        AppUtils.setActionBarTitle(getActivity(), moduleName);

        //empty state
        llEmptyState.showEmptyState("canvasRoomList");

        //loading
        loadingDialog = new CustomTextLoadingDialog(context, AppUtils.localize(getString(R.string.loading)));
        loadingDialog.setCancelable(false);

        //swipe to refresh
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadRooms);

        //set up room list
        rvCanvasRoom.setLayoutManager(new LinearLayoutManager(this.context));
        rvCanvasRoom.setBackgroundColor(ThemeHelper.getInstance().getBackgroundColor());

        rvCanvasRoom.addItemDecoration(new DividerItemDecoration(context, false));
    }

    private void reloadRooms() {
        presenter.loadRooms(screenId);
    }

    private void applyColorScheme() {
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        mSwipeRefreshLayout.setColorSchemeColors(themeHelper.getPrimaryColor());
    }

    @Override
    public void showRoomList(boolean firstLoad) {

        // Each call queries the database again instead of reusing the previous list, so the screen
        // reflects whatever the latest load stored.
        rooms = presenter.queryRooms(screenId);

        if (rooms != null) {
            if (rooms.size() == 0) {
                // On the first load an empty result changes nothing, so the skeleton stays up
                // until the network answers. Only a later empty result shows the empty state,
                // cross-fading from the skeleton if it is still visible.
                if (!firstLoad) {
                    if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                        ViewTransitions.crossFade(csvSkeletonView, llEmptyState);
                    } else {
                        rvCanvasRoom.setVisibility(View.GONE);
                        llEmptyState.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //reload room list
                adapter = new ExhibitorListAdapter(rooms, context, v7CanvasRoomListFragment.this);
                rvCanvasRoom.setAdapter(adapter);

                // A new adapter is built for every non-empty result. On the first draw the
                // skeleton is hidden at once. Later it cross-fades into the list: for example, 0
                // stored rooms leave the skeleton up, then 3 rooms from the network fade it out.
                if(firstLoad) {
                    rvCanvasRoom.setVisibility(View.VISIBLE);
                    csvSkeletonView.setVisibility(View.GONE);
                }
                else if(csvSkeletonView.getVisibility() == View.VISIBLE) {
                    ViewTransitions.crossFade(csvSkeletonView, rvCanvasRoom);
                }

                rvCanvasRoom.setVisibility(View.VISIBLE);
                llEmptyState.setVisibility(View.GONE);
            }
        }

        // Runs on every path through this method, empty results included, so a pull-to-refresh
        // spinner that is still running gets stopped after each redraw.
        scheduleStopRefresh();
    }

    @Override
    public void showLoading() {
        // isAdded prevents showing the dialog while the fragment has no activity, and the
        // isShowing check prevents showing it twice.
        if (isAdded() && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError() {
        AppUtils.showErrorDialog(context ,getActivity());
    }

    @Override
    public void showToast(int resourceId) {
        AppUtils.showToast(resourceId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        // Dismissing here keeps the dialog from outliving the fragment's attachment to its
        // activity.
        hideLoading();
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 31631) {
            if (getActivity() == null) {
                return;
            }

            // Both extras default to -1. When no position is given, the current rooms are scanned
            // for the id: for example, id 42 in the third row gives position 2. If no row matches,
            // the position stays -1.
            int roomId = data.getIntExtra("id", -1);
            int position = data.getIntExtra("position", -1);
            if (position == -1 && rooms != null) {
                for (int i = 0; i < rooms.size(); i++) {
                    if (rooms.get(i).getRoomId() == roomId) {
                        position = i;
                        break;
                    }
                }
            }

            // The room is read from the database by id and AppConstants.instanceId instead of
            // being taken from the rooms list; limit(1) keeps unique() down to a single row.
            RoomEntity room = AppDatabase.daoSession.getCDRoomDao().queryBuilder()
                    .where(CDRoomDao.Properties.RoomId.eq(roomId),
                            CDRoomDao.Properties.InstanceId.eq(AppConstants.instanceId))
                    .limit(1)
                    .unique();

            openCanvasList(room, position);
        }
    }

    @Override
    public String getTitle() {
        return "";
    }

    public void scheduleStopRefresh() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            // Only a refresh still in progress is stopped, 2000 ms later, on the looper of the
            // thread that creates the Handler, which is the main thread for calls from
            // showRoomList.
            new Handler().postDelayed(this::stopRefreshing, 2000);
        }
    }

    private void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(RoomEntity room, int position) {

        if (isAdded()) {
            // A room opens directly when its password is the empty string or when the RoomUnlock_
            // preference for its id is set; otherwise the password screen is shown.
            if (room.getPassword().matches("") || PrefsUtils.getBoolean("RoomUnlock_" + room.getRoomId())) {
                openCanvasList(room, position);
            } else {
                openRoomWithPassword(room);
            }
        }
    }

    private void openCanvasList(RoomEntity room, int position) {

        if (getActivity() == null) {
            return;
        }

        Fragment fragment;

        fragment = v7CanvasListFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putInt("roomid", room.getRoomId());
        bundle.putString("name", room.getName());
        bundle.putString("password", room.getPassword());
        fragment.setArguments(bundle);

        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        // Using add instead of replace keeps this list beneath the canvas list. The back stack
        // entry lets Back pop it with the reverse slide animations.
        transaction.add(R.id.activity_mainframe, fragment).addToBackStack("").commit();

        // Clearing the unread count and redrawing only that row updates it without rebuilding the
        // adapter, so position must be the room's row index in the current adapter.
        room.setUnreadCount(0);
        adapter.notifyItemChanged(position);
    }

    private void openRoomWithPassword(RoomEntity room) {

        Intent intent = new Intent(AppConstants.appContext, RoomActivity.class);
        intent.putExtra("roomid", room.getRoomId());
        intent.putExtra("name", room.getName());
        intent.putExtra("password", room.getPassword());
        intent.putExtra("settingName", "ipad_module_discussion");
        intent.putExtra("moduleName", moduleName);
        intent.putExtra("id", room.getRoomId());

        // setClass replaces the RoomActivity component, so the intent launches PasswordActivity
        // with these extras under request code 31630.
        intent.setClass(AppConstants.appContext, PasswordActivity.class);
        startActivityForResult(intent, 31630);
    }
}
