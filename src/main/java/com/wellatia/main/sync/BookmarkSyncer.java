package com.wellatia.main.sync;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDBookmark;
import com.wellatia.main.greendao.CDBookmarkDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs the bookmarks of the logged-in user (the owner). A bookmark has no id of its own: it is
 * keyed on its type, item, owner and event, as the bookmarks the app adds itself, so a bookmark
 * stored again replaces the earlier row.
 */
public class BookmarkSyncer {

    /**
     * Stores every bookmark of the array. A row missing a required key is skipped. A null array
     * stores nothing.
     */
    public void parse(JSONArray rows) {
        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject content = rows.optJSONObject(i);
            if (content != null) {
                save(content);
            }
        }
    }

    /** Stores the bookmarks of a personnel's profile; the same as parse. */
    public void saveAll(JSONArray rows) {
        parse(rows);
    }

    /**
     * Stores one bookmark. A row missing a required key is skipped.
     */
    public void save(JSONObject content) {
        if (content == null) {
            return;
        }
        try {
            replace(parseBookmark(content));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected CDBookmarkDao getBookmarkDao() {
        return AppDatabase.daoSession.getCDBookmarkDao();
    }

    /**
     * The item, its type ("type", else "itemtype") and the event are required. The time defaults
     * to 0 and also serves as the sort key, newest last.
     */
    protected CDBookmark parseBookmark(JSONObject content) throws JSONException {
        CDBookmark b = new CDBookmark();

        b.setItemId(content.getInt("itemid"));
        b.setType(content.has("type") ? content.getString("type") : content.getString("itemtype"));
        b.setInstanceId(content.getInt("instanceid"));
        b.setOwnerId(AppConstants.ownerId);
        b.setUser(AppConstants.userId);
        b.setTimestamp(content.optInt("timestamp", 0));
        b.setSortKey(String.valueOf(b.getTimestamp()));

        return b;
    }

    private void replace(CDBookmark b) {
        CDBookmarkDao dao = getBookmarkDao();
        dao.deleteInTx(dao.queryBuilder()
                .where(CDBookmarkDao.Properties.Type.eq(b.getType()),
                        CDBookmarkDao.Properties.ItemId.eq(b.getItemId()),
                        CDBookmarkDao.Properties.OwnerId.eq(b.getOwnerId()),
                        CDBookmarkDao.Properties.InstanceId.eq(b.getInstanceId()))
                .list());
        dao.insert(b);
    }
}
