/*
 * Connects CDPersonnelCategoryFieldText objects to the CDPERSONNELCATEGORYFIELDTEXT SQLite table
 * through greenDAO's AbstractDao. createTable, which adds an OWNER_ID index, has to run before any
 * insert or query, and dropTable removes the table. Saving binds the five fields to parameters 1
 * to 5. Loading reads columns offset to offset+4 through readEntity, or just the key through
 * readKey. Those parameter numbers and offsets both follow the Properties ordinals, so the three
 * must change together.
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
 * DAO for table "CDPERSONNELCATEGORYFIELDTEXT".
*/
public class CDPersonnelCategoryFieldTextDao extends AbstractDao<CDPersonnelCategoryFieldText, Long> {

    public static final String TABLENAME = "CDPERSONNELCATEGORYFIELDTEXT";

    /**
     * Properties of entity CDPersonnelCategoryFieldText.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is a primary key; ordinals 0 to 4 give each property's column position within a
         * row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FieldId = new Property(1, Integer.class, "fieldId", false, "FIELD_ID");
        public final static Property PersonnelId = new Property(2, Integer.class, "personnelId", false, "PERSONNEL_ID");
        public final static Property OwnerId = new Property(3, Integer.class, "ownerId", false, "OWNER_ID");
        public final static Property Value = new Property(4, String.class, "value", false, "VALUE");
    }


    public CDPersonnelCategoryFieldTextDao(DaoConfig config) {
        super(config);
    }
    
    public CDPersonnelCategoryFieldTextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Controls both statements below: without IF NOT EXISTS, re-running on an existing table
        // raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VALUE is TEXT while the other three data columns are INTEGER, matching the bindString
        // call for parameter 5 and getString for column offset+4.
        db.execSQL("CREATE TABLE " + constraint + "\"CDPERSONNELCATEGORYFIELDTEXT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FIELD_ID\" INTEGER," + // 1: fieldId
                "\"PERSONNEL_ID\" INTEGER," + // 2: personnelId
                "\"OWNER_ID\" INTEGER," + // 3: ownerId
                "\"VALUE\" TEXT);"); // 4: value
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDPERSONNELCATEGORYFIELDTEXT_OWNER_ID ON \"CDPERSONNELCATEGORYFIELDTEXT\"" +
                " (\"OWNER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its OWNER_ID index in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDPERSONNELCATEGORYFIELDTEXT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDPersonnelCategoryFieldText entity) {
        // Clears bindings left from the previous use of the reused statement, so a null field ends
        // up as NULL rather than the earlier entity's value.
        stmt.clearBindings();
 
        // An unbound id stays NULL, which lets SQLite choose the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer fieldId = entity.getFieldId();
        if (fieldId != null) {
            stmt.bindLong(2, fieldId);
        }
 
        Integer personnelId = entity.getPersonnelId();
        if (personnelId != null) {
            stmt.bindLong(3, personnelId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(4, ownerId);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    /**
     * Copy of the binding above for the SQLiteStatement API; keep both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDPersonnelCategoryFieldText entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer fieldId = entity.getFieldId();
        if (fieldId != null) {
            stmt.bindLong(2, fieldId);
        }
 
        Integer personnelId = entity.getPersonnelId();
        if (personnelId != null) {
            stmt.bindLong(3, personnelId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(4, ownerId);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDPersonnelCategoryFieldText readEntity(Cursor cursor, int offset) {
        // Example: with offset 2, id comes from column 2 and value from column 6, read as a
        // string.
        CDPersonnelCategoryFieldText entity = new CDPersonnelCategoryFieldText( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // fieldId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // personnelId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ownerId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDPersonnelCategoryFieldText entity, int offset) {
        // Every setter runs, so NULL columns overwrite stale values in a reused instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFieldId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPersonnelId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOwnerId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDPersonnelCategoryFieldText entity, long rowId) {
        // Stores the inserted row's rowid as the id, which is the _id value under INTEGER PRIMARY
        // KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDPersonnelCategoryFieldText entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDPersonnelCategoryFieldText entity) {
        // AbstractDao's save decides between update and insert from this: a set id means update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
