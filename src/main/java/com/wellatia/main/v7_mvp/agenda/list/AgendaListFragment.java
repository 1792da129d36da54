/*
 * Shows agenda items for one chosen day, filtered by tags, with a horizontal day strip, a
 * horizontal tag strip and a vertical item list under pull-to-refresh. A presenter created in
 * onCreateView supplies an AgendaData snapshot. onDataLoaded copies its days, tags and selection
 * flags into fields and builds the strips, then refreshList asks the presenter to filter items by
 * dayId and selectedTagIds. Day and tag clicks change those fields and call refreshList again, so
 * the fields, not the adapters, hold the filter state. Bookmark events from EventBus mark the list
 * stale, and onResume then refilters it once.
 */
package com.wellatia.main.v7_mvp.agenda.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Day;
import com.wellatia.main.greendao.PersonnelSession;
import com.wellatia.main.shared.event.IntValueHolder;
import com.wellatia.main.shared.model.AgendaItem;
import com.wellatia.main.shared.util.Analytics;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.CalendarHelper;
import com.wellatia.main.shared.util.ModuleRouter;
import androidx.recyclerview.widget.LinearSnapHelper;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.CFloatingActionButton;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.v7_mvp.agenda.AgendaData;
import com.wellatia.main.v7_mvp.agenda.details.AgendaDetailsActivity;
import com.wellatia.main.v7_mvp.agenda.search.AgendaSearchActivity;
import com.wellatia.main.v7_mvp.agenda.workshop.WorkshopActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.view.exhibitor.ExhibitorMapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgendaListFragment extends Fragment
        implements
        Analytics.BookmarkListener,
        AgendaHeaderAdapter.DayListener,
        AgendaListAdapter.AgendaItemListener,
        TagAdapter.TagListener,
        AgendaListContract.AgendaListView,
        SmNavigationActivity.RightActionListener
{
    public static AgendaListFragment newInstance() {
        return new AgendaListFragment();
    }

    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.rvDay)
    RecyclerView rvDay;
    @BindView(R.id.rvTag)
    RecyclerView rvTag;
    @BindView(R.id.rvAgenda)
    RecyclerView rvAgenda;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.llSkeletonWrapper)
    LinearLayout llSkeletonWrapper;
    @BindView(R.id.cfabAddToCalendar)
    CFloatingActionButton cfabAddToCalendar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.csvTagLayout)
    CSkeletonView csvTagLayout;
    @BindView(R.id.vTabPlaceHolder)
    View vTabPlaceHolder;

    /**
     * Kept so onDaySelected can scroll the day strip.
     */
    private LinearLayoutManager dayLayoutManager;
    private AgendaListAdapter agendaAdapter;
    private AgendaHeaderAdapter dayAdapter;
    private TagAdapter tagAdapter;

    private AgendaListContract.AgendaListPresenter presenter;

    /**
     * Result of the last filterAgenda call, handed to the list adapter.
     */
    private List<AgendaItem> items;
    private List<PersonnelSession> tags;
    /**
     * Tick flags read by index alongside tags, where index 0 is the "All" entry that TagAdapter
     * inserts into tags.
     */
    private List<Boolean> tagSelected;
    /**
     * Every tag id from the last load; copied back into selectedTagIds when "All" is ticked.
     */
    private List<Integer> allTagIds = new ArrayList<>();
    /**
     * Ids passed to filterAgenda. Both id lists are cleared and refilled in place on each load.
     */
    private List<Integer> selectedTagIds = new ArrayList<>();
    private List<Day> days;
    private int selectedDayIndex;
    /**
     * Id of the chosen day. It is the filter key for refreshList and the match key for bookmark
     * events, while selectedDayIndex is only the strip position to highlight.
     */
    private int dayId;
    private AgendaItem selectedItem;
    /**
     * Set in onAttach and used for layout managers, adapters and intents.
     */
    private Context context;
    private boolean allTagsSelected;
    /**
     * Set by a bookmark event for the current day and consumed once in onResume.
     */
    private boolean bookmarkChanged = false;
    private ThemeHelper theme;


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.trackScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agenda_list, container, false);

        ButterKnife.bind(this, view);

        // EventBus throws if the same subscriber registers twice, hence the check; onDestroyView
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.theme = ServiceLocator.getThemeHelper();
        // The presenter must exist before onDataLoaded and loadAgenda run below.
        this.presenter = new AgendaListPresenter(this);

        // Layout managers are set before any adapter is attached in onDataLoaded.
        setupRecyclerViews();
        applyTheme();
        setupSwipeRefresh();
        // Renders whatever the new presenter already holds. Passing true keeps the empty state
        // from covering the skeleton if nothing is there yet; loadAgenda(0) then requests day
        // index 0.
        onDataLoaded(true);
        presenter.loadAgenda(0);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setupRecyclerViews() {
        dayLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvDay.setLayoutManager(dayLayoutManager);

        rvTag.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        LinearLayoutManager agendaLayout = new LinearLayoutManager(context);
        agendaLayout.setAutoMeasureEnabled(true);
        rvAgenda.setLayoutManager(agendaLayout);
        rvAgenda.setNestedScrollingEnabled(false);

        // Fills the empty-state view with the content for the agenda module key.
        llEmptyState.showEmptyState("ipad_module_agenda");
        AppUtils.setActivityTitle(getActivity(), ModuleRouter.getModuleTitleByKey("ipad_module_agenda"));

        // Only BaseActivity2 hosts get the search icon here; onResume wires its click listener on
        // SmNavigationActivity hosts.
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).setRightIcon(this, R.drawable.search);
            ((BaseActivity2) getActivity()).showRightIcon();
        }

    }


    private void applyTheme() {
        theme.applyPrimaryColor(rvDay);
        theme.applyPrimaryColor(vTabPlaceHolder);
        theme.applyBackgroundColor(root, rvAgenda, csvTagLayout);
        swipeRefreshLayout.setColorSchemeColors(theme.getPrimaryColor());
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    /**
     * Pull-to-refresh always reloads from day index 0, not from the day currently chosen.
     */
    private void onRefresh() {
        if (presenter != null) presenter.loadAgenda(0);
    }

    @Override
    public void onDataLoaded(boolean isPullToRefresh) {
        // Without a presenter nothing is copied, and refreshList also returns without work.
        if (presenter != null) {
            AgendaData agendaData = presenter.getAgendaData();
            days = agendaData.getDays();
            selectedDayIndex = agendaData.getSelectedDayIndex();
            tags = agendaData.getTags();

            // Each load resets the tag filter to everything selected, discarding earlier tag
            // clicks.
            allTagsSelected = true;
            allTagIds.clear();
            allTagIds.addAll(agendaData.getTagIds());
            selectedTagIds.clear();
            selectedTagIds.addAll(agendaData.getTagIds());
            tagSelected = agendaData.getTagSelection();
            dayId = agendaData.getDayId();

            // With no days, a pull-to-refresh leaves the screen as it is; otherwise the strip is
            // hidden and the empty state shown.
            if (days.size() == 0) {
                if (!isPullToRefresh) {
                    rvDay.setVisibility(View.GONE);
                    showEmptyState();
                }
                hideRefreshing();
            } else if (days.size() == 1) {
                rvDay.setVisibility(View.GONE);
            } else {
                setupDayList();
            }

            // An empty tag list hides the strip; setupTagList would otherwise insert an "All"
            // entry into it.
            if (tags.size() == 0) {
                rvTag.setVisibility(View.GONE);
            } else {
                setupTagList();
            }
        }

        refreshList(isPullToRefresh);
    }

    private void refreshList(boolean isPullToRefresh) {
        if (presenter != null) {
            items = presenter.filterAgenda(dayId, allTagsSelected, selectedTagIds);

            // With no items and at most one day, the host is told the module has no content, since
            // there is no other day to switch to.
            if (items.size() == 0) {
                if (days.size() <= 1) {
                    showHostEmpty();
                }

                // A pull-to-refresh with no results keeps the current view instead of showing the
                // empty state.
                if (!isPullToRefresh) {
                    showEmptyState();
                }
                hideRefreshing();
            } else {
                showHostContent();

                setupAgendaList();

                // Pull-to-refresh swaps the skeleton out at once. Other refreshes cross-fade only
                // while the skeleton is still visible, so a later day or tag change just updates
                // the list.
                if (isPullToRefresh) {
                    rvAgenda.setVisibility(View.VISIBLE);
                    llSkeletonWrapper.setVisibility(View.GONE);
                } else {
                    if (llSkeletonWrapper.getVisibility() == View.VISIBLE) {
                        ViewTransitions.crossFade(llSkeletonWrapper, rvAgenda);
                    }
                }

                hideEmptyState();
            }
            hideRefreshing();
        }
    }

    private void setupDayList() {
        rvDay.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, so the placeholder still takes its space in the layout.
        vTabPlaceHolder.setVisibility(View.INVISIBLE);
        // A new adapter is made on each load, highlighting the strip position taken from
        // AgendaData.
        dayAdapter = new AgendaHeaderAdapter(context, days, this);
        dayAdapter.setSelectedPosition(selectedDayIndex);
        rvDay.setAdapter(dayAdapter);

        // attachToRecyclerView throws when the RecyclerView already has an OnFlingListener, so the
        // snap helper is added once per view and kept across reloads.
        if (rvDay.getOnFlingListener() == null) {
            LinearSnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(rvDay);
        }
    }

    private void setupTagList() {
        rvTag.setVisibility(View.VISIBLE);
        csvTagLayout.setVisibility(View.INVISIBLE);
        // The adapter inserts an "All" entry into tags itself, which is why onTagClicked compares
        // against tags.size() - 1.
        tagAdapter = new TagAdapter(context, tags, this, tagSelected);
        rvTag.setAdapter(tagAdapter);
    }

    private void setupAgendaList() {
        // After the first call the same adapter is kept and only its items are replaced.
        if (agendaAdapter != null) {
            agendaAdapter.setItems(items);
        } else {
            agendaAdapter = new AgendaListAdapter(context, items, this);
            rvAgenda.setAdapter(agendaAdapter);
        }
    }

    /**
     * Delivered on the main thread. Only a bookmark for the current dayId marks the list stale,
     * and the refilter waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnBookmarkSelected(IntValueHolder hol) {
        if (hol.getValue() == dayId) {
            bookmarkChanged = true;
        }
    }

    /**
     * If the skeleton is still visible, it fades over 500 ms and the swap to the empty state
     * happens when the fade ends; otherwise the swap is immediate.
     */
    public void showEmptyState() {
        if (llSkeletonWrapper.getVisibility() == View.VISIBLE) {
            llSkeletonWrapper.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    llSkeletonWrapper.setVisibility(View.GONE);
                    llEmptyState.setVisibility(View.VISIBLE);
                    rvAgenda.setVisibility(View.GONE);
                }
            });
        } else {
            llEmptyState.setVisibility(View.VISIBLE);
            rvAgenda.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the empty state is showing, so after a cross-fade the list visibility is left
     * as it is.
     */
    public void hideEmptyState() {
        if (llEmptyState.getVisibility() == View.VISIBLE) {
            llEmptyState.setVisibility(View.GONE);
            rvAgenda.setVisibility(View.VISIBLE);
        }

    }

    private void showHostContent() {
        if (getActivity() instanceof SmNavigationActivity) {
            ((SmNavigationActivity) getActivity()).onContentAvailable();
        }
    }

    private void showHostEmpty() {
        if (getActivity() instanceof SmNavigationActivity) {
            ((SmNavigationActivity) getActivity()).onContentEmpty();
        }
    }

    @Override
    public void hideRefreshing() {
        // Does nothing unless the spinner is running, so the repeated calls in refreshList have no
        // extra effect.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A failed load: the message is shown, the spinner stops and a skeleton still up gives way to
     * the empty state.
     */
    @Override
    public void showMessage(int messageId) {
        AppUtils.showToast(messageId);
        hideRefreshing();
        if (llSkeletonWrapper.getVisibility() == View.VISIBLE) {
            showEmptyState();
        }
    }

    @Override
    public void openExternalLinks() {
        AppUtils.openExternalLinks(context, getActivity());
    }

    @Override
    public void setToolbarColor(int initialColor) {
        AppUtils.setToolbarColor(initialColor);
    }

    @Override
    public void onDaySelected(Day day, int position) {
        // Changes only the day; the tag selection carries over. Scrolling to position - 1 puts the
        // previous day at the left edge, so the chosen day sits one slot in.
        dayId = day.getId().intValue();
        dayAdapter.setSelectedPosition(position);
        dayAdapter.notifyDataSetChanged();
        dayLayoutManager.scrollToPositionWithOffset(position - 1, 0);
        refreshList(false);
    }

    @Override
    public void onAllTagClicked() {
        // Index 0 is the "All" flag. If it was off, every id goes back into selectedTagIds and
        // every flag turns on. If it was on, the ids are cleared and every flag turns off.
        boolean allSelected = tagSelected.get(0);
        selectedTagIds.clear();

        if (!allSelected) {
            selectedTagIds.addAll(allTagIds);
        }

        for (int i = 0; i < tagSelected.size(); i++) {
            tagSelected.set(i, !allSelected);
        }

        // Toggled rather than copied from the "All" flag read above.
        allTagsSelected = !allTagsSelected;
        tagAdapter.notifyDataSetChanged();
        refreshList(false);
    }

    @Override
    public void onTagClicked(PersonnelSession tag, int position) {
        // Clicking a real tag always clears the "All" flag and allTagsSelected, flips its own
        // flag, and adds or removes its id.
        boolean selected = tagSelected.get(position);
        allTagsSelected = false;
        tagSelected.set(0, false);
        tagSelected.set(position, !selected);

        if (selected) {
            if (selectedTagIds.contains(tag.getId().intValue())) {
                // Integer.valueOf makes remove drop the id by value; remove(int) would drop by
                // index.
                selectedTagIds.remove(Integer.valueOf(tag.getId().intValue()));
            }
        } else {
            selectedTagIds.add(tag.getId().intValue());

            // every real tag is now chosen (the list also holds the "All" entry)
            if (selectedTagIds.size() == tags.size() - 1) {
                for (int i = 1; i < tagSelected.size(); ++i) {
                    tagSelected.set(i, true);
                }
            }
        }

        tagAdapter.notifyDataSetChanged();
        refreshList(false);
    }

    @Override
    public void onAgendaItemClicked(AgendaItem item, int position) {
        // Items with a detailsId of zero or less open nothing.
        if (item.getDetailsId() > 0) {
            Intent intent = new Intent(context, AgendaDetailsActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("scheduleid", item.getScheduleId());
            intent.putExtra("name", "Agenda");
            intent.putExtra("activityFrom", "Agenda");
            context.startActivity(intent);
        }
    }

    @Override
    public void onBoothClicked(AgendaItem item, int position) {
        if (item.hasBooth()) {
            Intent intent = new Intent(getActivity(), ExhibitorMapActivity.class);
            intent.putExtra("boothid", item.getBoothId());
            // requireNonNull throws if the fragment is no longer attached to an activity.
            Objects.requireNonNull(getActivity()).startActivity(intent);
        }
    }

    @Override
    public void onBookmarkClicked(AgendaItem item, int position) {
        // The clicked item becomes selectedItem, which the calendar button later adds; the
        // fragment itself is passed as the bookmark callback.
        selectedItem = item;

        if (item.isBookmarked()) {
            Analytics.removeBookmark("schedule", item.getScheduleId(), this);
        } else {
            Analytics.addBookmark("schedule", item.getScheduleId(), this);
        }
    }

    @Override
    public void onWorkshopClicked(AgendaItem item, int position) {
        Intent intent = new Intent(context, WorkshopActivity.class);
        intent.putExtra("scheduleid", item.getScheduleId());
        intent.putExtra("pos", position);
        // Request code 1. onActivityResult refilters on any result that carries data, whatever its
        // request code.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (presenter != null) {
                refreshList(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the list's child views when the fragment is destroyed; the null check covers a
        // view that was never bound.
        if (rvAgenda != null) {
            rvAgenda.removeAllViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The right-icon listener and the title are set again on each resume.
        if (getActivity() instanceof SmNavigationActivity)
            ((SmNavigationActivity) getActivity()).setRightIconListener(this, R.drawable.ic_search);

        AppUtils.setActivityTitle(getActivity(), ModuleRouter.getModuleTitleByKey("ipad_module_agenda"));

        // A pending bookmark change triggers exactly one refilter.
        if (bookmarkChanged) {
            bookmarkChanged = false;

            if (presenter != null) {
                refreshList(false);
            }
        }
    }

    @Override
    public void onRightActionClicked() {
        startActivity(new Intent(context, AgendaSearchActivity.class));
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void setCalendarButtonVisible(boolean visible) {
        cfabAddToCalendar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.cfabAddToCalendar)
    public void onAddToCalendarClicked() {
        // Needs an attached activity and an item chosen by an earlier bookmark click; otherwise
        // nothing happens.
        if (getActivity() == null || selectedItem == null) {
            return;
        }

        CalendarHelper.addToCalendar(getActivity(), selectedItem);
    }
}
