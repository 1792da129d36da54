/*
 * Shows one organisation's profile: logo, name, expandable description, a subscribe button, a
 * notification bell with a count, and its upcoming or past events in a tabbed list. It implements
 * the presenter's view contract. Its setters hold the organisation, event lists, subscription and
 * notification state, and the show and update methods render that state through the getters. User
 * actions either call into the presenter or add another fragment over container_landing. Login,
 * forced-subscription and notification-count events from EventBus arrive on the main thread while
 * the fragment is registered.
 */
package com.wellatia.main.v7_mvp.organisation_profile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.event.ForceSubscribeEvent;
import com.wellatia.main.shared.event.LoginEvent;
import com.wellatia.main.shared.event.NotificationCountEvent2;
import com.wellatia.main.shared.model.V7Event;
import com.wellatia.main.shared.model.V7Notification;
import com.wellatia.main.shared.model.V7Organisation;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.ExpandableTextView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.event_details.EventAdapter;
import com.wellatia.main.v7_mvp.event_details.EventDetailsFragment;
import com.wellatia.main.v7_mvp.login.LoginFragment;
import com.wellatia.main.v7_mvp.notification.outside_event.NotificationListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrgProfileFragment extends Fragment implements EventAdapter.OnEventClickListener, OrgProfileContract.OrgProfileView {

    @BindView(R.id.btnSubscribe)
    MpTextView btnSubscribe;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.rvEvents)
    RecyclerView rvEvents;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.imgReadMore)
    ImageView imgBack, imgNotification, imgOrganisation, imgPlaceHolder, imgReadMore;
    @BindView(R.id.tvDescription)
    ExpandableTextView tvDescription;
    @BindView(R.id.tvOrganisationName)
    MpTextView tvOrganisationName;
    @BindView(R.id.tvNotificationCount)
    TextView tvNotificationCount;
    @BindView(R.id.sflSkeletonView)
    ShimmerFrameLayout sflSkeletonView;

    private Context context;
    /**
     * currentTabSelected is true for the upcoming tab and false for the past tab. It starts true,
     * matching the first tab added.
     */
    private boolean currentTabSelected = true, hasNotifications;
    private boolean forceSubscribe = false;
    private EventAdapter eventAdapter;
    private List<V7Event> currentEvents = new ArrayList<>(), pastEvents = new ArrayList<>();
    private List<V7Notification> notifications;
    private OrgProfileContract.OrgProfilePresenter presenter;
    private ThemeHelper theme;
    private V7Organisation organisation;
    /**
     * Tags stored on the two tabs so the selection listener can tell them apart.
     */
    private final String currentTag = "TAG_CURRENT", pastTag = "TAG_PAST";
    /**
     * subscribeButtonPadding caches the button's top padding from the layout, so
     * updateSubscribeButton can shrink it and later restore it.
     */
    private int notificationCount = 0, subscribeButtonPadding = 0;

    public OrgProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_organisation_profile, container, false);

        // The isRegistered check stops a repeated onCreateView on the same instance from
        // registering twice, which EventBus rejects. Unregistering happens in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ButterKnife.bind(this, rootView);

        subscribeButtonPadding = btnSubscribe.getPaddingTop();

        rvEvents.setLayoutManager(new LinearLayoutManager(context));
        tabLayout.addTab(tabLayout.newTab().setTag(currentTag).setText(R.string.upcoming_events));
        tabLayout.addTab(tabLayout.newTab().setTag(pastTag).setText(R.string.past_events));

        presenter = new OrgProfilePresenterImpl(context, this);
        presenter.start();
        theme = ServiceLocator.getThemeHelper();
        llEmptyState.showEmptyState("orgProfile");

        // The skeleton shimmers until showEvents or showNoEvents swaps it for the list or the
        // empty state.
        ViewTransitions.applyShimmerColor(sflSkeletonView, Color.parseColor("#E5E9EB"));
        sflSkeletonView.startShimmer();

        // The light status bar flag needs API 23, hence the M check. The getActivity check covers
        // a detached fragment.
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().setStatusBarColor(theme.getLightStatusBarColor());
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The flag is set before loadEvents, so isCurrentTab already reports the newly
                // chosen tab when the load runs.
                setCurrentTab(tab.getTag().equals(currentTag));
                presenter.loadEvents();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the selected tab again scrolls the list back to the top.
                rvEvents.smoothScrollToPosition(0);
            }
        });

        return rootView;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideKeyboard() {
        AppUtils.hideKeyboard(context, getActivity());
    }

    @Override
    public void showError(int error) {
        AppUtils.showError(error);
    }

    @Override
    public void onEventClicked(V7Event event, int pos) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("selectedEvent", event);
        Fragment fragment = new EventDetailsFragment();
        fragment.setArguments(bundle);
        // The details fragment is added over container_landing instead of replacing this one. It
        // goes on the back stack, so back removes it and this profile shows again.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container_landing, fragment, "TAG_EVENT_DETAILS")
                .addToBackStack("")
                .commit();
    }

    @OnClick
    public void onBackPressed() {
        hideKeyboard();
        getActivity().onBackPressed();
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        // With no arguments, organisation and forceSubscribe keep their current values.
        if (bundle != null) {
            organisation = bundle.getParcelable("selectedOrg");
            forceSubscribe = bundle.getBoolean("forceSubscribe");
        }

        // Clears the organisation that openLogin stores in the static field, so a value left by an
        // earlier redirect does not persist.
        AppConstants.redirectOrganisation = null;
    }

    @Override
    public void setOrganisation(V7Organisation organisation) {
        this.organisation = organisation;
    }

    @Override
    public void showOrganisation() {
        // On success, onResourceReady hides the placeholder and sets the drawable. setResource is
        // empty, so the image is set only there. On failure the placeholder is shown instead.
        ImageLoader.load(context, getOrganisation().getImageUrl(), ServiceLocator.getImageOptions().organisationLogo(), new ImageViewTarget<Drawable>(imgOrganisation) {
            @Override
            protected void setResource(Drawable resource) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                imgPlaceHolder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                imgPlaceHolder.setVisibility(View.GONE);
                imgOrganisation.setImageDrawable(resource);
            }
        }, null);

        tvDescription.setText(getOrganisation().getDescription());
        tvDescription.setTypeface(Typeface.NORMAL);
        // Line count is only known after layout, so the check is posted. A description of under
        // three lines hides the read-more arrow.
        tvDescription.post(new Runnable() {
            @Override
            public void run() {
                if (tvDescription.getLineCount() < 3)
                    imgReadMore.setVisibility(View.GONE);
            }
        });

        tvOrganisationName.setText(getOrganisation().getName());
    }

    @Override
    public void updateSubscribeButton() {
        // Subscribed state uses two leading spaces to leave a gap after the check icon, white text
        // and a filled background. Its top and bottom padding drop to three quarters using integer
        // maths: 16 gives 16 / 4 * 3 = 12, and 10 gives 2 * 3 = 6. Unsubscribed restores the green
        // outline style and the cached padding.
        btnSubscribe.setText(isSubscribed() ? "  " + getString(R.string.subscribed) : getString(R.string.subscribe));
        btnSubscribe.setTextColor(androidx.core.content.ContextCompat.getColor(context, isSubscribed() ? R.color.white : R.color.WellatiaGreen));
        btnSubscribe.setCompoundDrawablesRelativeWithIntrinsicBounds(isSubscribed() ? R.drawable.ic_done_white_20dp : 0, 0, 0, 0);
        btnSubscribe.setPadding(btnSubscribe.getPaddingLeft(),
                isSubscribed() ? subscribeButtonPadding / 4 * 3 : subscribeButtonPadding,
                btnSubscribe.getPaddingRight(),
                isSubscribed() ? subscribeButtonPadding / 4 * 3 : subscribeButtonPadding);
        btnSubscribe.setBackgroundResource(isSubscribed() ? R.drawable.bg_rounded_max_green_filled : R.drawable.bg_rounded_max_green);
    }

    @Override
    public void showNoEvents() {
        // If the skeleton is still visible, it fades out in favour of the empty state. Otherwise
        // the empty state is simply made visible.
        if (sflSkeletonView.getVisibility() == View.VISIBLE)
            ViewTransitions.crossFade(sflSkeletonView, llEmptyState);
        else
            llEmptyState.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEvents() {
        // Once the skeleton is gone, the empty state is hidden and rvEvents is revealed.
        if (sflSkeletonView.getVisibility() == View.VISIBLE)
            ViewTransitions.crossFade(sflSkeletonView, rvEvents);
        else {
            llEmptyState.setVisibility(View.GONE);
            rvEvents.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCurrentEvents() {
        // Both tab methods build a fresh adapter over the stored list rather than updating the old
        // one.
        eventAdapter = new EventAdapter(context, getCurrentEvents(), this, false);
        rvEvents.setAdapter(eventAdapter);
    }

    @Override
    public void showPastEvents() {
        eventAdapter = new EventAdapter(context, getPastEvents(), this, false);
        rvEvents.setAdapter(eventAdapter);
    }

    public void openLogin() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRedirect", true);
        Fragment fragment = new LoginFragment();
        fragment.setArguments(bundle);

        // The organisation is stored in static AppConstants.redirectOrganisation before the login
        // screen opens, and readArguments clears it.
        AppConstants.redirectOrganisation = getOrganisation();
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container_landing, fragment, "TAG_LOGIN")
                .addToBackStack("")
                .commit();
    }

    @Override
    public void updateNotificationIcon() {
        // The bell icon shows only when hasNotifications is set.
        imgNotification.setVisibility(hasNotifications() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateNotificationCount() {
        // The text is rewritten only for a positive count. At zero the badge is hidden, so its old
        // text never shows.
        if (getNotificationCount() > 0)
            tvNotificationCount.setText(String.valueOf(getNotificationCount()));

        tvNotificationCount.setVisibility(getNotificationCount() > 0 ? View.VISIBLE : View.GONE);
        tvNotificationCount.setTextColor(Color.WHITE);
    }

    @Override
    public V7Organisation getOrganisation() {
        return organisation;
    }

    @Override
    public void setHasNotifications(boolean isSubscribed) {
        this.hasNotifications = isSubscribed;
    }

    public void setCurrentTab(boolean isCurrent) {
        this.currentTabSelected = isCurrent;
    }

    @Override
    public void setSubscribed(boolean isSubscribed) {
        // Subscription is stored on the organisation model as 1 or 0, and isSubscribed treats only
        // 1 as subscribed.
        getOrganisation().setSubscribed(isSubscribed ? 1 : 0);
    }

    @Override
    public void setCurrentEvents(List<V7Event> eventList) {
        this.currentEvents = eventList;
    }

    @Override
    public void setPastEvents(List<V7Event> eventList) {
        this.pastEvents = eventList;
    }

    @Override
    public void setNotificationCount(int count) {
        this.notificationCount = count;
    }

    @Override
    public boolean isForceSubscribe() {
        return forceSubscribe;
    }

    public boolean hasNotifications() {
        return hasNotifications;
    }

    @Override
    public boolean isCurrentTab() {
        return currentTabSelected;
    }

    @Override
    public boolean isSubscribed() {
        return getOrganisation().getSubscribed() == 1;
    }

    @Override
    public List<V7Event> getCurrentEvents() {
        return currentEvents;
    }

    @Override
    public List<V7Event> getPastEvents() {
        return pastEvents;
    }

    @Override
    public List<V7Notification> getNotifications() {
        return notifications;
    }

    @Override
    public int getNotificationCount() {
        return notificationCount;
    }

    @OnClick
    public void onSubscribe() {
        // hasNotifications chooses the path. When it is set, the subscription is toggled locally
        // and the button redrawn before the presenter is told. When it is clear, the login screen
        // opens instead.
        if (hasNotifications()) {
            setSubscribed(!isSubscribed());
            updateSubscribeButton();

            if (presenter != null) {
                presenter.updateSubscription();
            }
        } else
            openLogin();
    }

    @OnClick
    public void onNotificationClicked() {
        // Any exception while building the bundle or committing the transaction is printed, and
        // the tap does nothing else.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("organisationID", (organisation.getId()));
            bundle.putBoolean("isSubscribed", isSubscribed());

            Fragment fragment = new NotificationListFragment();
            fragment.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_landing, fragment, "TAG_NOTIFICATION_LIST")
                    .addToBackStack("")
                    .commit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @OnClick
    public void onReadMore() {
        // Toggles the description and swaps the arrow icon to match, then sets the text again from
        // the organisation.
        if (tvDescription.isExpanded()) {
            tvDescription.collapse();
            imgReadMore.setImageResource(R.drawable.ic_readmore);
        } else {
            tvDescription.expand();
            imgReadMore.setImageResource(R.drawable.ic_readless);
        }

        tvDescription.setText(getOrganisation().getDescription());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Event Observers
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Each LoginEvent received while registered makes the presenter reload.
        presenter.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceSubscribe(ForceSubscribeEvent event) {
        // A forced event only ever sets forceSubscribe, and nothing here clears it back to false.
        if(event.isForced()) {
            forceSubscribe = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNotificationCount(NotificationCountEvent2 event) {
        // Only events flagged shouldUpdate pass their new count to the presenter.
        if(event.shouldUpdate()) {
            presenter.onNotificationCountChanged(event.getCount());
        }
    }
}
