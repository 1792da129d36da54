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

    public static final String TABLENAME = "CDCANVAS";

    /**
     * Properties of entity MeetingRecord.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, Integer.class, "roomId", false, "ROOM_ID");
        public final static Property EventId = new Property(2, Integer.class, "capacity", false, "EVENT_ID");
        public final static Property CanvasId = new Property(3, Integer.class, "seatCount", false, "CANVAS_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "URL");
        public final static Property StartHour = new Property(5, Integer.class, "startHour", false, "START_HOUR");
        public final static Property EndHour = new Property(6, Integer.class, "endHour", false, "TOTAL_LIKES");
        public final static Property Code = new Property(7, String.class, "code", false, "CAPTION");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property CreatedOn = new Property(9, Integer.class, "type", false, "CREATED_ON");
        public final static Property State = new Property(10, Integer.class, "priority", false, "STATE");
        public final static Property Version = new Property(11, Integer.class, "version", false, "VERSION");
        public final static Property Active = new Property(12, Boolean.class, "active", false, "LIKED");
        public final static Property ParentId = new Property(13, Integer.class, "parentId", false, "IS_READ");
        public final static Property Ordinal = new Property(14, Integer.class, "ordinal", false, "ORDINAL");
        public final static Property Limit = new Property(15, Integer.class, "limit", false, "COMMENT_COUNT");
        public final static Property Note = new Property(16, String.class, "note", false, "FILES");
        public final static Property ParentCanvasId = new Property(17, Integer.class, "offset", false, "PARENT_CANVAS_ID");
        public final static Property PageCount = new Property(18, Integer.class, "pageCount", false, "PAGE_COUNT");
        public final static Property Flags = new Property(19, Integer.class, "flags", false, "FLAGS");
        public final static Property Sequence = new Property(20, Integer.class, "sequence", false, "SEQUENCE");
    }

    /**
     * The spellings callers use next to the ones above: InstanceId is EventId, ApiId the server canvas id,
     * ReferenceId the canvas a comment belongs to, EntityType the state, and lists sort by creation time.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        Property InstanceId = Properties.EventId;
        Property ApiId = Properties.CanvasId;
        Property ReferenceId = Properties.ParentCanvasId;
        Property EntityType = Properties.State;
        Property SortOrder = Properties.CreatedOn;
        Property SortKey = Properties.CreatedOn;
    }


    public CDCanvasDao(DaoConfig config) {
        super(config);
    }
    
    public CDCanvasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDCANVAS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ROOM_ID\" INTEGER," + // 1: roomId
                "\"EVENT_ID\" INTEGER," + // 2: capacity
                "\"CANVAS_ID\" INTEGER," + // 3: seatCount
                "\"URL\" TEXT," + // 4: title
                "\"START_HOUR\" INTEGER," + // 5: startHour
                "\"TOTAL_LIKES\" INTEGER," + // 6: endHour
                "\"CAPTION\" TEXT," + // 7: code
                "\"STATUS\" INTEGER," + // 8: status
                "\"CREATED_ON\" INTEGER," + // 9: type
                "\"STATE\" INTEGER," + // 10: priority
                "\"VERSION\" INTEGER," + // 11: version
                "\"LIKED\" INTEGER," + // 12: active
                "\"IS_READ\" INTEGER," + // 13: parentId
                "\"ORDINAL\" INTEGER," + // 14: ordinal
                "\"COMMENT_COUNT\" INTEGER," + // 15: limit
                "\"FILES\" TEXT," + // 16: note
                "\"PARENT_CANVAS_ID\" INTEGER," + // 17: offset
                "\"PAGE_COUNT\" INTEGER," + // 18: pageCount
                "\"FLAGS\" INTEGER," + // 19: flags
                "\"SEQUENCE\" INTEGER);"); // 20: sequence
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDCANVAS_EVENT_ID ON \"CDCANVAS\"" +
                " (\"EVENT_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDCANVAS_ROOM_ID ON \"CDCANVAS\"" +
                " (\"ROOM_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDCANVAS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetingRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
 
        Integer capacity = entity.getCapacity();
        if (capacity != null) {
            stmt.bindLong(3, capacity);
        }
 
        Integer seatCount = entity.getSeatCount();
        if (seatCount != null) {
            stmt.bindLong(4, seatCount);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        Integer startHour = entity.getStartHour();
        if (startHour != null) {
            stmt.bindLong(6, startHour);
        }
 
        Integer endHour = entity.getEndHour();
        if (endHour != null) {
            stmt.bindLong(7, endHour);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(11, priority);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(12, version);
        }
 
        Boolean active = entity.getActive();
        if (active != null) {
            stmt.bindLong(13, active ? 1L: 0L);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(14, parentId);
        }
 
        Integer ordinal = entity.getOrdinal();
        if (ordinal != null) {
            stmt.bindLong(15, ordinal);
        }
 
        Integer limit = entity.getLimit();
        if (limit != null) {
            stmt.bindLong(16, limit);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(17, note);
        }
 
        Integer offset = entity.getOffset();
        if (offset != null) {
            stmt.bindLong(18, offset);
        }
 
        Integer pageCount = entity.getPageCount();
        if (pageCount != null) {
            stmt.bindLong(19, pageCount);
        }
 
        Integer flags = entity.getFlags();
        if (flags != null) {
            stmt.bindLong(20, flags);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(21, sequence);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
 
        Integer capacity = entity.getCapacity();
        if (capacity != null) {
            stmt.bindLong(3, capacity);
        }
 
        Integer seatCount = entity.getSeatCount();
        if (seatCount != null) {
            stmt.bindLong(4, seatCount);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        Integer startHour = entity.getStartHour();
        if (startHour != null) {
            stmt.bindLong(6, startHour);
        }
 
        Integer endHour = entity.getEndHour();
        if (endHour != null) {
            stmt.bindLong(7, endHour);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(11, priority);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(12, version);
        }
 
        Boolean active = entity.getActive();
        if (active != null) {
            stmt.bindLong(13, active ? 1L: 0L);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(14, parentId);
        }
 
        Integer ordinal = entity.getOrdinal();
        if (ordinal != null) {
            stmt.bindLong(15, ordinal);
        }
 
        Integer limit = entity.getLimit();
        if (limit != null) {
            stmt.bindLong(16, limit);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(17, note);
        }
 
        Integer offset = entity.getOffset();
        if (offset != null) {
            stmt.bindLong(18, offset);
        }
 
        Integer pageCount = entity.getPageCount();
        if (pageCount != null) {
            stmt.bindLong(19, pageCount);
        }
 
        Integer flags = entity.getFlags();
        if (flags != null) {
            stmt.bindLong(20, flags);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(21, sequence);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MeetingRecord readEntity(Cursor cursor, int offset) {
        MeetingRecord entity = new MeetingRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // capacity
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // seatCount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // startHour
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // endHour
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // code
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // priority
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // version
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // active
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // parentId
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // ordinal
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // limit
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // note
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // offset
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // pageCount
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // flags
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // sequence
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeetingRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCapacity(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSeatCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartHour(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setEndHour(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPriority(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setVersion(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setActive(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setParentId(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setOrdinal(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setLimit(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setNote(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOffset(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setPageCount(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setFlags(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSequence(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MeetingRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeetingRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeetingRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
