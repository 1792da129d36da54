/*
 * Hands a new calendar event to whichever app answers ACTION_INSERT on the calendar events URI. An
 * agenda item is first matched to its stored schedule row for the current instance. When a row
 * exists, the schedule form is used, and it also sends start and end times. Otherwise only the
 * title, location and description are sent. Both paths end in open, which turns a missing calendar
 * app into a toast instead of a crash.
 */
package com.wellatia.main.shared.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDSchedule;
import com.wellatia.main.greendao.CDScheduleDao;
import com.wellatia.main.shared.model.AgendaItem;

/**
 * Opens the device calendar with a new event filled in from an agenda session.
 */
public class CalendarHelper {

    public static void addToCalendar(Activity activity, AgendaItem item) {
        if (activity == null || item == null) {
            return;
        }
        // Matches on both the item's schedule id and AppConstants.instanceId, so a row with the
        // same id from another instance is never picked. limit(1) keeps unique() to at most one
        // row.
        CDSchedule schedule = AppDatabase.daoSession.getCDScheduleDao().queryBuilder()
                .where(CDScheduleDao.Properties.ScheduleId.eq(item.getScheduleId()),
                        CDScheduleDao.Properties.InstanceId.eq(AppConstants.instanceId))
                .limit(1)
                .unique();
        if (schedule != null) {
            addToCalendar(activity, schedule);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, AppUtils.translate(item.getTitle()))
                .putExtra(CalendarContract.Events.EVENT_LOCATION, AppUtils.emptyIfNull(item.getLocation()))
                .putExtra(CalendarContract.Events.DESCRIPTION, AppUtils.fromHtml(item.getDescription()));
        // No times are sent on this path, so the calendar app decides the event's start and end.
        open(activity, intent);
    }

    /**
     * The session's times are Unix seconds.
     */
    public static void addToCalendar(Activity activity, CDSchedule schedule) {
        if (activity == null || schedule == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, AppUtils.translate(schedule.getTitle()))
                .putExtra(CalendarContract.Events.EVENT_LOCATION, AppUtils.emptyIfNull(schedule.getVenue()))
                .putExtra(CalendarContract.Events.DESCRIPTION, AppUtils.fromHtml(schedule.getDescription()));
        if (schedule.getStartTime() != null) {
            // Converts seconds to the milliseconds the calendar extras expect, e.g. 1700000000
            // gives 1700000000000. The long literal keeps the product in long arithmetic, and a
            // null time is simply left out.
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, schedule.getStartTime() * 1000L);
        }
        if (schedule.getEndTime() != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, schedule.getEndTime() * 1000L);
        }
        open(activity, intent);
    }

    private static void open(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(R.string.error_message_noapps_operation);
        }
    }
}
