/*
 * Maps Note objects to rows of the CDANNOTATION table for greenDAO. Properties gives each column's
 * index and name, createTable and dropTable manage the table and its INSTANCE_ID index, the two
 * bindValues methods write a Note into statement parameters, and the readEntity methods build or
 * refill a Note from a cursor. A column's Properties index, its place in createTable, its bind
 * position minus one and its cursor offset all refer to the same column, so a new field must be
 * added at the same position in each.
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
 * DAO for table "CDANNOTATION".
*/
public class CDAnnotationDao extends AbstractDao<Note, Long> {

    /**
     * Also written literally in the create and drop SQL and the index name, so renaming the table
     * means changing those strings too.
     */
    public static final String TABLENAME = "CDANNOTATION";

    /**
     * Properties of entity Note.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is marked as the primary key; it lives in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InstanceId = new Property(1, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property ContentId = new Property(2, Integer.class, "contentId", false, "CONTENT_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property TypeId = new Property(4, Integer.class, "typeId", false, "TYPE_ID");
        public final static Property SubTypeId = new Property(5, Integer.class, "subTypeId", false, "SUB_TYPE_ID");
        public final static Property SortOrder = new Property(6, Integer.class, "sortOrder", false, "SORT_ORDER");
    }


    public CDAnnotationDao(DaoConfig config) {
        super(config);
    }
    
    public CDAnnotationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the index, so with ifNotExists true a second call does
        // nothing, and with false it fails once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid alias, so a row inserted with a null id is
        // given the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"CDANNOTATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INSTANCE_ID\" INTEGER," + // 1: instanceId
                "\"CONTENT_ID\" INTEGER," + // 2: contentId
                "\"TITLE\" TEXT," + // 3: title
                "\"TYPE_ID\" INTEGER," + // 4: typeId
                "\"SUB_TYPE_ID\" INTEGER," + // 5: subTypeId
                "\"SORT_ORDER\" INTEGER);"); // 6: sortOrder
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDANNOTATION_INSTANCE_ID ON \"CDANNOTATION\"" +
                " (\"INSTANCE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops IDX_CDANNOTATION_INSTANCE_ID together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDANNOTATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // Clearing first matters: a null field is simply left unbound, so without this it would
        // keep the previous Note's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            // Integer fields are widened to long for bindLong; parameter positions start at 1, one
            // above the Properties index.
            stmt.bindLong(2, instanceId);
        }
 
        Integer contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindLong(3, contentId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        Integer typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindLong(5, typeId);
        }
 
        Integer subTypeId = entity.getSubTypeId();
        if (subTypeId != null) {
            stmt.bindLong(6, subTypeId);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(7, sortOrder);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement; keep both methods in step when columns
     * change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(2, instanceId);
        }
 
        Integer contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindLong(3, contentId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        Integer typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindLong(5, typeId);
        }
 
        Integer subTypeId = entity.getSubTypeId();
        if (subTypeId != null) {
            stmt.bindLong(6, subTypeId);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(7, sortOrder);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so every read adds the
        // Properties index to it; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read so a NULL column becomes null rather than a number.
        Note entity = new Note( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // instanceId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // contentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // typeId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // subTypeId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // sortOrder
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Refills an existing Note, overwriting every field, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInstanceId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setContentId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTypeId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSubTypeId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSortOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Note entity, long rowId) {
        // For example, a Note inserted with a null id that SQLite stores as row 42 returns 42 from
        // getId() afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Note entity) {
        // A null Note gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Note entity) {
        // Unlike getKey, this reads the entity directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
