/*
 * Maps CheckinRecord objects to rows of the CDCHECKIN SQLite table for greenDAO's AbstractDao,
 * keyed by a Long row id. createTable and dropTable manage the table and its INSTANCE_ID index. On
 * a write, AbstractDao fills the insert or update statement through one of the two bindValues
 * overloads. After an insert, it copies the generated row id back through updateKeyAfterInsert. On
 * a read, readKey and the readEntity overloads decode a cursor row from a given column offset.
 * Property ordinals, the column order in createTable, bind indexes and cursor offsets share one
 * numbering, so adding or moving a column means changing all four together.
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
 * DAO for table "CDCHECKIN".
*/
public class CDCheckinDao extends AbstractDao<CheckinRecord, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out instead of reading the constant,
     * so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "CDCHECKIN";

    /**
     * Properties of entity CheckinRecord.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * Ordinal 0 is the primary key, marked by the true argument and stored in _id; each
         * ordinal n in this class is read at cursor column offset + n and bound at statement index
         * n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CheckinId = new Property(1, Integer.class, "checkinId", false, "CHECKIN_ID");
        public final static Property InstanceId = new Property(2, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property Qrcode = new Property(3, String.class, "qrcode", false, "QRCODE");
        public final static Property ModuleKey = new Property(4, String.class, "moduleKey", false, "MODULE_KEY");
        public final static Property ModuleId = new Property(5, Integer.class, "moduleId", false, "MODULE_ID");
        public final static Property ItemId = new Property(6, Integer.class, "itemId", false, "ITEM_ID");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property Message = new Property(9, String.class, "message", false, "MESSAGE");
        public final static Property FallbackTitle = new Property(10, String.class, "fallbackTitle", false, "FALLBACK_TITLE");
        public final static Property FallbackMessage = new Property(11, String.class, "fallbackMessage", false, "FALLBACK_MESSAGE");
        public final static Property Data = new Property(12, String.class, "data", false, "DATA");
        public final static Property ImageUrl = new Property(13, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Trigger = new Property(14, String.class, "trigger", false, "TRIGGER");
        /**
         * Held as an Integer rather than a Boolean, so the column keeps whatever int the entity
         * carries, and an unset value reads back as null, not 0.
         */
        public final static Property IsImmediate = new Property(15, Integer.class, "isImmediate", false, "IS_IMMEDIATE");
        /**
         * Besides the key, this is the only Long column; bindLong and getLong carry it whole, so
         * values outside int range survive a save and reload.
         */
        public final static Property TriggeredAt = new Property(16, Long.class, "triggeredAt", false, "TRIGGERED_AT");
    }

    /**
     * Other names callers use for some of the columns above.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * This is the same Property object as Properties.InstanceId, so a query written with
         * either name filters the same INSTANCE_ID column; checkinId below likewise points at
         * CHECKIN_ID.
         */
        Property instanceId = Properties.InstanceId;
        Property checkinId = Properties.CheckinId;
    }


    public CDCheckinDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Unlike the one-argument form, this also hands the owning DaoSession to AbstractDao.
     */
    public CDCheckinDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index. With ifNotExists true, a repeated
        // call leaves an existing schema alone; with false, it fails on the CREATE TABLE
        // statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the ordinals: TRIGGERED_AT is the seventeenth column, ordinal
        // 16, bound at index 17 and read at offset + 16. Since _id is INTEGER PRIMARY KEY it
        // aliases SQLite's rowid, so a row inserted with a null id gets one assigned. The index
        // that follows speeds queries filtered on INSTANCE_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"CDCHECKIN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHECKIN_ID\" INTEGER," + // 1: checkinId
                "\"INSTANCE_ID\" INTEGER," + // 2: instanceId
                "\"QRCODE\" TEXT," + // 3: qrcode
                "\"MODULE_KEY\" TEXT," + // 4: moduleKey
                "\"MODULE_ID\" INTEGER," + // 5: moduleId
                "\"ITEM_ID\" INTEGER," + // 6: itemId
                "\"TYPE\" TEXT," + // 7: type
                "\"TITLE\" TEXT," + // 8: title
                "\"MESSAGE\" TEXT," + // 9: message
                "\"FALLBACK_TITLE\" TEXT," + // 10: fallbackTitle
                "\"FALLBACK_MESSAGE\" TEXT," + // 11: fallbackMessage
                "\"DATA\" TEXT," + // 12: data
                "\"IMAGE_URL\" TEXT," + // 13: imageUrl
                "\"TRIGGER\" TEXT," + // 14: trigger
                "\"IS_IMMEDIATE\" INTEGER," + // 15: isImmediate
                "\"TRIGGERED_AT\" INTEGER);"); // 16: triggeredAt
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDCHECKIN_INSTANCE_ID ON \"CDCHECKIN\"" +
                " (\"INSTANCE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes IDX_CDCHECKIN_INSTANCE_ID together with the table; without ifExists, the
        // statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDCHECKIN\"";
        db.execSQL(sql);
    }

    /**
     * Fills greenDAO's statement wrapper from the entity. The SQLiteStatement overload below must
     * bind exactly the same indexes, or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckinRecord entity) {
        // Statements are reused between entities and keep old bindings until cleared, so skipping
        // this would let a null field inherit the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null field is left unbound, which after clearBindings means NULL; for the id, this
        // lets SQLite assign a fresh row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameters count from 1, so ordinal 1 binds at index 2; the Integer is widened to long
        // for bindLong.
        Integer checkinId = entity.getCheckinId();
        if (checkinId != null) {
            stmt.bindLong(2, checkinId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(4, qrcode);
        }
 
        String moduleKey = entity.getModuleKey();
        if (moduleKey != null) {
            stmt.bindString(5, moduleKey);
        }
 
        Integer moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(6, moduleId);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(7, itemId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(10, message);
        }
 
        String fallbackTitle = entity.getFallbackTitle();
        if (fallbackTitle != null) {
            stmt.bindString(11, fallbackTitle);
        }
 
        String fallbackMessage = entity.getFallbackMessage();
        if (fallbackMessage != null) {
            stmt.bindString(12, fallbackMessage);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(13, data);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(14, imageUrl);
        }
 
        String trigger = entity.getTrigger();
        if (trigger != null) {
            stmt.bindString(15, trigger);
        }
 
        Integer isImmediate = entity.getIsImmediate();
        if (isImmediate != null) {
            stmt.bindLong(16, isImmediate);
        }
 
        Long triggeredAt = entity.getTriggeredAt();
        if (triggeredAt != null) {
            stmt.bindLong(17, triggeredAt);
        }
    }

    /**
     * Applies the same bindings to a plain Android SQLiteStatement; edit it in step with the
     * overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckinRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer checkinId = entity.getCheckinId();
        if (checkinId != null) {
            stmt.bindLong(2, checkinId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(4, qrcode);
        }
 
        String moduleKey = entity.getModuleKey();
        if (moduleKey != null) {
            stmt.bindString(5, moduleKey);
        }
 
        Integer moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(6, moduleId);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(7, itemId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(10, message);
        }
 
        String fallbackTitle = entity.getFallbackTitle();
        if (fallbackTitle != null) {
            stmt.bindString(11, fallbackTitle);
        }
 
        String fallbackMessage = entity.getFallbackMessage();
        if (fallbackMessage != null) {
            stmt.bindString(12, fallbackMessage);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(13, data);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(14, imageUrl);
        }
 
        String trigger = entity.getTrigger();
        if (trigger != null) {
            stmt.bindString(15, trigger);
        }
 
        Integer isImmediate = entity.getIsImmediate();
        if (isImmediate != null) {
            stmt.bindLong(16, isImmediate);
        }
 
        Long triggeredAt = entity.getTriggeredAt();
        if (triggeredAt != null) {
            stmt.bindLong(17, triggeredAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, giving null for a NULL _id instead of the 0 that getLong
        // would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new CheckinRecord from seventeen columns starting at offset. A nonzero offset lets
     * the same code decode a block of columns inside a wider row, for example offset 17 when these
     * columns follow another seventeen.
     */
    @Override
    public CheckinRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the ordinal order; each isNull test keeps a NULL
        // column as null rather than the 0 that getInt or getLong would give.
        CheckinRecord entity = new CheckinRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // checkinId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // instanceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // qrcode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // moduleKey
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // moduleId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // itemId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // title
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // message
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fallbackTitle
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fallbackMessage
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // data
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imageUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // trigger
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // isImmediate
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // triggeredAt
        );
        return entity;
    }
     
    /**
     * Sets every field, writing null where a column is NULL, so a reused or refreshed object ends
     * up matching the row with nothing left from its earlier state.
     */
    @Override
    public void readEntity(Cursor cursor, CheckinRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCheckinId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInstanceId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setQrcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModuleKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModuleId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setItemId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMessage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFallbackTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFallbackMessage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setData(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImageUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTrigger(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsImmediate(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setTriggeredAt(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CheckinRecord entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it lets later update, delete and hasKey
        // calls address that row. Example: a record inserted with a null id and stored as row 42
        // then returns 42 from getId().
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CheckinRecord entity) {
        // Returns null for a null entity instead of throwing, so callers need not check first.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckinRecord entity) {
        // Needs a non-null entity, unlike getKey; this is true once an id was set by the caller or
        // written back on insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that CheckinRecord objects may be changed in place, as the
        // setter-based readEntity overload does.
        return true;
    }
    
}
