/*
 * Shows one module's bookmarks as a list, or an empty-state view when there are none. The host
 * creates it through newInstance with a module type and id. onCreateView reads those arguments,
 * builds a BookmarkPresenter with this fragment as its view, and calls showBookmarks, which picks
 * the query and adapter by module type. An EmptyMarker posted on EventBus reloads the same query
 * into the existing adapter. Adapters call onEmpty when their list runs out.
 */
package com.wellatia.main.v7_mvp.bookmark;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.event.EmptyMarker;
import com.wellatia.main.shared.model.AgendaItem;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.v7_mvp.bookmark.BookmarkAttendee.AttendeeBookmarkAdapter;
import com.wellatia.main.v7_mvp.bookmark.BookmarkDocument.DocumentBookmarkAdapter;
import com.wellatia.main.v7_mvp.bookmark.BookmarkProfiles.ProfilesBookmarkAdapter;
import com.wellatia.main.v7_mvp.bookmark.BookmarkSchedule.ScheduleBookmarkAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookmarkContentFragment extends Fragment implements
        AttendeeBookmarkAdapter.OnEmptyListener, DocumentBookmarkAdapter.OnEmptyListener, ProfilesBookmarkAdapter.OnEmptyListener,
        ScheduleBookmarkAdapter.OnRefreshRequestListener,
        BookmarkContract.View {

    /**
     * Set in onAttach and used for the layout manager, adapters and dividers.
     */
    private Context context;
    /**
     * Picks the branch in showBookmarks and OnRefreshEvent; only the four ipad_module_* values
     * listed there get an adapter.
     */
    private String moduleType;
    private int moduleId;

    @BindView(R.id.clRoot) ConstraintLayout clRoot;
    @BindView(R.id.rvBookmark) RecyclerView rvBookmark;
    @BindView(R.id.llEmptyState) CEmptyStateView llEmptyState;

    private BookmarkPresenter presenter;

    /**
     * Created in showBookmarks. OnRefreshEvent casts it back to the class that showBookmarks chose
     * for the same moduleType, so the two switches must keep matching adapter types.
     */
    private RecyclerView.Adapter adapter;

    public BookmarkContentFragment() {
        // Required empty public constructor
    }

    /**
     * Type and id travel in the arguments Bundle so they come back with a recreated fragment;
     * loadArguments reads them under the same keys.
     */
    public static BookmarkContentFragment newInstance(String moduleType, int moduleId) {
        BookmarkContentFragment fragment = new BookmarkContentFragment();
        Bundle args = new Bundle();
        args.putString("moduleType", moduleType);
        args.putInt("moduleId", moduleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Kept for building the layout manager and adapters once onCreateView runs.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bookmark_content, container, false);
        ButterKnife.bind(this, view);

        presenter = new BookmarkPresenter(this);
        // EventBus rejects registering the same subscriber twice, so the check lets onCreateView
        // run again for a new view without failing; onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must come before showBookmarks, which switches on moduleType.
        loadArguments();

        showBookmarks();

        return view;
    }

    /**
     * Missing keys fall back to id 0 and type "", which lands in the default branch and shows the
     * empty state. With no arguments at all moduleType stays null, and a switch on a null String
     * throws NullPointerException, so the fragment has to be created through newInstance.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            moduleId = args.getInt("moduleId", 0);
            moduleType = args.getString("moduleType", "");
        }
    }

    @Override
    public void showBookmarks() {

        // Sets the empty-state content once; each branch below only toggles its visibility.
        llEmptyState.showEmptyState("ipad_module_bookmark");

        rvBookmark.setLayoutManager(new LinearLayoutManager(context));

        // Each presenter list gets a blank entry at index 0 whenever it has at least one bookmark,
        // so one bookmark gives size 2 and none gives size 0; size() > 0 therefore means real data
        // exists.
        switch (moduleType) {
            case "ipad_module_agenda":
                List<AgendaItem> scheduleItems = presenter.getScheduleBookmarks();
                adapter = new ScheduleBookmarkAdapter(context, scheduleItems, this);
                llEmptyState.setVisibility(scheduleItems.size() > 0 ? View.GONE : View.VISIBLE);
                break;
            case "ipad_module_project":
                List<CDProject> projectItems = presenter.getProjectBookmarks(moduleId);
                adapter = new DocumentBookmarkAdapter(context, projectItems, moduleId, this);
                // The agenda list gets no divider; the other three branches each add one.
                rvBookmark.addItemDecoration(new DividerItemDecoration(context, false));
                llEmptyState.setVisibility(projectItems.size() > 0 ? View.GONE : View.VISIBLE);
                break;
            case "ipad_module_personnel":
                List<Personnel> profileItems = presenter.getProfileBookmarks(moduleId);
                adapter = new ProfilesBookmarkAdapter(context, profileItems, this);
                rvBookmark.addItemDecoration(new DividerItemDecoration(context, false));
                llEmptyState.setVisibility(profileItems.size() > 0 ? View.GONE : View.VISIBLE);
                break;
            case "ipad_module_attendee":
                List<User> attendeeItems = presenter.getAttendeeBookmarks();
                adapter = new AttendeeBookmarkAdapter(context, attendeeItems, this);
                rvBookmark.addItemDecoration(new DividerItemDecoration(context, false));
                llEmptyState.setVisibility(attendeeItems.size() > 0 ? View.GONE : View.VISIBLE);
                break;
            // An unknown type builds no adapter, so on a first call setAdapter below receives null
            // and only the empty state is visible.
            default:
                llEmptyState.setVisibility(View.VISIBLE);
                break;
        }
        rvBookmark.setAdapter(adapter);
    }

    @Override
    public void onEmpty() {
        rvBookmark.setVisibility(View.GONE);
        llEmptyState.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread because it changes views. It reloads from the presenter and pushes
     * the new list into the adapter built by showBookmarks instead of creating a new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRefreshEvent(EmptyMarker event) {
        // Reverses onEmpty; the empty state is then set again from the fresh list size.
        rvBookmark.setVisibility(View.VISIBLE);
        switch (moduleType) {
            case "ipad_module_agenda":
                List<AgendaItem> scheduleItems = presenter.getScheduleBookmarks();
                ((ScheduleBookmarkAdapter) adapter).updateItems(scheduleItems);
                llEmptyState.setVisibility(scheduleItems.size() > 0 ? View.GONE : View.VISIBLE);
                break;
            case "ipad_module_project":
                List<CDProject> projectItems = presenter.getProjectBookmarks(moduleId);
                ((DocumentBookmarkAdapter) adapter).updateItems(projectItems);
                llEmptyState.setVisibility(projectItems.size() > 0 ? View.GONE : View.VISIBLE);
                break;
            case "ipad_module_personnel":
                List<Personnel> profileItems = presenter.getProfileBookmarks(moduleId);
                ((ProfilesBookmarkAdapter) adapter).setItems(profileItems);
                llEmptyState.setVisibility(profileItems.size() > 0 ? View.GONE : View.VISIBLE);
                break;
            case "ipad_module_attendee":
                List<User> attendeeItems = presenter.getAttendeeBookmarks();
                ((AttendeeBookmarkAdapter) adapter).setAttendees(attendeeItems);
                llEmptyState.setVisibility(attendeeItems.size() > 0 ? View.GONE : View.VISIBLE);
                break;
            default:
                llEmptyState.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * These view callbacks need no work in this fragment.
     */
    @Override
    public void onItemSelected(int position) {}

    @Override
    public void onItemDeleted() {}

    @Override
    public void onItemMoved() {}

    @Override
    public void onItemChanged() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops refresh events from reaching this fragment once its view is gone; onCreateView
        // registers it again for a new view.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
