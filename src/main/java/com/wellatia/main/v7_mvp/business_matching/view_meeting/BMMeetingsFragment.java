/*
 * Shows one business-matching meeting from the local meeting table. onCreateView binds the views,
 * reads meetingId and calls findMeeting. When no row matches, fetchMeetings runs; its
 * onMeetingsLoaded replaces the whole table with the server's bm_meetings list through
 * BmMeetingImporter, searches again, and falls back to showNotFound. showMeeting takes the status,
 * label, colour and sent/received icon from BmConstants.fromMeeting and shows the Accept/Decline
 * row only for TORESPOND. answer hides that row, sends answerBmMeeting, and on success posts
 * ForceRefreshEvent and fetches again so the screen shows the server's new status; any failure
 * brings the row back.
 */
package com.wellatia.main.v7_mvp.business_matching.view_meeting;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.BMMeeting;
import com.wellatia.main.greendao.CDBmMeetingDao;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.event.ForceRefreshEvent;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.DateUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.sync.BmMeetingImporter;
import com.wellatia.main.v7_mvp.business_matching.BmConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * One business-matching meeting: the other person, when and where, the request's message and
 * where the meeting stands. A meeting not stored yet is looked for in a fresh meeting list. A
 * request waiting for the user's answer offers Accept and Decline (answerBmMeeting).
 */
public class BMMeetingsFragment extends BaseFragment {

    /**
     * 0 when the fragment has no arguments. findMeeting uses it both as a primary key and as a
     * BmMeetingId value, and answer sends it as the meeting id.
     */
    private long meetingId;
    private ThemeHelper theme;

    private ImageView ivPartner;
    private MpTextView tvPartnerName;
    private MpTextView tvPartnerCompany;
    private MpTextView tvStatus;
    private MpTextView tvRole;
    private MpTextView tvDate;
    private MpTextView tvTime;
    private MpTextView tvVenue;
    private MpTextView tvInterest;
    private MpTextView tvMessage;
    private MpTextView tvNotFound;
    private View llAnswer;

    /**
     * The id is the meeting's stored id, which is also its server id.
     */
    public static BMMeetingsFragment newInstance(long meetingId) {
        BMMeetingsFragment fragment = new BMMeetingsFragment();
        Bundle args = new Bundle();
        args.putLong("meetingId", meetingId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bm_meeting, container, false);
        ivPartner = view.findViewById(R.id.ivBmPartner);
        tvPartnerName = view.findViewById(R.id.tvBmPartnerName);
        tvPartnerCompany = view.findViewById(R.id.tvBmPartnerCompany);
        tvStatus = view.findViewById(R.id.tvBmStatus);
        tvRole = view.findViewById(R.id.tvBmRole);
        tvDate = view.findViewById(R.id.tvBmDate);
        tvTime = view.findViewById(R.id.tvBmTime);
        tvVenue = view.findViewById(R.id.tvBmVenue);
        tvInterest = view.findViewById(R.id.tvBmInterest);
        tvMessage = view.findViewById(R.id.tvBmMessage);
        tvNotFound = view.findViewById(R.id.tvBmNotFound);
        llAnswer = view.findViewById(R.id.llBmAnswer);
        // 1 and 2 are the server's accepted and declined status values. BmConstants maps them to
        // CONFIRMED or COMPLETED, and to DECLINED.
        view.findViewById(R.id.btnBmAccept).setOnClickListener(v -> answer(1));
        view.findViewById(R.id.btnBmDecline).setOnClickListener(v -> answer(2));

        if (getArguments() != null) {
            meetingId = getArguments().getLong("meetingId", 0);
        }

        theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(view);
        theme.applyTextColor(tvPartnerName, tvDate, tvTime, tvVenue, tvInterest, tvMessage, tvNotFound);
        theme.applySecondaryText(tvPartnerCompany, tvRole);

        BMMeeting meeting = findMeeting();
        if (meeting != null) {
            showMeeting(meeting);
        } else {
            fetchMeetings();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setActivityTitle(getActivity(), AppUtils.localize(getString(R.string.bm_meeting_title)));
    }

    private BMMeeting findMeeting() {
        CDBmMeetingDao dao = AppDatabase.DaoHolder.getBmMeetingDao();
        // Tries the primary key first, then the BmMeetingId column, so a row stored under another
        // local key is still found. unique() gives null when nothing matches.
        BMMeeting meeting = dao.load(meetingId);
        if (meeting == null) {
            meeting = dao.queryBuilder().where(CDBmMeetingDao.Properties.BmMeetingId.eq(meetingId)).limit(1).unique();
        }
        return meeting;
    }

    /**
     * Stores the user's meetings again, as the meeting history does, and then shows this one.
     */
    @SuppressLint("CheckResult")
    private void fetchMeetings() {
        // The subscription is not kept, so the callbacks can run after the view is gone; both
        // handlers check isAdded before touching views.
        ServiceLocator.getApiService().getBmMeetings(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMeetingsLoaded, this::onLoadFailed);
    }

    private void onMeetingsLoaded(Response response) throws Exception {
        // Returns before parsing, so a detached fragment leaves the stored table as it was.
        if (!isAdded()) return;
        if (response.body() != null) {
            // A missing bm_meetings key or bad JSON throws here, before deleteAll. RxJava routes
            // the throw to onLoadFailed, and the stored meetings stay intact.
            JSONArray array = new JSONObject(((ResponseBody) response.body()).string()).getJSONArray("bm_meetings");
            // The table is cleared before importing, so meetings the server no longer returns do
            // not linger.
            AppDatabase.DaoHolder.getBmMeetingDao().deleteAll();
            new BmMeetingImporter().importMeetings(array);
        }
        // With a null body nothing is reloaded, and the search runs on the existing table.
        BMMeeting meeting = findMeeting();
        if (meeting != null) {
            showMeeting(meeting);
        } else {
            showNotFound();
        }
    }

    /**
     * Sends the answer (1 accepted, 2 declined), then shows the meeting and the lists as the
     * server has them.
     */
    @SuppressLint("CheckResult")
    private void answer(int status) {
        // Hidden before the call so the user cannot send a second answer while the first is in
        // flight.
        llAnswer.setVisibility(View.GONE);
        ServiceLocator.getApiService().answerBmMeeting(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"), meetingId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.isSuccessful()) {
                        llAnswer.setVisibility(View.VISIBLE);
                        AppUtils.showToast(R.string.error_message_rest);
                        return;
                    }
                    // Lets the meeting lists reload. fetchMeetings then stores the answered
                    // meeting; its new status is no longer TORESPOND, so the answer row stays
                    // hidden.
                    EventBus.getDefault().post(new ForceRefreshEvent());
                    fetchMeetings();
                }, throwable -> {
                    throwable.printStackTrace();
                    llAnswer.setVisibility(View.VISIBLE);
                    AppUtils.showToast(R.string.error_message_internet);
                });
    }

    private void onLoadFailed(Throwable throwable) {
        throwable.printStackTrace();
        // Logs even when detached, but shows nothing then.
        if (!isAdded()) return;
        AppUtils.showToast(R.string.error_message_internet);
        showNotFound();
    }

    private void showNotFound() {
        tvNotFound.setText(AppUtils.localize(getString(R.string.no_content_available)));
        tvNotFound.setVisibility(View.VISIBLE);
    }

    private void showMeeting(BMMeeting meeting) {
        BmConstants constants = BmConstants.fromMeeting(meeting);

        // The other person is the requestee when the user sent the request, else the requestor.
        Integer partnerId = String.valueOf(meeting.getRequestorUserId()).equals(PrefsUtils.getString("userid"))
                ? meeting.getRequesteeUserId() : meeting.getRequestorUserId();
        User partner = UserUtils.getUser(partnerId);
        // Name order: "Guest" for an unknown user, otherwise the full name, or the display name
        // when the full name is blank.
        String name = partner == null ? "Guest" : AppUtils.emptyIfNull(partner.getFullName());
        if (partner != null && name.trim().isEmpty()) {
            name = AppUtils.getDisplayName(partner);
        }
        tvPartnerName.setText(name);
        if (partner != null) {
            // Title and company are joined as "title, company", or whichever one alone is
            // non-empty. Without a partner, the company view is left untouched.
            String company = AppUtils.emptyIfNull(partner.getTitle());
            if (!AppUtils.emptyIfNull(partner.getCompany()).isEmpty()) {
                company = company.isEmpty() ? partner.getCompany() : company + ", " + partner.getCompany();
            }
            tvPartnerCompany.setText(company);
        }
        ServiceLocator.getImageLoader().loadAvatar(name, partner == null ? "" : AppUtils.emptyIfNull(partner.getPhotoPath()), ivPartner, 2);

        tvStatus.setText(constants.role);
        // roleColor is the status's hex colour string, which Color.parseColor turns into a colour
        // int.
        tvStatus.setTextColor(Color.parseColor(constants.roleColor));
        // The wording is chosen from the icon: ic_submit means the user sent the request, and any
        // other icon means the user received it.
        tvRole.setText(getString(constants.roleIcon == R.drawable.ic_submit ? R.string.bm_meeting_sent : R.string.bm_meeting_received));
        tvRole.setCompoundDrawablesWithIntrinsicBounds(constants.roleIcon, 0, 0, 0);

        // Without a start time, the date and time views keep their layout text. An end time adds "
        // - end" to the time.
        if (meeting.getStartTime() != null) {
            tvDate.setText(DateUtils.formatDate(meeting.getStartTime(), true));
            String time = DateUtils.formatTime(true, meeting.getStartTime(), true);
            if (meeting.getEndTime() != null) {
                time += " - " + DateUtils.formatTime(true, meeting.getEndTime(), true);
            }
            tvTime.setText(time);
        }
        // An empty venue is not decided yet.
        String venue = AppUtils.emptyIfNull(meeting.getLocation());
        tvVenue.setText(venue.isEmpty() ? "To be confirmed" : venue);
        tvInterest.setText(AppUtils.emptyIfNull(meeting.getMatchingInterest()));
        // The interest and message views are hidden when their text is empty.
        tvInterest.setVisibility(tvInterest.getText().length() > 0 ? View.VISIBLE : View.GONE);
        tvMessage.setText(AppUtils.emptyIfNull(meeting.getRemarks()));
        tvMessage.setVisibility(tvMessage.getText().length() > 0 ? View.VISIBLE : View.GONE);
        tvNotFound.setVisibility(View.GONE);
        // Only a request the user still has to answer shows Accept and Decline.
        llAnswer.setVisibility(constants.status == BmConstants.BmMeetingStatus.TORESPOND ? View.VISIBLE : View.GONE);
    }
}
