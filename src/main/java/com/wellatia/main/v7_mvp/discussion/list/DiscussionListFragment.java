/*
 * Shows the discussion rooms under one screen id in a swipe-refreshable list and opens a room when
 * it is tapped. On view creation it first draws whatever rooms the database already holds, then
 * asks the presenter to load them from the server. The presenter calls showRooms(false) when that
 * load finishes, which re-reads the database and swaps the skeleton for the list or the empty
 * state. A password-protected room goes to PasswordActivity first, and onActivityResult opens it
 * when that screen returns result 31631. rooms and adapter hold the last list drawn, and both tap
 * paths index into them by adapter position.
 */
package com.wellatia.main.v7_mvp.discussion.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.activity.PasswordActivity;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;
import com.wellatia.main.shared.adapter.ExhibitorListAdapter;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import androidx.recyclerview.widget.LinearSnapHelper;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.v7_mvp.discussion.room.DiscussionRoomFragment;
import com.wellatia.main.v7_mvp.discussion.room.RoomActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.tab_mode.BottomNavigationActivity;

import java.util.List;

public class DiscussionListFragment extends BaseFragment implements AbstractRoomAdapter.OnItemClickListener<RoomEntity>, DiscussionListContract.View {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rvRooms)
    RecyclerView rvRooms;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.csvSkeletonView)
    CSkeletonView csvSkeletonView;

    private Context context;

    private DiscussionListContract.Presenter presenter;
    private ExhibitorListAdapter adapter;
    /**
     * The last list read by showRooms. onActivityResult indexes it with the position the password
     * screen hands back, so it must match the adapter's list.
     */
    private List<RoomEntity> rooms;

    /**
     * The parent id for both the database read and the server load. It is 0 unless the arguments
     * carry "screenId", and newInstance sets no arguments.
     */
    private int screenId;

    public static DiscussionListFragment newInstance() {
        return new DiscussionListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logEvent(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_discussion_room, container, false);

        ButterKnife.bind(this, view);

        // Arguments are read before the first showRooms and loadRooms calls so that both use the
        // right screenId.
        readArguments();

        presenter = new DiscussionListPresenter(context, this);

        setupViews();
        setupSwipeRefresh();

        // With reload true, an empty result changes nothing on screen, so the skeleton stays until
        // the server answer arrives. A non-empty cached list is shown at once.
        showRooms(true);

        presenter.loadRooms(screenId);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter's subscriptions here stops a late response from calling showRooms
        // after the bound views are gone.
        presenter.onDestroy();
    }

    private void readArguments() {

        Bundle args = getArguments();

        if (args != null) {
            screenId = args.getInt("screenId", 0);
        }
    }

    private void setupViews() {

        String title = ModuleRouter.getModuleTitleByKey("ipad_module_discussion");

        // Hosts other than SmNavigationActivity get only the plain activity title.
        if (getActivity() instanceof SmNavigationActivity) {
            ((SmNavigationActivity) getActivity()).hideRightIcon();
            ((SmNavigationActivity) getActivity()).setFragmentTitle(title);
            ((SmNavigationActivity) getActivity()).restoreTitle();
        } else {
            if (getActivity() != null)
                getActivity().setTitle(title);
        }

        llEmptyState.showEmptyState("ipad_module_discussion");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        rvRooms.setLayoutManager(layoutManager);
        rvRooms.addItemDecoration(new DividerItemDecoration(context, false));

        // LinearSnapHelper makes scrolling settle with an item centered in the list.
        new LinearSnapHelper().attachToRecyclerView(rvRooms);

        // A pull reloads from the server only. The spinner is turned off in showRooms once the
        // response is handled.
        mSwipeRefreshLayout.setOnRefreshListener(() -> reloadRooms());
    }

    private void reloadRooms() {
        presenter.loadRooms(screenId);
    }

    private void setupSwipeRefresh() {

        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();

        themeHelper.applyTheme(root, mSwipeRefreshLayout);

        mSwipeRefreshLayout.setColorSchemeColors(themeHelper.getColorScheme());
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void showRooms(boolean reload) {

        // Reads the database synchronously on the calling thread each time. A null list skips
        // every view change and only stops the refresh spinner.
        rooms = presenter.getRooms(screenId);

        if (rooms != null) {
            if (rooms.size() == 0) {
                // After a server load (reload false), an empty result cross-fades from the
                // skeleton to the empty state if the skeleton is still showing. Otherwise it
                // switches to the empty state directly.
                if (!reload) {
                    if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                        ViewTransitions.crossFade(csvSkeletonView, llEmptyState);
                    } else {
                        showEmptyState();
                    }
                }
            } else {
                // A new adapter is built over the new rooms list on each call, so adapter and
                // rooms always refer to the same list.
                adapter = new ExhibitorListAdapter(rooms, context, this);
                rvRooms.setAdapter(adapter);
                if (reload) {
                    rvRooms.setVisibility(View.VISIBLE);
                    csvSkeletonView.setVisibility(View.GONE);
                } else {
                    if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                        ViewTransitions.crossFade(csvSkeletonView, rvRooms);
                    }
                }
                showRoomList();
            }
        }
        stopRefreshing();
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void showEmptyState() {
        llEmptyState.setVisibility(View.VISIBLE);
        rvRooms.setVisibility(View.GONE);
    }

    public void showRoomList() {
        llEmptyState.setVisibility(View.GONE);
        rvRooms.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the password screen opened with request code 31630
        if (resultCode == 31631 && getActivity() != null) {

            // The room id and list position are the extras that onItemClick put on the password
            // intent. Each falls back to -1 when its extra is missing.
            DiscussionRoomFragment fragment = DiscussionRoomFragment.newInstance(data.getIntExtra("id", -1));
            int position = data.getIntExtra("position", -1);

            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.addToBackStack((String) null);

            // Tablets pass the fragment to the host, so this path requires the host to be a
            // BottomNavigationActivity.
            if (AppUtils.isTablet()) {
                ((BottomNavigationActivity) getActivity()).showFragment(fragment, "DiscussionRoomFragment");
            } else {
                ft.add(R.id.activity_mainframe, fragment).commit();
            }
            // Clears the unread badge of the opened room by its list position.
            if (position != -1) {
                rooms.get(position).setUnreadCount(0);
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Stops the spinner the same way stopRefreshing does.
     */
    @Override
    public void hideLoading() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void hideKeyboard() {
        AppUtils.hideSoftInput(context, getActivity());
    }

    @Override
    public void onItemClick(RoomEntity room, int position) {

        // Any exception, including a failed cast of the host, is only printed, and the tap then
        // does nothing more.
        try {
            int roomId = room.getRoomId();
            String password = room.getPassword();
            String roomName = room.getName();

            Intent intent = new Intent(context, RoomActivity.class);

            intent.putExtra("roomid", roomId);

            // A room opens directly when its password is the empty string or a "RoomUnlock_" pref
            // exists for its id. For example, room 12 with a password and no "RoomUnlock_12" pref
            // goes to the password screen. A null password does not equal "", so it also takes the
            // password path.
            if ("".equals(password) || PrefsUtils.hasPref("RoomUnlock_" + roomId)) {
                // On tablets the host activity shows the room, and the unread count is reset only
                // on the phone path.
                if (AppUtils.isTablet()) {
                    DiscussionRoomFragment fragment = DiscussionRoomFragment.newInstance(roomId);
                    ((BottomNavigationActivity) context).showFragment(fragment, "DiscussionRoomFragment");
                } else {
                    DiscussionRoomFragment fragment = DiscussionRoomFragment.newInstanceWithName(roomId, roomName);

                    if (getActivity() != null) {
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        // The last two animations play when the back stack pops the room off
                        // again.
                        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                                R.anim.slide_in_left, R.anim.slide_out_right);
                        ft.addToBackStack((String) null);
                        ft.add(R.id.activity_mainframe, fragment).commit();

                        room.setUnreadCount(0);
                        adapter.notifyItemChanged(position);
                    }
                }
            } else {
                intent.putExtra("password", password);
                intent.putExtra("settingName", "ipad_module_discussion");
                intent.putExtra("roomName", roomName);
                intent.putExtra("id", roomId);
                intent.putExtra("position", position);
                // The intent first built for RoomActivity is redirected to PasswordActivity, so it
                // still carries the "roomid" extra. Request code 31630 ties the reply to
                // onActivityResult.
                intent.setClass(context, PasswordActivity.class);
                startActivityForResult(intent, 31630);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
