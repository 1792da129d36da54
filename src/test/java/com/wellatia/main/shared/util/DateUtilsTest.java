/*
 * Pins the app's date and time formatters to exact strings for timestamps given in server seconds.
 * setUp saves the machine's zone and locale, then sets UTC and the UK locale, so the expected text
 * does not depend on where the tests run. tearDown restores both.
 */
package com.wellatia.main.shared.util;

import com.wellatia.main.greendao.CDSchedule;
import com.wellatia.main.v7_mvp.agenda.AgendaBookmarkStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    // Tue 12 Mar 2024, 09:00 and 14:05 UTC, in server seconds
    private static final int NINE = 1710234000;
    private static final int FIVE_PAST_TWO = 1710252300;

    /**
     * Saved in setUp so tearDown can put back the defaults the other tests expect.
     */
    private TimeZone zone;
    private Locale locale;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.UK);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void agendaMeetingAndFeedTimesReadAsTheScreensShow() {
        CDSchedule session = new CDSchedule();
        session.setStartTime(NINE);
        // 90 × 60 = 5400 seconds after nine gives "09:00 - 10:30"; with the end equal to the
        // start, only the start time is shown.
        session.setEndTime(NINE + 90 * 60);
        assertEquals("09:00 - 10:30", AgendaBookmarkStore.formatTime(session));
        session.setEndTime(NINE);
        assertEquals("09:00", AgendaBookmarkStore.formatTime(session));

        // business-matching meetings and slots
        assertEquals("14:05", DateUtils.formatTime(true, FIVE_PAST_TWO, true));
        assertEquals("Tue, 12 Mar 2024", DateUtils.formatDate(FIVE_PAST_TWO, true).toString());
        assertEquals("12 Mar 2024", DateUtils.formatDate(FIVE_PAST_TWO));
        // feed posts
        assertEquals("12 Mar 2024, 14:05", AppUtils.formatDate(FIVE_PAST_TWO));
    }

    @Test
    public void quizClockQuizLengthAndPostAges() {
        // quiz clock: seconds left as mm:ss, minutes not capped
        assertEquals("02:05", DateUtils.formatTime(125));
        // 6000 seconds is 100 minutes, and minutes past 59 stay in the minutes field.
        assertEquals("100:00", DateUtils.formatTime(6000));
        // time allowed, in seconds
        assertEquals("1 h 30 min", DateUtils.formatDuration(5400).toString());
        assertEquals("45 min", DateUtils.formatDuration(2700).toString());
        // 3630 = 3600 + 30, so the zero minutes are left out and seconds shown.
        assertEquals("1 h 30 s", DateUtils.formatDuration(3630).toString());

        // discussion messages, canvas posts and comments: how long ago; a future time gives its date
        long now = System.currentTimeMillis() / 1000;
        assertEquals("5 minutes ago", AppUtils.formatTime(now - 5 * 60));
        // Three days ahead, formatTime returns the same text as formatDate for that moment.
        assertEquals(AppUtils.formatDate(now + 3 * 86400), AppUtils.formatTime(now + 3 * 86400));
    }
}
