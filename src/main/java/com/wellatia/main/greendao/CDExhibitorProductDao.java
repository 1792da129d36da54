/*
 * Stores rows that each hold an exhibitorId, an eventId and a productCategoryId under their own
 * _id key, and maps them to and from ExhibitorProduct objects for greenDAO's AbstractDao.
 * createTable and dropTable own the schema. bindValues writes an object's four fields at indexes 1
 * to 4, readKey and readEntity read them back from a cursor starting at a given offset, and
 * updateKeyAfterInsert copies the new row id into the object. All of these share one column order:
 * id, exhibitorId, eventId, productCategoryId.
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
 * DAO for table "CDEXHIBITORPRODUCT".
*/
public class CDExhibitorProductDao extends AbstractDao<ExhibitorProduct, Long> {

    public static final String TABLENAME = "CDEXHIBITORPRODUCT";

    /**
     * Properties of entity ExhibitorProduct.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExhibitorId = new Property(1, Integer.class, "exhibitorId", false, "EXHIBITOR_ID");
        public final static Property EventId = new Property(2, Integer.class, "eventId", false, "EVENT_ID");
        /**
         * The last ordinal, 3, matches column position 3, bind index 4 and cursor offset + 3.
         */
        public final static Property ProductCategoryId = new Property(3, Integer.class, "productCategoryId", false, "PRODUCT_CATEGORY_ID");
    }


    public CDExhibitorProductDao(DaoConfig config) {
        super(config);
    }
    
    public CDExhibitorProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes to the table and to its EVENT_ID index, so both are created
        // conditionally or neither is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDEXHIBITORPRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EXHIBITOR_ID\" INTEGER," + // 1: exhibitorId
                "\"EVENT_ID\" INTEGER," + // 2: eventId
                "\"PRODUCT_CATEGORY_ID\" INTEGER);"); // 3: productCategoryId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDEXHIBITORPRODUCT_EVENT_ID ON \"CDEXHIBITORPRODUCT\"" +
                " (\"EVENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removing the table in SQLite also removes its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDEXHIBITORPRODUCT\"";
        db.execSQL(sql);
    }

    /**
     * Null fields are left unbound, and after clearBindings an unbound parameter is NULL. An
     * object with only eventId 7 set therefore writes a row whose other columns are NULL and whose
     * _id SQLite assigns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExhibitorProduct entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer exhibitorId = entity.getExhibitorId();
        if (exhibitorId != null) {
            stmt.bindLong(2, exhibitorId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        Integer productCategoryId = entity.getProductCategoryId();
        if (productCategoryId != null) {
            stmt.bindLong(4, productCategoryId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExhibitorProduct entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer exhibitorId = entity.getExhibitorId();
        if (exhibitorId != null) {
            stmt.bindLong(2, exhibitorId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        Integer productCategoryId = entity.getProductCategoryId();
        if (productCategoryId != null) {
            stmt.bindLong(4, productCategoryId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExhibitorProduct readEntity(Cursor cursor, int offset) {
        // For offset 2 the fields come from columns 2, 3, 4 and 5. A NULL in any of them becomes
        // null, not 0.
        ExhibitorProduct entity = new ExhibitorProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // exhibitorId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // eventId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // productCategoryId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExhibitorProduct entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExhibitorId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEventId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setProductCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ExhibitorProduct entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExhibitorProduct entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExhibitorProduct entity) {
        // After an insert this is true, because updateKeyAfterInsert has already copied the row id
        // into the object.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
