/*
 * Runs the home screen: an auto-rotating banner carousel, a four-column grid of module shortcuts
 * with a bottom dialog listing every module, and a social feed list that swaps with an empty-state
 * panel when there are no items. onAttach stores the context, and onCreateView then builds the
 * presenter, pulls its banners and feeds, applies the theme, builds the views, starts the first
 * fetch, and redraws through setLoading. The presenter reports back through the HomeContract.View
 * methods. One handler carries the banner timer and the delayed end of the pull-to-refresh
 * spinner, while feedHandler schedules the next fetch for when the earliest feed refresh interval
 * runs out. EventBus events and the FEED_UPDATE broadcast trigger a new fetch or a redraw, and
 * onDestroy removes every pending runnable.
 */
package com.wellatia.main.v7_mvp.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase.DaoHolder;
import com.wellatia.main.config.LogCategory;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDFeed;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.User;
import com.wellatia.main.greendao.Banner;
import com.wellatia.main.shared.event.FeedPostedEvent;
import com.wellatia.main.shared.event.FeedRefreshEvent;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.event.ProfileUpdatedEvent;
import com.wellatia.main.shared.model.Feed;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.BroadcastHelper;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.SessionUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.shared.view.CustomViewPager;
import com.wellatia.main.shared.view.FadePageTransformer;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.checkin.ScanActivity;
import com.wellatia.main.v7_mvp.home.comment.HomeCommentFragment;
import com.wellatia.main.v7_mvp.home.feed.FeedAdapter;
import com.wellatia.main.v7_mvp.home.feed.PostFeedActivity;
import com.wellatia.main.v7_mvp.likes.LikesActivity;
import com.wellatia.main.v7_mvp.live_slides.LiveSlideActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.search_content.SearchContentFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener, BannerAdapter.BannerClickListener,
        ModuleAdapter.OnModuleClickListener, HomeContract.View, FeedAdapter.OnFeedActionListener {

    @BindView(R.id.root)
    CoordinatorLayout clRoot;
    @BindView(R.id.custom_view_pager)
    CustomViewPager vpBanner;
    @BindView(R.id.home_fragment_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.home_fragment_module_preview)
    RecyclerView rvModulePreview;
    @BindView(R.id.home_fragment_post_list)
    RecyclerView rvFeed;
    @BindView(R.id.home_fragment_empty_state)
    NestedScrollView nsvEmptyStateWrapper;
    @BindView(R.id.home_fragment_header_view)
    View headerView;
    @BindView(R.id.home_fragment_img_profile)
    ImageView imgProfile;

    @BindView(R.id.home_fragment_header_post)
    MpTextView tvPost;
    @BindView(R.id.toolbar)
    ConstraintLayout clSearch;
    @BindView(R.id.home_fragment_header_search_input)
    MpTextView tvSearch;
    @BindView(R.id.home_fragment_header_search_icon)
    ImageView imgSearch;
    @BindView(R.id.home_fragment_header_qr_code)
    ImageView imgQrCode;
    @BindView(R.id.home_fragment_empty_state_icon)
    ImageView ivEmptyState;
    @BindView(R.id.home_fragment_empty_state_title)
    MpTextView tvEmptyStateTitle;
    @BindView(R.id.home_fragment_empty_state_subtitle)
    MpTextView tvEmptyStateSubTitle;

    /**
     * Created once in setupViews with the full filtered module list; onMoreClicked shows or hides
     * it and onModuleClicked dismisses it after opening a module.
     */
    private BottomModuleDialog moduleDialog;
    private List<Banner> banners;
    /**
     * Shared by the banner auto-advance runnable and the delayed stop of the refresh spinner, so
     * each caller removes only its own runnable.
     */
    private Handler handler;
    private List<Feed> feeds;
    /**
     * Set by setupBanners from the dashboard option in seconds times 1000, and falls back to 10000
     * when the option is empty, zero or unparsable.
     */
    private int bannerIntervalMs = 0;
    /**
     * Index of the page the next auto-advance moves to; starting at 1 makes the first tick show
     * the second banner.
     */
    private int bannerPosition = 1;
    private CustomTextLoadingDialog loadingDialog;
    private Context context;
    private BannerAdapter bannerAdapter;
    private FeedAdapter feedAdapter;

    private HomeContract.Presenter presenter;

    private Runnable stopRefreshRunnable;
    private Runnable bannerRunnable;
    private Runnable feedRefreshRunnable;
    /**
     * Used only for the timed feed reload, kept apart from handler so clearing it never cancels
     * banner or spinner callbacks.
     */
    private Handler feedHandler;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logEvent(getClass().getSimpleName(), LogCategory.TRANSACTION);
        // A check-in in the scanner stores the feed again and says so; the list is redrawn from it.
        BroadcastHelper.register(this, BroadcastHelper.BroadcastAction.FEED_UPDATE, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast can arrive while the fragment is detached; redrawing then would
                // touch unbound views and a missing adapter context.
                if (isAdded()) {
                    setLoading(false);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);

        // The presenter receives the context stored in onAttach, which runs before this method, so
        // it is non-null here.
        presenter = new HomePresenter(context, this);
        banners = presenter.getBanners();
        feeds = presenter.getFeeds();

        applyTheme();
        // setupViews creates handler, feedHandler, loadingDialog and the runnables, so it must run
        // before setLoading below, which uses all of them.
        setupViews();
        setupListeners();
        setupBanners();

        // Draws whatever feeds the presenter already holds, before the network fetch that follows
        // returns.
        setLoading(true);
        presenter.fetchHomeData();
        return rootView;
    }

    @Override
    public void setLoading(boolean isLoad) {
        // Redraws from the presenter's current list and does not read isLoad; each call also
        // re-arms the feed timer and the spinner stop.
        feeds = presenter.getFeeds();
        scheduleFeedRefresh(feeds);

        if (feeds.size() == 0) {
            showEmptyState();
        } else {
            if (isAdded()) {
                // setupViews already created an adapter, so this normally reuses it and only swaps
                // the list; the else branch rebuilds it if it is missing.
                if (feedAdapter != null) {
                    feedAdapter.setFeeds(feeds);
                } else {
                    feedAdapter = new FeedAdapter(context, feeds, this);
                    rvFeed.setAdapter(feedAdapter);
                }
            }
            showFeedList();
        }
        // The swipe spinner is cleared two seconds after each redraw rather than at once.
        scheduleStopRefreshing();
        hideLoading();
    }

    private void scheduleFeedRefresh(List<Feed> feeds) {

        // Cancelling first keeps at most one pending reload, whatever the number of calls to
        // setLoading.
        feedHandler.removeCallbacks(feedRefreshRunnable);
        //find min refresh timer from feed list
        int refreshMin = Integer.MAX_VALUE;
        int refreshMinTemp = Integer.MAX_VALUE;
        // Tracks the smallest remaining time in refreshMinTemp and the one before it in
        // refreshMin. For remaining times 40 then 5, the first item sets temp to 40 and the second
        // moves 40 to refreshMin and sets temp to 5.
        for (int ii = 0; ii < feeds.size(); ii++) {
            int refreshsecond = feeds.get(ii).getCdFeed().getRefreshSeconds();
            // Feeds with a refresh interval of zero never take part in the schedule.
            if (refreshsecond != 0) {
                // Seconds elapsed since the time stored under "secAfterRetrieveFeed" plus id plus
                // publish time. A missing key defaults to now, so the elapsed time is 0 and the full
                // interval counts.
                int sdif = (int) ((System.currentTimeMillis() / 1000L) - AppUtils.getPreferences()
                        .getLong(("secAfterRetrieveFeed" + feeds.get(ii).getCdFeed().getId() + feeds.get(ii).getCdFeed().getTimestampPublished()), (System.currentTimeMillis() / 1000L)));
                if (refreshsecond - sdif < refreshMinTemp) {
                    refreshMin = refreshMinTemp;
                    refreshMinTemp = refreshsecond - sdif;
                } else if (refreshsecond - sdif < refreshMin) {
                    refreshMin = refreshsecond - sdif;
                }
            }
        }
        // Both still at MAX_VALUE means no feed had a nonzero interval, so nothing is scheduled;
        // otherwise the smallest remaining time wins.
        if (refreshMin == Integer.MAX_VALUE && refreshMinTemp == Integer.MAX_VALUE) {
            refreshMin = 0;
        } else {
            refreshMin = refreshMinTemp;
        }
        // Zero or negative remaining time, which means overdue, posts nothing, so only a future
        // expiry starts a reload.
        if (refreshMin > 0) {
            // One extra second follows the expiry; 5 seconds remaining gives a delay of 6000 ms.
            feedHandler.postDelayed(feedRefreshRunnable, (refreshMin * 1000) + 1000);
        }
    }

    private void setupViews() {
        handler = new Handler();
        feedHandler = new Handler();
        mSwipeRefreshLayout.setEnabled(true);
        loadingDialog = new CustomTextLoadingDialog(context);

        vpBanner.setPageTransformer(false, new FadePageTransformer());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvFeed.setLayoutManager(linearLayoutManager);
        // No item animator, so the in-place like updates in onFeedAction redraw a row without a
        // change animation.
        rvFeed.setItemAnimator(null);
        feedAdapter = new FeedAdapter(context, feeds, this);
        rvFeed.setAdapter(feedAdapter);
        rvFeed.setHasFixedSize(true);

        // Each runnable is a single instance held in a field, so removeCallbacks in
        // restartBannerTimer, scheduleFeedRefresh and onDestroy can find and cancel it.
        stopRefreshRunnable = () -> HomeFragment.this.stopRefreshing();
        bannerRunnable = () -> HomeFragment.this.advanceBanner();
        feedRefreshRunnable = () -> HomeFragment.this.reloadFeeds();

        if (getActivity() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The banner takes the full screen width at a 2.2:1 ratio; a width of 1080 px gives a
            // height of 490 px after truncation.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    displayMetrics.widthPixels,
                    (int) (displayMetrics.widthPixels / 2.2));
            vpBanner.setLayoutParams(params);
        }

        if (!AppUtils.getBooleanOption("option_ipad_hidesocialfeed")) {
            headerView.setVisibility(View.VISIBLE);
            // While the view is being built the fragment is not resumed yet, so loadProfile loads
            // nothing here; onResume loads the image.
            loadProfile();
        } else {
            headerView.setVisibility(View.GONE);
        }

        imgQrCode.setVisibility(AppUtils.getBooleanOption("option_hideInAppQRCodeScanner") ? View.GONE : View.VISIBLE);
        rvModulePreview.setVisibility(AppUtils.getBooleanOption("option_hideHomeModules") ? View.GONE : View.VISIBLE);
        clSearch.setVisibility(AppUtils.getBooleanOption("option_hideHomeSearch") ? View.GONE : View.VISIBLE);

        ArrayList<CDModule> modules = presenter.filterModules(ModuleRouter.getAllModules());
        // The grid shows only the first modules, and the adapter gets a flag that is true when
        // more than eight modules exist; the dialog gets the full list.
        ArrayList<CDModule> firstModules = presenter.filterFirstModules(modules);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rvModulePreview.setLayoutManager(gridLayoutManager);
        rvModulePreview.setAdapter(new ModuleAdapter(context, firstModules, modules.size() > 8, this));
        moduleDialog = new BottomModuleDialog(context, modules, this);
        moduleDialog.create();
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void advanceBanner() {
        try {
            // Moves pages only when there are at least two banners, but the timer below is
            // restarted in every case, so the loop keeps ticking.
            if (vpBanner != null && banners.size() > 1) {
                vpBanner.setCurrentItem(bannerPosition, true);

                bannerPosition = vpBanner.getCurrentItem() + 1;

                // With 4 banners, moving to page 2 sets the next index to 3, which is not below
                // size minus 1, so the next index becomes 0. The page listener also rewrites
                // bannerPosition while the scroll animates.
                if (bannerPosition >= banners.size() - 1) {
                    bannerPosition = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after an exception so that one failed tick does not stop the carousel.
        restartBannerTimer();
    }

    private void reloadFeeds() {
        presenter.fetchHomeData();
    }

    private void applyTheme() {
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();

        headerView.setBackgroundColor(themeHelper.getHeaderColor());
        mSwipeRefreshLayout.setColorSchemeColors(themeHelper.getAccentColor());

        themeHelper.applyCardStyle(nsvEmptyStateWrapper, rvModulePreview);
        themeHelper.applyRootStyle(clRoot, appBarLayout);
        themeHelper.applyIconStyle(ivEmptyState);
        themeHelper.applyTextStyle(tvEmptyStateSubTitle, tvSearch);
        themeHelper.applyHeaderTextStyle(tvEmptyStateTitle, tvPost, imgSearch);
        themeHelper.applyQrStyle(imgQrCode);
        themeHelper.applySearchStyle(clSearch);

        // Assumes the search bar background set by the theme is a GradientDrawable; any other
        // drawable makes the cast throw while the view is built.
        GradientDrawable searchBg = (GradientDrawable) clSearch.getBackground();
        searchBg.setColorFilter(themeHelper.getHeaderColor(), PorterDuff.Mode.SRC_IN);
    }

    private void setupListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float offsetPixel, int positionOffSetPixel) {
                // Every scroll callback, from a user swipe or from advanceBanner, sets the next
                // page and wraps at the banner count. Restarting the timer here means a manual
                // swipe postpones auto-advance by a full interval.
                bannerPosition = position + 1;
                if (bannerPosition >= banners.size()) {
                    bannerPosition = 0;
                }
                restartBannerTimer();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupBanners() {
        try {
            String optionBannerTimerInterval = AppUtils.getStringOption("ipad_dashboard_bannerinterval");
            if (!optionBannerTimerInterval.isEmpty()) {
                // The option is in seconds; "5" gives 5000 ms. A non-numeric value lands in the
                // catch and uses 10000.
                bannerIntervalMs = Integer.parseInt(optionBannerTimerInterval.trim()) * 1000;
            }
        } catch (Exception e) {
            bannerIntervalMs = 10000;
        }

        if (bannerIntervalMs == 0) {
            bannerIntervalMs = 10000;
        }

        // With no banners the pager is hidden and no adapter is set, so onBannerClick and
        // advanceBanner have no pages to act on.
        if (banners.size() == 0) {
            vpBanner.setVisibility(View.GONE);
            return;
        }

        if (vpBanner != null) {
            vpBanner.setVisibility(View.VISIBLE);
            bannerAdapter = new BannerAdapter(getActivity(), banners, this);
            vpBanner.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.notifyDataSetChanged();
        }
    }

    private void openFeedAction(Feed feedObject) {
        if (feedObject == null) {
            return;
        }

        CDFeed feed = feedObject.getCdFeed();
        String type = feedObject.getCdFeed().getType();

        // Announcements with flag 0, refresh items and user posts have no target, so they return
        // before the loading dialog is shown.
        if (type.equalsIgnoreCase("announcement") && feedObject.getCdFeed().getFlag() == 0) {
            return;
        } else if (type.equalsIgnoreCase("refresh")) {
            return;
        } else if (type.equalsIgnoreCase("userpost")) {
            return;
        }

        long longCategoryId = 0;
        String url = "";

        showLoading();

        try {
            if (feedObject.getLink() != null) {
                // Copies the link's id onto the feed first, so the getModuleId calls in the
                // branches below return the link id.
                feed.setModuleId((long) feedObject.getLink().getId());
            }

            if (type.equals("facebook") || type.equals("twitter") || type.equals("instagram")) {
                // Social posts use category -1; Twitter replaces it with the numeric id_str from
                // the JSON content, or 0 when that key is absent.
                longCategoryId = -1;

                // twitter
                if (type.equals("twitter")) {
                    try {
                        JSONObject feedDict = new JSONObject(feed.getContent());
                        longCategoryId = feedDict.optLong("id_str", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                url = feed.getBody();

            } else if (type.equals("weblink") && feedObject.getLink() != null) {
                // When the link is not itself a weblink, url stays empty and the category stays 0.
                if (feedObject.getLink().getType().equals("weblink")) {
                    url = feedObject.getLink().getUrl().replaceAll("\\\\\"", "").trim();
                    longCategoryId = feed.getModuleId();
                }
            } else if (type.equals("slides")) {
                // Slides only set the global live-slide flag and route with an empty URL and
                // category 0.
                AppConstants.liveSlideActive = true;
            } else {
                // Strips backslash-quote pairs, then plain quotes, then the wrapper: content
                // {url:"abc"} becomes {url:abc}, loses the brace, and ends as abc.
                url = feed.getContent().replaceAll("\\\\\"", "").trim().replace("\"", "");
                if (url.contains("{url:")) {
                    url = url.replace("}", "");
                }
                url = url.replace("{url:", "");

                // Reached only for weblinks without a link object; a non-blank body replaces the
                // URL with a quoted, encoded body inside a {url: ...} wrapper.
                if ("weblink".equals(type)) {
                    if (!feed.getBody().trim().equals("")) {
                        url = "{url: '" + AppUtils.encodeUrl(feed.getBody().trim()) + "'}";
                    }
                }

                longCategoryId = feed.getModuleId();
            }

            // The router decides the destination from type, category and URL; a null intent starts
            // nothing.
            Intent redirectIntent = ModuleRouter.createRedirectIntent(type, longCategoryId, url);

            if (isAdded() && redirectIntent != null && getActivity() != null) {
                getActivity().startActivity(redirectIntent);
            }
            // The dialog opened above is dismissed on both the success and the exception path.
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    private void loadProfile() {
        String userName, imgUrl;
        // Integer.valueOf throws when the stored user id is not numeric; onResume wraps this call
        // in a try, the event handler does not.
        User user = UserUtils.findUser(Integer.valueOf(PrefsUtils.getPref("userid")));
        if (user != null) {
            userName = user.getName();
            imgUrl = user.getAvatarUrl();
        } else {
            userName = context.getString(R.string.guest);
            imgUrl = "";
        }
        // The image loads only while resumed and only for a found user; otherwise the view is left
        // unchanged.
        if (isResumed()) {
            if (user == null) {
                return;
            }
            ServiceLocator.getImageLoader().load(userName, imgUrl, imgProfile, 2);
        }
    }

    private void showEmptyState() {
        nsvEmptyStateWrapper.setVisibility(View.VISIBLE);
        rvFeed.setVisibility(View.GONE);
    }

    private void showFeedList() {
        nsvEmptyStateWrapper.setVisibility(View.GONE);
        rvFeed.setVisibility(View.VISIBLE);
    }

    private void scheduleStopRefreshing() {
        handler.postDelayed(stopRefreshRunnable, 2000);
    }

    private void restartBannerTimer() {
        // Returns while detached or before setupViews has created the runnable and handler, since
        // a page scroll callback can arrive at either time.
        if (!isAdded() || bannerRunnable == null || handler == null) {
            return;
        }

        // Removing before posting keeps exactly one pending tick, so repeated restarts from scroll
        // callbacks do not speed up rotation.
        handler.removeCallbacks(bannerRunnable);
        handler.postDelayed(bannerRunnable, bannerIntervalMs);
    }

    @Override
    public void showLoading() {
        if (isAdded()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that is showing, so calls without a matching showLoading are
        // harmless.
        if (isAdded() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermission() {
        AppUtils.openNavigation(context, getActivity());
    }

    @Override
    public void showErrorMessage(int messageId) {
        AppUtils.showErrorMessage(messageId);
    }

    /**
     * This is run when user clicked on a banner on Home fragment
     */
    @Override
    public void onBannerClick() {
        if (isAdded()) {
            try {
                // Uses the pager's current page as the index into banners, so the order of the
                // list must match the adapter pages.
                Banner banner = banners.get(vpBanner.getCurrentItem());
                Intent redirectIntent = ModuleRouter.createRedirectIntentForData(
                        banner.getType(), banner.getTargetId(), banner.getTargetUrl(), AppConstants.defaultSource);

                if (redirectIntent != null) {
                    context.startActivity(redirectIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (isAdded()) {
            try {
                presenter.fetchHomeData();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed fetch never reaches setLoading, so the spinner is scheduled to stop
                // here instead.
                scheduleStopRefreshing();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added here and removed in onPause, so only a visible fragment toggles swipe refresh from
        // the app bar offset.
        appBarLayout.addOnOffsetChangedListener(this);

        try {
            restartBannerTimer();
            loadProfile();

            // onResume runs on every return to the screen, and registering twice with EventBus
            // throws, so the check is needed; unregistering happens only in onDestroy, so events
            // still arrive while paused.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        BroadcastHelper.unregister(this);

        // Removing every pending runnable stops a banner tick, spinner stop or feed reload from
        // running on a destroyed fragment.
        if (feedHandler != null) {
            feedHandler.removeCallbacks(feedRefreshRunnable);
        }
        if (handler != null) {
            handler.removeCallbacks(bannerRunnable);
            handler.removeCallbacks(stopRefreshRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onLikesClicked(Feed feed) {
        Intent likesIntent = new Intent(context, LikesActivity.class);
        likesIntent.putExtra("type", "feed");
        likesIntent.putExtra("objectId", feed.getCdFeed().getId().intValue());
        startActivity(likesIntent);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onFeedAction(Feed feed, int position) {
        if (isAdded()) {
            try {
                switch (feed.getType()) {
                    case "refresh":
                        // A refresh item is deleted from the database and the session is
                        // restarted; the cast fails if the context is not an Activity.
                        DaoHolder.feedDao.removeFeed(feed.getCdFeed());
                        SessionUtils.restartSession((Activity) context);
                        break;
                    case "slides":
                    case "slide":
                    case "bm-meetingconfirmed":
                    case "bm-meetingrequested":
                    case "bm-meetingdeclined":
                    case "bm-meetingcancelled":
                    case "bm-meetingcancelled-requestor":
                    case "bm-meetingcancelled-requestee":
                    case "bm-meetingcompleted":
                    case "bm-meetingreminder":
                        openFeedAction(feed);
                        break;
                    default:
                        // Any other type counts as a like toggle: the presenter is told first,
                        // then the local copy flips. With liked false and count 4 it becomes liked
                        // true with count 5.
                        presenter.loadFeed(feed);
                        feed.setLiked(!feed.isLiked());
                        feed.setLikeCount(feed.isLiked() ? (feed.getLikeCount() + 1) : (feed.getLikeCount() - 1));
                        feeds.set(position, feed);
                        // Only the changed row is rebound, which keeps the rest of the list and
                        // its scroll position in place.
                        feedAdapter.notifyItemChanged(position);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCommentClicked(Feed feed, int position) {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        Fragment newFragment = new HomeCommentFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("feedId", feed.getCdFeed().getId().intValue());
        newFragment.setArguments(bundle);

        // The comment screen is added over the main frame and put on the back stack, so back
        // returns to this list.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_mainframe, newFragment)
                .addToBackStack("")
                .commit();
    }

    @Override
    public void onShareClicked(Feed feed, int position) {
        if (!isAdded()) {
            return;
        }

        CDFeed cdFeed = feed.getCdFeed();
        if (cdFeed != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            String title = cdFeed.getTitle();
            String description = cdFeed.getBody();
            String content = "";

            // Title and body are joined with a newline when both are present; title "A" with an
            // empty body shares just "A", and the fallback text is used only when both are empty.
            if (title != null && !title.equalsIgnoreCase("")) {
                content += title;
            }

            if (description != null && !description.equalsIgnoreCase("")) {
                if (!content.equalsIgnoreCase("")) {
                    content += "\n";
                }
                content += description;
            }

            if (content.equalsIgnoreCase("") && cdFeed.getFallbackText() != null) {
                content = cdFeed.getFallbackText();
            }

            sendIntent.putExtra(Intent.EXTRA_TEXT, content);
            sendIntent.setType("text/plain");
            context.startActivity(sendIntent);
        }
    }

    @Override
    public void onFeedLinkClicked(Feed feed, int position) {
        if (isAdded()) {
            try {
                openFeedAction(feed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.home_fragment_header_view)
    public void onHeaderClicked() {
        Intent intent = new Intent(getActivity(), PostFeedActivity.class);
        // requireNonNull throws a NullPointerException when the fragment has no host activity, for
        // example after a fast double tap during exit.
        Objects.requireNonNull(getActivity()).startActivity(intent);
    }

    @OnClick(R.id.home_fragment_empty_state_search)
    public void onSearchClicked() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.root, new SearchContentFragment())
                    .addToBackStack("")
                    .commit();
        }
    }

    @OnClick(R.id.home_fragment_header_qr_code)
    public void onQrCodeClicked() {
        // Opens the QR scanner with request code 6.
        startActivityForResult(new Intent(getActivity(), ScanActivity.class), 6);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnFeedRefresh(FeedRefreshEvent event) {
        // Both events run the same refresh path as a pull gesture, but only while the fragment is
        // attached.
        if (isAdded()) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnFeedPostedEvent(FeedPostedEvent event) {
        if (isAdded()) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpdateProfileEvent(ProfileUpdatedEvent event) {
        loadProfile();
    }

    @Override
    public void onModuleClicked(CDModule module) {
        if (module != null) {
            // The host must be SmNavigationActivity, otherwise this cast throws
            // ClassCastException.
            SmNavigationActivity activity = (SmNavigationActivity) getActivity();
            // The live-slide module opens its own activity and sets the global flag; it does not
            // dismiss the module dialog.
            if (module.getKey().equalsIgnoreCase("ipad_module_liveslide")){
                AppConstants.liveSlideActive = true;
                startActivity(new Intent(getActivity(), LiveSlideActivity.class));
            }else{
                // Other modules are added as fragments tagged with the module key under the
                // back-stack name "ModuleShortcut", then the router is told and the dialog closes.
                // A null fragment leaves the dialog open.
                Fragment fragment = ModuleRouter.createModuleFragment(activity, module);
                if (fragment != null && getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.activity_mainframe, fragment, module.getKey())
                            .addToBackStack("ModuleShortcut").commit();

                    ModuleRouter.openModule(module.getKey(), activity);
                    moduleDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onMoreClicked() {
        // The same button toggles the dialog between shown and hidden.
        if (moduleDialog.isShowing()) {
            moduleDialog.dismiss();
        } else {
            moduleDialog.show();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0), so a
        // downward drag while the header is collapsed scrolls the content instead of refreshing.
        mSwipeRefreshLayout.setEnabled(verticalOffset == 0);
    }
}
