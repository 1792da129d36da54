/*
 * Maps Mission objects to rows of the CDMISSION SQLite table through greenDAO's AbstractDao.
 * Properties gives each column its ordinal, Java type and column name. That ordinal is both the
 * cursor offset that readEntity reads and, plus one, the bind index that bindValues writes, so all
 * three must follow the column order of the CREATE TABLE statement. createTable and dropTable are
 * static and run against a Database outside any DAO instance, while AbstractDao calls the instance
 * methods during inserts, updates, loads and key lookups. The _id column is the key, and an insert
 * copies the row id SQLite assigns back into the entity.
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
 * DAO for table "CDMISSION".
*/
public class CDMissionDao extends AbstractDao<Mission, Long> {

    /**
     * Table name, which has to agree with the quoted name in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "CDMISSION";

    /**
     * Properties of entity Mission.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * Ordinals run from 0 to 7 without gaps: DisplayOrder at ordinal 4, for example, is read
         * from cursor offset+4 and bound at statement index 5. Id is the only property flagged as
         * primary key, and it maps to the _id column rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InstanceId = new Property(1, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property DisplayOrder = new Property(4, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property Hidden = new Property(5, Integer.class, "hidden", false, "HIDDEN");
        public final static Property TimestampCreated = new Property(6, Integer.class, "timestampCreated", false, "TIMESTAMP_CREATED");
        public final static Property TimestampUpdated = new Property(7, Integer.class, "timestampUpdated", false, "TIMESTAMP_UPDATED");
    }

    /**
     * Other spellings callers use.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Because Properties implements this interface, Properties.EventId, Properties.Eventid,
         * Properties.Displayorder and Properties.SortOrder resolve to these same Property objects,
         * so a query built with an alias targets INSTANCE_ID or DISPLAY_ORDER exactly as the
         * canonical name does.
         */
        Property EventId = Properties.InstanceId;
        Property Eventid = Properties.InstanceId;
        Property Displayorder = Properties.DisplayOrder;
        Property SortOrder = Properties.DisplayOrder;
    }


    /**
     * Builds a DAO with no DaoSession attached; the second constructor passes the session on to
     * AbstractDao.
     */
    public CDMissionDao(DaoConfig config) {
        super(config);
    }
    
    public CDMissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both statements: createTable(db, true) on a database that already
        // has the table and the index does nothing, while createTable(db, false) makes the SQL
        // fail if either already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table is created before the index because CREATE INDEX refers to CDMISSION; the
        // index on INSTANCE_ID speeds queries that filter on that column.
        db.execSQL("CREATE TABLE " + constraint + "\"CDMISSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INSTANCE_ID\" INTEGER," + // 1: instanceId
                "\"TITLE\" TEXT," + // 2: title
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"DISPLAY_ORDER\" INTEGER," + // 4: displayOrder
                "\"HIDDEN\" INTEGER," + // 5: hidden
                "\"TIMESTAMP_CREATED\" INTEGER," + // 6: timestampCreated
                "\"TIMESTAMP_UPDATED\" INTEGER);"); // 7: timestampUpdated
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDMISSION_INSTANCE_ID ON \"CDMISSION\"" +
                " (\"INSTANCE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that isn't there is an SQL error; SQLite removes the
        // table's index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDMISSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Mission entity) {
        // Earlier bindings are cleared first because a null field below is skipped rather than
        // bound. Otherwise a value left from a previous entity on the same statement would be
        // written into this row's column. After clearing, a skipped parameter is bound as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the property ordinal; when id is null, _id stays
            // NULL and SQLite assigns the row id on insert.
            stmt.bindLong(1, id);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            // Integer fields widen to long for bindLong, and readEntity narrows them back with
            // getInt.
            stmt.bindLong(2, instanceId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(5, displayOrder);
        }
 
        Integer hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(6, hidden);
        }
 
        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(7, timestampCreated);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(8, timestampUpdated);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Mission entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // bodies must bind identical indexes or rows written through one path would differ from
        // rows written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(2, instanceId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(5, displayOrder);
        }
 
        Integer hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(6, hidden);
        }
 
        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(7, timestampCreated);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(8, timestampUpdated);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, checking isNull first so that a NULL _id comes back
        // as null rather than whatever getLong yields for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Mission readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the eight columns sit at
        // offset to offset+7 in CREATE TABLE order; with offset 3, for instance, title is read
        // from index 5. Each NULL column becomes a null field, and the arguments must follow the
        // order of Mission's constructor.
        Mission entity = new Mission( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // instanceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // displayOrder
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // hidden
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // timestampCreated
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // timestampUpdated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Mission entity, int offset) {
        // Overwrites every field of an existing entity from the same cursor positions, setting a
        // field to null where the column is NULL, so nothing from the entity's earlier state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInstanceId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisplayOrder(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setHidden(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTimestampCreated(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTimestampUpdated(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Mission entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, it is SQLite's row id, so the rowId
        // returned by the insert is the key; storing it lets a later update or delete find this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Mission entity) {
        // Accepts a null entity and returns null for it; a saved entity returns its id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Mission entity) {
        // Unlike getKey, this dereferences entity, so it must be non-null; false means the row
        // hasn't been given an id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Mission objects can be changed in place, which the
        // three-argument readEntity and updateKeyAfterInsert both do.
        return true;
    }
    
}
