/*
 * Maps RoomEntity objects to rows of the CDROOM SQLite table for greenDAO's AbstractDao, which
 * calls these methods to insert, update, load and track keys. Each column's ordinal in Properties
 * is its cursor offset in both readEntity methods and, plus one, its bind index in both bindValues
 * methods. Those four methods and createTable must therefore keep the same column order.
 * PropertyAliases adds extra names for some columns, and they can be reached through Properties
 * because it implements that interface. When an entity with a null id is inserted,
 * updateKeyAfterInsert copies SQLite's row id back into it.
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
 * DAO for table "CDROOM".
*/
public class CDRoomDao extends AbstractDao<RoomEntity, Long> {

    /**
     * The SQL strings below spell the table name out literally rather than using this constant, so
     * renaming the table means editing them as well.
     */
    public static final String TABLENAME = "CDROOM";

    /**
     * Properties of entity RoomEntity.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * Ordinal 0 is the primary key "_id" (the true flag). readKey and both readEntity methods
         * read it at offset + 0, so it has to stay first.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, Integer.class, "roomId", false, "ROOM_ID");
        public final static Property InstanceId = new Property(2, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property ParentId = new Property(3, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        public final static Property ScreenId = new Property(5, Integer.class, "screenId", false, "SCREEN_ID");
        public final static Property Status = new Property(6, Integer.class, "status", false, "STATUS");
        public final static Property IsDeleted = new Property(7, Integer.class, "isDeleted", false, "IS_DELETED");
        /**
         * Example of the ordinal rule: SortOrder is ordinal 8, so it is read from cursor offset +
         * 8 and bound at parameter index 9.
         */
        public final static Property SortOrder = new Property(8, Integer.class, "sortOrder", false, "SORT_ORDER");
        public final static Property Scope = new Property(9, String.class, "scope", false, "SCOPE");
        public final static Property SubGroup = new Property(10, Integer.class, "subGroup", false, "SUB_GROUP");
        public final static Property Name = new Property(11, String.class, "name", false, "NAME");
        public final static Property Description = new Property(12, String.class, "description", false, "DESCRIPTION");
        public final static Property Password = new Property(13, String.class, "password", false, "PASSWORD");
        public final static Property PostCount = new Property(14, Integer.class, "postCount", false, "POST_COUNT");
        public final static Property DisableComment = new Property(15, Integer.class, "disableComment", false, "DISABLE_COMMENT");
        public final static Property ReadOnly = new Property(16, Integer.class, "readOnly", false, "READ_ONLY");
        /**
         * RoomKey is the last column, at ordinal 17, so a row spans offsets offset..offset + 17
         * and bind indexes 1..18. A new column would take ordinal 18 and must be added to all four
         * mapping methods and to createTable.
         */
        public final static Property RoomKey = new Property(17, String.class, "roomKey", false, "ROOM_KEY");
    }

    /**
     * The other spellings callers use for the columns above; roomType is the room type (1 messages,
     * 2 canvas, 3 other).
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Interface fields are implicitly public static final, so each alias is the very Property
         * object of the column it names. A condition built on an alias, such as
         * Properties.EventId, therefore targets that column.
         */
        Property instanceId = Properties.InstanceId;
        Property EventId = Properties.InstanceId;
        Property Eventid = Properties.InstanceId;
        Property parentId = Properties.ParentId;
        Property roomType = Properties.Type;
        Property deleted = Properties.IsDeleted;
        /**
         * Both position and Sequence resolve to SORT_ORDER, so ordering by either one orders by
         * the same column.
         */
        Property position = Properties.SortOrder;
        Property Sequence = Properties.SortOrder;
    }


    /**
     * Only passes the config to AbstractDao. The second constructor also hands over the DaoSession
     * that this DAO belongs to.
     */
    public CDRoomDao(DaoConfig config) {
        super(config);
    }
    
    public CDRoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and its index. With ifNotExists false, a second
        // call fails on the existing table, and SQLite's error surfaces from execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, "_id" INTEGER PRIMARY KEY aliases the row id, so inserting with it unbound
        // lets SQLite choose the id. No column is NOT NULL, so every field may be stored as NULL.
        // The index that follows is on INSTANCE_ID, the column that instanceId, EventId and
        // Eventid all name.
        db.execSQL("CREATE TABLE " + constraint + "\"CDROOM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ROOM_ID\" INTEGER," + // 1: roomId
                "\"INSTANCE_ID\" INTEGER," + // 2: instanceId
                "\"PARENT_ID\" INTEGER," + // 3: parentId
                "\"TYPE\" INTEGER," + // 4: type
                "\"SCREEN_ID\" INTEGER," + // 5: screenId
                "\"STATUS\" INTEGER," + // 6: status
                "\"IS_DELETED\" INTEGER," + // 7: isDeleted
                "\"SORT_ORDER\" INTEGER," + // 8: sortOrder
                "\"SCOPE\" TEXT," + // 9: scope
                "\"SUB_GROUP\" INTEGER," + // 10: subGroup
                "\"NAME\" TEXT," + // 11: name
                "\"DESCRIPTION\" TEXT," + // 12: description
                "\"PASSWORD\" TEXT," + // 13: password
                "\"POST_COUNT\" INTEGER," + // 14: postCount
                "\"DISABLE_COMMENT\" INTEGER," + // 15: disableComment
                "\"READ_ONLY\" INTEGER," + // 16: readOnly
                "\"ROOM_KEY\" TEXT);"); // 17: roomKey
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDROOM_INSTANCE_ID ON \"CDROOM\"" +
                " (\"INSTANCE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops IDX_CDROOM_INSTANCE_ID. With ifExists false, a
        // missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDROOM\"";
        db.execSQL(sql);
    }

    /**
     * Fills a compiled insert or update statement from the entity, one column at a time in ordinal
     * order. Each bind index is the ordinal plus one because SQLite parameters start at 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomEntity entity) {
        // Clearing comes first because null fields are skipped, not bound. Without it, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, meaning NULL, so an insert gets an id assigned by SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each Integer widens to long for bindLong and is stored as an SQLite INTEGER. readEntity
        // narrows it back with getInt.
        Integer roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(4, parentId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
 
        Integer screenId = entity.getScreenId();
        if (screenId != null) {
            stmt.bindLong(6, screenId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }
 
        Integer isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindLong(8, isDeleted);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(9, sortOrder);
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(10, scope);
        }
 
        Integer subGroup = entity.getSubGroup();
        if (subGroup != null) {
            stmt.bindLong(11, subGroup);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(13, description);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(14, password);
        }
 
        Integer postCount = entity.getPostCount();
        if (postCount != null) {
            stmt.bindLong(15, postCount);
        }
 
        Integer disableComment = entity.getDisableComment();
        if (disableComment != null) {
            stmt.bindLong(16, disableComment);
        }
 
        Integer readOnly = entity.getReadOnly();
        if (readOnly != null) {
            stmt.bindLong(17, readOnly);
        }
 
        String roomKey = entity.getRoomKey();
        if (roomKey != null) {
            stmt.bindString(18, roomKey);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but against a raw Android
     * SQLiteStatement. Any column change has to be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(2, roomId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(4, parentId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
 
        Integer screenId = entity.getScreenId();
        if (screenId != null) {
            stmt.bindLong(6, screenId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }
 
        Integer isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            stmt.bindLong(8, isDeleted);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(9, sortOrder);
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(10, scope);
        }
 
        Integer subGroup = entity.getSubGroup();
        if (subGroup != null) {
            stmt.bindLong(11, subGroup);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(13, description);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(14, password);
        }
 
        Integer postCount = entity.getPostCount();
        if (postCount != null) {
            stmt.bindLong(15, postCount);
        }
 
        Integer disableComment = entity.getDisableComment();
        if (disableComment != null) {
            stmt.bindLong(16, disableComment);
        }
 
        Integer readOnly = entity.getReadOnly();
        if (readOnly != null) {
            stmt.bindLong(17, readOnly);
        }
 
        String roomKey = entity.getRoomKey();
        if (roomKey != null) {
            stmt.bindString(18, roomKey);
        }
    }

    /**
     * Returns the _id at offset, or null when that column is NULL, without building an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this table's 18 columns start in the cursor row: 0 for a plain query, higher
     * when they follow another table's columns. Each column is checked with isNull first, so a
     * NULL comes back as null instead of whatever getInt, getLong or getString would return.
     * Values are passed to the RoomEntity constructor in ordinal order.
     */
    @Override
    public RoomEntity readEntity(Cursor cursor, int offset) {
        // Example: at offset 5, roomId is read from column 6 and roomKey from column 22.
        RoomEntity entity = new RoomEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // instanceId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // parentId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // screenId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // isDeleted
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // sortOrder
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scope
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // subGroup
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // description
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // password
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // postCount
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // disableComment
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // readOnly
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // roomKey
        );
        return entity;
    }
     
    /**
     * Refills an existing instance from the same columns and overwrites every field, id included.
     * Unsaved in-memory changes to that instance are lost.
     */
    @Override
    public void readEntity(Cursor cursor, RoomEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInstanceId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setScreenId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsDeleted(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSortOrder(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setScope(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSubGroup(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPassword(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPostCount(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setDisableComment(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setReadOnly(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setRoomKey(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /**
     * Called after an insert with the row id SQLite returned. Storing it in the entity lets later
     * updates and deletes find the row, and the returned Long is the key greenDAO keeps for the
     * entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(RoomEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields null rather than throwing.
     */
    @Override
    public Long getKey(RoomEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so the argument must not be null. It returns false
     * when the entity has no id yet, for example before its first insert.
     */
    @Override
    public boolean hasKey(RoomEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO write into existing entity instances, which is what
     * updateKeyAfterInsert and the three-argument readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
