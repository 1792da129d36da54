/*
 * Maps CDSchedulePersonnel objects to the CDSCHEDULEPERSONNEL table through the hooks that
 * greenDAO's AbstractDao calls. createTable and dropTable manage the schema, the two bindValues
 * overloads copy an entity into a statement, and readEntity and readKey turn cursor rows back into
 * objects and keys. All of them rely on one fixed column order in which Property ordinal n is
 * statement parameter n + 1 and cursor column offset + n. Adding or moving a column therefore
 * means changing Properties, createTable, both bindValues and both readEntity methods together.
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
 * DAO for table "CDSCHEDULEPERSONNEL".
*/
public class CDSchedulePersonnelDao extends AbstractDao<CDSchedulePersonnel, Long> {

    public static final String TABLENAME = "CDSCHEDULEPERSONNEL";

    /**
     * Properties of entity CDSchedulePersonnel.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScheduleId = new Property(1, Integer.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property PersonnelId = new Property(2, Integer.class, "personnelId", false, "PERSONNEL_ID");
        public final static Property EventId = new Property(3, Integer.class, "eventId", false, "EVENT_ID");
        public final static Property OwnerId = new Property(4, Integer.class, "ownerId", false, "OWNER_ID");
        public final static Property SortOrder = new Property(5, Integer.class, "sortOrder", false, "SORT_ORDER");
    }


    public CDSchedulePersonnelDao(DaoConfig config) {
        super(config);
    }
    
    public CDSchedulePersonnelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the index statement too, so with ifNotExists true a repeat call
        // on an existing schema creates nothing and raises no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so a row inserted with a
        // null id gets a fresh key. No column is NOT NULL, so every field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CDSCHEDULEPERSONNEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SCHEDULE_ID\" INTEGER," + // 1: scheduleId
                "\"PERSONNEL_ID\" INTEGER," + // 2: personnelId
                "\"EVENT_ID\" INTEGER," + // 3: eventId
                "\"OWNER_ID\" INTEGER," + // 4: ownerId
                "\"SORT_ORDER\" INTEGER);"); // 5: sortOrder
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDSCHEDULEPERSONNEL_EVENT_ID ON \"CDSCHEDULEPERSONNEL\"" +
                " (\"EVENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing; dropping the table also
        // removes its EVENT_ID index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDSCHEDULEPERSONNEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDSchedulePersonnel entity) {
        // Null fields below are skipped rather than bound. Clearing first leaves each skipped
        // parameter NULL instead of holding a value bound for an earlier entity on the same reused
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so an insert takes the next row id from SQLite.
            // Parameter indexes are the ordinal plus one, e.g. scheduleId (ordinal 1) binds at 2.
            stmt.bindLong(1, id);
        }
 
        Integer scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Integer personnelId = entity.getPersonnelId();
        if (personnelId != null) {
            stmt.bindLong(3, personnelId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(4, eventId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(5, ownerId);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(6, sortOrder);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above does; this one is used when the
     * base class holds Android's native SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDSchedulePersonnel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Integer personnelId = entity.getPersonnelId();
        if (personnelId != null) {
            stmt.bindLong(3, personnelId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(4, eventId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(5, ownerId);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(6, sortOrder);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is this entity's first cursor column, 0 for a plain query on this table, so the
        // key sits at offset + 0 and NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDSchedulePersonnel readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read because getLong and getInt cannot report NULL. For
        // example, with offset 3, id comes from column 3 and sortOrder from column 8.
        CDSchedulePersonnel entity = new CDSchedulePersonnel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // scheduleId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // personnelId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // eventId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ownerId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // sortOrder
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDSchedulePersonnel entity, int offset) {
        // Refills an existing instance from the row instead of allocating one, with the same
        // offsets and null checks as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPersonnelId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setEventId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOwnerId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSortOrder(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDSchedulePersonnel entity, long rowId) {
        // rowId is the key SQLite gave the new row. For example, an entity whose id was null and
        // that landed in row 42 ends with getId() at 42, and 42 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDSchedulePersonnel entity) {
        // A null entity gives a null key here, whereas hasKey below calls getId directly and needs
        // a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDSchedulePersonnel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True marks these entities as modifiable, letting the base class write values such as
        // generated keys back into them.
        return true;
    }
    
}
