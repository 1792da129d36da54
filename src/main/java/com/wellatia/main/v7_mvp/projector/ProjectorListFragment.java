/*
 * Lists the projector screens of one room type and opens the one chosen. onCreateView reads the
 * arguments, creates the presenter, sets up the list and calls loadScreens, whose response is
 * parsed and sorted in handleScreensResponse. A lone screen is opened directly; otherwise the
 * adapter shows them all. Opening goes through onItemClick: the interactive type builds an
 * InteractiveFragment from poll colours, while other types fetch rooms, pass them to
 * RoomJsonParser, query the local room table and add a discussion or canvas fragment.
 * Swipe-to-refresh and the PROJECTOR broadcast both reload without touching the skeleton.
 */
package com.wellatia.main.v7_mvp.projector;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppDatabase.DaoHolder;
import com.wellatia.main.config.TrackingType;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.sync.RoomJsonParser;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;
import com.wellatia.main.shared.util.BroadcastUtils;
import androidx.recyclerview.widget.LinearSnapHelper;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.v7_mvp.canvas.canvas_room_list.v7CanvasRoomListFragment;
import com.wellatia.main.v7_mvp.canvas.v7CanvasListFragment;
import com.wellatia.main.v7_mvp.discussion.list.DiscussionListFragment;
import com.wellatia.main.v7_mvp.discussion.room.DiscussionRoomFragment;
import com.wellatia.main.v7_mvp.interactive.view.InteractiveFragment;

import retrofit2.Response;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ProjectorListFragment extends Fragment implements ProjectorContract.ProjectorView,
        AbstractRoomAdapter.OnItemClickListener<ProjectorScreenItem> {
    /**
     * Kept from onAttach and used for the layout manager, divider and adapter, so it must be set
     * before onCreateView runs.
     */
    private Context context;
    /**
     * Both are read from the arguments in onCreateView and default to an empty string when a key
     * is absent; roomType picks the branch taken in onItemClick and handleRoomsResponse.
     */
    private String roomType, title;
    /**
     * Set once the only screen has been opened automatically. It stops later reloads from opening
     * that screen again, and it keeps the opened fragment off the back stack, so Back does not
     * return to this list.
     */
    private boolean singleScreen = false;
    /**
     * Created on the first response with more than one screen and reused afterwards, so reloads
     * only swap its items.
     */
    private ProjectorScreenAdapter adapter;
    private ProjectorContract.ProjectorPresenter presenter;

    /**
     * Passes only roomType; title is then absent and read back as an empty string, which leaves
     * the activity title unchanged.
     */
    public static ProjectorListFragment newInstance(String roomType) {
        ProjectorListFragment fragment = new ProjectorListFragment();

        Bundle args = new Bundle();
        args.putString("roomType", roomType);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logScreen(this.getClass().getSimpleName(), TrackingType.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.activity_projector_list, container, false);
        // Must run before initViews, because it fills the @BindView fields used there.
        ButterKnife.bind(this, parentView);

        // Take the RoomType that passed from previous screen.
        Bundle args = getArguments();
        if (args != null) {
            roomType = args.getString("roomType", "");
            title = args.getString("title", "");
        }

        // Created before loadScreens because every loading path does nothing while the presenter
        // is null.
        presenter = new ProjectorPresenterImpl();

        initViews();
        // true because the skeleton is still showing and must be cross-faded to the list when this
        // first load ends, either with more than one screen or with an error.
        loadScreens(true);

        return parentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the PROJECTOR receiver that initViews registered against this fragment.
        BroadcastUtils.unregister(this);
    }

    /**
     * Filled by ProjectorListFragment_ViewBinding when ButterKnife.bind runs, and cleared again by
     * its unbind.
     */
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rvProjector)
    RecyclerView rvProjector;
    @BindView(R.id.csvSkeletonView)
    CSkeletonView csvSkeletonView;

    private void initViews() {
        // Set title
        if (!title.isEmpty()) {
            getActivity().setTitle(title);
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context,
                RecyclerView.VERTICAL, false);
        rvProjector.setLayoutManager(layoutManager);
        rvProjector.addItemDecoration(new DividerItemDecoration(context, false));

        // Snaps a fling so that the nearest row settles at the centre of the list.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rvProjector);

        // Loading and themes
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        // Default color for loading
        mSwipeRefreshLayout.setColorSchemeColors(themeHelper.getPrimaryColor());
        themeHelper.applyBackground(llRoot, mSwipeRefreshLayout);

        // When you refresh the page
        mSwipeRefreshLayout.setOnRefreshListener(ProjectorListFragment.this::refresh);

        // Callback receiver for projectors refresh
        BroadcastUtils.register(this, BroadcastUtils.Event.PROJECTOR, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadScreens(false);
            }
        });
    }

    /**
     * Starts a reload and then calls stopRefreshing, which clears the spinner two seconds later
     * whether or not the reload has finished.
     */
    private void refresh() {
        if (presenter != null) {
            loadScreens(false);
            stopRefreshing();
        }
    }

    @SuppressLint("CheckResult")
    private void loadScreens(boolean hideSkeleton) {
        if (presenter != null) {
            presenter.getScreens(roomType)
                    .subscribe(response -> handleScreensResponse(hideSkeleton, response), throwable -> {
                        throwable.printStackTrace();
                        if (hideSkeleton)
                            ViewTransitions.crossFade(csvSkeletonView, rvProjector);
                        onLoadError();
                    });
        }
    }

    // Given the response, display the screens
    @SuppressWarnings("unchecked")
    private void handleScreensResponse(boolean hideSkeleton, Response response) throws Exception {
        // Retrofit gives a null body for an error status, so such a response leaves the view
        // untouched, skeleton included.
        if (response.body() != null) {
            JSONObject json = new JSONObject(((ResponseBody) response.body()).string());
            // Expects a top-level "screens" array, which is serialised back to text for
            // LoganSquare to map each element to a ProjectorScreenItem; a missing key throws
            // JSONException, which RxJava routes to the error callback in loadScreens.
            List<ProjectorScreenItem> items = LoganSquare.parseList(json
                    .getJSONArray("screens").toString(), ProjectorScreenItem.class);

            // Sort the items by their order.
            Collections.sort(items, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareItems((ProjectorScreenItem) o1, (ProjectorScreenItem) o2);
                }

                public int compareItems(ProjectorScreenItem i1, ProjectorScreenItem i2) {
                    return Integer.compare(i1.order, i2.order);
                }
            });

            // With exactly one screen the list is skipped and that screen opens; an empty response
            // takes the else branch and shows an empty adapter.
            if (items.size() == 1) {
                /**
                 * Display the details of the screen if there is only one screen in the list.
                 */
                if (!singleScreen) {
                    singleScreen = true;
                    // Position 0 is passed, but onItemClick does not use it.
                    onItemClick(items.get(0), 0);
                }
            } else {
                if (adapter == null) {
                    adapter = new ProjectorScreenAdapter(context, items, this);
                    rvProjector.setAdapter(adapter);
                } else {
                    adapter.setItems(items);
                }

                // The skeleton is cross-faded only on this multi-screen path; with one screen it
                // stays while the screen's fragment is added over it.
                if (hideSkeleton)
                    ViewTransitions.crossFade(csvSkeletonView, rvProjector);
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void stopRefreshing() {
        // When no refresh spinner is showing, as after a broadcast reload, nothing is scheduled.
        if (mSwipeRefreshLayout.isRefreshing()) {
            // The Handler binds to the calling thread's looper, the main thread here, and the
            // spinner stays for a fixed 2000 ms.
            new Handler().postDelayed(this::hideRefreshing, 2000);
        }
    }

    private void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemRemoved(int position) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void onItemClick(ProjectorScreenItem item, int position) {
        if (presenter != null) {
            // Every type except interactive needs the room list from the server before a fragment
            // can be chosen; errors there are only printed.
            if (!roomType.equalsIgnoreCase(ModuleRouter.roomTypeInteractive)) {
                presenter.getRooms(item.id, roomType)
                        .subscribe(response -> handleRoomsResponse(item, response), Throwable::printStackTrace);
            } else {
                if (getActivity() != null) {
                    // Builds one colour per poll, in poll order; Color.parseColor throws
                    // IllegalArgumentException on a string it cannot read, which stops the screen
                    // from opening.
                    int[] pollColor = new int[item.polls.size()];
                    for (int i = 0; i < item.polls.size(); i++) {
                        pollColor[i] = Color.parseColor(item.polls.get(i).color);
                    }
                    Fragment fragment = InteractiveFragment.newInstance();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                            R.anim.slide_in_left, R.anim.slide_out_right);

                    Bundle args = new Bundle();
                    args.putIntArray("pollColor", pollColor);
                    args.putInt("screenId", item.id);
                    fragment.setArguments(args);

                    // In single-screen mode the list underneath was never shown, so the new
                    // fragment is not put on the back stack; with several screens Back pops it and
                    // returns to the list.
                    if (singleScreen) {
                        fragmentTransaction.add(R.id.activity_mainframe, fragment).commit();
                    } else {
                        fragmentTransaction.add(R.id.activity_mainframe, fragment).addToBackStack("projector_list_fragment").commit();
                    }
                }
            }
        }
    }

    private void handleRoomsResponse(ProjectorScreenItem item, Response response) throws Exception {
        if (response.body() != null) {
            JSONObject json = new JSONObject(((ResponseBody) response.body()).string());

            // Runs before the query below, so the local room table is read only after these rooms
            // have been processed.
            new RoomJsonParser().parse(json.getJSONArray("rooms"));

            // A plain Fragment stays as the result when roomType is neither message nor canvas.
            Fragment fragment = new Fragment();
            Bundle args = new Bundle();
            args.putInt("screenId", item.id);

            String instanceId = PrefsUtils.getString("instanceid");
            List<RoomEntity> dbItems;

            // Keeps rooms of this screen, subgroup 0 and the current instance id, with type 1 for
            // message rooms or 2 otherwise, sorted by SortOrder.
            dbItems = DaoHolder.daoSession.getCDRoomDao().queryBuilder()
                    .where(CDRoomDao.Properties.ScreenId.eq(item.id), // from a particular screen
                            CDRoomDao.Properties.SubGroup.eq(0), // subgroup 0 only
                            CDRoomDao.Properties.Type.eq(roomType.equalsIgnoreCase(ModuleRouter.roomTypeMessage) ? 1 : 2),
                            CDRoomDao.Properties.InstanceId.eq(instanceId)) // from a particular instance
                    .orderAsc(CDRoomDao.Properties.SortOrder)
                    .list();

            // Stays 0 when the query returns no rooms or several, and both branches below then
            // fall back to a list fragment.
            int roomId = 0;

            if (dbItems.size() == 1) {
                roomId = dbItems.get(0).getRoomId();
            }

            if (roomType.equalsIgnoreCase(ModuleRouter.roomTypeMessage)) {
                // If after jsonparsing the count of RoomEntity = 1, the id of that room will be sent and
                // directly showing discussion_room_fragment where you can put the message
                if (dbItems.size() == 1 && roomId != 0) {
                    fragment = DiscussionRoomFragment.newInstance(roomId, dbItems.get(0).getName());
                } else {
                    fragment = DiscussionListFragment.newInstance();
                    fragment.setArguments(args);
                }
            } else if (roomType.equalsIgnoreCase(ModuleRouter.roomTypeCanvas)) {
                // With a single room, "roomid" is added so that v7CanvasListFragment gets both
                // screenId and roomid; otherwise v7CanvasRoomListFragment gets only screenId.
                if (dbItems.size() == 1 && roomId != 0) {
                    args.putInt("roomid", roomId);
                    fragment = v7CanvasListFragment.newInstance();
                } else {
                    fragment = v7CanvasRoomListFragment.newInstance();
                }
                fragment.setArguments(args);
            }
            // Checked because the response can arrive after the fragment has detached from its
            // activity.
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right);
                if (singleScreen) {
                    fragmentTransaction.add(R.id.activity_mainframe, fragment).commit();
                } else {
                    fragmentTransaction.add(R.id.activity_mainframe, fragment).addToBackStack("projector_list_fragment").commit();
                }
            }
        }
    }
}
