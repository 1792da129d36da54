/*
 * Maps CDChatParticipant objects to the CDCHATPARTICIPANT table for greenDAO. bindValues writes
 * each field to the parameter one past its Property ordinal, readEntity reads it back from cursor
 * column offset plus ordinal, and the table is indexed on CHANNELID. Column order in createTable,
 * Properties, the bind indexes and the entity's constructor must stay in step.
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
 * DAO for table "CDCHATPARTICIPANT".
*/
public class CDChatParticipantDao extends AbstractDao<CDChatParticipant, Long> {

    public static final String TABLENAME = "CDCHATPARTICIPANT";

    /**
     * Properties of entity CDChatParticipant.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * channelid is a Long, unlike the Integer fields beside it, so it is bound and read with
         * the full 64-bit range.
         */
        public final static Property Channelid = new Property(1, Long.class, "channelid", false, "CHANNELID");
        public final static Property Eventid = new Property(2, Integer.class, "eventid", false, "EVENTID");
        /**
         * The constant is spelled Userid while its property name is userId and its column USER_ID;
         * queries refer to it as Properties.Userid.
         */
        public final static Property Userid = new Property(3, Integer.class, "userId", false, "USER_ID");
        public final static Property Timestamp = new Property(4, Integer.class, "timestamp", false, "TIMESTAMP");
    }


    public CDChatParticipantDao(DaoConfig config) {
        super(config);
    }
    
    public CDChatParticipantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to the table and its index alike, so a rerun with ifNotExists leaves
        // both in place.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDCHATPARTICIPANT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHANNELID\" INTEGER," + // 1: channelid
                "\"EVENTID\" INTEGER," + // 2: eventid
                "\"USER_ID\" INTEGER," + // 3: userId
                "\"TIMESTAMP\" INTEGER);"); // 4: timestamp
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDCHATPARTICIPANT_CHANNELID ON \"CDCHATPARTICIPANT\"" +
                " (\"CHANNELID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; the CHANNELID index goes with the
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDCHATPARTICIPANT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDChatParticipant entity) {
        // A statement may be reused, so previous values are cleared; each null field below then
        // stays unbound and is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id lets SQLite pick the rowid, which updateKeyAfterInsert writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long channelid = entity.getChannelid();
        if (channelid != null) {
            // channelid binds at 2 as a long with no narrowing.
            stmt.bindLong(2, channelid);
        }
 
        Integer eventid = entity.getEventid();
        if (eventid != null) {
            stmt.bindLong(3, eventid);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        Integer timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(5, timestamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDChatParticipant entity) {
        // Same bindings as the DatabaseStatement variant, for Android's SQLiteStatement; keep the
        // two identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindLong(2, channelid);
        }
 
        Integer eventid = entity.getEventid();
        if (eventid != null) {
            stmt.bindLong(3, eventid);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        Integer timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(5, timestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id becomes a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDChatParticipant readEntity(Cursor cursor, int offset) {
        // Values go to the constructor positionally; isNull comes first because getLong and getInt
        // cannot return null, and column offset + 1 is read with getLong to keep channelid's 64
        // bits.
        CDChatParticipant entity = new CDChatParticipant( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // channelid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // eventid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // timestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDChatParticipant entity, int offset) {
        // Overwrites each field in place from the same positions, so no field keeps a stale value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEventid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDChatParticipant entity, long rowId) {
        // The inserted row's rowid becomes the entity's id, so hasKey is true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDChatParticipant entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDChatParticipant entity) {
        // Requires a non-null entity, unlike getKey; false until an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports that the entity can be written into, as updateKeyAfterInsert and
        // the in-place readEntity do.
        return true;
    }
    
}
