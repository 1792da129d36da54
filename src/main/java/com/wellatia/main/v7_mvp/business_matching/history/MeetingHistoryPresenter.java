/*
 * Drives the business-matching meeting history screen. It downloads the badge count and the
 * meeting list from the API on a background thread, replaces the local meeting table with the
 * downloaded list, and then asks the view to redraw. Display rows are built in getMeetings: it
 * queries the local table for the current instance and user, re-sorts the results by status rank
 * and start time, and attaches the other party's profile and formatted times. Matching can also be
 * switched on or off, and the result is saved to preferences and broadcast on the event bus.
 */
package com.wellatia.main.v7_mvp.business_matching.history;

import android.annotation.SuppressLint;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.BMMeeting;
import com.wellatia.main.greendao.CDBmMeetingDao;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.event.BmStatusEvent;
import com.wellatia.main.shared.model.V7BmMeeting;
import com.wellatia.main.shared.util.DateUtils;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.sync.BmMeetingImporter;
import com.wellatia.main.v7_mvp.business_matching.BmConstants;
import com.wellatia.main.v7_mvp.business_matching.history.BmHistoryContract.BmHistoryPresenter;
import com.wellatia.main.v7_mvp.business_matching.history.BmHistoryContract.BmHistoryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

@SuppressLint("CheckResult")
public class MeetingHistoryPresenter implements BmHistoryPresenter {

    /**
     * Replaced by attachView and cleared by detachView; the constructor sets it before the first
     * requests start.
     */
    private BmHistoryView view;

    /**
     * Constructing the presenter starts both network requests at once, so the view passed in must
     * already be able to receive showBadgeCount and showMeetings.
     */
    public MeetingHistoryPresenter(BmHistoryView view) {
        this.view = view;
        loadMeetings();
    }

    @Override
    public void attachView(BmHistoryView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void loadMeetings() {
        // The two requests run independently: either may finish first, and a failure in one does
        // not stop the other.
        loadSelectedCount();
        fetchMeetings();
    }

    private void loadSelectedCount() {
        // Credentials come from stored preferences. The call runs on the io scheduler and delivers
        // its result on the main thread, and errors are only printed.
        ServiceLocator.getApi().getSelectedCount(
                PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSelectedCount, Throwable::printStackTrace);
    }

    private void handleSelectedCount(Response response) throws Exception {
        if (response == null) return;
        // The body is parsed as a JSON object whose selectedCount integer becomes the badge value.
        // A missing key or a malformed body throws, and the error consumer prints the exception.
        JSONObject jsonObject = new JSONObject(((ResponseBody) response.body()).string());
        int count = jsonObject.getInt("selectedCount");

        view.showBadgeCount(count, true);
    }

    private void fetchMeetings() {
        ServiceLocator.getApi().getBmMeetings(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveMeetings, Throwable::printStackTrace);
    }

    private void saveMeetings(Response response) throws Exception {
        if (response.body() == null) return;

        JSONObject object = new JSONObject(((ResponseBody) response.body()).string());
        JSONArray array = object.getJSONArray("bm_meetings");
        // Every stored meeting is deleted before the import, so afterwards the table holds only
        // what this response contained.
        AppDatabase.DaoHolder.getBmMeetingDao().deleteAll();
        new BmMeetingImporter().importMeetings(array);
        // Starts GetBmCountService once the new rows are stored.
        AppConstants.context.startService(new android.content.Intent(AppConstants.context, com.wellatia.main.service.GetBmCountService.class));

        // The view is notified only after the import, so any read through getMeetings from here on
        // sees the fresh rows.
        view.showMeetings();
    }

    @Override
    public List<V7BmMeeting> getMeetings() {
        List<V7BmMeeting> V7BmMeetingList = new ArrayList<>();

        // Meetings of this instance where the current user is either participant
        QueryBuilder<BMMeeting> queryBuilder = AppDatabase.DaoHolder.getBmMeetingDao().queryBuilder();
        // The SQL order (latest date and start time first) only sets the input order. The stable
        // Collections.sort below keeps that order only among meetings whose status rank and start
        // time are both equal.
        List<BMMeeting> bmMeetings = queryBuilder.where(CDBmMeetingDao.Properties.InstanceId.eq(PrefsUtils.getString("instanceid")),
                new WhereCondition[]{queryBuilder.or(CDBmMeetingDao.Properties.RequestorUserId.eq(PrefsUtils.getString("userid")),
                        CDBmMeetingDao.Properties.RequesteeUserId.eq(PrefsUtils.getString("userid")), new WhereCondition[0])})
                .orderDesc(CDBmMeetingDao.Properties.MeetingDate)
                .orderDesc(CDBmMeetingDao.Properties.StartTime)
                .list();
        Collections.sort(bmMeetings, new MeetingStatusComparator());

        for (BMMeeting bmMeeting : bmMeetings) {
            V7BmMeeting v6BmMeeting = new V7BmMeeting();
            User user;
            int id = bmMeeting.getUserId();
            // A meeting's user id may belong to either side. When it is the current user, the
            // partner id is used instead, so the row shows the other person.
            if (id == Integer.valueOf(PrefsUtils.getString("userid"))) id = bmMeeting.getPartnerId();
            user = UserUtils.getUser(id);
            v6BmMeeting.setBmMeeting(bmMeeting);

            // Set common fields
            if (user != null) {
                v6BmMeeting.setUser(user);
                v6BmMeeting.setName(user.getName());
                v6BmMeeting.setCompany(user.getCompany());
                v6BmMeeting.setJobTitle(user.getJobTitle());
                v6BmMeeting.setCountry(user.getCountry());
            } else {
                // Without a stored profile, the row is labelled Guest with a blank company and
                // title, and no country is set.
                v6BmMeeting.setName("Guest");
                v6BmMeeting.setCompany("");
                v6BmMeeting.setJobTitle("");
            }

            // Set constants
            BmConstants c = BmConstants.fromMeeting(bmMeeting);
            v6BmMeeting.setBmConstants(c);

            // Format date and time fields
            String time = DateUtils.formatTime(true, bmMeeting.getStartTime(), true);
            String endTime = DateUtils.formatTime(true, bmMeeting.getEndTime(), true);
            v6BmMeeting.setRole(c.role);
            v6BmMeeting.setRoleColor(c.roleColor);
            v6BmMeeting.setRoleIcon(c.roleIcon);
            // The date is taken from the start time field, which is widened to long for
            // formatDate.
            v6BmMeeting.setDate(DateUtils.formatDate((long)bmMeeting.getStartTime()));
            v6BmMeeting.setStartTime(time);
            v6BmMeeting.setStartTime(time);
            v6BmMeeting.setTimeRange(time + " - " + endTime);
            // An empty location shows "To be confirmed"; a null location is passed through as
            // null.
            v6BmMeeting.setStatusText("".equals(bmMeeting.getLocation()) ? "To be confirmed" : bmMeeting.getLocation());
            v6BmMeeting.setNote(bmMeeting.getRemarks());

            V7BmMeetingList.add(v6BmMeeting);
        }

        return V7BmMeetingList;
    }

    /**
     * Orders meetings by status rank, with unlisted statuses last, and then by ascending start
     * time.
     */
    public class MeetingStatusComparator implements Comparator {
        public int getStatusRank(BMMeeting meeting) {
            final int TO_RESPOND = 1;
            final int PENDING = 2;
            final int CONFIRMED = 3;
            final int COMPLETED = 4;
            final int EXPIRED = 5;
            final int DECLINED = 6;
            final int CANCELLED = 7;
            final int OTHER = 8;
            BmConstants c = BmConstants.fromMeeting(meeting);
            // Any status outside the seven listed cases falls through to rank 8.
            switch (c.status) {
                case TORESPOND: return TO_RESPOND;
                case PENDING: return PENDING;
                case CONFIRMED: return CONFIRMED;
                case COMPLETED: return COMPLETED;
                case EXPIRED: return EXPIRED;
                case DECLINED: return DECLINED;
                case CANCELLED: return CANCELLED;
            }
            return OTHER;
        }

        public int compareMeetings(BMMeeting m1, BMMeeting m2) {
            // First sort by status and then by time, with earlier time before later time
            int diff = getStatusRank(m1) - getStatusRank(m2);
            if (diff == 0) {
                diff = m1.getStartTime() - m2.getStartTime();
            }
            return diff;
        }
        @Override public int compare(Object a, Object b) { return compareMeetings((BMMeeting)a, (BMMeeting)b); }
    }

    @SuppressLint("CheckResult")
    @Override
    public void setMatchingEnabled(boolean enabled) {
        // No request is sent while no view is attached.
        if(view == null) return;
        ServiceLocator.getApi().setBmStatus(AppConstants.apiKey, AppConstants.instanceId, enabled ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> saveBmStatus(enabled? 1 : 0, result),
                        e -> showError(e));
    }

    private static void saveBmStatus(int bmStatus, Response result) {
        // The response body is not read. Any successful response stores the new flag and posts a
        // BmStatusEvent so that other subscribers see the change.
        PrefsUtils.putBoolean("bmstatus",bmStatus == 1);
        EventBus.getDefault().post(new BmStatusEvent(bmStatus == 1));
    }

    private static void showError(Throwable t) {
        t.printStackTrace();
        // Failures are logged and shown as a generic REST error toast, and the stored flag is left
        // unchanged.
        AppUtils.showToast(R.string.error_message_rest);
    }

    @Override
    public void onDestroy() {

    }
}
