/*
 * Maps CDMissionTaskItem objects to rows of the CDMISSIONTASKITEM table for greenDAO's
 * AbstractDao, which calls the overridden methods here. Writes go through bindValues, which copies
 * the four fields into statement parameters 1 to 4. Reads go through readKey and readEntity, which
 * take the same columns from a cursor starting at a given offset, and after an insert
 * updateKeyAfterInsert writes the row id back into the entity. The column order in createTable,
 * the Properties ordinals, the bind indexes and the cursor offsets must stay aligned, because all
 * of them except createTable work by position.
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
 * DAO for table "CDMISSIONTASKITEM".
*/
public class CDMissionTaskItemDao extends AbstractDao<CDMissionTaskItem, Long> {

    public static final String TABLENAME = "CDMISSIONTASKITEM";

    /**
     * Properties of entity CDMissionTaskItem.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the column order in createTable; a column's bind index is its
         * ordinal plus one, and its cursor index is offset plus its ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MissionTaskId = new Property(1, Integer.class, "missionTaskId", false, "MISSION_TASK_ID");
        public final static Property ItemType = new Property(2, String.class, "itemType", false, "ITEM_TYPE");
        public final static Property ItemId = new Property(3, Integer.class, "itemId", false, "ITEM_ID");
    }


    public CDMissionTaskItemDao(DaoConfig config) {
        super(config);
    }
    
    public CDMissionTaskItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix also guards the index statement, so a call with true on a database that
        // already has both the table and the index runs without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDMISSIONTASKITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MISSION_TASK_ID\" INTEGER," + // 1: missionTaskId
                "\"ITEM_TYPE\" TEXT," + // 2: itemType
                "\"ITEM_ID\" INTEGER);"); // 3: itemId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDMISSIONTASKITEM_MISSION_TASK_ID ON \"CDMISSIONTASKITEM\"" +
                " (\"MISSION_TASK_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDMISSIONTASKITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDMissionTaskItem entity) {
        // Statements may be reused across entities, so old parameters are cleared first; a null
        // field below then stays unbound and is written as NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so an insert puts NULL into the INTEGER PRIMARY KEY column
            // and SQLite picks the row id itself.
            stmt.bindLong(1, id);
        }
 
        Integer missionTaskId = entity.getMissionTaskId();
        if (missionTaskId != null) {
            stmt.bindLong(2, missionTaskId);
        }
 
        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(3, itemType);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(4, itemId);
        }
    }

    /**
     * Does the same bindings for Android's SQLiteStatement, and must match the overload above
     * index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDMissionTaskItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer missionTaskId = entity.getMissionTaskId();
        if (missionTaskId != null) {
            stmt.bindLong(2, missionTaskId);
        }
 
        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(3, itemType);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(4, itemId);
        }
    }

    /**
     * Reads the key alone from column offset+0 without building an entity; offset is the position
     * of this entity's first column in the cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDMissionTaskItem readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read, because getInt and getLong may
        // return 0 for NULL and would turn a missing value into a real zero.
        CDMissionTaskItem entity = new CDMissionTaskItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // missionTaskId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // itemId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDMissionTaskItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMissionTaskId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItemType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /**
     * Copies the row id that SQLite assigned into the entity and returns it as the key; an item
     * inserted with a null id into a table whose largest _id is 7 usually receives 8.
     */
    @Override
    protected final Long updateKeyAfterInsert(CDMissionTaskItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDMissionTaskItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDMissionTaskItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
