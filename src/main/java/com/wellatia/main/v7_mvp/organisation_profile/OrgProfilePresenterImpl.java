/*
 * Drives the organisation page. start reads the arguments, stops if there is no organisation,
 * applies the login state, draws the subscribe button and requests the organisation; reload does
 * the same without rereading arguments. Both end in one POST to ORGANISATION, and its answer or
 * failure fills the view's organisation, event lists and notification count before loadEvents
 * shows the selected tab. updateSubscription posts the view's current subscribed flag, announces
 * success on the default EventBus and flips the flag back on failure. All page state lives in the
 * view; the presenter holds only the view.
 */
package com.wellatia.main.v7_mvp.organisation_profile;

import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.event.OrganisationSubscribedEvent;
import com.wellatia.main.shared.model.V7Event;
import com.wellatia.main.shared.model.V7Organisation;
import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.v7_mvp.featured.FeaturedPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads an organisation's page: its details with the user's subscription, its upcoming and past
 * events and its unread notifications; and sends the user's subscribe or unsubscribe. Only a
 * logged-in user can subscribe and has notifications.
 */
public class OrgProfilePresenterImpl implements OrgProfileContract.OrgProfilePresenter {

    /**
     * Relative paths handed to ApiRequest.setUrl.
     */
    static final String ORGANISATION = "/api/mp/getOrganisation";
    static final String SUBSCRIBE = "/api/mp/subscribe";

    private final OrgProfileContract.OrgProfileView view;

    public OrgProfilePresenterImpl(Context context, OrgProfileContract.OrgProfileView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.readArguments();
        // With no organisation from the arguments nothing is requested and the page is left as it
        // is.
        if (view.getOrganisation() == null) {
            return;
        }
        applyLoginState();
        view.updateSubscribeButton();
        loadOrganisation();
    }

    @Override
    public void reload() {
        if (view.getOrganisation() == null) {
            return;
        }
        applyLoginState();
        loadOrganisation();
    }

    private boolean isLoggedIn() {
        // Logged in means a non-empty stored apikey.
        return !PrefsUtils.getString("apikey").isEmpty();
    }

    private void applyLoginState() {
        view.setHasNotifications(isLoggedIn());
        view.updateNotificationIcon();
    }

    private void loadOrganisation() {
        final String organisationId = view.getOrganisation().getId();
        try {
            ApiRequest.getInstance()
                    .setUrl(ORGANISATION)
                    .post()
                    .addParam("apikey", PrefsUtils.getString("apikey"))
                    .addParam("organizationid", organisationId)
                    .onSuccess(response -> onOrganisationLoaded(organisationId,
                            response instanceof JSONObject ? (JSONObject) response : new JSONObject()))
                    .onError((error, message) -> onOrganisationFailed())
                    .execute();
        } catch (JSONException e) {
            e.printStackTrace();
            onOrganisationFailed();
        }
    }

    private void onOrganisationLoaded(String organisationId, JSONObject body) {
        JSONObject row = body.optJSONObject("organisation");
        if (row != null) {
            V7Organisation organisation = FeaturedPresenter.parseOrganisation(row);
            // A server row without an id keeps the requested id, so later subscribe calls still
            // send it.
            if (organisation.getId() == null || organisation.getId().isEmpty()) {
                organisation.setId(organisationId);
            }
            view.setOrganisation(organisation);
        }
        // Shown once its answer is in: the page's read-more check follows the description it shows.
        view.showOrganisation();
        view.updateSubscribeButton();
        view.setCurrentEvents(FeaturedPresenter.parseEvents(body.optJSONArray("upcoming")));
        view.setPastEvents(FeaturedPresenter.parseEvents(body.optJSONArray("past")));
        // A logged-out user always gets a count of 0, whatever the server sent.
        view.setNotificationCount(isLoggedIn() ? body.optInt("notificationcount") : 0);
        view.updateNotificationCount();
        // Called after both lists are set, so the selected tab shows the new data.
        loadEvents();

        // Logged in from this page's subscribe button: the subscription the user asked for.
        if (isLoggedIn() && view.isForceSubscribe() && !view.isSubscribed()) {
            view.setSubscribed(true);
            view.updateSubscribeButton();
            // The flag is set first, so this request sends subscribe=1.
            updateSubscription();
        }
    }

    /**
     * The page is still shown, with both lists emptied so the selected tab shows its empty state;
     * the notification count is left as it was.
     */
    private void onOrganisationFailed() {
        view.showOrganisation();
        view.setCurrentEvents(new ArrayList<>());
        view.setPastEvents(new ArrayList<>());
        loadEvents();
        view.showError(R.string.error_message_rest);
    }

    @Override
    public void loadEvents() {
        List<V7Event> events;
        if (view.isCurrentTab()) {
            events = view.getCurrentEvents();
            view.showCurrentEvents();
        } else {
            events = view.getPastEvents();
            view.showPastEvents();
        }
        // A null or empty list shows the empty state rather than the list.
        if (events == null || events.isEmpty()) {
            view.showNoEvents();
        } else {
            view.showEvents();
        }
    }

    /**
     * The view already shows the new state; a failed request puts the old one back.
     */
    @Override
    public void updateSubscription() {
        // Captured once, so the success event and the rollback use the same value even if the user
        // taps again meanwhile.
        final boolean subscribe = view.isSubscribed();
        try {
            ApiRequest.getInstance()
                    .setUrl(SUBSCRIBE)
                    .post()
                    .addParam("apikey", PrefsUtils.getString("apikey"))
                    .addParam("organizationid", view.getOrganisation().getId())
                    .addParam("subscribe", subscribe ? 1 : 0)
                    .onSuccess(response -> EventBus.getDefault().post(new OrganisationSubscribedEvent(subscribe)))
                    .onError((error, message) -> onSubscriptionFailed(subscribe))
                    .execute();
        } catch (JSONException e) {
            e.printStackTrace();
            onSubscriptionFailed(subscribe);
        }
    }

    private void onSubscriptionFailed(boolean subscribe) {
        // Puts back the opposite of what was sent: a failed subscribe leaves the view
        // unsubscribed.
        view.setSubscribed(!subscribe);
        view.updateSubscribeButton();
        view.showError(R.string.error_message_rest);
    }

    @Override
    public void onNotificationCountChanged(int count) {
        view.setNotificationCount(count);
        view.updateNotificationCount();
    }
}
