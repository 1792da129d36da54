/*
 * Maps Day objects to rows of the four-column CDDAY SQLite table for greenDAO's AbstractDao, keyed
 * by a Long _id, with an index on EVENT_ID. The bindValues overloads fill insert and update
 * parameters, and updateKeyAfterInsert copies the assigned row id back. readKey and the readEntity
 * overloads decode rows from a column offset. Ordinals, column order, bind indexes and cursor
 * offsets share one numbering and must change together.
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
 * DAO for table "CDDAY".
*/
public class CDDayDao extends AbstractDao<Day, Long> {

    public static final String TABLENAME = "CDDAY";

    /**
     * Properties of entity Day.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is read at offset + n and bound at index n + 1, so SortOrder, ordinal 3, binds
         * at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventId = new Property(1, Integer.class, "eventId", false, "EVENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property SortOrder = new Property(3, Integer.class, "sortOrder", false, "SORT_ORDER");
    }


    public CDDayDao(DaoConfig config) {
        super(config);
    }
    
    public CDDayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to both the table and the index, so ifNotExists true makes repeat
        // calls leave an existing schema alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY and so aliases SQLite's rowid; the index that follows serves
        // queries filtered on EVENT_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"CDDAY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EVENT_ID\" INTEGER," + // 1: eventId
                "\"NAME\" TEXT," + // 2: name
                "\"SORT_ORDER\" INTEGER);"); // 3: sortOrder
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDDAY_EVENT_ID ON \"CDDAY\"" +
                " (\"EVENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops IDX_CDDAY_EVENT_ID with the table; without ifExists, a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDDAY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Day entity) {
        // Clears bindings left by the previous entity on this reused statement, so a skipped null
        // field becomes NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(4, sortOrder);
        }
    }

    /**
     * Applies the same bindings to Android's SQLiteStatement; keep it in step with the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Day entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(4, sortOrder);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads four columns from offset, each NULL kept as null; with offset 4, name comes from
     * column 6.
     */
    @Override
    public Day readEntity(Cursor cursor, int offset) {
        Day entity = new Day( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // sortOrder
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Day entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSortOrder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Day entity, long rowId) {
        // Example: a Day inserted with a null id that SQLite stores as row 3 then returns 3 from
        // getId().
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Day entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Day entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
