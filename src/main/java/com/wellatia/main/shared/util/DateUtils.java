package com.wellatia.main.shared.util;

import android.os.SystemClock;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date and time texts for server times (Unix seconds), and, as an instance, one timed analytics
 * record: new DateUtils(screen, action, timed), its parameters, start() and stop(). A timed record
 * reports how long it ran, not counting the time it was paused.
 */
public class DateUtils {
    private static final String TAG = "Analytics";
    private static final int DAY_SECONDS = 24 * 60 * 60;

    private final String screen;
    private final String action;
    private final boolean timed;
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private int targetId;
    private long startedAt = -1;
    private long pausedAt = -1;
    private long pausedFor;

    public DateUtils(String screen, String action, boolean timed) {
        this.screen = screen;
        this.action = action;
        this.timed = timed;
    }

    public void addParam(String name, String value) {
        parameters.put(name, value);
    }

    public void putParameter(String name, String value) {
        addParam(name, value);
    }

    public void setItemId(int id) {
        targetId = id;
    }

    public void setTargetId(int id) {
        setItemId(id);
    }

    public DateUtils start() {
        startedAt = SystemClock.elapsedRealtime();
        pausedAt = -1;
        pausedFor = 0;
        return this;
    }

    public void pause() {
        if (startedAt >= 0 && pausedAt < 0) {
            pausedAt = SystemClock.elapsedRealtime();
        }
    }

    public void resume() {
        if (pausedAt >= 0) {
            pausedFor += SystemClock.elapsedRealtime() - pausedAt;
            pausedAt = -1;
        }
    }

    /**
     * Writes the record; a timed one that was started includes its running time in seconds.
     */
    public void stop() {
        StringBuilder record = new StringBuilder(action).append(" on ").append(screen);
        if (targetId != 0) {
            record.append(" id=").append(targetId);
        }
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            record.append(' ').append(parameter.getKey()).append('=').append(parameter.getValue());
        }
        if (timed && startedAt >= 0) {
            resume();
            long seconds = (SystemClock.elapsedRealtime() - startedAt - pausedFor) / 1000;
            record.append(" duration=").append(seconds).append('s');
            startedAt = -1;
        }
        Log.i(TAG, record.toString());
    }

    // ---- texts

    /**
     * A clock time, e.g. "14:05"; a value under one day is a count of seconds and reads "mm:ss",
     * e.g. 125 gives "02:05".
     */
    public static String formatTime(int seconds) {
        if (seconds >= 0 && seconds < DAY_SECONDS) {
            return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
        }
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * A clock time: 24-hour ("14:05") or 12-hour ("2:05 PM"), with or without a leading zero.
     */
    public static String formatTime(boolean twentyFourHour, long seconds, boolean leadingZero) {
        String pattern = twentyFourHour ? (leadingZero ? "HH:mm" : "H:mm") : (leadingZero ? "hh:mm a" : "h:mm a");
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * The date, e.g. "12 Mar 2024".
     */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * The date, with the weekday in front when asked, e.g. "Tue, 12 Mar 2024".
     */
    public static CharSequence formatDate(long seconds, boolean withWeekday) {
        String pattern = withWeekday ? "EEE, d MMM yyyy" : "d MMM yyyy";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * A length of time in seconds, e.g. "1 h 30 min", "45 min" or "30 s".
     */
    public static CharSequence formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long rest = seconds % 60;
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(hours).append(" h");
        }
        if (minutes > 0) {
            text.append(text.length() > 0 ? " " : "").append(minutes).append(" min");
        }
        if (rest > 0 || text.length() == 0) {
            text.append(text.length() > 0 ? " " : "").append(rest).append(" s");
        }
        return text.toString();
    }
}
