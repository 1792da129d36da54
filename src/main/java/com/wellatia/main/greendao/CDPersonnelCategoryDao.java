/*
 * Maps CDPersonnelCategory objects to the CDPERSONNELCATEGORY SQLite table through greenDAO's
 * AbstractDao, which calls these overrides as it inserts, updates and loads rows. createTable must
 * run before any other call touches the table, and it also adds an OWNER_ID index. bindValues
 * writes fields to statement parameters 1 to 7, while readKey and readEntity read cursor columns
 * offset to offset+6. Properties ordinals, parameter numbers and cursor offsets share one column
 * order, so a column change must be made in all of them.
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
 * DAO for table "CDPERSONNELCATEGORY".
*/
public class CDPersonnelCategoryDao extends AbstractDao<CDPersonnelCategory, Long> {

    public static final String TABLENAME = "CDPERSONNELCATEGORY";

    /**
     * Properties of entity CDPersonnelCategory.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Only ordinal 0 is flagged as the primary key, and its column is _id; the other columns
         * are the field names in upper snake case, e.g. categoryId as CATEGORY_ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ModuleId = new Property(2, Integer.class, "moduleId", false, "MODULE_ID");
        public final static Property EventId = new Property(3, Integer.class, "eventId", false, "EVENT_ID");
        public final static Property OwnerId = new Property(4, Integer.class, "ownerId", false, "OWNER_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property SortOrder = new Property(6, Integer.class, "sortOrder", false, "SORT_ORDER");
    }


    public CDPersonnelCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CDPersonnelCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, in which case SQLite raises an error if the table
        // already exists; the index statement reuses the same prefix.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so inserting a null id gets a
        // fresh rowid, which updateKeyAfterInsert copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"CDPERSONNELCATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY_ID\" INTEGER," + // 1: categoryId
                "\"MODULE_ID\" INTEGER," + // 2: moduleId
                "\"EVENT_ID\" INTEGER," + // 3: eventId
                "\"OWNER_ID\" INTEGER," + // 4: ownerId
                "\"NAME\" TEXT," + // 5: name
                "\"SORT_ORDER\" INTEGER);"); // 6: sortOrder
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDPERSONNELCATEGORY_OWNER_ID ON \"CDPERSONNELCATEGORY\"" +
                " (\"OWNER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite also drops the table's OWNER_ID index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDPERSONNELCATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDPersonnelCategory entity) {
        // Needed because AbstractDao reuses compiled statements: a null field skips its bind, and
        // without this reset the parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }
 
        Integer moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(3, moduleId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(4, eventId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(5, ownerId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(7, sortOrder);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement; the two must bind
     * the same parameters.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDPersonnelCategory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }
 
        Integer moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(3, moduleId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(4, eventId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(5, ownerId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(7, sortOrder);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 3, column 3 holds the id; a NULL there returns null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDPersonnelCategory readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow Properties order, and each NULL column is checked first so
        // it gives a null field rather than a number.
        CDPersonnelCategory entity = new CDPersonnelCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // moduleId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // eventId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ownerId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // sortOrder
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDPersonnelCategory entity, int offset) {
        // Refills an existing instance in place; every field is assigned, so NULL columns clear
        // values left from before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setModuleId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setEventId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOwnerId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDPersonnelCategory entity, long rowId) {
        // AbstractDao passes the rowid of the inserted row, which equals _id here, so the
        // in-memory entity now carries its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDPersonnelCategory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDPersonnelCategory entity) {
        // save in AbstractDao updates when this is true and inserts otherwise, so an entity with a
        // set id is treated as already stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
