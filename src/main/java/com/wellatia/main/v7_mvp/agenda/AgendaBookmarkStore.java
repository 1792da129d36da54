/*
 * Clears and reads the locally stored agenda tables through the app-wide DaoSession. Sessions and
 * session bookmarks are scoped by AppConstants.instanceId; days, tags, session-tag links and
 * session-speaker links are scoped by AppConstants.eventId. Each begin method deletes its scoped
 * rows and drops that DAO's cached entities, so it must run before the matching parser stores
 * fresh rows. On the read side, getAgendaData builds the day list and the tag filter, and
 * filterAgenda and searchAgenda pick sessions. toAgendaItems then turns each session into a
 * display row by calling the static lookups for booth, bookmark, speakers and tags, so both ids
 * must be set before these queries run.
 */
package com.wellatia.main.v7_mvp.agenda;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.BoothItem;
import com.wellatia.main.greendao.CDBookmark;
import com.wellatia.main.greendao.CDBookmarkDao;
import com.wellatia.main.greendao.CDBoothItemDao;
import com.wellatia.main.greendao.CDDayDao;
import com.wellatia.main.greendao.CDSchedule;
import com.wellatia.main.greendao.CDScheduleDao;
import com.wellatia.main.greendao.CDSchedulePersonnel;
import com.wellatia.main.greendao.CDSchedulePersonnelDao;
import com.wellatia.main.greendao.CDScheduleTagDao;
import com.wellatia.main.greendao.CDTagDao;
import com.wellatia.main.greendao.DaoSession;
import com.wellatia.main.greendao.Day;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.greendao.PersonnelSession;
import com.wellatia.main.greendao.ScheduleTagEntity;
import com.wellatia.main.shared.model.AgendaItem;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.DateUtils;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The agenda of the entered event as stored by the schedule sync: days, tags, sessions with their
 * speakers and tags, and the user's session bookmarks. Each begin call clears the event's rows of
 * one table, so the parser that follows it leaves exactly what the server sent.
 */
public class AgendaBookmarkStore {

    /**
     * The session is read from AppDatabase on every call rather than kept, so each query uses
     * whatever session AppDatabase holds at that moment.
     */
    private static DaoSession session() {
        return AppDatabase.daoSession;
    }

    public void beginSchedules() {
        // The bulk delete runs as SQL and leaves the deleted entities in the DAO's identity scope;
        // detachAll then clears that cache, so later loads cannot hand back rows that no longer
        // exist.
        session().getCDScheduleDao().queryBuilder()
                .where(CDScheduleDao.Properties.InstanceId.eq(AppConstants.instanceId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getCDScheduleDao().detachAll();
    }

    public void beginScheduleTags() {
        session().getCDScheduleTagDao().queryBuilder()
                .where(CDScheduleTagDao.Properties.EventId.eq(AppConstants.eventId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getCDScheduleTagDao().detachAll();
    }

    public void beginTags() {
        session().getCDTagDao().queryBuilder()
                .where(CDTagDao.Properties.EventId.eq(AppConstants.eventId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getCDTagDao().detachAll();
    }

    public void beginSchedulePersonnels() {
        session().getCDSchedulePersonnelDao().queryBuilder()
                .where(CDSchedulePersonnelDao.Properties.EventId.eq(AppConstants.eventId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getCDSchedulePersonnelDao().detachAll();
    }

    /**
     * Only bookmarks of type "schedule" in the entered event are cleared; bookmarks of other types
     * stay.
     */
    public void beginScheduleBookmarks() {
        session().getCDBookmarkDao().queryBuilder()
                .where(CDBookmarkDao.Properties.Type.eq("schedule"),
                        CDBookmarkDao.Properties.InstanceId.eq(AppConstants.instanceId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getCDBookmarkDao().detachAll();
    }

    public void beginDays() {
        session().getCDDayDao().queryBuilder()
                .where(CDDayDao.Properties.EventId.eq(AppConstants.eventId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getCDDayDao().detachAll();
    }

    /**
     * The first day is selected. Only tags that some session of the event carries are offered, and
     * all of them start selected.
     */
    public AgendaData getAgendaData() {
        // Ties in sort order are broken by id, so the days come back in the same order on every
        // call.
        List<Day> days = session().getCDDayDao().queryBuilder()
                .where(CDDayDao.Properties.EventId.eq(AppConstants.eventId))
                .orderAsc(CDDayDao.Properties.SortOrder, CDDayDao.Properties.Id)
                .list();

        // Links with a null tag id are ignored, so they cannot make a tag appear in the filter.
        Set<Integer> usedTagIds = new HashSet<>();
        for (ScheduleTagEntity scheduleTag : session().getCDScheduleTagDao().queryBuilder()
                .where(CDScheduleTagDao.Properties.EventId.eq(AppConstants.eventId)).list()) {
            if (scheduleTag.getTagId() != null) {
                usedTagIds.add(scheduleTag.getTagId());
            }
        }

        List<PersonnelSession> tags = new ArrayList<>();
        List<Integer> tagIds = new ArrayList<>();
        for (PersonnelSession tag : session().getCDTagDao().queryBuilder()
                .where(CDTagDao.Properties.EventId.eq(AppConstants.eventId))
                .orderAsc(CDTagDao.Properties.SortOrder, CDTagDao.Properties.Id)
                .list()) {
            // Tags are keyed by a Long while links store Integer tag ids, so the id is narrowed
            // before the lookup; tagIds is kept in the same order as tags, index for index.
            if (usedTagIds.contains(tag.getId().intValue())) {
                tags.add(tag);
                tagIds.add(tag.getId().intValue());
            }
        }

        // The list gets one more flag than there are tags: with 3 offered tags it holds 4 true
        // values.
        List<Boolean> tagSelection = new ArrayList<>();
        for (int i = 0; i <= tags.size(); i++) {
            tagSelection.add(true);
        }

        return new AgendaData(days, 0, tags, tagIds, tagSelection);
    }

    /**
     * The sessions of one day in time order. Unless all tags are selected, only sessions carrying
     * one of tagIds are kept.
     */
    public List<AgendaItem> filterAgenda(int dayId, boolean allTagsSelected, List<Integer> tagIds) {
        List<CDSchedule> schedules = session().getCDScheduleDao().queryBuilder()
                .where(CDScheduleDao.Properties.InstanceId.eq(AppConstants.instanceId),
                        CDScheduleDao.Properties.DayId.eq(dayId))
                .orderAsc(CDScheduleDao.Properties.StartTime, CDScheduleDao.Properties.SortOrder, CDScheduleDao.Properties.Title)
                .list();

        // Each session costs one link query. The break stops at the first matching tag, so a
        // session carrying tags 2 and 4, with tagIds [4, 2], is added once. With an empty tagIds
        // nothing matches and the day comes back empty.
        if (!allTagsSelected) {
            Set<Integer> wanted = new HashSet<>(tagIds);
            List<CDSchedule> tagged = new ArrayList<>();
            for (CDSchedule schedule : schedules) {
                for (ScheduleTagEntity scheduleTag : scheduleTags(schedule.getScheduleId())) {
                    if (wanted.contains(scheduleTag.getTagId())) {
                        tagged.add(schedule);
                        break;
                    }
                }
            }
            schedules = tagged;
        }

        return toAgendaItems(schedules);
    }

    /**
     * Sessions matching the query in their title, venue or description, in day and time order.
     */
    public List<AgendaItem> searchAgenda(String query) {
        // Wrapping the query in % lets LIKE match it anywhere in the field. A % or _ typed by the
        // user also acts as a wildcard, and SQLite's LIKE ignores ASCII case.
        String q = "%" + query + "%";
        // The or groups the three text fields, and where ANDs that group with the event scope.
        List<CDSchedule> schedules = session().getCDScheduleDao().queryBuilder()
                .where(CDScheduleDao.Properties.InstanceId.eq(AppConstants.instanceId),
                        session().getCDScheduleDao().queryBuilder().or(
                                CDScheduleDao.Properties.Title.like(q),
                                CDScheduleDao.Properties.Venue.like(q),
                                CDScheduleDao.Properties.Description.like(q)))
                .orderAsc(CDScheduleDao.Properties.PrimarySortKey, CDScheduleDao.Properties.SecondarySortKey, CDScheduleDao.Properties.TertiarySortKey)
                .list();
        return toAgendaItems(schedules);
    }

    /**
     * The session with this schedule id in the entered event, or null.
     */
    public static CDSchedule findSchedule(int scheduleId) {
        // limit(1) keeps unique from failing when the same schedule id is stored twice; with no
        // row, unique gives null.
        return session().getCDScheduleDao().queryBuilder()
                .where(CDScheduleDao.Properties.ScheduleId.eq(scheduleId),
                        CDScheduleDao.Properties.InstanceId.eq(AppConstants.instanceId))
                .limit(1).unique();
    }

    /**
     * The user's bookmark of the session, or null when it is not bookmarked.
     */
    public static CDBookmark findBookmark(long scheduleId) {
        return session().getCDBookmarkDao().queryBuilder()
                .where(CDBookmarkDao.Properties.Type.eq("schedule"),
                        CDBookmarkDao.Properties.ItemId.eq(scheduleId),
                        CDBookmarkDao.Properties.InstanceId.eq(AppConstants.instanceId))
                .limit(1).unique();
    }

    /**
     * The session's speakers in their order.
     */
    public static List<Personnel> findSpeakers(int scheduleId) {
        List<Personnel> personnels = new ArrayList<>();
        // Links are read in their synced sort order, so the speakers come back in that order.
        List<CDSchedulePersonnel> links = session().getCDSchedulePersonnelDao().queryBuilder()
                .where(CDSchedulePersonnelDao.Properties.ScheduleId.eq(scheduleId),
                        CDSchedulePersonnelDao.Properties.EventId.eq(AppConstants.eventId))
                .orderAsc(CDSchedulePersonnelDao.Properties.SortOrder)
                .list();
        for (CDSchedulePersonnel link : links) {
            if (link.getPersonnelId() == null) {
                continue;
            }
            // The link's personnel id is the speaker's row key. A link without one is skipped, and
            // so is a speaker that is not stored or whose hidden flag is anything but null or 0.
            Personnel personnel = session().getCDPersonnelDao().load(link.getPersonnelId().longValue());
            if (personnel != null && (personnel.getHidden() == null || personnel.getHidden() == 0)) {
                personnels.add(personnel);
            }
        }
        return personnels;
    }

    /**
     * The session's tags in tag order.
     */
    public static List<PersonnelSession> findTags(int scheduleId) {
        // The LinkedHashSet drops a tag that is linked twice, and the empty check below avoids an
        // IN query with no values.
        Set<Long> ids = new LinkedHashSet<>();
        for (ScheduleTagEntity scheduleTag : scheduleTags(scheduleId)) {
            if (scheduleTag.getTagId() != null) {
                ids.add(scheduleTag.getTagId().longValue());
            }
        }
        if (ids.isEmpty()) {
            return new ArrayList<>();
        }
        // The order here comes from the tags' own sort order, not from the order of the links.
        return session().getCDTagDao().queryBuilder()
                .where(CDTagDao.Properties.Id.in(ids))
                .orderAsc(CDTagDao.Properties.SortOrder)
                .list();
    }

    /**
     * The booth the session takes place at, or 0.
     */
    public static int findBoothId(int scheduleId) {
        BoothItem boothItem = session().getCDBoothItemDao().queryBuilder()
                .where(CDBoothItemDao.Properties.EventId.eq(AppConstants.eventId),
                        CDBoothItemDao.Properties.ItemType.eq("schedule"),
                        CDBoothItemDao.Properties.ItemId.eq(scheduleId))
                .limit(1).unique();
        // A booth link with a null booth id also gives 0.
        return boothItem == null || boothItem.getBoothId() == null ? 0 : boothItem.getBoothId();
    }

    /**
     * "09:00 - 10:30", or a single time when start and end read the same.
     */
    public static String formatTime(CDSchedule schedule) {
        if (schedule.getStartTime() == null) {
            return "";
        }
        String start = DateUtils.formatTime(schedule.getStartTime());
        if (schedule.getEndTime() == null) {
            return start;
        }
        String end = DateUtils.formatTime(schedule.getEndTime());
        // The formatted strings are compared, not the times, so a start of 09:00 and an end of
        // 09:00 give just "09:00".
        return start.equalsIgnoreCase(end) ? start : start + " - " + end;
    }

    /**
     * One row per session, with its speakers, tag chips, booth, bookmark state and whether it is a
     * workshop.
     */
    public static List<AgendaItem> toAgendaItems(List<CDSchedule> schedules) {
        List<AgendaItem> items = new ArrayList<>();
        for (CDSchedule schedule : schedules) {
            // A session without a schedule id falls back to its row id, and that id is then used
            // for every lookup below.
            int scheduleId = schedule.getScheduleId() != null ? schedule.getScheduleId() : schedule.getId().intValue();

            AgendaItem item = new AgendaItem();
            item.setScheduleId(scheduleId);
            item.setTitle(AppUtils.fromHtml(AppUtils.emptyIfNull(schedule.getTitle())));
            item.setTime(formatTime(schedule));
            item.setDescription(schedule.getDescription());
            item.setLocation(schedule.getVenue());
            // Each row runs separate queries for its booth, bookmark, speakers and tag links, so
            // the cost grows with the number of sessions.
            item.setBoothId(findBoothId(scheduleId));
            // A null count is taken as 0 details, and only a workshop value of exactly 1 marks a
            // workshop.
            item.setDetailsCount(schedule.getHasDetails() == null ? 0 : schedule.getHasDetails());
            item.setBookmarked(findBookmark(scheduleId) != null);
            item.setWorkshop(schedule.getWorkshop() != null && schedule.getWorkshop() == 1);
            item.setPersonnels(findSpeakers(scheduleId));
            item.setTagViews(createTagViews(findTags(scheduleId)));
            items.add(item);
        }
        return items;
    }

    /**
     * Links are limited to the entered event, so a schedule id shared with another event yields
     * only this event's tags.
     */
    private static List<ScheduleTagEntity> scheduleTags(Integer scheduleId) {
        return session().getCDScheduleTagDao().queryBuilder()
                .where(CDScheduleTagDao.Properties.ScheduleId.eq(scheduleId),
                        CDScheduleTagDao.Properties.EventId.eq(AppConstants.eventId))
                .list();
    }

    /**
     * Small chips in the tags' own colours; a colour that does not parse falls back to grey.
     */
    private static List<View> createTagViews(List<PersonnelSession> tags) {
        List<View> views = new ArrayList<>();
        Context context = AppConstants.appContext;
        // Without an app context no chip can be built, and every row simply shows no tags.
        if (context == null) {
            return views;
        }
        for (PersonnelSession tag : tags) {
            MpTextView tvTag = new MpTextView(context);
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            // Margins go only on the right and the bottom, which spaces each chip in the
            // FlowLayout from its neighbour and from the next line.
            params.setMargins(0, 0, AppUtils.dpToPx(5.0f), AppUtils.dpToPx(5.0f));
            tvTag.setLayoutParams(params);
            tvTag.setPadding(AppUtils.dpToPx(10.0f), AppUtils.dpToPx(5.0f), AppUtils.dpToPx(10.0f), AppUtils.dpToPx(5.0f));
            tvTag.setText(AppUtils.emptyIfNull(tag.getTitle()));
            tvTag.setTextSize(10);
            tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.background_rounded_10dp));
            tvTag.setTextColor(parseColor(tag.getTextColor(), Color.WHITE));
            // mutate gives this chip its own drawable state, so tinting it does not change other
            // chips that load the same rounded background.
            tvTag.getBackground().mutate().setColorFilter(parseColor(tag.getBackgroundColor(), Color.GRAY), PorterDuff.Mode.SRC_ATOP);
            views.add(tvTag);
        }
        return views;
    }

    /**
     * Color.parseColor throws on a string it cannot read. Catching RuntimeException covers that
     * case and a null colour as well, so a tag with neither colour set shows white text on grey.
     */
    private static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
