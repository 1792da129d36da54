/*
 * Maps MessageEntity objects to rows of the CDMESSAGE SQLite table for greenDAO's AbstractDao,
 * which calls these overrides on insert, update, load and refresh. Properties numbers the sixteen
 * columns. createTable, both bindValues overloads (position = ordinal + 1) and both readEntity
 * forms (column = offset + ordinal) share that order and must be edited together. Most fields are
 * integers or text, while liked is a Boolean stored as 1 or 0. Null fields become NULL and come
 * back as null, and a missing _id is assigned by SQLite and copied back through
 * updateKeyAfterInsert. The table has two indexes, on INSTANCE_ID and ROOM_ID.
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
 * DAO for table "CDMESSAGE".
*/
public class CDMessageDao extends AbstractDao<MessageEntity, Long> {

    public static final String TABLENAME = "CDMESSAGE";

    /**
     * Properties of entity MessageEntity.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The constant names here are lower-case and follow the entity fields, so queries refer to
         * CDMessageDao.Properties.id, not Properties.Id as in the other DAOs.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property messageId = new Property(1, Integer.class, "messageId", false, "MESSAGE_ID");
        public final static Property localId = new Property(2, Integer.class, "localId", false, "LOCAL_ID");
        public final static Property instanceId = new Property(3, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property roomId = new Property(4, Integer.class, "roomId", false, "ROOM_ID");
        public final static Property parentId = new Property(5, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property userId = new Property(6, Integer.class, "userId", false, "USER_ID");
        public final static Property ownerFlag = new Property(7, Integer.class, "ownerFlag", false, "OWNER_FLAG");
        public final static Property anonymousFlag = new Property(8, Integer.class, "anonymousFlag", false, "ANONYMOUS_FLAG");
        public final static Property status = new Property(9, Integer.class, "status", false, "STATUS");
        public final static Property content = new Property(10, String.class, "content", false, "CONTENT");
        public final static Property commentCount = new Property(11, Integer.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property likeCount = new Property(12, Integer.class, "likeCount", false, "LIKE_COUNT");
        /**
         * LIKED is declared Boolean but stored in an INTEGER column; the bind and read code below
         * convert it.
         */
        public final static Property liked = new Property(13, Boolean.class, "liked", false, "LIKED");
        /**
         * The constant is called position, but the entity property is "sequence" and the column is
         * SEQUENCE, which getSequence and setSequence fill at ordinal 14.
         */
        public final static Property position = new Property(14, Integer.class, "sequence", false, "SEQUENCE");
        /**
         * createdAt refers to the "createdTime" property and the CREATED_TIME column at ordinal
         * 15.
         */
        public final static Property createdAt = new Property(15, Integer.class, "createdTime", false, "CREATED_TIME");
    }


    public CDMessageDao(DaoConfig config) {
        super(config);
    }
    
    public CDMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix guards the table and both indexes, so re-running creation with ifNotExists
        // true leaves an existing schema untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDMESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MESSAGE_ID\" INTEGER," + // 1: messageId
                "\"LOCAL_ID\" INTEGER," + // 2: localId
                "\"INSTANCE_ID\" INTEGER," + // 3: instanceId
                "\"ROOM_ID\" INTEGER," + // 4: roomId
                "\"PARENT_ID\" INTEGER," + // 5: parentId
                "\"USER_ID\" INTEGER," + // 6: userId
                "\"OWNER_FLAG\" INTEGER," + // 7: ownerFlag
                "\"ANONYMOUS_FLAG\" INTEGER," + // 8: anonymousFlag
                "\"STATUS\" INTEGER," + // 9: status
                "\"CONTENT\" TEXT," + // 10: content
                "\"COMMENT_COUNT\" INTEGER," + // 11: commentCount
                "\"LIKE_COUNT\" INTEGER," + // 12: likeCount
                "\"LIKED\" INTEGER," + // 13: liked
                "\"SEQUENCE\" INTEGER," + // 14: sequence
                "\"CREATED_TIME\" INTEGER);"); // 15: createdTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDMESSAGE_INSTANCE_ID ON \"CDMESSAGE\"" +
                " (\"INSTANCE_ID\" ASC);");
        // A second index on ROOM_ID sits beside the INSTANCE_ID one, so lookups that filter on
        // either column can use an index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDMESSAGE_ROOM_ID ON \"CDMESSAGE\"" +
                " (\"ROOM_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops both CDMESSAGE indexes together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDMESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        // Clearing first keeps a reused statement from carrying the previous message's values into
        // the columns that are null on this one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Positions are ordinal + 1. An unbound null id lets SQLite assign the INTEGER PRIMARY
            // KEY on insert.
            stmt.bindLong(1, id);
        }
 
        Integer messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(2, messageId);
        }
 
        Integer localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(3, localId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(4, instanceId);
        }
 
        Integer roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(5, roomId);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(6, parentId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(7, userId);
        }
 
        Integer ownerFlag = entity.getOwnerFlag();
        if (ownerFlag != null) {
            stmt.bindLong(8, ownerFlag);
        }
 
        Integer anonymousFlag = entity.getAnonymousFlag();
        if (anonymousFlag != null) {
            stmt.bindLong(9, anonymousFlag);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, status);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(12, commentCount);
        }
 
        Integer likeCount = entity.getLikeCount();
        if (likeCount != null) {
            stmt.bindLong(13, likeCount);
        }
 
        Boolean liked = entity.getLiked();
        if (liked != null) {
            // true is written as 1 and false as 0; null stays unbound and is stored as NULL, so
            // the column holds three states.
            stmt.bindLong(14, liked ? 1L: 0L);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            // sequence goes to position 15, ordinal 14, which is the Property constant named
            // position.
            stmt.bindLong(15, sequence);
        }
 
        Integer createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(16, createdTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        // The same bindings as the DatabaseStatement overload for Android's raw SQLiteStatement,
        // including the 1/0 encoding of liked; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(2, messageId);
        }
 
        Integer localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(3, localId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(4, instanceId);
        }
 
        Integer roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(5, roomId);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(6, parentId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(7, userId);
        }
 
        Integer ownerFlag = entity.getOwnerFlag();
        if (ownerFlag != null) {
            stmt.bindLong(8, ownerFlag);
        }
 
        Integer anonymousFlag = entity.getAnonymousFlag();
        if (anonymousFlag != null) {
            stmt.bindLong(9, anonymousFlag);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, status);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(12, commentCount);
        }
 
        Integer likeCount = entity.getLikeCount();
        if (likeCount != null) {
            stmt.bindLong(13, likeCount);
        }
 
        Boolean liked = entity.getLiked();
        if (liked != null) {
            stmt.bindLong(14, liked ? 1L: 0L);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(15, sequence);
        }
 
        Integer createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(16, createdTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the entity's first cursor column; with offset 2, for example, the key is
        // column 2 and createdTime is column 17.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because the typed getters return 0 for NULL,
        // which would turn an absent count into zero or an absent liked into false.
        MessageEntity entity = new MessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // localId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // instanceId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // roomId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // parentId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // ownerFlag
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // anonymousFlag
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // content
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // commentCount
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // likeCount
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // liked
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // sequence
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // createdTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Overwrites every field of the given message in constructor order, setting null wherever
        // the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLocalId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setInstanceId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRoomId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setParentId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setOwnerFlag(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setAnonymousFlag(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCommentCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setLikeCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setLiked(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setSequence(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCreatedTime(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // The id SQLite used for the new row is stored on the entity so that later updates and
        // deletes reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageEntity entity) {
        if(entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageEntity entity) {
        // A set id marks the message as already having a row that can be updated or deleted by
        // key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base class that MessageEntity has setters, which both the in-place
        // readEntity and updateKeyAfterInsert need.
        return true;
    }
    
}
