/*
 * Stores Booth objects in the CDBOOTH SQLite table through greenDAO's AbstractDao, including four
 * float geometry columns kept as REAL. Column ordinals from Properties tie createTable, both
 * bindValues overloads (parameter = ordinal + 1) and both readEntity methods (cursor index =
 * offset + ordinal) to one order. Null fields map to SQL NULL and back, and an insert with a null
 * id writes the assigned rowid into the entity.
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
 * DAO for table "CDBOOTH".
*/
public class CDBoothDao extends AbstractDao<Booth, Long> {

    /**
     * createTable and dropTable spell this name out again, so the three must be kept equal.
     */
    public static final String TABLENAME = "CDBOOTH";

    /**
     * Properties of entity Booth.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * _id, declared INTEGER PRIMARY KEY, is the SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BoothId = new Property(1, Integer.class, "boothId", false, "BOOTH_ID");
        public final static Property FloorplanId = new Property(2, Integer.class, "floorplanId", false, "FLOORPLAN_ID");
        /**
         * EVENT_ID is the indexed column here (IDX_CDBOOTH_EVENT_ID), so lookups by event can use
         * the index.
         */
        public final static Property EventId = new Property(3, Integer.class, "eventId", false, "EVENT_ID");
        /**
         * Float coordinates are stored as REAL. bindDouble widens each float exactly, and getFloat
         * in readEntity narrows it back, so a value such as 12.5f returns unchanged.
         */
        public final static Property X = new Property(4, Float.class, "x", false, "X");
        public final static Property Y = new Property(5, Float.class, "y", false, "Y");
        public final static Property Width = new Property(6, Float.class, "width", false, "WIDTH");
        public final static Property Height = new Property(7, Float.class, "height", false, "HEIGHT");
        public final static Property Shape = new Property(8, String.class, "shape", false, "SHAPE");
        public final static Property Color = new Property(9, String.class, "color", false, "COLOR");
        public final static Property Label = new Property(10, String.class, "label", false, "LABEL");
    }


    /**
     * Constructor without a session; the two-argument form also gives the DaoSession to the base
     * class.
     */
    public CDBoothDao(DaoConfig config) {
        super(config);
    }
    
    public CDBoothDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Shared by the table and the index. With false, a repeated call throws at CREATE TABLE
        // before the index is created.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDBOOTH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BOOTH_ID\" INTEGER," + // 1: boothId
                "\"FLOORPLAN_ID\" INTEGER," + // 2: floorplanId
                "\"EVENT_ID\" INTEGER," + // 3: eventId
                "\"X\" REAL," + // 4: x
                "\"Y\" REAL," + // 5: y
                "\"WIDTH\" REAL," + // 6: width
                "\"HEIGHT\" REAL," + // 7: height
                "\"SHAPE\" TEXT," + // 8: shape
                "\"COLOR\" TEXT," + // 9: color
                "\"LABEL\" TEXT);"); // 10: label
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDBOOTH_EVENT_ID ON \"CDBOOTH\"" +
                " (\"EVENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the EVENT_ID index along with the table; without ifExists, a missing
        // table makes this throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDBOOTH\"";
        db.execSQL(sql);
    }

    /**
     * Binds a booth for insert or update, with each parameter at its ordinal plus one; for
     * example, x (ordinal 4) is parameter 5 and label (ordinal 10) is parameter 11.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Booth entity) {
        // Null fields are skipped below, so this reset is what makes them NULL instead of values
        // left from an earlier entity.
        stmt.clearBindings();
 
        // An unbound id leaves the rowid for SQLite to assign on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer boothId = entity.getBoothId();
        if (boothId != null) {
            stmt.bindLong(2, boothId);
        }
 
        Integer floorplanId = entity.getFloorplanId();
        if (floorplanId != null) {
            stmt.bindLong(3, floorplanId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(4, eventId);
        }
 
        // Float goes through bindDouble, since the statement has no float binder; the REAL column
        // keeps the widened value exactly.
        Float x = entity.getX();
        if (x != null) {
            stmt.bindDouble(5, x);
        }
 
        Float y = entity.getY();
        if (y != null) {
            stmt.bindDouble(6, y);
        }
 
        Float width = entity.getWidth();
        if (width != null) {
            stmt.bindDouble(7, width);
        }
 
        Float height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(8, height);
        }
 
        String shape = entity.getShape();
        if (shape != null) {
            stmt.bindString(9, shape);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(10, color);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(11, label);
        }
    }

    /**
     * Mirror for Android's SQLiteStatement; any change to indices or types must be made in both
     * overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Booth entity) {
        // The same reset as above, so skipped parameters become NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer boothId = entity.getBoothId();
        if (boothId != null) {
            stmt.bindLong(2, boothId);
        }
 
        Integer floorplanId = entity.getFloorplanId();
        if (floorplanId != null) {
            stmt.bindLong(3, floorplanId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(4, eventId);
        }
 
        Float x = entity.getX();
        if (x != null) {
            stmt.bindDouble(5, x);
        }
 
        Float y = entity.getY();
        if (y != null) {
            stmt.bindDouble(6, y);
        }
 
        Float width = entity.getWidth();
        if (width != null) {
            stmt.bindDouble(7, width);
        }
 
        Float height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(8, height);
        }
 
        String shape = entity.getShape();
        if (shape != null) {
            stmt.bindString(9, shape);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(10, color);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(11, label);
        }
    }

    /**
     * Returns the _id at offset + 0, or null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a Booth from the 11 columns starting at offset. The arguments follow the ordinal
     * order the Booth constructor takes positionally; floats come back through getFloat and
     * strings through getString.
     */
    @Override
    public Booth readEntity(Cursor cursor, int offset) {
        Booth entity = new Booth( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // boothId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // floorplanId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // eventId
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // x
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // y
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // width
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // height
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shape
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // color
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // label
        );
        return entity;
    }
     
    /**
     * Overwrites all eleven fields of an existing booth from the row; a NULL column clears the
     * field.
     */
    @Override
    public void readEntity(Cursor cursor, Booth entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBoothId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFloorplanId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setEventId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setX(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setY(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setWidth(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setHeight(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setShape(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setColor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLabel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * Stores the new rowid in the booth, so getKey returns it and later updates address that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Booth entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null for a null booth and for a booth not yet inserted.
     */
    @Override
    public Long getKey(Booth entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null booth; true only once an id is set.
     */
    @Override
    public boolean hasKey(Booth entity) {
        return entity.getId() != null;
    }

    /**
     * True because the in-place readEntity sets every column, so a held Booth can be refreshed
     * from its row.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
