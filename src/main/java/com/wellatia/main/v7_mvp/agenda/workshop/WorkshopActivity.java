/*
 * Shows one workshop session and lets the user register or cancel, passing a bookmark of type
 * "schedule" to Analytics. init loads the session by the "scheduleid" extra and closes with a
 * toast if it is not found. It then fills the views and reads the current state from the bookmark
 * lookup. Each tap flips the bookmark, the local flag and the labels together, and rewrites the
 * activity result. Because setResult runs on every toggle, the result carries the state after the
 * last tap, and RESULT_OK is set even if the user ends where they started.
 */
package com.wellatia.main.v7_mvp.agenda.workshop;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDSchedule;
import com.wellatia.main.shared.util.Analytics;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.agenda.AgendaBookmarkStore;

/**
 * Registration for a workshop session ("scheduleid"). Registering puts the session into the
 * user's bookmarked agenda; cancelling takes it out. Any change is returned with the session id
 * and the row position ("pos"), so the agenda refreshes.
 */
public class WorkshopActivity extends BaseActivity2 {

    private CDSchedule schedule;
    private int scheduleId;
    /**
     * Row position from "pos", -1 when absent; it is only passed back in the result.
     */
    private int position;
    /**
     * Read once from the bookmark lookup, then kept in step by toggleRegistration rather than read
     * again.
     */
    private boolean registered;

    private MpTextView tvStatus;
    private MpTextView tvRegister;

    @Override
    protected void init(Bundle savedInstanceState) {
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_workshop);

        scheduleId = getIntent().getIntExtra("scheduleid", 0);
        position = getIntent().getIntExtra("pos", -1);
        schedule = AgendaBookmarkStore.findSchedule(scheduleId);
        if (schedule == null) {
            AppUtils.showToast(R.string.no_content_available);
            finish();
            // finish does not end init, so the return is needed; without it the views would be
            // filled from a null schedule.
            return;
        }
        setTitle(AppUtils.translate(getString(R.string.workshop_register)));

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        MpTextView tvTitle = findViewById(R.id.tvTitle);
        MpTextView tvTime = findViewById(R.id.tvTime);
        MpTextView tvVenue = findViewById(R.id.tvVenue);
        MpTextView tvDescription = findViewById(R.id.tvDescription);
        tvStatus = findViewById(R.id.tvStatus);
        tvRegister = findViewById(R.id.tvRegister);

        theme.applyBackground(findViewById(R.id.llRoot));
        theme.applyTitleText(tvTitle);
        theme.applySecondaryTextColor(tvTime, tvVenue, tvStatus);
        theme.applyBodyText(tvDescription);
        theme.applyButtonBackground(tvRegister);
        theme.applyButtonTextColor(tvRegister);

        tvTitle.setText(AppUtils.fromHtml(AppUtils.emptyIfNull(schedule.getTitle())));
        tvTime.setText(AgendaBookmarkStore.formatTime(schedule));
        tvVenue.setText(AppUtils.translate(AppUtils.emptyIfNull(schedule.getVenue())));
        tvDescription.setText(AppUtils.formatDescription(AppUtils.emptyIfNull(schedule.getDescription())));

        registered = AgendaBookmarkStore.findBookmark(scheduleId) != null;
        tvRegister.setOnClickListener(v -> toggleRegistration());
        updateState();
    }

    private void toggleRegistration() {
        // The old state picks removal or addition before it is flipped below.
        if (registered) {
            Analytics.removeBookmark("schedule", scheduleId, true);
        } else {
            Analytics.addBookmark("schedule", scheduleId, true);
        }
        registered = !registered;
        updateState();

        Intent data = new Intent();
        data.putExtra("scheduleid", scheduleId);
        data.putExtra("pos", position);
        data.putExtra("registered", registered);
        // Replaces any earlier result, so only the final state reaches the caller.
        setResult(RESULT_OK, data);
    }

    private void updateState() {
        // Empty text and GONE together hide the status line when not registered.
        tvStatus.setText(registered ? getString(R.string.workshop_registered) : "");
        tvStatus.setVisibility(registered ? View.VISIBLE : View.GONE);
        tvRegister.setText(registered ? R.string.workshop_unregister : R.string.workshop_register);
    }
}
