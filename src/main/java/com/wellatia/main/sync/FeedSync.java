/*
 * Builds a new CDFeed entity from one server feed JSON object, through the parse, key, DAO and
 * file-name hooks this class overrides from BaseSync. parseFeed never edits the entity passed in.
 * It reads only that entity's user id and publish time, which can overrule the incoming values.
 * getDao reaches the table through the static AppDatabase.daoSession, so that session must exist
 * before getDao is called.
 */
package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDFeed;
import com.wellatia.main.greendao.CDFeedDao;

import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedSync extends BaseSync<CDFeedDao, CDFeed> {
    private boolean initialized = false;

    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        // The cast throws ClassCastException for anything but a CDFeed or null. Null passes
        // through and means there is no stored feed to compare against.
        return parseFeed(content, (CDFeed) object);
    }

    @Override
    protected String getKeyField() {
        // The same "id" key that parseFeed reads into the entity's Long primary key.
        return "id";
    }

    @Override
    protected AbstractDao<CDFeed, Long> getDao() {
        return getFeedDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        // Returns null rather than an empty set, so feed rows report no file names.
        return null;
    }

    protected CDFeedDao getFeedDao() {
        return AppDatabase.daoSession.getCDFeedDao();
    }

    /**
     * The unguarded getX calls make id, instanceid, userid, objectid, params, title, message, type
     * and subtype required. A missing or mistyped one aborts with JSONException.
     */
    protected CDFeed parseFeed(JSONObject content, CDFeed feed)  throws JSONException {
        CDFeed c = new CDFeed();
        c.setId(content.getLong("id"));
        c.setInstanceId(content.getInt("instanceid"));
        c.setUserId(content.getInt("userid"));
        c.setObjectId(content.getLong("objectid"));
        c.setRefId(content.optString("refid", ""));
        c.setParams(content.getString("params"));
        c.setTitle(content.getString("title"));
        c.setMessage(content.getString("message"));
        c.setType(content.getString("type"));
        c.setSubtype(content.getString("subtype"));

        // A key guarded by has() leaves the entity's default when absent. Inside a guard, getInt
        // still throws on a value it can't read as a number, while optInt falls back to its
        // default.
        if (content.has("previewtitle")) {
            c.setPreviewTitle(content.optString("previewtitle", ""));
        }
        if (content.has("previewmessage")) {
            c.setPreviewMessage(content.optString("previewmessage", ""));
        }
        if (content.has("previewimage")) {
            c.setPreviewImage(content.optString("previewimage", ""));
        }
        if (content.has("previewhidden")) {
            // A previewhidden value that is present but not numeric becomes 1, not 0.
            c.setPreviewHidden(content.optInt("previewhidden", 1));
        }
        if (content.has("sharemessage")) {
            c.setShareMessage(content.optString("sharemessage", ""));
        }
        if (content.has("sharelink")) {
            c.setShareLink(content.optString("sharelink", ""));
        }
        if (content.has("thumbnail")) {
            c.setThumbnail(content.optString("thumbnail", ""));
        }
        if (content.has("groupid")) {
            c.setGroupId(content.getInt("groupid"));
        }
        if (content.has("privateid")) {
            c.setPrivateId(content.optInt("privateid", 0));
        }
        if (content.has("parentid")) {
            c.setParentId(content.getInt("parentid"));
        }
        if (content.has("likes")) {
            c.setLikes(content.getInt("likes"));
        }
        // Any positive value counts as liked: 1 or 3 gives true, and 0, a negative number or a
        // missing key gives false.
        c.setLiked(content.optInt("liked", 0) > 0);
        if (content.has("sourcelikes")) {
            c.setSourceLikes(content.optInt("sourcelikes", 0));
        }
        if (content.has("displayorder")) {
            c.setDisplayOrder(content.getInt("displayorder"));
        }
        if (content.has("approvalstatus")) {
            c.setApprovalStatus(content.getInt("approvalstatus"));
        }
        if (content.has("shareable")) {
            c.setShareable(content.getInt("shareable"));
        }
        if (content.has("expirytime")) {
            c.setExpiryTime(content.getInt("expirytime"));
        }
        if (content.has("pushnotification")) {
            c.setPushNotification(content.optInt("pushnotification", 0));
        }
        if (content.has("timestamp_created")) {
            c.setTimestampCreated(content.getInt("timestamp_created"));
        }
        if (content.has("timestamp_sticky")) {
            c.setTimestampSticky(content.getInt("timestamp_sticky"));
        }
        if (content.has("timestamp_updated")) {
            c.setTimestampUpdated(content.getInt("timestamp_updated"));
        }
        if (content.has("timestamp_moderated")) {
            c.setTimestampModerated(content.getInt("timestamp_moderated"));
        }
        if (content.has("timestamp_published")) {
            // The fallback runs only when timestamp_published is sent. Example: published 0 with
            // created 120 gives 120, and a non-zero published value is kept as is.
            c.setTimestampPublished(content.optInt("timestamp_published", 0));

            // Fall back to the creation time, or the current time in seconds
            if (c.getTimestampPublished() == 0) {
                // Relies on the timestamp_created block above, so that block must stay before this
                // one.
                if (c.getTimestampCreated() != 0) {
                    c.setTimestampPublished(c.getTimestampCreated());
                } else {
                    // Integer division drops the milliseconds, so 5,250 ms becomes 5 seconds.
                    c.setTimestampPublished(Math.round(System.currentTimeMillis() / 1000));
                }
            }
        }
        if (content.has("deleted")) {
            c.setDeleted(content.getInt("deleted"));
        }
        if (content.has("userread")) {
            c.setUserRead(content.getInt("userread"));
        }

        // Keep the stored -1 user id and its later publish time
        if (feed != null && feed.getUserId() == -1 && feed.getTimestampPublished() > c.getTimestampPublished()) {
            c.setUserId(-1);
            c.setTimestampPublished(feed.getTimestampPublished());
        }

        return c;
    }

    @Override
    protected void onSyncFinished(List<CDFeed> insertedEntities, List<CDFeed> updatedEntities, List<CDFeed> removedEntities) {
        // Only delegates and adds no cleanup of its own.
        super.onSyncFinished(insertedEntities, updatedEntities, removedEntities);
    }
}
