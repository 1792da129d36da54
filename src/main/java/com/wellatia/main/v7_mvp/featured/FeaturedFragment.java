/*
 * Runs the featured landing screen: a horizontal snapping list of organisations, a paged vertical
 * list of events, a search bar, a profile button and a notification badge. The contract's setters
 * store profile, list, paging and loading state in fields, and the render methods setupViews,
 * setupAdapters, showEvents, onDataLoaded and updateNotificationCount read those fields. A shimmer
 * skeleton shows while data loads, then cross-fades to the content or to the empty state. EventBus
 * events trigger partial presenter refreshes, and every navigation adds or replaces a fragment in
 * the landing container with a back stack entry.
 */
package com.wellatia.main.v7_mvp.featured;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.base.BaseRecyclerAdapter;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.event.OrganisationSubscribedEvent;
import com.wellatia.main.shared.event.NotificationCountEvent;
import com.wellatia.main.shared.event.ProfileUpdatedEvent;
import com.wellatia.main.shared.model.V7Event;
import com.wellatia.main.shared.model.V7Organisation;
import com.wellatia.main.shared.model.V7ProfileItem;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ScrollChangeListener;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.CSwipeRefreshLayout;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.event_details.EventDetailsFragment;
import com.wellatia.main.v7_mvp.login.LoginListener;
import com.wellatia.main.v7_mvp.notification.outside_event.NotificationListFragment;
import com.wellatia.main.v7_mvp.organisation_profile.OrgProfileFragment;
import com.wellatia.main.v7_mvp.profile.outside_event_profile.ProfileFragment;
import com.wellatia.main.v7_mvp.search_result.SearchResultFragment;
import com.wellatia.main.v7_mvp.sign_up.SignUpDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeaturedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnListRefreshListener, BaseRecyclerAdapter.OnEventClickListener, OrganisationAdapter.OrganisationActionListener, FeaturedContract.View, LoginListener {
  @BindView(R.id.root)
  LinearLayout root;
  @BindView(R.id.imgLogo)
  ImageView imgLogo;
  @BindView(R.id.rlSearch)
  RelativeLayout rlSearch;
  @BindView(R.id.tvSearch)
  MpTextView tvSearch;
  @BindView(R.id.rvOrganisations)
  RecyclerView rvOrganisations;
  @BindView(R.id.tvOrganisations)
  MpTextView tvOrganisations;
  @BindView(R.id.rvEvents)
  RecyclerView rvEvents;
  @BindView(R.id.mSwipeRefreshLayout)
  CSwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.nestedScrollView)
  NestedScrollView nestedScrollView;
  @BindView(R.id.llEmptyState)
  CEmptyStateView llEmptyState;
  @BindView(R.id.sflSkeletonView)
  ShimmerFrameLayout sflSkeletonView;
  @BindView(R.id.llContent)
  LinearLayout llContent;
  @BindView(R.id.imgProfile)
  ImageView imgProfile;
  /**
   * Created in setupViews and installed on rvEvents.
   */
  private LinearLayoutManager eventsLayoutManager;
  @BindView(R.id.imgNotification)
  ImageView imgNotification;
  @BindView(R.id.tvNotificationCount)
  MpTextView tvNotificationCount;
  @BindView(R.id.imgSearch)
  ImageView imgSearch;
  private FeaturedContract.Presenter presenter;
  private V7ProfileItem profile;
  private List<V7Organisation> organisations;
  private List<V7Event> featuredEvents;
  private List<V7Event> upcomingEvents;
  private List<V7Event> pastEvents;
  /**
   * Passed to the organisation adapter's setItemWidth when the adapters are built.
   */
  private int selectedIndex;
  private int notificationCount;
  private Context context;
  private ThemeHelper viewStyler;
  private DisplayMetrics displayMetrics;
  /**
   * Together with endReached, gates the scroll-end listener: loadMore is called only while neither
   * flag is set.
   */
  private boolean loading;
  private boolean endReached;
  private int currentPage;
  private int pageOffset;
  private PaginateEventAdapter eventAdapter;
  /**
   * When true, showEvents appends a loading footer after each batch of events.
   */
  private boolean scrollPending;
  /**
   * Read from the "isJumpToEvent" argument in readArguments; defaults to false.
   */
  private boolean jumpToEvent;
  /**
   * Stops the swipe spinner. It is created in setupViews, posted from onDataLoaded and removed in
   * onDestroy.
   */
  private Runnable refreshRunnable;
  private final String searchResultTag;

  public FeaturedFragment() {
    loading = false;
    endReached = false;
    currentPage = 1;
    pageOffset = 0;
    scrollPending = false;
    jumpToEvent = false;
    searchResultTag = "TAG_SEARCH_RESULT";
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_featured, container, false);
    // onCreateView can run again on the same instance when the view is recreated, so registering
    // is guarded to avoid a second EventBus registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    ButterKnife.bind(this, view);
    // Any presenter left from an earlier view is destroyed before being replaced, so two
    // presenters never serve the same fragment.
    if (presenter != null) {
      presenter.onDestroy();
    }
    presenter = new FeaturedPresenter(context, this);
    presenter.onStart();
    viewStyler = ServiceLocator.getThemeHelper();
    tvNotificationCount.setTextColor(Color.WHITE);
    viewStyler.styleProfileImage(imgProfile);
    viewStyler.styleRoot(root);
    viewStyler.styleSearch(rlSearch);
    llEmptyState.showEmptyState("featuredPage");
    ViewTransitions.setColor(sflSkeletonView, Color.parseColor("#E5E9EB"));
    // The shimmer keeps running until onDataLoaded finds the skeleton visible and cross-fades it
    // away.
    sflSkeletonView.startShimmer();
    return view;
  }

  public V7ProfileItem getProfile() {
    return profile;
  }

  @Override
  public void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      jumpToEvent = args.getBoolean("isJumpToEvent", false);
    }
  }

  @Override
  public boolean isJumpToEvent() {
    return jumpToEvent;
  }

  @Override
  public void initAnalytics() {
    AppUtils.trackScreen(context, getActivity());
  }

  @Override
  public void setBadgeCount(int count) {
    AppUtils.setBadgeCount(count);
  }

  @Override
  public void setupViews() {
    // Skipped when the fragment is not attached, since context and getActivity are then unusable.
    if (isAdded()) {
      eventsLayoutManager = new LinearLayoutManager(context);
      rvEvents.setLayoutManager(eventsLayoutManager);

      Glide.with(context).load(R.drawable.web_hi_res_512).into(imgLogo);
      tvSearch.setText(R.string.hint_search_all);
      rvOrganisations.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
      displayMetrics = new DisplayMetrics();
      // Cached for getScreenWidth, which therefore depends on setupViews having run.
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      mSwipeRefreshLayout.setOnRefreshListener(this);
      refreshRunnable = new Runnable() {
        @Override
        public void run() {
          mSwipeRefreshLayout.setRefreshing(false);
        }
      };
    }
  }

  @Override
  public void setupAdapters() {
    if (isAdded()) {
      // The search bar is hidden once the adapters are set up.
      rlSearch.setVisibility(View.GONE);
      OrganisationAdapter organisationAdapter = new OrganisationAdapter(context, getOrganisations(), this);
      organisationAdapter.setItemWidth(getSelectedIndex());
      rvOrganisations.setAdapter(organisationAdapter);
      // Snaps the horizontal list so scrolling comes to rest with an item aligned at the start
      // edge.
      GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
      snapHelper.attachToRecyclerView(rvOrganisations);


      eventAdapter = new PaginateEventAdapter(context, false, this);
      rvEvents.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInUpAnimator());
      rvEvents.setAdapter(eventAdapter);

      nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener() {
        @Override
        public void onScrollEnd() {
          // Both flags come only from setLoading and setEndReached, so paging stops once the end
          // flag is set.
          if (!isLoading() && !isEndReached()) {
            presenter.loadMore();
          }
        }
      });
    }
  }

  @Override
  public void reloadData() {
    onRefresh();
  }

  @OnClick(R.id.rlSearch)
  public void onSearchViewClicked() {
    openSearch();
  }

  @Override
  public void onQueryChanged(String query) {

  }

  public void openSearch() {
    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).add(R.id.container_landing, new SearchResultFragment(), searchResultTag).addToBackStack("").commit();
  }

  @Override
  public void onRefresh() {
    try {
      tvOrganisations.setVisibility(View.GONE);
      // Whichever of the empty state or the content is showing is faded out in favour of the
      // skeleton, which lets onDataLoaded recognise the refresh by the skeleton being visible.
      if (llEmptyState.getVisibility() == View.VISIBLE) {
        ViewTransitions.crossFade(llEmptyState, sflSkeletonView);
      } else {
        ViewTransitions.crossFade(llContent, sflSkeletonView);
      }

      // Organisations are detached here, and a new adapter is created only in setupAdapters;
      // events are cleared in place.
      rvOrganisations.setAdapter(null);
      eventAdapter.clear();

      presenter.refreshAll();
    } catch (Exception e) {
      // Failures are only logged, leaving the views in whatever state the refresh had reached.
      e.printStackTrace();
    }
  }

  @Override
  public void onDataLoaded() {
    if (isAdded()) {
      // The spinner is hidden 500 ms after the data arrives instead of immediately.
      mSwipeRefreshLayout.postDelayed(refreshRunnable, 500);
      // Transitions run only while the skeleton is visible, so calls outside a refresh leave the
      // screen as it is. Past events are not checked: for example 0 organisations, 0 featured and
      // 2 upcoming events show the content, not the empty state.
      if (sflSkeletonView.getVisibility() == View.VISIBLE) {
        if (getOrganisations().size() == 0 && getFeaturedEvents().size() == 0 && getUpcomingEvents().size() == 0) {
          ViewTransitions.crossFade(sflSkeletonView, llEmptyState);
        } else {
          ViewTransitions.crossFade(sflSkeletonView, llContent);
        }
      }
    }
  }

  @Override
  public void onPageLoadStarted() {

  }

  @Override
  public void onPageLoadFinished() {

  }

  @OnClick(R.id.imgProfile)
  public void onProfileClicked() {
    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_landing, new ProfileFragment(), "TAG_PROFILE").addToBackStack("").commit();
  }

  @OnClick(R.id.imgNotification)
  public void onNotificationClicked() {
    // The app badge and the in-screen count are cleared before the notification list opens.
    AppUtils.setBadgeCount(context, 0);
    setNotificationCount(0);
    updateNotificationCount();
    Bundle b = new Bundle();
    b.putBoolean("isOutsideEvent", true);
    NotificationListFragment nf = new NotificationListFragment();
    nf.setArguments(b);
    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_landing, nf, "TAG_NOTIFICATION_LIST").addToBackStack("").commit();
  }

  @Override
  public void updateNotificationCount() {
    if (isAdded()) {
      // The label is capped: a count of 5 shows "5", and 150 shows "99+". The app badge is set
      // only for a positive count.
      if (getNotificationCount() > 0) {
        tvNotificationCount.setText(getNotificationCount() > 99 ? "99+" : "" + getNotificationCount());
        AppUtils.setBadgeCount(getActivity().getApplicationContext(), getNotificationCount());
      }
    }
    // Visibility is set even when detached: the badge hides when the count is 0 or less.
    tvNotificationCount.setVisibility(getNotificationCount() > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onDestroy() {
    if (presenter != null) {
      presenter.onDestroy();
    }
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    // The pending spinner stop is cancelled only while the spinner is still refreshing.
    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing() && refreshRunnable != null) {
      mSwipeRefreshLayout.removeCallbacks(refreshRunnable);
    }
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onProfileUpdated(ProfileUpdatedEvent event) {
    if (event.isValid()) {
      presenter.refreshProfile();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNotificationReceived(NotificationCountEvent event) {
    if (event.isValid()) {
      setNotificationCount(event.getCount());
      updateNotificationCount();
      if (presenter != null) {
        presenter.refreshNotificationCount();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void OnOrganisationSubscribed(OrganisationSubscribedEvent event) {
    if (event.isSubscribed()) {
      presenter.refreshOrganisations();
    }
  }

  @Override
  public void onEventClicked(Object item, int position, View anchor) {
    initAnalytics();
    Bundle args = new Bundle();
    // An item that is not a V7Event is passed as a null "selectedEvent".
    args.putParcelable("selectedEvent", (item instanceof V7Event) ? (V7Event) item : null);
    EventDetailsFragment fragment = new EventDetailsFragment();
    fragment.setArguments(args);
    // A click replaces the landing content, while openEventDetails adds on top of it.
    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_landing, fragment, "TAG_EVENT_DETAILS").addToBackStack("").commit();
  }

  @Override
  public void showEvents(List<V7Event> events) {
    if (isAdded()) {
      try {
        if (eventAdapter != null) {
          eventAdapter.getItemCount();
          // The footer is removed before the new page is added and re-added afterwards while a
          // scroll is pending, so it always ends up last.
          eventAdapter.removeLoadingFooter();
          eventAdapter.addAll(events);
          if (isScrollPending()) {
            eventAdapter.addLoadingFooter();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void showSignUpDialog() {
    Bundle args = new Bundle();
    // Without a loaded profile, the sign-up dialog receives an empty bundle.
    if (getProfile() != null) {
      args.putString("email", getProfile().email);
      args.putString("userId", String.valueOf(getProfile().user.getId()));
      args.putParcelable("userProfile", getProfile());
    }
    new SignUpDialog(context, args, this);
  }

  @Override
  public void onOrganisationSelected(V7Organisation org, int position) {
    initAnalytics();
    Bundle args = new Bundle();
    args.putParcelable("selectedOrg", org);
    OrgProfileFragment fragment = new OrgProfileFragment();
    fragment.setArguments(args);
    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_landing, fragment, "TAG_ORG_PROFILE").addToBackStack("").commit();
  }

  @Override
  public void onAddClicked() {
    openSearch();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getActivity() != null) {
      // A light status bar with dark icons needs API 23, so older versions keep the default bar.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        getActivity().getWindow().setStatusBarColor(context.getColor(R.color.colorBg));
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      }
    }
  }

  @Override
  public void setProfile(V7ProfileItem profileItem) {
    this.profile = profileItem;
  }

  @Override
  public void setOrganisations(List<V7Organisation> organisations) {
    this.organisations = organisations;
  }

  @Override
  public void setFeaturedEvents(List<V7Event> events) {
    this.featuredEvents = events;
  }

  @Override
  public void setUpcomingEvents(List<V7Event> events) {
    this.upcomingEvents = events;
  }

  @Override
  public void setPastEvents(List<V7Event> events) {
    this.pastEvents = events;
  }

  @Override
  public void setSelectedIndex(int index) {
    this.selectedIndex = index;
  }

  @Override
  public void setNotificationCount(int notificationCount) {
    this.notificationCount = notificationCount;
  }

  @Override
  public void setEndReached(boolean endReached) {
    this.endReached = endReached;
  }

  @Override
  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  @Override
  public void setPageOffset(int pageOffset) {
    this.pageOffset = pageOffset;
  }

  @Override
  public void setScrollPending(boolean scrollPending) {
    this.scrollPending = scrollPending;
  }

  public List<V7Organisation> getOrganisations() {
    return organisations;
  }

  public List<V7Event> getFeaturedEvents() {
    return featuredEvents;
  }

  public List<V7Event> getUpcomingEvents() {
    return upcomingEvents;
  }

  @Override
  public List<V7Event> getPastEvents() {
    return pastEvents;
  }

  @Override
  public int getScreenWidth() {
    // Requires setupViews to have filled displayMetrics.
    return displayMetrics.widthPixels;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public int getNotificationCount() {
    return notificationCount;
  }

  public boolean isEndReached() {
    return endReached;
  }

  public boolean isLoading() {
    return loading;
  }

  @Override
  public int getPageOffset() {
    return this.pageOffset;
  }

  @Override
  public int getEventCount() {
    // Returns 0 until setupAdapters has created the adapter.
    return eventAdapter == null ? 0 : eventAdapter.getItemCount();
  }

  public boolean isScrollPending() {
    return scrollPending;
  }

  @Override
  public void openEventDetails(V7Event event) {
    Bundle args = new Bundle();
    args.putParcelable("selectedEvent", event);
    // Details opened this way are flagged as a jump and added over this screen, which stays
    // underneath in the back stack.
    args.putBoolean("isJumpToEvent", true);
    EventDetailsFragment fragment = new EventDetailsFragment();
    fragment.setArguments(args);
    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container_landing, fragment, "TAG_EVENT_DETAILS").addToBackStack("").commit();
  }
}
