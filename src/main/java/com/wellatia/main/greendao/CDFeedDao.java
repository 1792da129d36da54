/*
 * Maps each CDFeed object to one row of an SQLite table through greenDAO's AbstractDao base class,
 * which calls these methods during inserts, updates, loads and deletes. createTable builds the
 * table and its single-column indexes, and dropTable removes it. Both bindValues overloads write
 * an entity's fields into statement parameters, while readKey and the two readEntity overloads
 * turn a cursor row back into an entity; null fields stay NULL in both directions. One column
 * order is shared by Properties ordinals, the CREATE TABLE text, bind indexes (ordinal + 1) and
 * cursor offsets (offset + ordinal). Changing a column means changing all four places together.
 */
package com.wellatia.main.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CDFEED".
*/
public class CDFeedDao extends AbstractDao<CDFeed, Long> {

    /**
     * Table name as greenDAO refers to it; it must match the quoted "CDFEED" used in the SQL
     * strings of createTable and dropTable.
     */
    public static final String TABLENAME = "CDFEED";

    /**
     * Properties of entity CDFeed, one per column.
    */
    public static class Properties implements PropertyAliases {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal is the cursor offset used in readEntity and is one less than the bind index, so
         * Id (ordinal 0) binds to parameter 1. Only Id is marked as the primary key, and its
         * column is "_id" rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InstanceId = new Property(1, Integer.class, "instanceid", false, "INSTANCEID");
        public final static Property UserId = new Property(2, Integer.class, "userid", false, "USERID");
        /**
         * The property name "objecid" and column "OBJECID" are spelled as shown here and in
         * createTable, so raw SQL must use that spelling while Java code reads the field through
         * getObjectId.
         */
        public final static Property ObjectId = new Property(3, Long.class, "objecid", false, "OBJECID");
        public final static Property RefId = new Property(4, String.class, "refid", false, "REFID");
        public final static Property Params = new Property(5, String.class, "params", false, "PARAMS");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Message = new Property(7, String.class, "message", false, "MESSAGE");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Subtype = new Property(9, String.class, "subtype", false, "SUBTYPE");
        public final static Property PreviewTitle = new Property(10, String.class, "previewtitle", false, "PREVIEWTITLE");
        /**
         * The Integer properties here and below are read with cursor.getInt, so stored values are
         * handled as 32-bit ints on the way back into CDFeed.
         */
        public final static Property PreviewMessage = new Property(11, String.class, "previewmessage", false, "PREVIEWMESSAGE");
        public final static Property PreviewImage = new Property(12, String.class, "previewimage", false, "PREVIEWIMAGE");
        public final static Property PreviewProfileImage = new Property(13, String.class, "previewprofileimage", false, "PREVIEWPROFILEIMAGE");
        public final static Property PreviewHidden = new Property(14, Integer.class, "previewhidden", false, "PREVIEWHIDDEN");
        public final static Property ShareMessage = new Property(15, String.class, "sharemessage", false, "SHAREMESSAGE");
        public final static Property ShareLink = new Property(16, String.class, "sharelink", false, "SHARELINK");
        public final static Property Thumbnail = new Property(17, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property GroupId = new Property(18, Integer.class, "groupid", false, "GROUPID");
        public final static Property PrivateId = new Property(19, Integer.class, "privateid", false, "PRIVATEID");
        public final static Property ParentId = new Property(20, Integer.class, "parentid", false, "PARENTID");
        public final static Property Likes = new Property(21, Integer.class, "likes", false, "LIKES");
        public final static Property SourceLikes = new Property(22, Integer.class, "sourcelikes", false, "SOURCELIKES");
        public final static Property DisplayOrder = new Property(23, Integer.class, "displayorder", false, "DISPLAYORDER");
        public final static Property ApprovalStatus = new Property(24, Integer.class, "approvalstatus", false, "APPROVALSTATUS");
        public final static Property Shareable = new Property(25, Integer.class, "shareable", false, "SHAREABLE");
        public final static Property ExpiryTime = new Property(26, Integer.class, "expirytime", false, "EXPIRYTIME");
        public final static Property PushNotification = new Property(27, Integer.class, "pushnotification", false, "PUSHNOTIFICATION");
        /**
         * The timestamp columns are Integer, like the other numeric fields, so each holds a 32-bit
         * value once read into the entity.
         */
        public final static Property TimestampSticky = new Property(28, Integer.class, "timestamp_sticky", false, "TIMESTAMP_STICKY");
        public final static Property TimestampPublished = new Property(29, Integer.class, "timestamp_published", false, "TIMESTAMP_PUBLISHED");
        public final static Property TimestampCreated = new Property(30, Integer.class, "timestamp_created", false, "TIMESTAMP_CREATED");
        public final static Property TimestampUpdated = new Property(31, Integer.class, "timestamp_updated", false, "TIMESTAMP_UPDATED");
        public final static Property TimestampModerated = new Property(32, Integer.class, "timestamp_moderated", false, "TIMESTAMP_MODERATED");
        public final static Property Deleted = new Property(33, Integer.class, "deleted", false, "DELETED");
        public final static Property UserRead = new Property(34, Integer.class, "userread", false, "USERREAD");
        /**
         * The only Boolean column; it is stored as INTEGER 1 or 0 and turned back into a Boolean
         * when read.
         */
        public final static Property Liked = new Property(35, Boolean.class, "liked", false, "LIKED");
    };

    /**
     * The same columns under the lower-case names the feed loader uses; EventId is InstanceId.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Each alias points at the same Property instance as its Properties counterpart, so a
         * query condition built from either name targets the same column.
         */
        Property id = Properties.Id;
        Property instanceId = Properties.InstanceId;
        Property userId = Properties.UserId;
        Property type = Properties.Type;
        Property groupId = Properties.GroupId;
        Property privateId = Properties.PrivateId;
        Property parentId = Properties.ParentId;
        Property approvalStatus = Properties.ApprovalStatus;
        Property pushNotification = Properties.PushNotification;
        Property timestampSticky = Properties.TimestampSticky;
        Property timestampPublished = Properties.TimestampPublished;
        Property timestampCreated = Properties.TimestampCreated;
        /**
         * A condition written against EventId filters the INSTANCEID column and can use the
         * IDX_CDFEED_INSTANCEID index created below.
         */
        Property EventId = Properties.InstanceId;
    }


    /**
     * The DaoConfig supplies the table metadata and statements that AbstractDao uses, and the
     * DaoSession is passed to the base class unchanged.
     */
    public CDFeedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * Creates the table and its eight indexes. With ifNotExists true, every statement gets IF NOT
     * EXISTS, so calling this on a database that already has the schema does nothing instead of
     * failing. With false, a second call fails at the first statement.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it SQLite's rowid, so a row inserted with a
        // NULL id gets a new id from SQLite. The column order in this string has to follow the
        // Properties ordinals, because reads and binds are done by position.
        db.execSQL("CREATE TABLE " + constraint + "\"CDFEED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INSTANCEID\" INTEGER," + // 1: instanceId
                "\"USERID\" INTEGER," + // 2: userId
                "\"OBJECID\" INTEGER," + // 3: objectId
                "\"REFID\" TEXT," + // 4: refId
                "\"PARAMS\" TEXT," + // 5: params
                "\"TITLE\" TEXT," + // 6: title
                "\"MESSAGE\" TEXT," + // 7: message
                "\"TYPE\" TEXT," + // 8: type
                "\"SUBTYPE\" TEXT," + // 9: subtype
                "\"PREVIEWTITLE\" TEXT," + // 10: previewTitle
                "\"PREVIEWMESSAGE\" TEXT," + // 11: previewMessage
                "\"PREVIEWIMAGE\" TEXT," + // 12: previewImage
                "\"PREVIEWPROFILEIMAGE\" TEXT," + // 13: previewProfileImage
                "\"PREVIEWHIDDEN\" INTEGER," + // 14: previewHidden
                "\"SHAREMESSAGE\" TEXT," + // 15: shareMessage
                "\"SHARELINK\" TEXT," + // 16: shareLink
                "\"THUMBNAIL\" TEXT," + // 17: thumbnail
                "\"GROUPID\" INTEGER," + // 18: groupId
                "\"PRIVATEID\" INTEGER," + // 19: privateId
                "\"PARENTID\" INTEGER," + // 20: parentId
                "\"LIKES\" INTEGER," + // 21: likes
                "\"SOURCELIKES\" INTEGER," + // 22: sourceLikes
                "\"DISPLAYORDER\" INTEGER," + // 23: displayOrder
                "\"APPROVALSTATUS\" INTEGER," + // 24: approvalStatus
                "\"SHAREABLE\" INTEGER," + // 25: shareable
                "\"EXPIRYTIME\" INTEGER," + // 26: expiryTime
                "\"PUSHNOTIFICATION\" INTEGER," + // 27: pushNotification
                "\"TIMESTAMP_STICKY\" INTEGER," + // 28: timestampSticky
                "\"TIMESTAMP_PUBLISHED\" INTEGER," + // 29: timestampPublished
                "\"TIMESTAMP_CREATED\" INTEGER," + // 30: timestampCreated
                "\"TIMESTAMP_UPDATED\" INTEGER," + // 31: timestampUpdated
                "\"TIMESTAMP_MODERATED\" INTEGER," + // 32: timestampModerated
                "\"DELETED\" INTEGER," + // 33: deleted
                "\"USERREAD\" INTEGER," + // 34: userRead
                "\"LIKED\" INTEGER);"); // 35: liked
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDFEED_INSTANCEID ON CDFEED" +
                " (\"INSTANCEID\" ASC);");
        // Each index covers one column in ascending order and reuses the same constraint prefix,
        // so index creation is also skipped when it already exists under ifNotExists.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDFEED_USERID ON CDFEED" +
                " (\"USERID\" ASC);");
        // TYPE is a TEXT column, so this index orders and matches rows by the string value of
        // type.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDFEED_TYPE ON CDFEED" +
                " (\"TYPE\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDFEED_GROUPID ON CDFEED" +
                " (\"GROUPID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDFEED_PRIVATEID ON CDFEED" +
                " (\"PRIVATEID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDFEED_PARENTID ON CDFEED" +
                " (\"PARENTID\" ASC);");
        // APPROVALSTATUS and PUSHNOTIFICATION get indexes of their own, like the id columns above;
        // other Integer columns such as LIKES and DELETED have none.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDFEED_APPROVALSTATUS ON CDFEED" +
                " (\"APPROVALSTATUS\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDFEED_PUSHNOTIFICATION ON CDFEED" +
                " (\"PUSHNOTIFICATION\" ASC);");
    }
    
    /**
     * SQLite removes the table's indexes together with the table, so no separate DROP INDEX is
     * needed. With ifExists true the call succeeds even when the table is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDFEED\"";
        db.execSQL(sql);
    }
    
    /** Rows of this table can be updated. */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Fills the statement for an insert or update. clearBindings runs first so that a reused
     * statement keeps no value from the previous entity; any field left null is then unbound and
     * is written as SQL NULL. Each parameter index is the property ordinal plus one. For example,
     * type (ordinal 8) goes to parameter 9, and liked (ordinal 35) goes to parameter 36.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CDFeed entity) {
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays unbound, so the insert passes NULL for "_id" and
        // SQLite assigns the rowid that updateKeyAfterInsert later copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // bindLong widens the Integer to a long, so a value such as 42 is stored unchanged in the
        // INTEGER column.
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(2, instanceId);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(4, objectId);
        }
 
        // String fields use bindString and land in TEXT columns; an empty string is bound as-is
        // and stays distinct from a null field.
        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(5, refId);
        }
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(6, params);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(8, message);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String subtype = entity.getSubtype();
        if (subtype != null) {
            stmt.bindString(10, subtype);
        }
 
        String previewTitle = entity.getPreviewTitle();
        if (previewTitle != null) {
            stmt.bindString(11, previewTitle);
        }
 
        String previewMessage = entity.getPreviewMessage();
        if (previewMessage != null) {
            stmt.bindString(12, previewMessage);
        }
 
        String previewImage = entity.getPreviewImage();
        if (previewImage != null) {
            stmt.bindString(13, previewImage);
        }
 
        String previewProfileImage = entity.getPreviewProfileImage();
        if (previewProfileImage != null) {
            stmt.bindString(14, previewProfileImage);
        }

        Integer previewHidden = entity.getPreviewHidden();
        if (previewHidden != null) {
            stmt.bindLong(15, previewHidden);
        }
 
        String shareMessage = entity.getShareMessage();
        if (shareMessage != null) {
            stmt.bindString(16, shareMessage);
        }
 
        String shareLink = entity.getShareLink();
        if (shareLink != null) {
            stmt.bindString(17, shareLink);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(18, thumbnail);
        }

        Integer groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(19, groupId);
        }

        Integer privateId = entity.getPrivateId();
        if (privateId != null) {
            stmt.bindLong(20, privateId);
        }

        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(21, parentId);
        }

        Integer likes = entity.getLikes();
        if (likes != null) {
            stmt.bindLong(22, likes);
        }

        Integer sourceLikes = entity.getSourceLikes();
        if (sourceLikes != null) {
            stmt.bindLong(23, sourceLikes);
        }

        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(24, displayOrder);
        }

        Integer approvalStatus = entity.getApprovalStatus();
        if (approvalStatus != null) {
            stmt.bindLong(25, approvalStatus);
        }

        Integer shareable = entity.getShareable();
        if (shareable != null) {
            stmt.bindLong(26, shareable);
        }

        Integer expiryTime = entity.getExpiryTime();
        if (expiryTime != null) {
            stmt.bindLong(27, expiryTime);
        }

        Integer pushNotification = entity.getPushNotification();
        if (pushNotification != null) {
            stmt.bindLong(28, pushNotification);
        }

        Integer timestampSticky = entity.getTimestampSticky();
        if (timestampSticky != null) {
            stmt.bindLong(29, timestampSticky);
        }

        Integer timestampPublished = entity.getTimestampPublished();
        if (timestampPublished != null) {
            stmt.bindLong(30, timestampPublished);
        }

        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(31, timestampCreated);
        }

        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(32, timestampUpdated);
        }

        Integer timestampModerated = entity.getTimestampModerated();
        if (timestampModerated != null) {
            stmt.bindLong(33, timestampModerated);
        }

        Integer deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(34, deleted);
        }

        Integer userRead = entity.getUserRead();
        if (userRead != null) {
            stmt.bindLong(35, userRead);
        }

        // Booleans are written as 1 for true and 0 for false, matching the != 0 test readEntity
        // uses to turn the value back into a Boolean.
        Boolean liked = entity.getLiked();
        if (liked != null) {
            stmt.bindLong(36, liked ? 1L: 0L);
        }
    }

    /**
     * The same binding for Android's SQLiteStatement type, which AbstractDao may use instead of
     * its DatabaseStatement wrapper. Both overloads must bind the same indexes, or rows written
     * through one path would read back shifted.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDFeed entity) {
        stmt.clearBindings();
 
        // Same null-means-unbound rule for the key as in the other overload, so SQLite assigns the
        // id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(2, instanceId);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(4, objectId);
        }
 
        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(5, refId);
        }
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(6, params);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(8, message);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String subtype = entity.getSubtype();
        if (subtype != null) {
            stmt.bindString(10, subtype);
        }
 
        String previewTitle = entity.getPreviewTitle();
        if (previewTitle != null) {
            stmt.bindString(11, previewTitle);
        }
 
        String previewMessage = entity.getPreviewMessage();
        if (previewMessage != null) {
            stmt.bindString(12, previewMessage);
        }
 
        String previewImage = entity.getPreviewImage();
        if (previewImage != null) {
            stmt.bindString(13, previewImage);
        }
 
        String previewProfileImage = entity.getPreviewProfileImage();
        if (previewProfileImage != null) {
            stmt.bindString(14, previewProfileImage);
        }

        Integer previewHidden = entity.getPreviewHidden();
        if (previewHidden != null) {
            stmt.bindLong(15, previewHidden);
        }
 
        String shareMessage = entity.getShareMessage();
        if (shareMessage != null) {
            stmt.bindString(16, shareMessage);
        }
 
        String shareLink = entity.getShareLink();
        if (shareLink != null) {
            stmt.bindString(17, shareLink);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(18, thumbnail);
        }

        Integer groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(19, groupId);
        }

        Integer privateId = entity.getPrivateId();
        if (privateId != null) {
            stmt.bindLong(20, privateId);
        }

        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(21, parentId);
        }

        Integer likes = entity.getLikes();
        if (likes != null) {
            stmt.bindLong(22, likes);
        }

        Integer sourceLikes = entity.getSourceLikes();
        if (sourceLikes != null) {
            stmt.bindLong(23, sourceLikes);
        }

        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(24, displayOrder);
        }

        Integer approvalStatus = entity.getApprovalStatus();
        if (approvalStatus != null) {
            stmt.bindLong(25, approvalStatus);
        }

        Integer shareable = entity.getShareable();
        if (shareable != null) {
            stmt.bindLong(26, shareable);
        }

        Integer expiryTime = entity.getExpiryTime();
        if (expiryTime != null) {
            stmt.bindLong(27, expiryTime);
        }

        Integer pushNotification = entity.getPushNotification();
        if (pushNotification != null) {
            stmt.bindLong(28, pushNotification);
        }

        Integer timestampSticky = entity.getTimestampSticky();
        if (timestampSticky != null) {
            stmt.bindLong(29, timestampSticky);
        }

        Integer timestampPublished = entity.getTimestampPublished();
        if (timestampPublished != null) {
            stmt.bindLong(30, timestampPublished);
        }

        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(31, timestampCreated);
        }

        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(32, timestampUpdated);
        }

        Integer timestampModerated = entity.getTimestampModerated();
        if (timestampModerated != null) {
            stmt.bindLong(33, timestampModerated);
        }

        Integer deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(34, deleted);
        }

        Integer userRead = entity.getUserRead();
        if (userRead != null) {
            stmt.bindLong(35, userRead);
        }

        // Same 1/0 encoding of liked as in the DatabaseStatement overload.
        Boolean liked = entity.getLiked();
        if (liked != null) {
            stmt.bindLong(36, liked ? 1L: 0L);
        }
    }

    /** Reads the primary key from the column at the given offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0; a NULL
        // "_id" yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Builds an entity from the cursor row, starting at the given column offset. */
    @Override
    public CDFeed readEntity(Cursor cursor, int offset) {
        // Reads the row into a new entity, passing the columns to the CDFeed constructor in
        // ordinal order. offset lets the entity's columns start somewhere other than column 0 in a
        // wider cursor. Each column is checked with isNull first, so a NULL stays null instead of
        // turning into 0 or an empty string.
        CDFeed entity = new CDFeed( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // instanceId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // objectId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // refId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // params
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // message
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // subtype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // previewTitle
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // previewMessage
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // previewImage
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // previewProfileImage
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // previewHidden
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shareMessage
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // shareLink
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // thumbnail
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // groupId
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // privateId
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // parentId
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // likes
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // sourceLikes
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // displayOrder
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // approvalStatus
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // shareable
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // expiryTime
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // pushNotification
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // timestampSticky
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // timestampPublished
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // timestampCreated
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // timestampUpdated
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // timestampModerated
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // deleted
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // userRead
            cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0 // liked
        );
        return entity;
    }
    
    /**
     * After an insert, SQLite's new rowid is stored on the entity as its id, so later updates or
     * deletes of the same object can find its row. The same value is returned as the key. Example:
     * inserting an entity with a null id that gets rowid 17 leaves getId() returning 17.
     */
    @Override
    protected final Long updateKeyAfterInsert(CDFeed entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the primary key of the entity, or null for no entity. */
    @Override
    public Long getKey(CDFeed entity) {
        // A null entity gives a null key here instead of throwing, unlike hasKey, which calls
        // getId on its argument directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    

    /**
     * Loads the row into an existing instance instead of creating one, so an object already held
     * elsewhere can be refreshed in place. Every setter runs, so a NULL column clears the matching
     * field rather than keeping its old value. Offsets follow the same ordinal layout as the
     * constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, CDFeed entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInstanceId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setObjectId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRefId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParams(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSubtype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPreviewTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPreviewMessage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPreviewImage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPreviewProfileImage(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPreviewHidden(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setShareMessage(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShareLink(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setThumbnail(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGroupId(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setPrivateId(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setParentId(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setLikes(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setSourceLikes(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setDisplayOrder(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setApprovalStatus(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setShareable(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setExpiryTime(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setPushNotification(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setTimestampSticky(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setTimestampPublished(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setTimestampCreated(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setTimestampUpdated(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setTimestampModerated(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setDeleted(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setUserRead(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        // Same decoding of liked as the other readEntity: any non-zero value is true and NULL is
        // null.
        entity.setLiked(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
    }

    /**
     * An entity counts as stored only when its id is non-null, which is the state
     * updateKeyAfterInsert leaves behind after an insert. The argument must not be null.
     */
    @Override
    public boolean hasKey(CDFeed entity) {
        return entity.getId() != null;
    }

    /** Deletes the feed item's row. */
    public void removeFeed(CDFeed feed) {
        // AbstractDao.delete finds the row through the entity's key from getKey, so the feed
        // passed in needs its id set to remove the matching row.
        delete(feed);
    }
}
