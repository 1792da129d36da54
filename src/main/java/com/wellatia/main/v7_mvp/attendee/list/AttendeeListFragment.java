/*
 * Shows the attendee directory: a searchable, sortable list of profiles with interest-group filter
 * chips, an attendee count and skeleton placeholders while loading. The fragment acts as the view
 * for AttendeeListPresenterImpl. The presenter reads the search keyword, sort mode, selected
 * choices and field ids through the getters here, writes results back through the setters, then
 * calls refreshList and the show/hide methods to redraw. User actions (typing, chip dialogs, the
 * sort icon, profile taps, profile-update events) change that state and ask the presenter to
 * recompute. onCreateView builds the adapter before anything refreshes it, and creates the
 * presenter before a saved search is replayed.
 */
package com.wellatia.main.v7_mvp.attendee.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.icrav2020.wellatia.R;
import com.wellatia.main.AppConfig;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.shared.event.ProfileUpdatedEvent;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.FontUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerDecoration;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.attendee.AttendeeFilter;
import com.wellatia.main.v7_mvp.attendee.FieldChoice;
import com.wellatia.main.v7_mvp.attendee.interest_filter.InterestFilterCallback;
import com.wellatia.main.v7_mvp.attendee.interest_filter.InterestGroupFilterDialog;
import com.wellatia.main.v7_mvp.attendee.profile.AttendeeProfileActivity;
import com.wellatia.main.v7_mvp.attendee.sort.AttendeeSortListDialog;
import com.wellatia.main.v7_mvp.attendee.sort.AttendeeSortListener;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttendeeListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, InterestFilterCallback, AttendeeListAdapter.OnProfileClickListener, InterestGroupAdapter.OnInterestClickListener, AttendeeListContract.AttendeeListView, AttendeeSortListener, SmNavigationActivity.RightActionListener {

    //setup  view
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.llSearchWrapper)
    LinearLayout llSearchWrapper;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;

    @BindView(R.id.etSearch)
    CEditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvClear)
    MpTextView tvClear;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rvInterestGroup)
    RecyclerView rvInterestGroup;
    @BindView(R.id.rvAttendee)
    IndexFastScrollRecyclerView rvAttendee;
    @BindView(R.id.tvAttendee)
    MpTextView tvAttendee;
    @BindView(R.id.tvAttendeeCount)
    MpTextView tvAttendeeCount;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.rlInterestFilter)
    RelativeLayout rlInterestFilter;
    @BindView(R.id.ctnr_tag)
    RelativeLayout rlAttendeeCount;
    @BindView(R.id.csv_skeletonView)
    CSkeletonView csvSkeletonView;
    @BindView(R.id.csv_tag_layout)
    CSkeletonView csvTagLayout;

    private ThemeHelper theme;
    private AttendeeListAdapter adapter;

    private InterestGroupAdapter interestGroupAdapter;

    private AttendeeListContract.AttendeeListPresenter presenter;

    private Handler handler;
    private Runnable refreshRunnable;
    private Runnable resetClickRunnable;
    private InterestGroupFilterDialog filterDialog;
    private com.rw.keyboardlistener.KeyboardUtils.SoftKeyboardToggleListener keyboardToggleListener;

    /**
     * Interest groups supplied by the presenter; index i here lines up with entry i of choices and
     * with the chip at position i.
     */
    private List<AttendeeFilter> filters;
    /**
     * For each filter, the choices the user picked; a null entry means none, and getChoicesAt
     * turns it into an empty list.
     */
    private List<List<FieldChoice>> choices = new ArrayList<>();
    private List<Integer> selectedIds;

    // List holders
    private List<V7Profile> profiles;
    /**
     * Written by setAllProfiles and returned by getAllProfiles; its size picks which empty-state
     * message is prepared.
     */
    private List<V7Profile> filteredProfiles;

    private String searchKeyword = "";
    /**
     * -1 is the starting value; onSortChanged never stores -1, so once a sort is picked the field
     * cannot go back to it.
     */
    private int sortOrder = -1;
    private boolean fromChat = false;
    private boolean keyboardVisible = false;
    private boolean hasActiveFilter = false;

    /**
     * Position of the last opened profile, or -1; a repeat tap on it is ignored until
     * resetClickRunnable clears it.
     */
    private int clickedPosition = -1;
    private Context context;
    /**
     * Being a field, this outlives onDestroyView, so the search text comes back when the view is
     * rebuilt for the same fragment instance.
     */
    private Bundle savedState = new Bundle();

    public static AttendeeListFragment newInstance() {
        return new AttendeeListFragment();
    }

    public static AttendeeListFragment newInstanceFromChat(boolean isFromChat) {
        Bundle args = new Bundle();
        args.putBoolean("isFromChat", isFromChat);
        AttendeeListFragment fragment = new AttendeeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, the presenter, the dialogs and the profile intent, all of which
        // are created after attach.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logEvent(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_attendee_list, container, false);
        ButterKnife.bind(this, rootView);

        // Order matters: views are themed after binding, arguments are read, listeners attached,
        // and the adapter built over the profiles list that setupRecyclerView creates.
        applyTheme();
        readArguments();
        setupListeners();
        setupRecyclerView();


        handler = new Handler();
        presenter = new AttendeeListPresenterImpl(this.context, this);

        //prepare refresh runnable
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                presenter.start();
            }
        };

        //reset click runnable
        resetClickRunnable = new Runnable() {
            @Override
            public void run() {
                clickedPosition = -1;
            }
        };

        // savedState is never null here; on a first view it has no "searchString", so the list
        // loads 300 ms later through presenter.start, while a rebuilt view replays the saved
        // search instead.
        if (savedState != null) {
            String searchString = savedState.getString("searchString");

            if (searchString != null) {
                filterBySearch(searchString);
            } else {
                handler.postDelayed(refreshRunnable, 300);
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The guard avoids registering twice across repeated resumes, which EventBus would
            // reject.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves the current search text before the view goes away, so the next onCreateView can
        // replay it.
        savedState.putString("searchString", etSearch.getText().toString());
        com.rw.keyboardlistener.KeyboardUtils.removeKeyboardToggleListener(keyboardToggleListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void readArguments() {
        if (getArguments() != null) {
            // fromChat stays false unless the fragment was made through newInstanceFromChat(true).
            fromChat = getArguments().getBoolean("isFromChat", false);
        }
    }

    @Override
    public void showHelp() {
        AppUtils.showHelp(context, getActivity());
    }
    @Override
    public void showMessage(int message) {
        AppUtils.showMessage(message);
    }

    public void setupRecyclerView() {
        try {
            // Only inside SmNavigationActivity does the action-bar filter icon appear, and tapping
            // it reaches onRightActionClicked.
            if (getActivity() instanceof SmNavigationActivity) {
                ((SmNavigationActivity) getActivity()).showRightIcon();
                ((SmNavigationActivity) getActivity()).setRightIconListener(this, R.drawable.ic_filter);

            }
            sortOrder = -1;

            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            choices = new ArrayList<>();
            profiles = new ArrayList<>();
            selectedIds = new ArrayList<>();

            // With the layout disabled, the pull gesture does not trigger onRefresh.
            mSwipeRefreshLayout.setEnabled(false);
            rvAttendee.setLayoutManager(new LinearLayoutManager(context));
            // The adapter receives the same list object as the profiles field, which was just
            // replaced with an empty list.
            adapter = new AttendeeListAdapter(context, getFilteredProfiles(), this);
            rvAttendee.setTypeface(FontUtils.getTypeface("regular"));
            rvAttendee.setAdapter(adapter);
            rvAttendee.setIndexbarWidth(0);

            rvAttendee.addItemDecoration(new DividerDecoration(context, false));
            rvInterestGroup.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are printed and, only when AppConfig.debug is set, sent to Crashlytics;
            // none is rethrown.
            if (AppConfig.debug) {
                Crashlytics.logException(e);
            }
        }

    }

    @Override
    public void refreshList() {
//        for skeleton loader
        if (csvSkeletonView.getVisibility() == View.VISIBLE) {
            // On the first load the skeleton is still visible and is cross-faded into the list;
            // later refreshes just make the list visible.
            ViewTransitions.crossFade(csvSkeletonView, rvAttendee);
        } else rvAttendee.setVisibility(View.VISIBLE);

        // The letter index bar stays hidden while the soft keyboard is up.
        rvAttendee.setIndexBarVisibility(!keyboardVisible);
        // The count and the rows below both come from the list that getFilteredProfiles returns.
        tvAttendeeCount.setText("" + getFilteredProfiles().size());

        if (adapter != null) {
            adapter.updateProfiles(getFilteredProfiles(), getSortMode());
            adapter.notifyDataSetChanged();
        }

        mSwipeRefreshLayout.postDelayed(new Runnable() { //stop refreshing after 2 seconds
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 2000L);
    }

    //show interest group filters
    @Override
    public void showFilterPanel() {
        // A new adapter is built from filters and choices each time, so both must be set before
        // this is called.
        interestGroupAdapter = new InterestGroupAdapter(context, filters, choices, this);
        rvInterestGroup.setAdapter(interestGroupAdapter);

    }

    //set up search, refresh and keyboard listeners
    public void setupListeners() {
        // Every edit, including clearing through ivClear, reaches filterBySearch.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                filterBySearch(editable.toString());
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);

        keyboardToggleListener = new com.rw.keyboardlistener.KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                // The index bar is hidden while the keyboard shows, and every row is rebound.
                keyboardVisible = isVisible;
                rvAttendee.setIndexBarVisibility(!isVisible);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // Removed again in onDestroyView, so the listener does not outlive the view.
        com.rw.keyboardlistener.KeyboardUtils.addKeyboardToggleListener(getActivity(), keyboardToggleListener);
    }

    //get search value
    public void filterBySearch(String search) {
        setSearchKeyword(search);
        // The clear icon shows only for a non-empty keyword, e.g. "an" shows it and "" hides it.
        ivClear.setVisibility((search.length() > 0) ? View.VISIBLE : View.GONE);
        // The presenter reads the keyword back through getSearchKeyword, so it must be stored
        // first.
        presenter.applySearch();
    }

    //show empty state and stop refreshing
    @Override
    public void hideLoading() {
        // for skeleton loader
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                    ViewTransitions.fadeOut(csvSkeletonView);
                    ViewTransitions.fadeOut(csvTagLayout);
                }
                // Whatever the skeleton state, this ends with the empty-state view shown and the
                // list hidden.
                llEmptyState.setVisibility(View.VISIBLE);
                rvAttendee.setVisibility(View.GONE);
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 2000L);
            }
        });
    }

    //hide no result
    @Override
    public void showLoading() {
        llEmptyState.setVisibility(View.GONE);
        rvAttendee.setVisibility(View.VISIBLE);
    }

    // show no result
    @Override
    public void showNoResults() {
        llEmptyState.setVisibility(View.VISIBLE);
        rvAttendee.setVisibility(View.GONE);
    }

    // show interest filter
    @Override
    public void showAttendeeList() {
        // Reveals the interest filter panel, cross-fading from its skeleton when that is still
        // showing.
        if (csvTagLayout.getVisibility() == View.VISIBLE) {
            ViewTransitions.crossFade(csvTagLayout, rlInterestFilter);
        } else rlInterestFilter.setVisibility(View.VISIBLE);

    }

    @Override
    public void showEmptyState() {
        // Hides both the interest filter panel and its skeleton.
        rlInterestFilter.setVisibility(View.GONE);
        csvTagLayout.setVisibility(View.GONE);
    }

    @Override
    public void showInterestPanel() {
        tvClear.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInterestPanel() {
        tvClear.setVisibility(View.GONE);
    }

    @Override
    public void showAttendeeCount() {
        rlAttendeeCount.setVisibility(View.VISIBLE);
    }

    // hide attendee count
    @Override
    public void hideAttendeeList() {
        // Hides the attendee count bar; the list itself is not touched.
        rlAttendeeCount.setVisibility(View.GONE);
    }

    @Override
    public void setSelectedChoices(List<List<FieldChoice>> selectedChoices) {
        this.choices = selectedChoices;
    }

    @Override
    public List<V7Profile> getAllProfiles() {
        // This returns filteredProfiles, while getFilteredProfiles returns profiles; the presenter
        // uses the methods under these names.
        return filteredProfiles;
    }

    @Override
    public void setAllProfiles(List<V7Profile> fixed) {
        this.filteredProfiles = fixed;

        // With 5 profiles the empty view is prepared with "emptySearch"; with none it uses
        // "ipad_module_attendee".
        llEmptyState.showEmptyState(filteredProfiles.size() > 0 ? "emptySearch" : "ipad_module_attendee");
    }

    @Override
    public List<V7Profile> getFilteredProfiles() {
        // This is the list the adapter shows and the attendee count measures.
        return profiles;
    }

    @Override
    public void setDisplayedProfiles(List<V7Profile> displayed) {
        // Replaces the reference only; the adapter keeps its own list until refreshList passes
        // this one to updateProfiles.
        this.profiles = displayed;
    }

    @Override
    public List<AttendeeFilter> getAttendeeFilters() {
        return filters;
    }

    @Override
    public void setAttendeeFilters(List<AttendeeFilter> data) {
        filters = data;
    }

    public List<FieldChoice> getChoicesAt(int interestPosition) {
        if (choices == null) {
            choices = new ArrayList<>();
        }
        // A null entry yields a fresh empty list, which is not stored back into choices.
        return choices.get(interestPosition) == null ? new ArrayList<FieldChoice>() : choices.get(interestPosition);
    }

    @Override
    public List<List<FieldChoice>> getSelectedChoices() {
        return choices;
    }

    @Override
    public List<Integer> getSelectedFieldIds() {
        return selectedIds;
    }

    @Override
    public void setSelectedFieldIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    @Override
    public String getSearchKeyword() {
        return searchKeyword;
    }

    @Override
    public int getSortMode() {
        return sortOrder;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    @Override
    public boolean isBusinessMatchingEnabled() {
        return hasActiveFilter;
    }

    @Override
    public void setBusinessMatching(boolean isBusinessMatchingEnabled) {
        this.hasActiveFilter = isBusinessMatchingEnabled;
    }

    @Override
    public String getModuleTitle() {
        // At most one module row: the current event's module with setting name "ipad_module_attendee".
        // Returns "" when none exists.
        CDModule module = AppDatabase.instance
                .getCDModuleDao()
                .queryBuilder()
                .where(CDModuleDao.Properties.InstanceId.eq(AppConstants.eventId),
                        CDModuleDao.Properties.SettingName.eq("ipad_module_attendee"))
                .limit(1)
                .unique();
        return (module == null) ? "" : module.getTitle();
    }

    @Override
    public void onInterestClicked(int position) {
        AttendeeFilter filter = filters.get(position);
        // The dialog starts from this group's current picks and the selected ids, and reports back
        // through onFilterApplied.
        filterDialog = new InterestGroupFilterDialog(context, position, filter, getChoicesAt(position), selectedIds, this);
        filterDialog.show();
    }

    @Override
    public void onProfileClick(V7Profile profile, int listPosition) {
        try {

            //prevent double click
            if (clickedPosition != listPosition) {
                Intent intent = new Intent(context, AttendeeProfileActivity.class);
                intent.putExtra("V7Profile", profile);
                startActivity(intent);
            }

            clickedPosition = listPosition;
            // Each tap schedules the reset that returns clickedPosition to -1 after 1000 ms.
            handler.postDelayed(resetClickRunnable, 1000L);

        } catch (Exception e) {
            e.printStackTrace();
            if (AppConfig.debug) {
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public void onFilterApplied(int position, AttendeeFilter filter, int selectedChoiceId, List<FieldChoice> selectedChoice, List<Integer> selectedIds) {
        // set replaces and never appends, so choices must already hold an entry at this filter
        // index.
        choices.set(position, selectedChoice);
        this.selectedIds = selectedIds;
        // The chips are redrawn with the new picks before the presenter re-filters using the
        // updated choices and ids.
        interestGroupAdapter.updateData(filters, choices);
        if (presenter != null) {
            presenter.applyInterestFilter();
        }
    }

    @Override
    public void onGroupsCleared() {

    }

    @Override
    public void onFiltersReset() {

    }

    @OnClick(R.id.tvClear)
    public void onClearClicked() {
        if (presenter != null) {
            presenter.clearFilters();
        }
    }

    @OnClick(R.id.ivClear)
    public void onClearKeyword() {
        etSearch.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // handler is created only in onCreateView, and the try also covers a fragment
            // destroyed without its view ever being built.
            handler.removeCallbacks(refreshRunnable);
            handler.removeCallbacks(resetClickRunnable);
        } catch (Exception e) {
            e.printStackTrace();
            if (AppConfig.debug) {
                Crashlytics.logException(e);
            }
        }
    }


    @Override
    public void onRefresh() {
        if (presenter != null) {
            // Asks the presenter for a full reload; the spinner is stopped 2 s later by
            // refreshList or hideLoading.
            presenter.loadData();
        }
    }

    @Override
    public void onSortChanged(int sortType) {
        // Picking the current sort again does nothing, and -1 is ignored; otherwise the new order
        // is stored first, because the presenter reads it through getSortMode.
        if (sortOrder == sortType) {
            return;
        }

        if (sortType != -1) {
            sortOrder = sortType;
            if (presenter != null) {
                presenter.sortProfiles();
            }
            // After a re-sort the list scrolls back to its first row.
            rvAttendee.smoothScrollToPosition(0);
        }
    }

    public void applyTheme() {
        theme = ServiceLocator.getThemeHelper();

        // The search box background must be a shape drawable, or this cast fails.
        GradientDrawable gradientDrawableSearch = (GradientDrawable) rlSearch.getBackground();
        gradientDrawableSearch.setStroke(1, theme.getBorderColor());
        gradientDrawableSearch.setColor(theme.getCardColor());

        // The index bar gets a fully transparent background, so only its letters show, in a colour
        // contrasting with the primary colour.
        rvAttendee.setIndexBarColor("#00000000");
        rvAttendee.setIndexBarTextColor(theme.getContrastColor(theme.getPrimaryColor()));
        rvAttendee.setBackgroundColor(theme.getListBackgroundColor());

        mSwipeRefreshLayout.setColorSchemeColors(theme.getPrimaryColor());
        llSearchWrapper.setBackgroundColor(theme.getHeaderColor());
        theme.applyIconTint(ivClear);
        theme.applySubtitleStyle(ivSearch);
        theme.applyTextStyles(etSearch, tvAttendee);

        theme.applyBackground(root);
        theme.applyPanelStyle(rlInterestFilter, new View[0]);
        csvTagLayout.setBackgroundColor(theme.getHeaderColor());
        theme.applySubHeaderStyle(rlAttendeeCount);

        etSearch.setHintTextColor(theme.getHintColor());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpdateProfileEvent(ProfileUpdatedEvent event) {
        if (presenter != null) {
            presenter.fetchProfiles();
        }
    }

    @Override
    public void onRightActionClicked() {
        // The dialog starts from the current sort and returns the user's pick through
        // onSortChanged.
        AttendeeSortListDialog dialog = new AttendeeSortListDialog(context, sortOrder, this);
        dialog.show();
    }
}
