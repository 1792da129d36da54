/*
 * Stores CDBookmark objects in the CDBOOKMARK SQLite table through greenDAO's AbstractDao. The
 * Properties ordinals fix one column order that createTable, both bindValues overloads (parameter
 * = ordinal + 1) and both readEntity methods (cursor index = offset + ordinal) must share. Null
 * fields become SQL NULL and back again, and an entity inserted with a null id receives the rowid
 * that SQLite assigns.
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
 * DAO for table "CDBOOKMARK".
*/
public class CDBookmarkDao extends AbstractDao<CDBookmark, Long> {

    /**
     * Must agree with the quoted table name in createTable and dropTable, which spell it out as
     * literals.
     */
    public static final String TABLENAME = "CDBOOKMARK";

    /**
     * Properties of entity CDBookmark.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * _id is declared INTEGER PRIMARY KEY, which makes it the SQLite rowid and the key
         * greenDAO uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemId = new Property(1, Integer.class, "itemId", false, "ITEM_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property InstanceId = new Property(3, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property OwnerId = new Property(4, Integer.class, "ownerId", false, "OWNER_ID");
        public final static Property User = new Property(5, Integer.class, "user", false, "USER");
        /**
         * SORT_KEY is a TEXT column, so ordering by it compares strings; for example, "10" sorts
         * before "9".
         */
        public final static Property SortKey = new Property(6, String.class, "sortKey", false, "SORT_KEY");
        public final static Property Timestamp = new Property(7, Integer.class, "timestamp", false, "TIMESTAMP");
    }

    /**
     * ItemType is the kind of the bookmarked item ("attendee", "personnel", "project", "schedule"), the
     * same column as Type; EventId is InstanceId.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Since Properties implements this interface, Properties.ItemType is the same object as
         * Properties.Type, and Properties.EventId is the same as Properties.InstanceId. Queries
         * written with either name therefore address one column, and EventId filters can use the
         * INSTANCE_ID index.
         */
        Property ItemType = Properties.Type;
        Property EventId = Properties.InstanceId;
    }


    /**
     * Constructor without a session; the two-argument form also hands the DaoSession to the base
     * class.
     */
    public CDBookmarkDao(DaoConfig config) {
        super(config);
    }
    
    public CDBookmarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves the table and its index. With ifNotExists false, a second call throws
        // on CREATE TABLE before the index statement runs.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDBOOKMARK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ITEM_ID\" INTEGER," + // 1: itemId
                "\"TYPE\" TEXT," + // 2: type
                "\"INSTANCE_ID\" INTEGER," + // 3: instanceId
                "\"OWNER_ID\" INTEGER," + // 4: ownerId
                "\"USER\" INTEGER," + // 5: user
                "\"SORT_KEY\" TEXT," + // 6: sortKey
                "\"TIMESTAMP\" INTEGER);"); // 7: timestamp
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDBOOKMARK_INSTANCE_ID ON \"CDBOOKMARK\"" +
                " (\"INSTANCE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The INSTANCE_ID index disappears with the table in SQLite; without ifExists, a missing
        // table makes this throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDBOOKMARK\"";
        db.execSQL(sql);
    }

    /**
     * Binds a bookmark for insert or update. Each parameter index is the column ordinal plus one;
     * for example, sortKey (ordinal 6) is parameter 7 and timestamp (ordinal 7) is parameter 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CDBookmark entity) {
        // A field that is null is never bound, so clearing first is what turns it into NULL rather
        // than the value from an earlier use of the statement.
        stmt.clearBindings();
 
        // Leaving parameter 1 unbound when id is null lets SQLite choose the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(2, itemId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(4, instanceId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(5, ownerId);
        }
 
        Integer user = entity.getUser();
        if (user != null) {
            stmt.bindLong(6, user);
        }
 
        String sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindString(7, sortKey);
        }
 
        Integer timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
    }

    /**
     * Mirror of the overload above for Android's SQLiteStatement; both must bind the same fields
     * at the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDBookmark entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(2, itemId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(4, instanceId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(5, ownerId);
        }
 
        Integer user = entity.getUser();
        if (user != null) {
            stmt.bindLong(6, user);
        }
 
        String sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindString(7, sortKey);
        }
 
        Integer timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
    }

    /**
     * Key only, from the first column of this table in the cursor; a NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a bookmark from the 8 columns starting at offset. The constructor arguments must
     * follow the ordinal order, since the constructor takes them positionally.
     */
    @Override
    public CDBookmark readEntity(Cursor cursor, int offset) {
        CDBookmark entity = new CDBookmark( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // itemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // instanceId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ownerId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // user
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sortKey
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // timestamp
        );
        return entity;
    }
     
    /**
     * Refills an existing object from the row and overwrites all eight fields, so a NULL column
     * clears a value the object held before.
     */
    @Override
    public void readEntity(Cursor cursor, CDBookmark entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInstanceId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOwnerId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUser(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSortKey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /**
     * Records the rowid SQLite assigned, so getKey and later updates or deletes address the
     * inserted row.
     */
    @Override
    protected final Long updateKeyAfterInsert(CDBookmark entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null for a null entity and for an entity that has not been inserted.
     */
    @Override
    public Long getKey(CDBookmark entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; a missing id means the bookmark has no row yet.
     */
    @Override
    public boolean hasKey(CDBookmark entity) {
        return entity.getId() != null;
    }

    /**
     * True because every column has a setter that the in-place readEntity uses.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
