/*
 * Shows the business matching history screen: a switch that turns matching on or off, interest and
 * matches cards, and a pull-to-refresh list of meetings with a badge for those awaiting a
 * response. The fragment creates its presenter in onCreateView. It asks the presenter to load
 * meetings on resume, on pull-to-refresh and on a ForceRefreshEvent from the EventBus.
 * showMeetings redraws the screen from presenter.getMeetings(). The switch state, first read from
 * the "bmstatus" preference, decides which sections are shown and whether the list or the empty
 * state appears. The fragment stays registered on the EventBus from its first onCreateView until
 * onDestroy.
 */
package com.wellatia.main.v7_mvp.business_matching.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.event.ForceRefreshEvent;
import com.wellatia.main.shared.model.V7BmMeeting;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CBadgeView;
import com.wellatia.main.shared.view.CBorder;
import com.wellatia.main.shared.view.CSwitchButton;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.business_matching.BmConstants;
import com.wellatia.main.v7_mvp.business_matching.finding_matches.BMFindingFragment;
import com.wellatia.main.v7_mvp.business_matching.view_meeting.BMMeetingsFragment;
import com.wellatia.main.v7_mvp.onboard.rsvp.RsvpOnboardActivity;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BmHistoryFragment extends BaseFragment implements BmMeetingAdapter.OnMeetingClickListener, BmHistoryContract.BmHistoryView {
    /**
     * Set in onAttach and used for the interest intent, error display, the layout manager and the
     * list dividers.
     */
    private Context context;
    /**
     * Assigned in setupStyle; showBadgeCount uses it for the badge tint, so setupStyle has to run
     * before any badge is shown.
     */
    private ThemeHelper styler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.list_bm_meetings)
    RecyclerView rvRecords;

    @BindView(R.id.card_yourmeetings)
    RelativeLayout llMeetingRecord;

    @BindView(R.id.tvLabelMatchesTitle)
    MpTextView tvLabelMatchesTitle;

    @BindView(R.id.tvLabelMatchesDesc)
    MpTextView tvLabelMatchesDesc;

    @BindView(R.id.tvMeetingCount)
    CBadgeView tvMeetingCount;

    @BindView(R.id.llBmEmptyState)
    LinearLayout llBmEmptyState;

    @BindView(R.id.ivEmptyState)
    ImageView ivEmptyState;

    @BindView(R.id.tvBmEmptyStateTitle)
    MpTextView tvBmEmptyStateTitle;

    @BindView(R.id.tvBmEmptyStateDesc)
    MpTextView tvBmEmptyStateDesc;

    @BindView(R.id.rlBmStatus)
    RelativeLayout rlBmStatus;

    @BindView(R.id.tvLabelMatchingTitle)
    MpTextView tvLabelMatchingTitle;

    @BindView(R.id.tvLabelMatchingDesc)
    MpTextView tvLabelMatchingDesc;

    @BindView(R.id.csBmStatus)
    CSwitchButton csBmStatus;

    @BindView(R.id.rlBmInterest)
    RelativeLayout rlBmInterest;

    @BindView(R.id.tvLabelInterestsTitle)
    MpTextView tvLabelInterestsTitle;

    @BindView(R.id.tvInterestCount)
    CBadgeView tvInterestCount;

    @BindView(R.id.tvLabelInterestsDesc)
    MpTextView tvLabelInterestsDesc;

    @BindView(R.id.rlBmMatches)
    RelativeLayout rlBmMatches;

    @BindView(R.id.tvLabelMeetings)
    MpTextView tvLabelMeetings;

    @BindView(R.id.ivInfoInterest)
    ImageView ivInfoInterest;

    @BindView(R.id.ivInfoMatches)
    ImageView ivInfoMatches;

    @BindView(R.id.vDividerMatching)
    CBorder vDividerMatching;

    @BindView(R.id.vDividerInterest)
    CBorder vDividerInterest;

    /**
     * Created in onCreateView, so it is null before the view exists; onResume checks for that.
     */
    private BmHistoryContract.BmHistoryPresenter presenter;

    /**
     * Title returned by getTitle when no module row matches.
     */
    private static final String empty = "";

    /**
     * Opens the matches finder on top of this screen: add rather than replace keeps this fragment
     * underneath, and the back-stack entry lets Back return here.
     */
    @OnClick(R.id.rlBmMatches)
    public void onClick() {
        BMFindingFragment fragment = BMFindingFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.add(R.id.activity_mainframe, fragment).commit();
    }

    /**
     * Starts the RSVP onboarding activity with both flags passed as true boolean extras.
     */
    @OnClick(R.id.rlBmInterest)
    public void onInterestClicked() {
        Intent intent = new Intent(context, RsvpOnboardActivity.class);
        intent.putExtra("isRedirectPrivacy", true);
        intent.putExtra("requiredBmOnboard", true);
        startActivity(intent);
    }


    public static BmHistoryFragment newInstance() {
        return new BmHistoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    /**
     * create view, connect xml with the class, inflate recyclerview, set-up listener.
     *
     * @param inflater - layout inflater
     * @param container - ViewGroup
     * @param savedInstanceState - Bundle
     * @return root view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_businessmatching_history, container, false);
        ButterKnife.bind(this, rootView);
        // The presenter must exist and the styler must be set before setupViews, because
        // setupViews can reach showMeetings, which reads the presenter's meetings and tints the
        // badge with the styler.
        presenter = new MeetingHistoryPresenter(this);
        setupStyle();
        setupViews();
        // Listeners are attached after setupViews so that restoring the saved switch state there
        // does not call setMatchingEnabled.
        setupListeners();
        return rootView;
    }

    @Override
    public void hideLoading() {
        // Returns early when the fragment is detached or no refresh spinner is running, so it can
        // be called after every redraw.
        if (!isAdded() || !mSwipeRefreshLayout.isRefreshing()) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
        AppUtils.showError(context, getActivity());
    }

    @Override
    public void showToast(int resourceId) {
        AppUtils.showToast(resourceId);
    }

    @Override
    public String getTitle() {
        // Looks up the business matching module for the current event; limit(1) with unique()
        // yields at most one row, or null when none matches.
        CDModule module = AppDatabase.DaoHolder.getCDModuleDao()
                .queryBuilder()
                .where(CDModuleDao.Properties.EventId.eq(AppConstants.eventId),
                        CDModuleDao.Properties.SettingName.eq("ipad_module_businessmatching"))
                .limit(1).unique();
        return module == null ? empty : AppUtils.localize(module.getName());
    }

    /**
     * Setup UI Views.
     */
    private void setupViews() {
        // Restores the switch from the saved preference while no listener exists yet;
        // updateSectionVisibility then shows or hides the sections to match.
        csBmStatus.setChecked(PrefsUtils.getBoolean("bmstatus"));
        updateSectionVisibility();

        if (getActivity() != null){
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        rvRecords.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvRecords.addItemDecoration(new DividerItemDecoration(context, false));

        // onCreateView can run again on the same instance when the view is recreated, and
        // onDestroy is the only place that unregisters, so the guard keeps the fragment from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Style UI views, set theme color using theme helper.
     */
    public void setupStyle() {
        styler = ServiceLocator.getThemeHelper();
        styler.applyPageBackground(mSwipeRefreshLayout, rvRecords);
        mSwipeRefreshLayout.setColorSchemeColors(styler.getPrimaryColor());
        styler.applyCardBackground(rlBmStatus, rlBmInterest,
                rlBmMatches);
        styler.applyEmptyStateTint(ivEmptyState);
        styler.applyTitleTextColor(tvLabelMatchesTitle, tvLabelInterestsTitle, tvLabelMatchingTitle, tvLabelMeetings);
        styler.applySubtitleTextColor(tvBmEmptyStateTitle, tvLabelMatchesDesc, tvLabelInterestsDesc, tvLabelMatchingDesc);
        styler.applyHintTextColor(tvBmEmptyStateDesc);
        styler.applyIconTint(ivInfoInterest, ivInfoMatches);
        styler.applyAccentColor(csBmStatus);
    }

    /**
     * set up listener for callback.
     */
    private void setupListeners() {
        csBmStatus.setOnCheckedChangeListener((v, b) -> onStatusChanged(v, b));
        mSwipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    /**
     * status switch callback.
     *
     * @param view - CSwitchButton
     * @param b - boolean
     */
    private void onStatusChanged(CSwitchButton view, boolean b) {
        // Sections are updated first, so when the switch turns on, the list is redrawn from the
        // presenter's current meetings before the presenter hears of the change.
        updateSectionVisibility();
        presenter.setMatchingEnabled(b);
    }

    /**
     * refresh the page, reload the meetings.
     */
    private void onRefresh() {
        presenter.loadMeetings();
    }

    /**
     * change layout visibility according to the checkbox value.
     */
    private void updateSectionVisibility() {
        // On shows the cards and redraws the meetings, which chooses between list and empty state;
        // off hides every section, including both the list and the empty state.
        if (csBmStatus.isChecked()) {
            rlBmInterest.setVisibility(View.VISIBLE);
            rlBmMatches.setVisibility(View.VISIBLE);
            llMeetingRecord.setVisibility(View.VISIBLE);
            vDividerInterest.setVisibility(View.VISIBLE);
            vDividerMatching.setVisibility(View.VISIBLE);
            showMeetings();
        } else {
            rlBmInterest.setVisibility(View.GONE);
            rlBmMatches.setVisibility(View.GONE);
            llMeetingRecord.setVisibility(View.GONE);
            rvRecords.setVisibility(View.GONE);
            llBmEmptyState.setVisibility(View.GONE);
            vDividerInterest.setVisibility(View.GONE);
            vDividerMatching.setVisibility(View.GONE);
        }
    }

    /**
     * Show badge count for meetings to response and interest added.
     *
     * @param count Number of meetings
     * @param isInterest flag of add interest
     */
    @Override
    public void showBadgeCount(int count, boolean isInterest) {
        // isInterest true updates the interest badge, false the pending-meetings badge.
        CBadgeView badge = isInterest ? tvInterestCount : tvMeetingCount;
        // A count of zero or less hides the badge.
        if (count > 0){
            badge.setVisibility(View.VISIBLE);
            badge.setBadge(count);
            badge.setTextSize(10.0F);

            // Two or more digits keep the natural width with 7px side padding; one digit gets a
            // fixed 16dp width with no padding, so 3 sits in a 16dp box while 12 widens to fit.
            if (count > 9) {
                badge.setPadding(7, 0, 7, 0);
            } else {
                ViewGroup.LayoutParams lp = badge.getLayoutParams();
                lp.width = AppUtils.dpToPx(16.0F);
                badge.setLayoutParams(lp);
                badge.setPadding(0, 0, 0, 0);
            }
            // SRC_ATOP tints the shape of the background drawable with the theme badge colour.
            badge.getBackground().setColorFilter(styler.getBadgeColor(), PorterDuff.Mode.SRC_ATOP);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * count pending response comes out of the list of meetings.
     *
     * @return number of meetings to respond
     */
    private int countPendingResponses() {
        // Counts meetings whose status is TORESPOND; for example, statuses TORESPOND, another
        // status, TORESPOND give 2.
        List<V7BmMeeting> meetingList = presenter.getMeetings();
        int pendingCount = 0;
        for (int i = 0; i < meetingList.size(); i++) {
            V7BmMeeting meeting = meetingList.get(i);
            if (meeting.getStatusInfo().status == BmConstants.BmMeetingStatus.TORESPOND) {
                pendingCount++;
            }
        }
        return pendingCount;
    }


    /**
     * Show the meeting list, or the empty state when there are no meetings.
     */
    @Override
    public void showMeetings() {
        // Also called from updateSectionVisibility when the switch is on; it redraws from whatever
        // list the presenter holds at that moment.
        final List<V7BmMeeting> meetingList = presenter.getMeetings();

        if (meetingList.size() > 0) {
            // A new adapter is built on each call, so the list is redrawn in full each time.
            BmMeetingAdapter adapter = new BmMeetingAdapter(meetingList, this);
            rvRecords.setAdapter(adapter);

            // Even with meetings, the list stays hidden when matching is off; the empty state
            // shows only when matching is on and the list is empty.
            if (csBmStatus.isChecked()) {
                rvRecords.setVisibility(View.VISIBLE);
                llBmEmptyState.setVisibility(View.GONE);
            } else {
                rvRecords.setVisibility(View.GONE);
                llBmEmptyState.setVisibility(View.GONE);
            }
        } else if (csBmStatus.isChecked()) {
            rvRecords.setVisibility(View.GONE);
            llBmEmptyState.setVisibility(View.VISIBLE);
        } else {
            rvRecords.setVisibility(View.GONE);
            llBmEmptyState.setVisibility(View.GONE);
        }
        // The pending count always goes to the meetings badge, and the refresh spinner is stopped
        // once the redraw is done.
        showBadgeCount(countPendingResponses(), false);
        hideLoading();
    }

    /**
     * force data sync when there is any updated data from meetings.
     *
     * @param refreshEvent - force refresh event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnForceRefreshEvent(ForceRefreshEvent refreshEvent) {
        // Delivered on the main thread, so views can be touched here; the adapter is dropped so
        // old rows are not shown while the presenter reloads.
        rvRecords.setAdapter(null);
        presenter.loadMeetings();
    }

    /**
     * when page destroyed, unregister from the event bus
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in setupViews.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from setting the title or reloading is printed and swallowed, so onResume
        // itself does not fail because of them.
        try {
            AppUtils.setActivityTitle(getActivity(), getTitle());
            // presenter is null until onCreateView has run.
            if (presenter != null) {
                presenter.loadMeetings();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMeetingClicked(V7BmMeeting meeting) {
        // requireNonNull throws if the fragment is no longer attached to an activity.
        BMMeetingsFragment fragment = BMMeetingsFragment.newInstance(meeting.getMeeting().getId());
        AppUtils.openFragment(Objects.requireNonNull(getActivity()), fragment);
    }

    @Override
    public void onDataEmpty() {

    }
}
