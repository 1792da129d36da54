/*
 * Every bookmark change first edits the local bookmark table with raw SQL and then drops
 * greenDAO's cached bookmark entities. It then logs the change and starts the matching API call on
 * an IO thread without waiting for the result. The overloads build on the two base methods by
 * adding a done toast, a listener that is told true after adding and false after removing, or a
 * toast showing a given title. Rows are matched by type, item id, owner id and event id, which are
 * read from AppConstants at call time.
 */
package com.wellatia.main.shared.util;

import android.annotation.SuppressLint;
import android.util.Log;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDBookmarkDao;

import org.greenrobot.greendao.Property;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bookmarks of the current user in the entered event ("schedule", "personnel", "project",
 * "attendee"), kept in the bookmark table, sent to the server and recorded in the analytics log. A listener hears
 * whether the item is now bookmarked, which is when a session can be added to the calendar.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public interface BookmarkListener {
        void setCalendarButtonVisible(boolean visible);
    }

    public static void addBookmark(String type, int itemId) {
        // Deletes any row with the same type, item, owner and event before inserting, so adding
        // the same bookmark twice leaves one row.
        remove(type, itemId);
        // A LinkedHashMap keeps insertion order, so the column list built from keySet and the
        // argument array built from values() line up one to one.
        Map<String, Object> values = new LinkedHashMap<>();
        put(values, CDBookmarkDao.Properties.Type, type);
        put(values, CDBookmarkDao.Properties.ItemType, type);
        put(values, CDBookmarkDao.Properties.ItemId, itemId);
        put(values, CDBookmarkDao.Properties.OwnerId, AppConstants.ownerId);
        put(values, CDBookmarkDao.Properties.User, AppConstants.currentUser);
        put(values, CDBookmarkDao.Properties.EventId, AppConstants.eventId);
        put(values, CDBookmarkDao.Properties.InstanceId, AppConstants.instanceId);
        // Seconds since the epoch. The same value is stored as the timestamp and as the sort key,
        // so newer bookmarks get larger keys.
        long now = System.currentTimeMillis() / 1000;
        put(values, CDBookmarkDao.Properties.Timestamp, now);
        put(values, CDBookmarkDao.Properties.SortKey, now);

        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        // With the nine values above, this builds nine quoted column names and
        // "?,?,?,?,?,?,?,?,?".
        for (String column : values.keySet()) {
            columns.append(columns.length() == 0 ? "" : ",").append('"').append(column).append('"');
            marks.append(marks.length() == 0 ? "?" : ",?");
        }
        // The values are bound as arguments; only the table and column names are written into the
        // SQL text.
        AppDatabase.daoSession.getDatabase().execSQL("INSERT INTO \"" + CDBookmarkDao.TABLENAME + "\" ("
                + columns + ") VALUES (" + marks + ")", values.values().toArray());
        // The insert bypasses the DAO, so its cached entities are cleared and later DAO reads load
        // the current rows.
        AppDatabase.daoSession.getCDBookmarkDao().detachAll();
        Log.i(TAG, "bookmark added: " + type + " " + itemId);
        // Sent after the local insert. A failed request only shows an error; the local row stays.
        send(ServiceLocator.getApi().addBookmark(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"), itemId, type));
    }

    /**
     * With confirm, the user is told the change was made.
     */
    public static void addBookmark(String type, int itemId, boolean confirm) {
        addBookmark(type, itemId);
        if (confirm) {
            AppUtils.showToast(R.string.done);
        }
    }

    public static void addBookmark(String type, int itemId, BookmarkListener listener) {
        addBookmark(type, itemId);
        if (listener != null) {
            // After adding, the listener is told that the calendar button can be shown.
            listener.setCalendarButtonVisible(true);
        }
    }

    public static void addBookmark(String type, int itemId, CharSequence title, BookmarkListener listener, boolean confirm) {
        addBookmark(type, itemId, listener);
        // Runs after the listener has been told, and only when confirm is set and a title is
        // given.
        if (confirm && title != null) {
            AppUtils.showToast(title.toString());
        }
    }

    public static void removeBookmark(String type, int itemId) {
        remove(type, itemId);
        Log.i(TAG, "bookmark removed: " + type + " " + itemId);
        send(ServiceLocator.getApi().removeBookmark(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"), itemId, type));
    }

    public static void removeBookmark(String type, int itemId, boolean confirm) {
        removeBookmark(type, itemId);
        if (confirm) {
            AppUtils.showToast(R.string.done);
        }
    }

    public static void removeBookmark(String type, int itemId, BookmarkListener listener) {
        removeBookmark(type, itemId);
        if (listener != null) {
            // After removing, the listener is told that the calendar button should be hidden.
            listener.setCalendarButtonVisible(false);
        }
    }

    public static void removeBookmark(String type, int itemId, CharSequence title, BookmarkListener listener, boolean confirm) {
        removeBookmark(type, itemId, listener);
        if (confirm && title != null) {
            AppUtils.showToast(title.toString());
        }
    }

    public static void removeFavourite(String type, int itemId) {
        // Same effect as removeBookmark, including the server call.
        removeBookmark(type, itemId);
    }

    public static void trackRemoval(String type, int itemId) {
        // Also a plain removeBookmark: it deletes the row and sends the removal to the server.
        removeBookmark(type, itemId);
    }

    private static void remove(String type, int itemId) {
        List<Object> args = new ArrayList<>();
        // Matches only on type, item, owner and event; the user and instance columns written by
        // addBookmark are not part of the match.
        String sql = "DELETE FROM \"" + CDBookmarkDao.TABLENAME + "\" WHERE \""
                + CDBookmarkDao.Properties.Type.columnName + "\"=? AND \""
                + CDBookmarkDao.Properties.ItemId.columnName + "\"=? AND \""
                + CDBookmarkDao.Properties.OwnerId.columnName + "\"=? AND \""
                + CDBookmarkDao.Properties.EventId.columnName + "\"=?";
        args.add(type);
        args.add(itemId);
        args.add(AppConstants.ownerId);
        args.add(AppConstants.eventId);
        AppDatabase.daoSession.getDatabase().execSQL(sql, args.toArray());
        // Clears cached entities for the same reason as after the insert, since the delete also
        // bypasses the DAO.
        AppDatabase.daoSession.getCDBookmarkDao().detachAll();
    }

    /**
     * The server keeps the user's bookmarks; the syncs refill the table from it. A failed send
     * shows the error message.
     */
    @SuppressLint("CheckResult")
    private static void send(Observable<Response<ResponseBody>> call) {
        // The returned subscription is not kept, so the request cannot be cancelled from here.
        call.subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    Log.i(TAG, "bookmark sent: " + response.code());
                    // A reply outside the 2xx range is treated as an error, just like a thrown
                    // exception.
                    if (!response.isSuccessful()) {
                        AppUtils.showToast(R.string.error_message_rest);
                    }
                }, error -> {
                    error.printStackTrace();
                    AppUtils.showToast(R.string.error_message_rest);
                });
    }

    private static void put(Map<String, Object> values, Property property, Object value) {
        // Keys the map by database column name, which is the form the INSERT statement needs.
        values.put(property.columnName, value);
    }
}
