/*
 * Maps CDProject objects to the eighteen-column CDPROJECT table through greenDAO's AbstractDao.
 * Each field's Properties ordinal fixes its column position in createTable, its cursor column at
 * offset plus ordinal in both readEntity methods, and its bind parameter at ordinal plus one in
 * both bindValues overloads, so any column change has to touch all five together. PropertyAliases
 * adds SortOrder as a second name for DisplayOrder, reachable through Properties. After an insert,
 * updateKeyAfterInsert writes SQLite's row id back into the entity so getKey and hasKey see it.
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
 * DAO for table "CDPROJECT".
*/
public class CDProjectDao extends AbstractDao<CDProject, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "CDPROJECT";

    /**
     * Properties of entity CDProject.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * Because Properties implements PropertyAliases, Properties.SortOrder resolves to the
         * inherited interface constant. Id is the only key property; the other seventeen map to
         * plain nullable columns, Integer to INTEGER and String to TEXT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProjectId = new Property(1, Integer.class, "projectId", false, "PROJECT_ID");
        public final static Property InstanceId = new Property(2, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property PrivateId = new Property(5, Integer.class, "privateId", false, "PRIVATE_ID");
        public final static Property GroupId = new Property(6, Integer.class, "groupId", false, "GROUP_ID");
        public final static Property File = new Property(7, String.class, "file", false, "FILE");
        public final static Property Password = new Property(8, String.class, "password", false, "PASSWORD");
        /**
         * ParentId at ordinal 9 is cursor column offset + 9 and bind parameter 10;
         * CDProject.getFolderId reads the same field.
         */
        public final static Property ParentId = new Property(9, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property DisableEmail = new Property(10, Integer.class, "disableEmail", false, "DISABLE_EMAIL");
        public final static Property Type = new Property(11, String.class, "type", false, "TYPE");
        public final static Property ShareStatus = new Property(12, Integer.class, "shareStatus", false, "SHARE_STATUS");
        /**
         * DisplayOrder is also reachable as PropertyAliases.SortOrder, and both names refer to one
         * Property object.
         */
        public final static Property DisplayOrder = new Property(13, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property Hidden = new Property(14, Integer.class, "hidden", false, "HIDDEN");
        public final static Property TimestampCreated = new Property(15, Integer.class, "timestampCreated", false, "TIMESTAMP_CREATED");
        public final static Property TimestampUpdated = new Property(16, Integer.class, "timestampUpdated", false, "TIMESTAMP_UPDATED");
        /**
         * User has the last ordinal, 17, so readEntity reads up to offset + 17 and bindValues
         * binds up to parameter 18.
         */
        public final static Property User = new Property(17, Integer.class, "user", false, "USER");
    }

    /**
     * The names the document screens use: projects are ordered by their display order.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * This is the same Property instance as DisplayOrder, not a copy, so ordering or filtering
         * by SortOrder uses the DISPLAY_ORDER column. Interface fields are implicitly public
         * static final.
         */
        Property SortOrder = Properties.DisplayOrder;
    }


    /**
     * Builds the DAO from a config alone, without a session.
     */
    public CDProjectDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the session to AbstractDao.
     */
    public CDProjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to the table and to both indexes, so with ifNotExists true the method
        // can run again on an existing schema; with false it fails at CREATE TABLE on a second
        // run.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order fixes positions 0 to 17. Only _id has a constraint; every other column,
        // USER included, accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CDPROJECT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" INTEGER," + // 1: projectId
                "\"INSTANCE_ID\" INTEGER," + // 2: instanceId
                "\"NAME\" TEXT," + // 3: name
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"PRIVATE_ID\" INTEGER," + // 5: privateId
                "\"GROUP_ID\" INTEGER," + // 6: groupId
                "\"FILE\" TEXT," + // 7: file
                "\"PASSWORD\" TEXT," + // 8: password
                "\"PARENT_ID\" INTEGER," + // 9: parentId
                "\"DISABLE_EMAIL\" INTEGER," + // 10: disableEmail
                "\"TYPE\" TEXT," + // 11: type
                "\"SHARE_STATUS\" INTEGER," + // 12: shareStatus
                "\"DISPLAY_ORDER\" INTEGER," + // 13: displayOrder
                "\"HIDDEN\" INTEGER," + // 14: hidden
                "\"TIMESTAMP_CREATED\" INTEGER," + // 15: timestampCreated
                "\"TIMESTAMP_UPDATED\" INTEGER," + // 16: timestampUpdated
                "\"USER\" INTEGER);"); // 17: user
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDPROJECT_INSTANCE_ID ON \"CDPROJECT\"" +
                " (\"INSTANCE_ID\" ASC);");
        // INSTANCE_ID and PARENT_ID are the indexed columns, so queries that filter on an instance
        // or on a parent avoid a full table scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDPROJECT_PARENT_ID ON \"CDPROJECT\"" +
                " (\"PARENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no table present, execSQL throws. SQLite removes the table's
        // indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDPROJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDProject entity) {
        // Clears all 18 parameters first, so each null field skipped below is stored as NULL
        // rather than as a value left over from a previous entity on the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound. On insert, SQLite then assigns the next row id,
        // which updateKeyAfterInsert later copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer values widen to long for bindLong; projectId, at ordinal 1, goes to parameter 2.
        Integer projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        Integer privateId = entity.getPrivateId();
        if (privateId != null) {
            stmt.bindLong(6, privateId);
        }
 
        Integer groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(7, groupId);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(8, file);
        }
 
        // Bound as TEXT exactly as the entity holds it; only a null password becomes NULL.
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(9, password);
        }
 
        // parentId goes to parameter 10, the indexed PARENT_ID column.
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(10, parentId);
        }
 
        Integer disableEmail = entity.getDisableEmail();
        if (disableEmail != null) {
            stmt.bindLong(11, disableEmail);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }
 
        Integer shareStatus = entity.getShareStatus();
        if (shareStatus != null) {
            stmt.bindLong(13, shareStatus);
        }
 
        // displayOrder, the column behind the SortOrder alias, is bound to parameter 14.
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(14, displayOrder);
        }
 
        Integer hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(15, hidden);
        }
 
        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(16, timestampCreated);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(17, timestampUpdated);
        }
 
        // user comes from the entity as set, whether by the no-argument constructor's default or
        // by setUser; null is stored as NULL.
        Integer user = entity.getUser();
        if (user != null) {
            stmt.bindLong(18, user);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDProject entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Both must bind the
        // same values to the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        Integer privateId = entity.getPrivateId();
        if (privateId != null) {
            stmt.bindLong(6, privateId);
        }
 
        Integer groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(7, groupId);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(8, file);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(9, password);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(10, parentId);
        }
 
        Integer disableEmail = entity.getDisableEmail();
        if (disableEmail != null) {
            stmt.bindLong(11, disableEmail);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }
 
        Integer shareStatus = entity.getShareStatus();
        if (shareStatus != null) {
            stmt.bindLong(13, shareStatus);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(14, displayOrder);
        }
 
        Integer hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(15, hidden);
        }
 
        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(16, timestampCreated);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(17, timestampUpdated);
        }
 
        Integer user = entity.getUser();
        if (user != null) {
            stmt.bindLong(18, user);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as null, not 0, since getLong returns a primitive.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDProject readEntity(Cursor cursor, int offset) {
        // Uses CDProject's all-arguments constructor rather than the no-argument one, so user
        // comes from the row and not from AppConstants.userId. Arguments must follow column order;
        // with offset 2, for example, name is read from column 5 and user from column 19.
        CDProject entity = new CDProject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // projectId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // instanceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // privateId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // groupId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // file
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // password
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // parentId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // disableEmail
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // type
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // shareStatus
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // displayOrder
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // hidden
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // timestampCreated
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // timestampUpdated
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // user
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDProject entity, int offset) {
        // Refills an existing object field by field, with the same positions and null checks as
        // the constructor form. NULL columns overwrite fields with null, user included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInstanceId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrivateId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setGroupId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPassword(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setParentId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDisableEmail(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShareStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setDisplayOrder(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setHidden(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setTimestampCreated(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setTimestampUpdated(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setUser(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDProject entity, long rowId) {
        // rowId is the row id of the inserted row, and it equals _id because _id is INTEGER
        // PRIMARY KEY. An entity inserted with a null id that becomes row 7 returns from here with
        // getId() equal to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDProject entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDProject entity) {
        // Needs a non-null entity. An unsaved CDProject built with the no-argument constructor has
        // a null id and reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
