/*
 * Maps CDModule objects to rows of the CDMODULE table for greenDAO's AbstractDao, which calls the
 * overridden methods here. bindValues copies the thirteen fields into statement parameters 1 to
 * 13, and readKey and readEntity read the same columns back from a cursor starting at a given
 * offset. After an insert, updateKeyAfterInsert stores the new row id in the entity. Properties
 * describes the columns by ordinal, and PropertyAliases adds other names for two of them. The
 * column order in createTable, the ordinals, the bind indexes and the cursor offsets must stay
 * aligned, since all of them except createTable work by position.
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
 * DAO for table "CDMODULE".
*/
public class CDModuleDao extends AbstractDao<CDModule, Long> {

    public static final String TABLENAME = "CDMODULE";

    /**
     * Properties of entity CDModule.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * Ordinals 0 to 12 match the column order in createTable; for example, DisplayOrder,
         * ordinal 5, is bound at index 6 and read at offset+5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InstanceId = new Property(1, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property OwnerId = new Property(2, Integer.class, "ownerId", false, "OWNER_ID");
        public final static Property ModuleId = new Property(3, Integer.class, "moduleId", false, "MODULE_ID");
        public final static Property ModuleName = new Property(4, String.class, "moduleName", false, "MODULE_NAME");
        public final static Property DisplayOrder = new Property(5, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property Activated = new Property(6, Integer.class, "activated", false, "ACTIVATED");
        public final static Property SettingName = new Property(7, String.class, "settingName", false, "SETTING_NAME");
        public final static Property Options = new Property(8, String.class, "options", false, "OPTIONS");
        public final static Property IconId = new Property(9, Integer.class, "iconId", false, "ICON_ID");
        public final static Property IconColor = new Property(10, String.class, "iconColor", false, "ICON_COLOR");
        public final static Property TimestampCreated = new Property(11, Integer.class, "timestampCreated", false, "TIMESTAMP_CREATED");
        public final static Property TimestampUpdated = new Property(12, Integer.class, "timestampUpdated", false, "TIMESTAMP_UPDATED");
    }

    /**
     * Other spellings callers use for the columns above.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Because Properties implements this interface, Properties.EventId and Properties.Eventid
         * resolve to the same Property object as Properties.InstanceId, so a query built with any
         * of them filters on INSTANCE_ID.
         */
        Property EventId = Properties.InstanceId;
        /**
         * Differs from EventId only in letter case.
         */
        Property Eventid = Properties.InstanceId;
        /**
         * Interface fields are implicitly public static final; Displayorder is the DisplayOrder
         * property itself, so it sorts and filters on DISPLAY_ORDER.
         */
        Property Displayorder = Properties.DisplayOrder;
    }


    public CDModuleDao(DaoConfig config) {
        super(config);
    }
    
    public CDModuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to both the table and the INSTANCE_ID index, so a call with true on
        // an existing schema skips both instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY and so aliases the SQLite row id; no other column is NOT
        // NULL, so every field may be stored as null.
        db.execSQL("CREATE TABLE " + constraint + "\"CDMODULE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INSTANCE_ID\" INTEGER," + // 1: instanceId
                "\"OWNER_ID\" INTEGER," + // 2: ownerId
                "\"MODULE_ID\" INTEGER," + // 3: moduleId
                "\"MODULE_NAME\" TEXT," + // 4: moduleName
                "\"DISPLAY_ORDER\" INTEGER," + // 5: displayOrder
                "\"ACTIVATED\" INTEGER," + // 6: activated
                "\"SETTING_NAME\" TEXT," + // 7: settingName
                "\"OPTIONS\" TEXT," + // 8: options
                "\"ICON_ID\" INTEGER," + // 9: iconId
                "\"ICON_COLOR\" TEXT," + // 10: iconColor
                "\"TIMESTAMP_CREATED\" INTEGER," + // 11: timestampCreated
                "\"TIMESTAMP_UPDATED\" INTEGER);"); // 12: timestampUpdated
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDMODULE_INSTANCE_ID ON \"CDMODULE\"" +
                " (\"INSTANCE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDMODULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDModule entity) {
        // Clearing first means a null field below leaves its parameter unbound, which SQLite
        // stores as NULL, rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id bound, an insert lets SQLite choose the row id, which updateKeyAfterInsert
        // then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            // Integer fields are unboxed and widened to long, since the statement has no int
            // binder.
            stmt.bindLong(2, instanceId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(3, ownerId);
        }
 
        Integer moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(4, moduleId);
        }
 
        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(5, moduleName);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(6, displayOrder);
        }
 
        Integer activated = entity.getActivated();
        if (activated != null) {
            stmt.bindLong(7, activated);
        }
 
        String settingName = entity.getSettingName();
        if (settingName != null) {
            stmt.bindString(8, settingName);
        }
 
        String options = entity.getOptions();
        if (options != null) {
            stmt.bindString(9, options);
        }
 
        Integer iconId = entity.getIconId();
        if (iconId != null) {
            stmt.bindLong(10, iconId);
        }
 
        String iconColor = entity.getIconColor();
        if (iconColor != null) {
            stmt.bindString(11, iconColor);
        }
 
        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(12, timestampCreated);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(13, timestampUpdated);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two must bind the
     * same fields at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDModule entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(2, instanceId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(3, ownerId);
        }
 
        Integer moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(4, moduleId);
        }
 
        String moduleName = entity.getModuleName();
        if (moduleName != null) {
            stmt.bindString(5, moduleName);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(6, displayOrder);
        }
 
        Integer activated = entity.getActivated();
        if (activated != null) {
            stmt.bindLong(7, activated);
        }
 
        String settingName = entity.getSettingName();
        if (settingName != null) {
            stmt.bindString(8, settingName);
        }
 
        String options = entity.getOptions();
        if (options != null) {
            stmt.bindString(9, options);
        }
 
        Integer iconId = entity.getIconId();
        if (iconId != null) {
            stmt.bindLong(10, iconId);
        }
 
        String iconColor = entity.getIconColor();
        if (iconColor != null) {
            stmt.bindString(11, iconColor);
        }
 
        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(12, timestampCreated);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(13, timestampUpdated);
        }
    }

    /**
     * Reads only the key from column offset+0, without building an entity; offset is where this
     * entity's columns start in the cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDModule readEntity(Cursor cursor, int offset) {
        // isNull is checked for each column because getInt and getLong may return 0 for NULL,
        // which would make a missing displayOrder or activated look like a stored zero.
        CDModule entity = new CDModule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // instanceId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ownerId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // moduleId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // moduleName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // displayOrder
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // activated
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // settingName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // options
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // iconId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // iconColor
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // timestampCreated
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // timestampUpdated
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row, nulls included, in the same
     * column order as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, CDModule entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInstanceId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOwnerId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setModuleId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setModuleName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDisplayOrder(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setActivated(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSettingName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOptions(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIconId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIconColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTimestampCreated(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTimestampUpdated(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /**
     * Stores the row id that SQLite assigned in the entity and returns it as the key; a module
     * inserted with a null id into a table whose largest _id is 41 usually receives 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(CDModule entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * The key that greenDAO uses is the row id, not CDModule.getKey, which returns settingName; a
     * null entity gives a null key.
     */
    @Override
    public Long getKey(CDModule entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; returns true once an id is set, either by the caller or after an
     * insert.
     */
    @Override
    public boolean hasKey(CDModule entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that the entity has setters, so it may refresh an existing
     * instance through the three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
