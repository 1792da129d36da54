/*
 * Drives the landing screen through its view. onStart has the view read its arguments and set
 * itself up, then starts three independent loads. Landing data and past-event pages go through
 * ApiRequest callbacks, which a shared generation counter guards; each full reload bumps the
 * counter. Profile and notification count go through Rx streams gathered in one
 * CompositeDisposable. Each result is pushed back through the view's setters, and paging reads the
 * offset and the past list that the view holds, so the view stores the paging state. onDestroy
 * drops the view and voids every request still in flight.
 */
package com.wellatia.main.v7_mvp.featured;

import android.annotation.SuppressLint;
import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.model.V7Event;
import com.wellatia.main.shared.model.V7Organisation;
import com.wellatia.main.shared.model.V7ProfileItem;
import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Loads the landing page of a logged-in user: organisations, featured, upcoming and the first
 * page of past events in one call, then further pages of past events as the list scrolls; the
 * profile (a profile without a name asks for the sign-up) and the unread notification count.
 * An answer that arrives after a newer load has started is dropped.
 */
public class FeaturedPresenter implements FeaturedContract.Presenter {

    /**
     * Relative request paths: one for the full landing load and one for a further page of past
     * events.
     */
    static final String FEATURED = "/api/mp/getFeatured";
    static final String PAST_EVENTS = "/api/mp/getPastEvents";
    /**
     * Page length for past events; a page that comes back shorter than this is taken as the last
     * one.
     */
    private static final int PAGE_SIZE = 10;

    private FeaturedContract.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Counts full loads. Each callback carries the value it started with and is ignored once the
     * count has moved on. For example, loadFeatured sets it to 3, a refresh sets it to 4, and the
     * late answer tagged 3 is dropped.
     */
    private int generation;
    /**
     * Limits the sign-up dialog to one showing per presenter, however often the profile is
     * refreshed.
     */
    private boolean signUpShown;

    FeaturedPresenter(Context context, FeaturedContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        // Without a view, which is the case after onDestroy, nothing is set up or loaded.
        if (view == null) {
            return;
        }
        view.readArguments();
        view.setupViews();
        view.initAnalytics();
        // Only this first load may jump straight to an event; refreshes pass false.
        loadFeatured(true);
        refreshProfile();
        refreshNotificationCount();
    }

    @Override
    public void refreshAll() {
        loadFeatured(false);
        refreshProfile();
        refreshNotificationCount();
    }

    @Override
    public void refreshOrganisations() {
        loadFeatured(false);
    }

    private void loadFeatured(final boolean allowJump) {
        if (view == null) {
            return;
        }
        // Bumping the count first voids any earlier landing or page request still in flight,
        // including a loadMore that holds the old value.
        final int current = ++generation;
        view.setLoading(true);
        // Paging state is reset to the start before the request; the answer sets it again, or a
        // failure closes it.
        view.setEndReached(false);
        view.setScrollPending(false);
        view.setPageOffset(0);
        view.onPageLoadStarted();
        try {
            ApiRequest.getInstance()
                    .setUrl(FEATURED)
                    .post()
                    .addParam("apikey", PrefsUtils.getString("apikey"))
                    .addParam("limit", PAGE_SIZE)
                    .onSuccess(response -> {
                        if (view != null && current == generation) {
                            // A body that is not a JSON object is read as an empty one. That
                            // yields empty lists and marks the end as reached.
                            onFeaturedLoaded(response instanceof JSONObject ? (JSONObject) response : new JSONObject(), allowJump);
                        }
                    })
                    .onError((error, message) -> {
                        if (view != null && current == generation) {
                            onFeaturedFailed();
                        }
                    })
                    .execute();
        } catch (JSONException e) {
            // A JSONException while building the request is handled like a failed answer.
            e.printStackTrace();
            onFeaturedFailed();
        }
    }

    private void onFeaturedLoaded(JSONObject body, boolean allowJump) {
        List<V7Organisation> organisations = parseOrganisations(body.optJSONArray("organisations"));
        List<V7Event> featured = parseEvents(body.optJSONArray("featured"));
        List<V7Event> upcoming = parseEvents(body.optJSONArray("upcoming"));
        List<V7Event> past = parseEvents(body.optJSONArray("past"));
        // A full first page means more may follow. With 10 past rows, paging continues from offset
        // 10; with 7 rows, the end is reached.
        boolean more = past.size() >= PAGE_SIZE;

        view.setOrganisations(organisations);
        view.setFeaturedEvents(featured);
        view.setUpcomingEvents(upcoming);
        view.setPastEvents(past);
        view.setSelectedIndex(getOrganisationWidth());
        view.setPageOffset(past.size());
        view.setEndReached(!more);
        view.setScrollPending(more);
        view.setupAdapters();

        // The combined list is ordered as featured, then upcoming, then past.
        List<V7Event> events = new ArrayList<>(featured);
        events.addAll(upcoming);
        events.addAll(past);
        view.showEvents(events);
        view.setLoading(false);
        view.onPageLoadFinished();
        view.onDataLoaded();

        // Asked to jump into an event: possible only when the user has exactly one to go to.
        if (allowJump && view.isJumpToEvent() && featured.size() + upcoming.size() == 1) {
            view.openEventDetails(featured.isEmpty() ? upcoming.get(0) : featured.get(0));
        }
    }

    private void onFeaturedFailed() {
        if (view == null) {
            return;
        }
        // All lists are emptied and paging is closed, so the screen shows its empty state instead
        // of stale rows.
        view.setOrganisations(new ArrayList<>());
        view.setFeaturedEvents(new ArrayList<>());
        view.setUpcomingEvents(new ArrayList<>());
        view.setPastEvents(new ArrayList<>());
        view.setEndReached(true);
        view.setScrollPending(false);
        view.setupAdapters();
        view.setLoading(false);
        view.onPageLoadFinished();
        view.onDataLoaded();
        AppUtils.showToast(R.string.error_message_rest);
    }

    /**
     * About two and a half organisation cards fit the screen's width.
     */
    private int getOrganisationWidth() {
        // Two fifths of the width; at 1080 pixels this gives 432.
        return view.getScreenWidth() * 2 / 5;
    }

    @Override
    public void loadMore() {
        if (view == null) {
            return;
        }
        // Not incremented: a page belongs to the current full load and is dropped if a refresh
        // starts before it answers.
        final int current = generation;
        // The offset is captured now, so the answer is appended after the rows that were counted
        // when the request was made.
        final int offset = view.getPageOffset();
        view.setLoading(true);
        view.onPageLoadStarted();
        try {
            ApiRequest.getInstance()
                    .setUrl(PAST_EVENTS)
                    .post()
                    .addParam("apikey", PrefsUtils.getString("apikey"))
                    .addParam("offset", offset)
                    .addParam("limit", PAGE_SIZE)
                    .onSuccess(response -> {
                        if (view != null && current == generation) {
                            // A body that is not an object is taken as an empty page, which ends
                            // paging.
                            onPageLoaded(offset, response instanceof JSONObject
                                    ? parseEvents(((JSONObject) response).optJSONArray("events"))
                                    : new ArrayList<>());
                        }
                    })
                    .onError((error, message) -> {
                        if (view != null && current == generation) {
                            onPageFailed();
                        }
                    })
                    .execute();
        } catch (JSONException e) {
            e.printStackTrace();
            onPageFailed();
        }
    }

    private void onPageLoaded(int offset, List<V7Event> page) {
        // Builds a new list instead of appending to the view's list, then hands it back; a null
        // list from the view counts as empty.
        List<V7Event> past = new ArrayList<>();
        if (view.getPastEvents() != null) {
            past.addAll(view.getPastEvents());
        }
        past.addAll(page);
        // For example, offset 10 and a page of 10 rows give offset 20 and keep paging; a page of 4
        // gives offset 14 and stops.
        boolean more = page.size() >= PAGE_SIZE;
        view.setPastEvents(past);
        view.setPageOffset(offset + page.size());
        view.setEndReached(!more);
        view.setScrollPending(more);
        // Only the new page is passed on, whereas the full load passes every event.
        view.showEvents(page);
        view.setLoading(false);
        view.onPageLoadFinished();
    }

    private void onPageFailed() {
        // Pull to refresh starts the paging again.
        view.setEndReached(true);
        view.setScrollPending(false);
        view.showEvents(new ArrayList<>());
        view.setLoading(false);
        view.onPageLoadFinished();
        AppUtils.showToast(R.string.error_message_rest);
    }

    @SuppressLint("CheckResult")
    @Override
    public void refreshProfile() {
        if (view == null) {
            return;
        }
        // The subscription is kept in disposables so that onDestroy can cancel it. The result
        // arrives on the main thread, and errors are only printed.
        disposables.add(ServiceLocator.getApiService().getSessionUserProfile(PrefsUtils.getString("apikey"), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileLoaded, Throwable::printStackTrace));
    }

    private void onProfileLoaded(Response<ResponseBody> response) throws Exception {
        if (view == null || !response.isSuccessful() || response.body() == null) {
            return;
        }
        JSONObject body = new JSONObject(response.body().string());
        // The profile fields may come wrapped in a user object or at the top level; both shapes
        // are read the same way.
        JSONObject account = body.optJSONObject("user") != null ? body.optJSONObject("user") : body;

        User user = new User();
        // A missing userid falls back to the one stored in preferences.
        int userId = account.optInt("userid", PrefsUtils.getInt("userid"));
        user.setId((long) userId);
        user.setUserid(userId);
        // A top-level email takes precedence over one inside the account object.
        user.setEmail(body.optString("email", account.optString("email")));
        user.setFirstname(account.optString("firstname"));
        user.setLastname(account.optString("lastname"));
        user.setFullName(account.optString("fullname"));
        user.setProfilephoto(account.optString("profilephoto"));

        V7ProfileItem profile = new V7ProfileItem();
        profile.email = user.getEmail();
        profile.user = user;
        view.setProfile(profile);

        // An account made by the first login has no name yet: the user completes it once.
        if (!signUpShown && user.getFirstname().trim().isEmpty() && user.getLastname().trim().isEmpty()) {
            signUpShown = true;
            view.showSignUpDialog();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void refreshNotificationCount() {
        if (view == null) {
            return;
        }
        disposables.add(ServiceLocator.getApiService().getUserNotificationsCount(String.valueOf(PrefsUtils.getInt("userid")), "", PrefsUtils.getString("apikey"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNotificationCountLoaded, Throwable::printStackTrace));
    }

    private void onNotificationCountLoaded(Response<ResponseBody> response) throws Exception {
        if (view == null || !response.isSuccessful() || response.body() == null) {
            return;
        }
        JSONObject body = new JSONObject(response.body().string());
        // Reads count, else notificationcount, else 0.
        int count = body.optInt("count", body.optInt("notificationcount"));
        // The same count goes to the view's stored value, to its display refresh and to the badge.
        view.setNotificationCount(count);
        view.updateNotificationCount();
        view.setBadgeCount(count);
    }

    @Override
    public void onDestroy() {
        // Bumping the generation turns any pending ApiRequest callback into a no-op, since those
        // requests are not held in disposables.
        generation++;
        // clear cancels the Rx requests but leaves the container usable.
        disposables.clear();
        view = null;
    }

    // ---- the server's event and organisation rows, also read by the other landing screens

    public static List<V7Event> parseEvents(JSONArray rows) {
        // A null array gives an empty list. Entries that are not objects are skipped, so the
        // result may be shorter than the array.
        List<V7Event> events = new ArrayList<>();
        if (rows == null) {
            return events;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null) {
                events.add(parseEvent(row));
            }
        }
        return events;
    }

    public static V7Event parseEvent(JSONObject row) {
        V7Event event = new V7Event();
        // The id comes from id, else from instanceid, else 0; missing text fields become empty
        // strings.
        event.setId(row.optInt("id", row.optInt("instanceid")));
        event.setName(row.optString("name"));
        event.setDescription(row.optString("description"));
        event.setImageUrl(row.optString("image"));
        event.setStartDate(row.optString("startdate"));
        event.setEndDate(row.optString("enddate"));
        event.setLocation(row.optString("location"));
        event.setOrganisationName(row.optString("organisationname"));
        event.setSecured(row.optInt("secured"));
        return event;
    }

    public static List<V7Organisation> parseOrganisations(JSONArray rows) {
        List<V7Organisation> organisations = new ArrayList<>();
        if (rows == null) {
            return organisations;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null) {
                organisations.add(parseOrganisation(row));
            }
        }
        return organisations;
    }

    public static V7Organisation parseOrganisation(JSONObject row) {
        V7Organisation organisation = new V7Organisation();
        // Organisation ids are kept as strings, unlike event ids.
        organisation.setId(row.optString("id"));
        organisation.setName(row.optString("name"));
        organisation.setDescription(row.optString("description"));
        organisation.setImageUrl(row.optString("image"));
        // subscribed is read as an int and is 0 when absent.
        organisation.setSubscribed(row.optInt("subscribed"));
        return organisation;
    }
}
