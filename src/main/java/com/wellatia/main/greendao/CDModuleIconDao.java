/*
 * Maps CDModuleIcon objects to rows of the CDMODULEICON table for greenDAO's AbstractDao, which
 * calls the overridden methods here. bindValues copies the nine fields into statement parameters 1
 * to 9, and readKey and readEntity read them back from a cursor starting at a given offset.
 * updateKeyAfterInsert stores the row id that SQLite assigns. Unlike CDModuleDao, createTable
 * builds no index. The column order in createTable, the Properties ordinals, the bind indexes and
 * the cursor offsets must stay aligned, since all of them except createTable work by position.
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
 * DAO for table "CDMODULEICON".
*/
public class CDModuleIconDao extends AbstractDao<CDModuleIcon, Long> {

    public static final String TABLENAME = "CDMODULEICON";

    /**
     * Properties of entity CDModuleIcon.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 match the column order in createTable; Svg, ordinal 3, is bound at index
         * 4 and read at offset+3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InstanceId = new Property(1, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property IconName = new Property(2, String.class, "iconName", false, "ICON_NAME");
        public final static Property Svg = new Property(3, String.class, "svg", false, "SVG");
        public final static Property PngLink = new Property(4, String.class, "pngLink", false, "PNG_LINK");
        public final static Property Deleted = new Property(5, Integer.class, "deleted", false, "DELETED");
        public final static Property TimestampCreated = new Property(6, Integer.class, "timestampCreated", false, "TIMESTAMP_CREATED");
        public final static Property TimestampUpdated = new Property(7, Integer.class, "timestampUpdated", false, "TIMESTAMP_UPDATED");
        public final static Property TimestampDeleted = new Property(8, Integer.class, "timestampDeleted", false, "TIMESTAMP_DELETED");
    }


    public CDModuleIconDao(DaoConfig config) {
        super(config);
    }
    
    public CDModuleIconDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix makes the statement a no-op when the table already exists and true is passed.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id aliases the SQLite row id; SVG and PNG_LINK are plain TEXT columns, and no index is
        // created for this table.
        db.execSQL("CREATE TABLE " + constraint + "\"CDMODULEICON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INSTANCE_ID\" INTEGER," + // 1: instanceId
                "\"ICON_NAME\" TEXT," + // 2: iconName
                "\"SVG\" TEXT," + // 3: svg
                "\"PNG_LINK\" TEXT," + // 4: pngLink
                "\"DELETED\" INTEGER," + // 5: deleted
                "\"TIMESTAMP_CREATED\" INTEGER," + // 6: timestampCreated
                "\"TIMESTAMP_UPDATED\" INTEGER," + // 7: timestampUpdated
                "\"TIMESTAMP_DELETED\" INTEGER);"); // 8: timestampDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing false makes a missing table an error from execSQL rather than a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDMODULEICON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDModuleIcon entity) {
        // Clearing first keeps values from an earlier entity out of this statement; a null field
        // below then stays unbound and is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving a null id unbound lets SQLite assign the row id on insert.
            stmt.bindLong(1, id);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(2, instanceId);
        }
 
        String iconName = entity.getIconName();
        if (iconName != null) {
            stmt.bindString(3, iconName);
        }
 
        String svg = entity.getSvg();
        if (svg != null) {
            stmt.bindString(4, svg);
        }
 
        String pngLink = entity.getPngLink();
        if (pngLink != null) {
            stmt.bindString(5, pngLink);
        }
 
        Integer deleted = entity.getDeleted();
        if (deleted != null) {
            // deleted, like the other Integer fields, is unboxed and widened to long for bindLong.
            stmt.bindLong(6, deleted);
        }
 
        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(7, timestampCreated);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(8, timestampUpdated);
        }
 
        Integer timestampDeleted = entity.getTimestampDeleted();
        if (timestampDeleted != null) {
            stmt.bindLong(9, timestampDeleted);
        }
    }

    /**
     * Does the same bindings as the DatabaseStatement overload, for Android's SQLiteStatement;
     * keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDModuleIcon entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(2, instanceId);
        }
 
        String iconName = entity.getIconName();
        if (iconName != null) {
            stmt.bindString(3, iconName);
        }
 
        String svg = entity.getSvg();
        if (svg != null) {
            stmt.bindString(4, svg);
        }
 
        String pngLink = entity.getPngLink();
        if (pngLink != null) {
            stmt.bindString(5, pngLink);
        }
 
        Integer deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(6, deleted);
        }
 
        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(7, timestampCreated);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(8, timestampUpdated);
        }
 
        Integer timestampDeleted = entity.getTimestampDeleted();
        if (timestampDeleted != null) {
            stmt.bindLong(9, timestampDeleted);
        }
    }

    /**
     * Reads the key alone from column offset+0; offset is the position of this entity's first
     * column in the cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Every column is null-checked before it is read, since getInt and getLong may return 0 for
     * NULL, and a NULL DELETED column would otherwise read as 0.
     */
    @Override
    public CDModuleIcon readEntity(Cursor cursor, int offset) {
        CDModuleIcon entity = new CDModuleIcon( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // instanceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // svg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pngLink
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // deleted
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // timestampCreated
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // timestampUpdated
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // timestampDeleted
        );
        return entity;
    }
     
    /**
     * Refills an existing icon in place from the row, setting each field, nulls included, in the
     * same order as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, CDModuleIcon entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInstanceId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIconName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSvg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPngLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeleted(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTimestampCreated(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTimestampUpdated(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTimestampDeleted(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /**
     * Writes the row id that SQLite assigned into the icon and returns it; an icon inserted with a
     * null id into a table whose largest _id is 3 usually gets 4.
     */
    @Override
    protected final Long updateKeyAfterInsert(CDModuleIcon entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the row id as the key, or null for a null entity.
     */
    @Override
    public Long getKey(CDModuleIcon entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; returns true once the id is set.
     */
    @Override
    public boolean hasKey(CDModuleIcon entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao reuse an existing icon object and refill it through the
     * three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
