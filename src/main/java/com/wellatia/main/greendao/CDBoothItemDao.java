/*
 * Maps BoothItem objects to rows of the CDBOOTHITEM SQLite table for greenDAO, which owns the
 * statements and cursors and calls into this class. Writes go through bindValues, which copies
 * each field into the parameter one past its Property ordinal; reads go through readEntity, which
 * takes the same fields back from cursor column offset plus ordinal. The column order in
 * createTable, the Properties ordinals, the bind indexes and the BoothItem constructor order have
 * to agree, so a column added in one place must be added in all of them.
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
 * DAO for table "CDBOOTHITEM".
*/
public class CDBoothItemDao extends AbstractDao<BoothItem, Long> {

    public static final String TABLENAME = "CDBOOTHITEM";

    /**
     * Properties of entity BoothItem.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true primary-key flag make id the row key; it maps to _id, which as an
         * INTEGER PRIMARY KEY is SQLite's rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BoothId = new Property(1, Integer.class, "boothId", false, "BOOTH_ID");
        public final static Property EventId = new Property(2, Integer.class, "eventId", false, "EVENT_ID");
        public final static Property ItemType = new Property(3, String.class, "itemType", false, "ITEM_TYPE");
        public final static Property ItemId = new Property(4, Integer.class, "itemId", false, "ITEM_ID");
    }


    public CDBoothItemDao(DaoConfig config) {
        super(config);
    }
    
    public CDBoothItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the index too, so with ifNotExists both statements skip objects
        // that already exist instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDBOOTHITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BOOTH_ID\" INTEGER," + // 1: boothId
                "\"EVENT_ID\" INTEGER," + // 2: eventId
                "\"ITEM_TYPE\" TEXT," + // 3: itemType
                "\"ITEM_ID\" INTEGER);"); // 4: itemId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDBOOTHITEM_EVENT_ID ON \"CDBOOTHITEM\"" +
                " (\"EVENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the EVENT_ID index along with the table; with ifExists false a missing
        // table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDBOOTHITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BoothItem entity) {
        // Statements may be reused, so old values are cleared first; a null field is then left
        // unbound and stored as NULL, e.g. a null itemType leaves parameter 4 NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next rowid and updateKeyAfterInsert
        // copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer boothId = entity.getBoothId();
        if (boothId != null) {
            stmt.bindLong(2, boothId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(4, itemType);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(5, itemId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BoothItem entity) {
        // Same bindings as the DatabaseStatement variant, for Android's SQLiteStatement; both must
        // be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer boothId = entity.getBoothId();
        if (boothId != null) {
            stmt.bindLong(2, boothId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(4, itemType);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(5, itemId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BoothItem readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; isNull is checked first because getInt and getLong return
        // primitives and cannot report a missing value.
        BoothItem entity = new BoothItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // boothId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // eventId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itemType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // itemId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BoothItem entity, int offset) {
        // Refills an existing BoothItem in place from the same columns, setting every field
        // including id, so none keeps a stale value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBoothId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEventId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BoothItem entity, long rowId) {
        // rowId is the key SQLite used for the insert; storing it makes hasKey true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BoothItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BoothItem entity) {
        // Expects a non-null entity, unlike getKey; a null id means no row key has been assigned
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports that these entities can be written into, as updateKeyAfterInsert
        // and the in-place readEntity do.
        return true;
    }
    
}
