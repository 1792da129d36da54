/*
 * Shows one agenda session from the schedule row found by the "scheduleid" extra. That row is
 * turned into an AgendaItem, which supplies the title, time, venue, tag views, description,
 * speakers and bookmark state. init builds everything once through bindViews after the lookup
 * succeeds, and the later handlers read the same schedule and item fields. Toggling the bookmark
 * goes through Analytics with this screen as listener, flips the item's flag, refreshes the icon
 * and the calendar button, and posts the session's day id on the EventBus.
 */
package com.wellatia.main.v7_mvp.agenda.details;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDSchedule;
import com.wellatia.main.greendao.Day;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.shared.event.IntValueHolder;
import com.wellatia.main.shared.model.AgendaItem;
import com.wellatia.main.shared.util.Analytics;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.CalendarHelper;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.agenda.AgendaBookmarkStore;
import com.wellatia.main.v7_mvp.personnel.list.PersonnelAdapter;
import com.wellatia.main.v7_mvp.personnel.profile.V7PersonnelDetailActivity;
import com.wellatia.main.view.exhibitor.ExhibitorMapActivity;
import com.wefika.flowlayout.FlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * One session: title, day and time, venue (opening the map when it has a booth), tags,
 * description and speakers, with the bookmark toggle and add-to-calendar. Reads the "scheduleid"
 * extra; an unknown session closes the screen.
 */
public class AgendaDetailsActivity extends BaseActivity2 implements PersonnelAdapter.OnPersonnelClickListener, Analytics.BookmarkListener {

    private CDSchedule schedule;
    private AgendaItem item;

    private ImageView imgBookmark;
    private MpTextView tvAddToCalendar;

    @Override
    protected void init(Bundle savedInstanceState) {
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_agenda_details);

        // A missing extra gives 0, which findSchedule is asked for like any other id; a null
        // result ends the screen.
        int scheduleId = getIntent().getIntExtra("scheduleid", 0);
        String name = getIntent().getStringExtra("name");
        setTitle(TextUtils.isEmpty(name) ? AppUtils.translate("Agenda") : AppUtils.translate(name));

        schedule = AgendaBookmarkStore.findSchedule(scheduleId);
        if (schedule == null) {
            AppUtils.showToast(R.string.no_content_available);
            finish();
            // Returning here keeps bindViews from running with a null schedule.
            return;
        }
        // A one-element list goes through the same AgendaBookmarkStore conversion that builds
        // agenda items, and its only item is taken.
        item = AgendaBookmarkStore.toAgendaItems(Collections.singletonList(schedule)).get(0);

        bindViews();
    }

    private void bindViews() {
        ThemeHelper theme = ServiceLocator.getThemeHelper();

        View root = findViewById(R.id.svRoot);
        MpTextView tvTitle = findViewById(R.id.tvTitle);
        MpTextView tvTime = findViewById(R.id.tvTime);
        MpTextView tvVenue = findViewById(R.id.tvVenue);
        FlowLayout flTags = findViewById(R.id.flTags);
        MpTextView tvDescription = findViewById(R.id.tvDescription);
        MpTextView tvSpeakersLabel = findViewById(R.id.tvSpeakersLabel);
        RecyclerView rvSpeakers = findViewById(R.id.rvSpeakers);
        imgBookmark = findViewById(R.id.imgBookmark);
        tvAddToCalendar = findViewById(R.id.tvAddToCalendar);

        theme.applyBackground(root);
        theme.applyTitleText(tvTitle);
        theme.applySecondaryTextColor(tvTime, tvVenue);
        theme.applyBodyText(tvDescription, tvSpeakersLabel);
        theme.applyIconTint(imgBookmark);
        theme.applyLinkColor(tvAddToCalendar);

        tvTitle.setText(item.getTitle());

        // A session without a day id, or whose day is not found, shows the time alone; otherwise
        // the day name, a comma and two spaces, then the time.
        Day day = schedule.getDayId() == null ? null : AppDatabase.daoSession.getCDDayDao().load(schedule.getDayId().longValue());
        String dayName = day == null ? "" : AppUtils.fromHtml(AppUtils.emptyIfNull(day.getName()));
        tvTime.setText(dayName.isEmpty() ? item.getTime() : dayName + ",  " + item.getTime());

        tvVenue.setText(AppUtils.translate(item.getLocation()));
        tvVenue.setVisibility(item.getLocation().isEmpty() ? View.GONE : View.VISIBLE);
        // Only a venue with a booth gets the link color and opens the map; other venues stay plain
        // text.
        if (item.hasBooth()) {
            tvVenue.setTextColor(theme.getLinkColor());
            tvVenue.setOnClickListener(v -> openMap());
        }

        for (View tag : item.getTagViews()) {
            // A view can have only one parent and addView throws if it already has one, so tag
            // views still attached elsewhere are detached first.
            if (tag.getParent() != null) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }
            flTags.addView(tag);
        }
        flTags.setVisibility(item.getTagViews().isEmpty() ? View.GONE : View.VISIBLE);

        tvDescription.setText(AppUtils.formatDescription(item.getDescription()));
        tvDescription.setVisibility(item.getDescription().isEmpty() ? View.GONE : View.VISIBLE);

        List<Personnel> speakers = item.getPersonnels();
        tvSpeakersLabel.setVisibility(speakers.isEmpty() ? View.GONE : View.VISIBLE);
        rvSpeakers.setVisibility(speakers.isEmpty() ? View.GONE : View.VISIBLE);
        rvSpeakers.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the speaker list moves with the outer scroll view instead of
        // scrolling on its own.
        rvSpeakers.setNestedScrollingEnabled(false);
        rvSpeakers.addItemDecoration(new DividerItemDecoration(this, false));
        rvSpeakers.setAdapter(new PersonnelAdapter(this, speakers, this));

        // When the bookmark module is off the icon is hidden, but updateBookmark still shows the
        // calendar button for a session already bookmarked.
        boolean bookmarkEnabled = AppUtils.isModuleEnabled("bookmark");
        imgBookmark.setVisibility(bookmarkEnabled ? View.VISIBLE : View.GONE);
        imgBookmark.setOnClickListener(v -> toggleBookmark());
        tvAddToCalendar.setOnClickListener(v -> CalendarHelper.addToCalendar(this, schedule));
        updateBookmark();
    }

    private void updateBookmark() {
        // The calendar button appears only for bookmarked sessions and follows every toggle.
        imgBookmark.setImageResource(item.isBookmarked() ? R.drawable.ic_bookmark_selected : R.drawable.ic_bookmark_deselect);
        setCalendarButtonVisible(item.isBookmarked());
    }

    private void toggleBookmark() {
        if (item.isBookmarked()) {
            Analytics.removeBookmark("schedule", item.getScheduleId(), this);
        } else {
            Analytics.addBookmark("schedule", item.getScheduleId(), this);
        }
        // The local flag flips right after the Analytics call, without waiting on its outcome, so
        // the icon changes at once.
        item.setBookmarked(!item.isBookmarked());
        updateBookmark();

        // The agenda showing this day reloads when it comes back.
        if (schedule.getDayId() != null) {
            EventBus.getDefault().post(new IntValueHolder(schedule.getDayId()));
        }

        // The toggle animation is loaded fresh for each tap and targeted at the icon.
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.state_toggle);
        set.setTarget(imgBookmark);
        set.start();
    }

    private void openMap() {
        Intent intent = new Intent(this, ExhibitorMapActivity.class);
        intent.putExtra("boothid", item.getBoothId());
        startActivity(intent);
    }

    @Override
    public void setCalendarButtonVisible(boolean visible) {
        tvAddToCalendar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPersonnelClick(Personnel personnel, int position) {
        Intent intent = new Intent(this, V7PersonnelDetailActivity.class);
        // The speaker's long id is narrowed to int for the "personnelid" extra.
        intent.putExtra("personnelid", personnel.getId().intValue());
        startActivity(intent);
    }
}
