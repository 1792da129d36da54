/*
 * Maps MeetingRecord objects to the 21-column CDCANVAS table for greenDAO. bindValues writes each
 * field to the statement parameter one past its Property ordinal and readEntity reads it back from
 * cursor column offset plus ordinal, so createTable, Properties, both bindValues methods, both
 * readEntity methods and the MeetingRecord constructor keep one column order. Some property names
 * differ from their columns: userId is stored in VERSION and updatedOn in FLAGS, so hand-written
 * SQL must use those column names. Properties also exposes InstanceId through PropertyAliases.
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
 * DAO for table "CDCANVAS".
*/
public class CDCanvasDao extends AbstractDao<MeetingRecord, Long> {

    /**
     * The SQL strings below spell out the quoted table name themselves rather than using this
     * constant, so both must stay equal.
     */
    public static final String TABLENAME = "CDCANVAS";

    /**
     * Properties of entity MeetingRecord.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * Ordinals 0 to 20 are positions in createTable's column list; the bind index is ordinal
         * plus one, e.g. Sequence at ordinal 20 binds at 21.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, Integer.class, "roomId", false, "ROOM_ID");
        public final static Property EventId = new Property(2, Integer.class, "eventId", false, "EVENT_ID");
        public final static Property CanvasId = new Property(3, Integer.class, "canvasId", false, "CANVAS_ID");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property StartHour = new Property(5, Integer.class, "startHour", false, "START_HOUR");
        public final static Property TotalLikes = new Property(6, Integer.class, "totalLikes", false, "TOTAL_LIKES");
        public final static Property Caption = new Property(7, String.class, "caption", false, "CAPTION");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property CreatedOn = new Property(9, Integer.class, "createdOn", false, "CREATED_ON");
        public final static Property State = new Property(10, Integer.class, "state", false, "STATE");
        /**
         * Property userId, ordinal 11, lives in the VERSION column; a query on Properties.UserId
         * compares VERSION, and this table has no USER_ID column.
         */
        public final static Property UserId = new Property(11, Integer.class, "userId", false, "VERSION");
        /**
         * liked is a Boolean held in an INTEGER column as 1 or 0.
         */
        public final static Property Liked = new Property(12, Boolean.class, "liked", false, "LIKED");
        public final static Property IsRead = new Property(13, Integer.class, "isRead", false, "IS_READ");
        public final static Property Ordinal = new Property(14, Integer.class, "ordinal", false, "ORDINAL");
        public final static Property CommentCount = new Property(15, Integer.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property Files = new Property(16, String.class, "files", false, "FILES");
        public final static Property ParentCanvasId = new Property(17, Integer.class, "parentCanvasId", false, "PARENT_CANVAS_ID");
        public final static Property PageCount = new Property(18, Integer.class, "pageCount", false, "PAGE_COUNT");
        /**
         * updatedOn, ordinal 19, is stored in the FLAGS column, so its Integer value round-trips
         * through FLAGS.
         */
        public final static Property UpdatedOn = new Property(19, Integer.class, "updatedOn", false, "FLAGS");
        public final static Property Sequence = new Property(20, Integer.class, "sequence", false, "SEQUENCE");
    }

    /**
     * The spelling callers use next to the ones above: InstanceId is EventId.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Interface fields are implicitly public static final, so this is a constant alias, not a
         * second column. Reading it initializes only PropertyAliases, which reads
         * Properties.EventId and so initializes Properties first; Properties does not initialize
         * the interface in turn, so InstanceId never holds null.
         */
        Property InstanceId = Properties.EventId;
    }


    public CDCanvasDao(DaoConfig config) {
        super(config);
    }
    
    public CDCanvasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the prefix applies to the table and to both indexes, so the whole
        // method can run again on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDCANVAS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ROOM_ID\" INTEGER," + // 1: roomId
                "\"EVENT_ID\" INTEGER," + // 2: eventId
                "\"CANVAS_ID\" INTEGER," + // 3: canvasId
                "\"URL\" TEXT," + // 4: url
                "\"START_HOUR\" INTEGER," + // 5: startHour
                "\"TOTAL_LIKES\" INTEGER," + // 6: totalLikes
                "\"CAPTION\" TEXT," + // 7: caption
                "\"STATUS\" INTEGER," + // 8: status
                "\"CREATED_ON\" INTEGER," + // 9: createdOn
                "\"STATE\" INTEGER," + // 10: state
                "\"VERSION\" INTEGER," + // 11: userId
                "\"LIKED\" INTEGER," + // 12: liked
                "\"IS_READ\" INTEGER," + // 13: isRead
                "\"ORDINAL\" INTEGER," + // 14: ordinal
                "\"COMMENT_COUNT\" INTEGER," + // 15: commentCount
                "\"FILES\" TEXT," + // 16: files
                "\"PARENT_CANVAS_ID\" INTEGER," + // 17: parentCanvasId
                "\"PAGE_COUNT\" INTEGER," + // 18: pageCount
                "\"FLAGS\" INTEGER," + // 19: updatedOn
                "\"SEQUENCE\" INTEGER);"); // 20: sequence
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDCANVAS_EVENT_ID ON \"CDCANVAS\"" +
                " (\"EVENT_ID\" ASC);");
        // The second index serves lookups by ROOM_ID; with the EVENT_ID index these are the only
        // indexes this table gets.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDCANVAS_ROOM_ID ON \"CDCANVAS\"" +
                " (\"ROOM_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping CDCANVAS also removes IDX_CDCANVAS_EVENT_ID and IDX_CDCANVAS_ROOM_ID, since
        // SQLite drops a table's indexes with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDCANVAS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetingRecord entity) {
        // Clearing first matters when a statement is reused: any field that is null below is left
        // unbound and so written as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, _id stays NULL and SQLite assigns a rowid, which updateKeyAfterInsert
        // then stores on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
 
        Integer eventId = entity.getEventId();
        // eventId, ordinal 2, binds at 3; InstanceId refers to this same column.
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        Integer canvasId = entity.getCanvasId();
        if (canvasId != null) {
            stmt.bindLong(4, canvasId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        Integer startHour = entity.getStartHour();
        if (startHour != null) {
            stmt.bindLong(6, startHour);
        }
 
        Integer totalLikes = entity.getTotalLikes();
        if (totalLikes != null) {
            stmt.bindLong(7, totalLikes);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(8, caption);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        Integer createdOn = entity.getCreatedOn();
        if (createdOn != null) {
            stmt.bindLong(10, createdOn);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(11, state);
        }
 
        Integer userId = entity.getUserId();
        // userId is bound at parameter 12, the VERSION column, matching ordinal 11 in Properties.
        if (userId != null) {
            stmt.bindLong(12, userId);
        }
 
        Boolean liked = entity.getLiked();
        // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
        if (liked != null) {
            stmt.bindLong(13, liked ? 1L: 0L);
        }
 
        Integer isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(14, isRead);
        }
 
        Integer ordinal = entity.getOrdinal();
        if (ordinal != null) {
            stmt.bindLong(15, ordinal);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(16, commentCount);
        }
 
        String files = entity.getFiles();
        if (files != null) {
            stmt.bindString(17, files);
        }
 
        Integer parentCanvasId = entity.getParentCanvasId();
        if (parentCanvasId != null) {
            stmt.bindLong(18, parentCanvasId);
        }
 
        Integer pageCount = entity.getPageCount();
        if (pageCount != null) {
            stmt.bindLong(19, pageCount);
        }
 
        Integer updatedOn = entity.getUpdatedOn();
        // updatedOn lands in parameter 20, the FLAGS column.
        if (updatedOn != null) {
            stmt.bindLong(20, updatedOn);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(21, sequence);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingRecord entity) {
        // Mirror of the DatabaseStatement variant for Android's SQLiteStatement; the two must bind
        // identical indexes, or rows written through one path would read back shifted.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        Integer canvasId = entity.getCanvasId();
        if (canvasId != null) {
            stmt.bindLong(4, canvasId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        Integer startHour = entity.getStartHour();
        if (startHour != null) {
            stmt.bindLong(6, startHour);
        }
 
        Integer totalLikes = entity.getTotalLikes();
        if (totalLikes != null) {
            stmt.bindLong(7, totalLikes);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(8, caption);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        Integer createdOn = entity.getCreatedOn();
        if (createdOn != null) {
            stmt.bindLong(10, createdOn);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(11, state);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(12, userId);
        }
 
        Boolean liked = entity.getLiked();
        if (liked != null) {
            // Same 1L/0L encoding of liked as the other variant.
            stmt.bindLong(13, liked ? 1L: 0L);
        }
 
        Integer isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(14, isRead);
        }
 
        Integer ordinal = entity.getOrdinal();
        if (ordinal != null) {
            stmt.bindLong(15, ordinal);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(16, commentCount);
        }
 
        String files = entity.getFiles();
        if (files != null) {
            stmt.bindString(17, files);
        }
 
        Integer parentCanvasId = entity.getParentCanvasId();
        if (parentCanvasId != null) {
            stmt.bindLong(18, parentCanvasId);
        }
 
        Integer pageCount = entity.getPageCount();
        if (pageCount != null) {
            stmt.bindLong(19, pageCount);
        }
 
        Integer updatedOn = entity.getUpdatedOn();
        if (updatedOn != null) {
            stmt.bindLong(20, updatedOn);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(21, sequence);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset holds _id; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MeetingRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so column offset + n feeds the nth constructor
        // parameter; isNull guards each one because getInt, getLong and getShort return primitives
        // and cannot report a missing value. Column offset + 12 is read as a short and compared
        // with 0, e.g. 1 gives true and 0 gives false.
        MeetingRecord entity = new MeetingRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // eventId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // canvasId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // startHour
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // totalLikes
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // caption
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // createdOn
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // state
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // userId
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // liked
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // isRead
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // ordinal
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // commentCount
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // files
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // parentCanvasId
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // pageCount
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // updatedOn
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // sequence
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeetingRecord entity, int offset) {
        // Overwrites every field of an existing MeetingRecord, id included, from the same column
        // positions as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEventId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCanvasId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartHour(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTotalLikes(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCaption(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCreatedOn(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setState(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setUserId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // Same nonzero-is-true rule as the constructor path; NULL stays null rather than becoming
        // false.
        entity.setLiked(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsRead(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setOrdinal(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCommentCount(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setFiles(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setParentCanvasId(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setPageCount(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setUpdatedOn(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSequence(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MeetingRecord entity, long rowId) {
        // Stores the key SQLite used for the insert on the entity, so later hasKey calls return
        // true and getKey yields that row's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeetingRecord entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeetingRecord entity) {
        // Requires a non-null entity, unlike getKey; true once an id has been set by the caller or
        // by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports that MeetingRecord can be written into, which
        // updateKeyAfterInsert and the in-place readEntity do through its setters.
        return true;
    }
    
}
