/*
 * Maps ScheduleTagEntity objects to the CDSCHEDULETAG table, five nullable columns keyed by _id,
 * through the hooks greenDAO's AbstractDao invokes. These hooks build the schema, bind entities
 * into statements and read rows back. Column position is the shared contract: ordinal n in
 * Properties is parameter n + 1 in bindValues and cursor column offset + n in readEntity, so these
 * places must change together. The id field is null on a new entity until updateKeyAfterInsert
 * stores the row id SQLite assigned.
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
 * DAO for table "CDSCHEDULETAG".
*/
public class CDScheduleTagDao extends AbstractDao<ScheduleTagEntity, Long> {

    public static final String TABLENAME = "CDSCHEDULETAG";

    /**
     * Properties of entity ScheduleTagEntity.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Primary-key property (flag true) mapped to the _id column; the other four are INTEGER
         * columns read and written as Integer.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScheduleId = new Property(1, Integer.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property TagId = new Property(2, Integer.class, "tagId", false, "TAG_ID");
        public final static Property CategoryId = new Property(3, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property EventId = new Property(4, Integer.class, "eventId", false, "EVENT_ID");
    }


    public CDScheduleTagDao(DaoConfig config) {
        super(config);
    }
    
    public CDScheduleTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Used for both the CREATE TABLE and CREATE INDEX statements, so passing true makes the
        // whole call a no-op on a database that already has them.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Of the data columns, only EVENT_ID gets an index here; no index is created for
        // scheduleId, tagId or categoryId.
        db.execSQL("CREATE TABLE " + constraint + "\"CDSCHEDULETAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SCHEDULE_ID\" INTEGER," + // 1: scheduleId
                "\"TAG_ID\" INTEGER," + // 2: tagId
                "\"CATEGORY_ID\" INTEGER," + // 3: categoryId
                "\"EVENT_ID\" INTEGER);"); // 4: eventId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDSCHEDULETAG_EVENT_ID ON \"CDSCHEDULETAG\"" +
                " (\"EVENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true turns dropping an absent table into a no-op instead of an execSQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDSCHEDULETAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleTagEntity entity) {
        // Clearing first matters because null fields are left unbound; without it, a reused
        // statement would still carry the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Integer tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(3, tagId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            // eventId has ordinal 4, so it binds to parameter 5, the last placeholder.
            stmt.bindLong(5, eventId);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; the two must bind
     * the same indexes in the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleTagEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Integer tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(3, tagId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(5, eventId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ScheduleTagEntity readEntity(Cursor cursor, int offset) {
        // A NULL column becomes null, not 0, because of the isNull test before each getter; e.g. a
        // row whose TAG_ID is NULL gives getTagId() == null.
        ScheduleTagEntity entity = new ScheduleTagEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // scheduleId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // tagId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // categoryId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // eventId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ScheduleTagEntity entity, int offset) {
        // Updates the given instance field by field from the same columns, used when reloading an
        // instance already in memory rather than creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTagId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEventId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ScheduleTagEntity entity, long rowId) {
        // Stores the assigned row id in the entity, so later updates and deletes through this DAO
        // address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ScheduleTagEntity entity) {
        // Tolerates a null entity by returning null; hasKey, by contrast, requires one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScheduleTagEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
