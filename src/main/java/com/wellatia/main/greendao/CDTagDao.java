/*
 * Stores PersonnelSession objects in the CDTAG SQLite table through greenDAO's AbstractDao, keyed
 * by the Long _id column. The entity type and the table come from different names, but everything
 * here is bound to PersonnelSession getters and setters. There are ten columns, mixing INTEGER and
 * TEXT. Properties, the CREATE TABLE statement, both bindValues methods and both readEntity
 * methods all use positions 0 to 9 in the same order. Adding or moving a field means changing all
 * of them at once. The static methods manage the schema, and the instance methods are callbacks
 * the base class uses to insert, update and load rows.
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
 * DAO for table "CDTAG".
*/
public class CDTagDao extends AbstractDao<PersonnelSession, Long> {

    /**
     * The name used in the SQL statements below; it is written out literally there rather than
     * built from this constant.
     */
    public static final String TABLENAME = "CDTAG";

    /**
     * Properties of entity PersonnelSession.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the column position, the Java type, the entity field name, whether
         * it is the primary key, and the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventId = new Property(1, Integer.class, "eventId", false, "EVENT_ID");
        /**
         * String properties become TEXT columns and are bound with bindString; Integer ones become
         * INTEGER columns and are bound with bindLong.
         */
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property BackgroundColor = new Property(4, String.class, "backgroundColor", false, "BACKGROUND_COLOR");
        public final static Property TextColor = new Property(5, String.class, "textColor", false, "TEXT_COLOR");
        public final static Property SortOrder = new Property(6, Integer.class, "sortOrder", false, "SORT_ORDER");
        public final static Property CategoryId = new Property(7, Integer.class, "categoryId", false, "CATEGORY_ID");
        /**
         * timestampUpdated is an Integer, so it is stored with bindLong and read back with getInt
         * like the other numeric fields.
         */
        public final static Property TimestampUpdated = new Property(8, Integer.class, "timestampUpdated", false, "TIMESTAMP_UPDATED");
        public final static Property Description = new Property(9, String.class, "description", false, "DESCRIPTION");
    }


    public CDTagDao(DaoConfig config) {
        super(config);
    }
    
    public CDTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the SQLite rowid, so inserting a PersonnelSession
        // with a null id lets SQLite pick the key that updateKeyAfterInsert stores.
        db.execSQL("CREATE TABLE " + constraint + "\"CDTAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EVENT_ID\" INTEGER," + // 1: eventId
                "\"TYPE\" TEXT," + // 2: type
                "\"TITLE\" TEXT," + // 3: title
                "\"BACKGROUND_COLOR\" TEXT," + // 4: backgroundColor
                "\"TEXT_COLOR\" TEXT," + // 5: textColor
                "\"SORT_ORDER\" INTEGER," + // 6: sortOrder
                "\"CATEGORY_ID\" INTEGER," + // 7: categoryId
                "\"TIMESTAMP_UPDATED\" INTEGER," + // 8: timestampUpdated
                "\"DESCRIPTION\" TEXT);"); // 9: description
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDTAG_EVENT_ID ON \"CDTAG\"" +
                " (\"EVENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDTAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PersonnelSession entity) {
        // Clearing all bindings first makes every null field below insert as NULL rather than a
        // value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so each bind index is the Properties ordinal plus one: id
            // ordinal 0 binds at 1 and description ordinal 9 binds at 10.
            stmt.bindLong(1, id);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        String type = entity.getType();
        if (type != null) {
            // A null string is skipped, not bound as empty text, so the column stays NULL after
            // clearBindings.
            stmt.bindString(3, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(5, backgroundColor);
        }
 
        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(6, textColor);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(7, sortOrder);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(8, categoryId);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(9, timestampUpdated);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
    }

    /**
     * The SQLiteStatement version must match the DatabaseStatement version above field for field
     * and index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PersonnelSession entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(5, backgroundColor);
        }
 
        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(6, textColor);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(7, sortOrder);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(8, categoryId);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(9, timestampUpdated);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the column at offset; with offset 5 it is column 5 and description
        // is column 14.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PersonnelSession readEntity(Cursor cursor, int offset) {
        // Each value is tested with isNull before getInt, getLong or getString, so NULL columns
        // become null fields; arguments follow column order 0 to 9.
        PersonnelSession entity = new PersonnelSession( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // backgroundColor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // textColor
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // sortOrder
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // categoryId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // timestampUpdated
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // description
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PersonnelSession entity, int offset) {
        // Refreshes an existing PersonnelSession in place from the same ten columns, in the same
        // order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBackgroundColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTextColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCategoryId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTimestampUpdated(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PersonnelSession entity, long rowId) {
        // Writes the SQLite row id into the entity, so it holds its key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PersonnelSession entity) {
        // Returns null for a null entity, while hasKey below would throw on one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PersonnelSession entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows the base class to reload rows into existing objects through the setter-based
        // readEntity.
        return true;
    }
    
}
