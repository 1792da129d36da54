/*
 * Stores CDPersonnelCategoryField objects in the CDPERSONNELCATEGORYFIELD SQLite table for
 * greenDAO's AbstractDao. The static createTable builds the table and an OWNER_ID index and must
 * run before inserts or queries; dropTable removes both. On writes, bindValues places the six
 * fields in parameters 1 to 6. On reads, readEntity takes columns offset to offset+5 and readKey
 * takes only the first. The Properties ordinals fix this shared column order, so reordering a
 * column means changing every method that follows it.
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
 * DAO for table "CDPERSONNELCATEGORYFIELD".
*/
public class CDPersonnelCategoryFieldDao extends AbstractDao<CDPersonnelCategoryField, Long> {

    public static final String TABLENAME = "CDPERSONNELCATEGORYFIELD";

    /**
     * Properties of entity CDPersonnelCategoryField.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary-key property and maps to _id, the rowid alias; each
         * entry's ordinal equals its cursor column relative to offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FieldId = new Property(1, Integer.class, "fieldId", false, "FIELD_ID");
        public final static Property CategoryId = new Property(2, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property OwnerId = new Property(3, Integer.class, "ownerId", false, "OWNER_ID");
        public final static Property Label = new Property(4, String.class, "label", false, "LABEL");
        public final static Property SortOrder = new Property(5, Integer.class, "sortOrder", false, "SORT_ORDER");
    }


    public CDPersonnelCategoryFieldDao(DaoConfig config) {
        super(config);
    }
    
    public CDPersonnelCategoryFieldDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty prefix, both the CREATE TABLE and the CREATE INDEX fail if the objects
        // already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id PRIMARY KEY column gets an auto-assigned rowid when the bound id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CDPERSONNELCATEGORYFIELD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FIELD_ID\" INTEGER," + // 1: fieldId
                "\"CATEGORY_ID\" INTEGER," + // 2: categoryId
                "\"OWNER_ID\" INTEGER," + // 3: ownerId
                "\"LABEL\" TEXT," + // 4: label
                "\"SORT_ORDER\" INTEGER);"); // 5: sortOrder
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDPERSONNELCATEGORYFIELD_OWNER_ID ON \"CDPERSONNELCATEGORYFIELD\"" +
                " (\"OWNER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDPERSONNELCATEGORYFIELD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDPersonnelCategoryField entity) {
        // Resets all parameters to NULL before binding; since a null field is simply not bound,
        // skipping this reset would leak a value from the entity bound before.
        stmt.clearBindings();
 
        // Leaving parameter 1 unbound for a null id lets SQLite assign the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer fieldId = entity.getFieldId();
        if (fieldId != null) {
            stmt.bindLong(2, fieldId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(3, categoryId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(4, ownerId);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(6, sortOrder);
        }
    }

    /**
     * Same parameter layout as the DatabaseStatement variant above, for Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDPersonnelCategoryField entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer fieldId = entity.getFieldId();
        if (fieldId != null) {
            stmt.bindLong(2, fieldId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(3, categoryId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(4, ownerId);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(6, sortOrder);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's block, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDPersonnelCategoryField readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity from columns offset to offset+5; e.g. with offset 0, LABEL is
        // read from column 4 as a string.
        CDPersonnelCategoryField entity = new CDPersonnelCategoryField( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // fieldId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // categoryId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ownerId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // label
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // sortOrder
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDPersonnelCategoryField entity, int offset) {
        // Assigns every field, so an entity reused for another row keeps nothing from its earlier
        // state.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFieldId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategoryId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOwnerId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSortOrder(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDPersonnelCategoryField entity, long rowId) {
        // Writes the rowid of the new row into the entity; with _id as the rowid alias, the two
        // are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDPersonnelCategoryField entity) {
        // Accepts a null entity and returns a null key for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDPersonnelCategoryField entity) {
        // A non-null id makes AbstractDao's save perform an update; a null id leads to an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
