/*
 * Maps Floorplan objects to rows of the CDFLOORPLAN SQLite table as greenDAO's AbstractDao
 * requires, and the base class calls these overrides when it inserts, updates, loads and refreshes
 * entities. Properties fixes each column's ordinal. The CREATE TABLE text, the 1-based bind
 * positions (ordinal + 1) and the cursor reads (offset + ordinal) all follow that same order, so
 * any column change has to be made in all four places together. Nulls pass both ways: a null field
 * is left unbound and stored as NULL, and a NULL column comes back as a null field. The _id key is
 * assigned by SQLite when absent and copied back through updateKeyAfterInsert.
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
 * DAO for table "CDFLOORPLAN".
*/
public class CDFloorplanDao extends AbstractDao<Floorplan, Long> {

    public static final String TABLENAME = "CDFLOORPLAN";

    /**
     * Properties of entity Floorplan.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, flagged as primary key by the true argument, maps to the "_id" column that
         * readKey, getKey and updateKeyAfterInsert all work on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FloorplanId = new Property(1, Integer.class, "floorplanId", false, "FLOORPLAN_ID");
        public final static Property EventId = new Property(2, Integer.class, "eventId", false, "EVENT_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
    }


    public CDFloorplanDao(DaoConfig config) {
        super(config);
    }
    
    public CDFloorplanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its index, so with ifNotExists true a second
        // call on an existing schema does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDFLOORPLAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FLOORPLAN_ID\" INTEGER," + // 1: floorplanId
                "\"EVENT_ID\" INTEGER," + // 2: eventId
                "\"NAME\" TEXT," + // 3: name
                "\"IMAGE_URL\" TEXT);"); // 4: imageUrl
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDFLOORPLAN_EVENT_ID ON \"CDFLOORPLAN\"" +
                " (\"EVENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the EVENT_ID index together with its table, so no separate DROP INDEX is
        // issued here.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDFLOORPLAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Floorplan entity) {
        // The statement is reused between entities, so clearing first makes a field that is null
        // now store NULL instead of the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, one above the Property ordinal. Leaving id unbound on
            // insert lets SQLite pick the INTEGER PRIMARY KEY value itself.
            stmt.bindLong(1, id);
        }
 
        Integer floorplanId = entity.getFloorplanId();
        if (floorplanId != null) {
            stmt.bindLong(2, floorplanId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Floorplan entity) {
        // Same bindings as the DatabaseStatement overload but for Android's own SQLiteStatement;
        // both overloads must list the same columns at the same positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer floorplanId = entity.getFloorplanId();
        if (floorplanId != null) {
            stmt.bindLong(2, floorplanId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, nonzero when the row also
        // carries other columns; with offset 3, for example, the key comes from column 3 and
        // imageUrl from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Floorplan readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getLong and getInt return 0 for NULL,
        // and the wrapper fields must keep an absent value apart from a real zero.
        Floorplan entity = new Floorplan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // floorplanId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // eventId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // imageUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Floorplan entity, int offset) {
        // Refills an existing instance in the same column order as the constructor above,
        // overwriting every field, including ones that become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFloorplanId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEventId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Floorplan entity, long rowId) {
        // Copying the row id into the entity lets later updates and deletes find the row that was
        // just written.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Floorplan entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Floorplan entity) {
        // A non-null id means the entity already has a row key that the base class can update or
        // delete by.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that Floorplan instances have setters, so they can
        // be refilled in place and handed their key after insert.
        return true;
    }
    
}
