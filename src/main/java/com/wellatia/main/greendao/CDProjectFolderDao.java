/*
 * Maps CDProjectFolder objects to the CDPROJECTFOLDER SQLite table through greenDAO's AbstractDao,
 * keyed by the Long in the _id column. createTable and dropTable manage the schema and an index on
 * MODULE_ID. bindValues writes an entity's fields into an insert or update statement, readEntity
 * and readKey rebuild values from a cursor row, and updateKeyAfterInsert stores the new rowid back
 * in the entity. All of these address columns by the same positions, 0 for _id through 7 for
 * SORT_ORDER, so adding or reordering a column means changing the Properties ordinals, the CREATE
 * TABLE text, both bindValues overloads and both readEntity methods together.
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
 * DAO for table "CDPROJECTFOLDER".
*/
public class CDProjectFolderDao extends AbstractDao<CDProjectFolder, Long> {

    /**
     * Unquoted table name; the SQL below spells it out again in quotes, so a rename must touch
     * both.
     */
    public static final String TABLENAME = "CDPROJECTFOLDER";

    /**
     * Properties of entity CDProjectFolder.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * The first argument is the column's ordinal: cursor reads use offset plus it and
         * statement binds use it plus one; true on Id marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FolderId = new Property(1, Integer.class, "folderId", false, "FOLDER_ID");
        public final static Property ModuleId = new Property(2, Integer.class, "moduleId", false, "MODULE_ID");
        public final static Property InstanceId = new Property(3, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property ParentId = new Property(4, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property User = new Property(5, Integer.class, "user", false, "USER");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property SortOrder = new Property(7, Integer.class, "sortOrder", false, "SORT_ORDER");
    }

    /**
     * Other names callers use for some of the columns above.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Interface fields are implicitly public static final; EventId is the same Property object
         * as InstanceId, so a query written with it filters on INSTANCE_ID.
         */
        Property EventId = Properties.InstanceId;
    }


    public CDProjectFolderDao(DaoConfig config) {
        super(config);
    }
    
    public CDProjectFolderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the table name, and the same prefix is
        // reused for the index, so a repeated call with ifNotExists true succeeds instead of
        // failing on either object.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting with
        // a null id lets SQLite pick the key that updateKeyAfterInsert later copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"CDPROJECTFOLDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FOLDER_ID\" INTEGER," + // 1: folderId
                "\"MODULE_ID\" INTEGER," + // 2: moduleId
                "\"INSTANCE_ID\" INTEGER," + // 3: instanceId
                "\"PARENT_ID\" INTEGER," + // 4: parentId
                "\"USER\" INTEGER," + // 5: user
                "\"NAME\" TEXT," + // 6: name
                "\"SORT_ORDER\" INTEGER);"); // 7: sortOrder
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDPROJECTFOLDER_MODULE_ID ON \"CDPROJECTFOLDER\"" +
                " (\"MODULE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named; SQLite removes its indexes, including
        // IDX_CDPROJECTFOLDER_MODULE_ID, along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDPROJECTFOLDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDProjectFolder entity) {
        // Clearing first matters when a compiled statement is reused: a field that is null now is
        // skipped below, so without this it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind slots are 1-based, one more than the Property ordinal; Integer fields are
            // unboxed and widened to long.
            stmt.bindLong(1, id);
        }
 
        Integer folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindLong(2, folderId);
        }
 
        Integer moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(3, moduleId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(4, instanceId);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(5, parentId);
        }
 
        Integer user = entity.getUser();
        if (user != null) {
            stmt.bindLong(6, user);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(8, sortOrder);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDProjectFolder entity) {
        // Same binding as the DatabaseStatement overload but on the raw Android statement; the two
        // must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer folderId = entity.getFolderId();
        if (folderId != null) {
            stmt.bindLong(2, folderId);
        }
 
        Integer moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(3, moduleId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(4, instanceId);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(5, parentId);
        }
 
        Integer user = entity.getUser();
        if (user != null) {
            stmt.bindLong(6, user);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(8, sortOrder);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain table query and
        // higher when they follow other columns; isNull is checked first so a NULL column yields
        // null rather than whatever getLong returns for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDProjectFolder readEntity(Cursor cursor, int offset) {
        // Values go to the constructor by position, so their order must match its parameter list;
        // swapping two Integer columns would compile and silently misplace data.
        CDProjectFolder entity = new CDProjectFolder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // folderId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // moduleId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // instanceId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // parentId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // user
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // sortOrder
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDProjectFolder entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, with null wherever the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFolderId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setModuleId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setInstanceId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setParentId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUser(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSortOrder(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDProjectFolder entity, long rowId) {
        // rowId is the value the insert produced; for example, inserting an entity with a null id
        // into a table whose largest _id is 4 normally yields rowid 5, which becomes the entity's
        // id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDProjectFolder entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDProjectFolder entity) {
        // Unlike getKey, this reads the id directly, so it needs a non-null entity; it is true
        // once an id has been set or assigned by an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls on these entities.
        return true;
    }
    
}
