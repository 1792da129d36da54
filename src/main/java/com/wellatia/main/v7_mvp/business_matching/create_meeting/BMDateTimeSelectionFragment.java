/*
 * Builds the meeting-request screen. onCreateView reads the partner's user id, fills a duration
 * radio group from DURATIONS and calls loadTimeSlots. loadTimeSlots asks getBmTimeAvailable for
 * free slots of the chosen length and turns each slot into a radio button tagged with its start
 * time. Changing the duration reloads the slots, and checking a slot enables the request button.
 * requestMeeting sends the slot's start, an end of start plus the duration in seconds, and the
 * duration; on success it posts ForceRefreshEvent and pops the back stack, and on failure it
 * re-enables the button. Only the latest slot load is held in request, so a reload or a destroyed
 * view disposes it.
 */
package com.wellatia.main.v7_mvp.business_matching.create_meeting;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.event.ForceRefreshEvent;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.DateUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.shared.view.textview.MpTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * A meeting request: pick how long the meeting takes and one of the time slots in which both
 * people are free, then send it (requestBmMeeting); the meeting lists then show it pending.
 */
public class BMDateTimeSelectionFragment extends BaseFragment {

    /**
     * Meeting lengths offered, in minutes.
     */
    private static final int[] DURATIONS = {15, 30, 60};

    /**
     * The partner's user id from the arguments, 0 when none were set. It is narrowed to int for
     * every server call and user lookup.
     */
    private long userId;
    /**
     * The chosen meeting length in minutes. Starting at 30 checks that button first, so the first
     * slot load asks for 30-minute slots.
     */
    private int duration = 30;
    private ThemeHelper theme;
    /**
     * Holds only the latest slot-load subscription; the meeting-request call is not kept here.
     */
    private Disposable request;

    private RadioGroup rgTimeSlots;
    private MpTextView tvNoSlots;
    private Button btnRequest;

    public static BMDateTimeSelectionFragment newInstance(long userId) {
        BMDateTimeSelectionFragment fragment = new BMDateTimeSelectionFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bm_time_selection, container, false);
        MpTextView tvPartner = view.findViewById(R.id.tvBmTimePartner);
        MpTextView tvSlotsTitle = view.findViewById(R.id.tvBmTimeSlotsTitle);
        RadioGroup rgDuration = view.findViewById(R.id.rgBmDuration);
        rgTimeSlots = view.findViewById(R.id.rgBmTimeSlots);
        tvNoSlots = view.findViewById(R.id.tvBmNoSlots);
        btnRequest = view.findViewById(R.id.btnBmRequest);

        if (getArguments() != null) {
            userId = getArguments().getLong("userId", 0);
        }

        theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(view.findViewById(R.id.llBmTimeRoot));
        theme.applyTextColor(tvPartner, tvSlotsTitle, tvNoSlots);

        User partner = UserUtils.getUser((int) userId);
        tvPartner.setText(partner == null ? "" : AppUtils.getDisplayName(partner));
        tvSlotsTitle.setText(AppUtils.localize(getString(R.string.bm_time_slots_title)));
        tvNoSlots.setText(AppUtils.localize(getString(R.string.bm_time_no_slots)));

        for (int minutes : DURATIONS) {
            RadioButton button = newRadioButton(getString(R.string.bm_duration_minutes, minutes));
            button.setTag(minutes);
            rgDuration.addView(button);
            // Checked after addView. The change listener is attached only after this loop, so this
            // initial check does not start a second load.
            button.setChecked(minutes == duration);
        }
        rgDuration.setOnCheckedChangeListener((group, checkedId) -> {
            View checked = group.findViewById(checkedId);
            // checked is null when the group is cleared. The tag comparison skips a reload when
            // the reported length equals the current one, for example 30 while duration is already
            // 30.
            if (checked != null && (int) checked.getTag() != duration) {
                duration = (int) checked.getTag();
                loadTimeSlots();
            }
        });

        btnRequest.setText(AppUtils.localize(getString(R.string.bm_request_meeting)));
        btnRequest.getBackground().setColorFilter(theme.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
        btnRequest.setTextColor(theme.getButtonTextColor());
        // Stays disabled until a slot is checked. The rgTimeSlots listener below enables it then,
        // and disables it again when clearCheck in loadTimeSlots reports NO_ID.
        btnRequest.setEnabled(false);
        btnRequest.setOnClickListener(v -> requestMeeting());
        rgTimeSlots.setOnCheckedChangeListener((group, checkedId) -> btnRequest.setEnabled(checkedId != View.NO_ID));

        loadTimeSlots();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setActivityTitle(getActivity(), AppUtils.localize(getString(R.string.bm_request_meeting)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.dispose();
        }
    }

    private RadioButton newRadioButton(String text) {
        RadioButton button = new RadioButton(getContext());
        button.setId(View.generateViewId());
        button.setText(text);
        button.setTextColor(theme.getTextColor());
        button.setButtonTintList(ColorStateList.valueOf(theme.getAccentColor()));
        return button;
    }

    @SuppressLint("CheckResult")
    private void loadTimeSlots() {
        // Disposing the previous load stops a slower, older answer for another duration from
        // adding its slots to the freshly cleared group.
        if (request != null) {
            request.dispose();
        }
        // clearCheck runs before the views are removed, so the listener sees NO_ID and the request
        // button turns off while the new slots load.
        rgTimeSlots.clearCheck();
        rgTimeSlots.removeAllViews();
        request = ServiceLocator.getApiService().getBmTimeAvailable(PrefsUtils.getString("apikey"),
                PrefsUtils.getString("instanceid"), duration, (int) userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTimeSlots, this::onLoadFailed);
    }

    /**
     * The answer is {"timeslots": [{"timestamp_start", "timestamp_end"}]} in Unix seconds.
     */
    private void showTimeSlots(Response<ResponseBody> response) throws Exception {
        // With no body, only a toast appears, and tvNoSlots keeps whatever visibility it had.
        if (response.body() == null) {
            AppUtils.showToast(R.string.error_message_rest);
            return;
        }
        JSONArray slots = new JSONObject(response.body().string()).optJSONArray("timeslots");
        // A missing timeslots array counts as empty: the loop adds nothing and the no-slots text
        // is shown.
        for (int i = 0; slots != null && i < slots.length(); i++) {
            JSONObject slot = slots.getJSONObject(i);
            long start = slot.getLong("timestamp_start");
            long end = slot.getLong("timestamp_end");
            // Label reads as the start's date, then its start and end times, for example "date,
            // 10:00 - 10:30" as DateUtils formats them.
            String text = DateUtils.formatDate(start, true) + ", " + DateUtils.formatTime(true, start, true)
                    + " - " + DateUtils.formatTime(true, end, true);
            RadioButton button = newRadioButton(text);
            // The tag holds the start as a Long, which requestMeeting reads back with a long cast.
            button.setTag(start);
            rgTimeSlots.addView(button);
        }
        // Counted after the loop, so an empty answer shows the no-slots text and any slot hides
        // it.
        tvNoSlots.setVisibility(rgTimeSlots.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("CheckResult")
    private void requestMeeting() {
        View slot = rgTimeSlots.findViewById(rgTimeSlots.getCheckedRadioButtonId());
        if (slot == null) {
            return;
        }
        // Any change of duration reloads and clears the slots, so the checked slot always belongs
        // to the current duration.
        long start = (long) slot.getTag();
        btnRequest.setEnabled(false);
        // The end is derived rather than read from the slot. For a start of 36000 and a duration
        // of 30, the end is 36000 + 30 * 60 = 37800.
        ServiceLocator.getApiService().requestBmMeeting(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"),
                (int) userId, start, start + duration * 60L, duration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.isSuccessful()) {
                        btnRequest.setEnabled(true);
                        AppUtils.showToast(R.string.error_message_rest);
                        return;
                    }
                    AppUtils.showToast(R.string.bm_request_sent);
                    // The meeting lists load the new request from the server.
                    EventBus.getDefault().post(new ForceRefreshEvent());
                    // The answer can arrive after the fragment is detached. In that case
                    // getParentFragmentManager would throw, so the pop is skipped.
                    if (isAdded()) {
                        getParentFragmentManager().popBackStack();
                    }
                }, throwable -> {
                    // A network error re-enables the button so the user can retry, then reports
                    // the error like a failed slot load.
                    btnRequest.setEnabled(true);
                    onLoadFailed(throwable);
                });
    }

    /**
     * Shared by slot loads and request errors. It only logs the error and shows the internet-error
     * toast, leaving the screen as it is.
     */
    private void onLoadFailed(Throwable throwable) {
        throwable.printStackTrace();
        AppUtils.showToast(R.string.error_message_internet);
    }
}
