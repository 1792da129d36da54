/*
 * Maps ProductCategory objects, each holding an id, an event id and a name, to the three-column
 * CDPRODUCTCATEGORY table through greenDAO's AbstractDao. Each field's Properties ordinal is also
 * its column position in createTable, its cursor column at offset plus ordinal in readEntity, and
 * its bind parameter at ordinal plus one in both bindValues overloads. The row id that SQLite
 * assigns on insert is written back to the entity by updateKeyAfterInsert, which is how getKey and
 * hasKey come to see it.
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
 * DAO for table "CDPRODUCTCATEGORY".
*/
public class CDProductCategoryDao extends AbstractDao<ProductCategory, Long> {

    public static final String TABLENAME = "CDPRODUCTCATEGORY";

    /**
     * Properties of entity ProductCategory.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * There are three properties with ordinals 0 to 2. Only Id is the key, and it maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventId = new Property(1, Integer.class, "eventId", false, "EVENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }


    public CDProductCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CDProductCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Creates the table and then an index on EVENT_ID, both with the same IF NOT EXISTS
        // prefix. A repeat call with ifNotExists true therefore does nothing, while with false it
        // fails at CREATE TABLE. Both EVENT_ID and NAME accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CDPRODUCTCATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EVENT_ID\" INTEGER," + // 1: eventId
                "\"NAME\" TEXT);"); // 2: name
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDPRODUCTCATEGORY_EVENT_ID ON \"CDPRODUCTCATEGORY\"" +
                " (\"EVENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDPRODUCTCATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductCategory entity) {
        // Clearing first makes a null eventId or name store NULL instead of a value left bound
        // from an earlier entity. A null id lets SQLite assign the row id.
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
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductCategory entity) {
        // Must bind the same three parameters to the same indexes as the DatabaseStatement
        // overload.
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProductCategory readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: id at offset + 0, eventId at offset + 1 and
        // name at offset + 2, so with offset 0 that is columns 0, 1 and 2. A NULL column becomes
        // null, not 0.
        ProductCategory entity = new ProductCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductCategory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProductCategory entity, long rowId) {
        // rowId is the value of the INTEGER PRIMARY KEY _id for the inserted row, so after this
        // call the entity carries its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductCategory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductCategory entity) {
        // Throws on a null entity, unlike getKey, which returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
