/*
 * Maps InfoPage objects to the sixteen-column CDINFOPAGE SQLite table for greenDAO's AbstractDao,
 * which drives these overrides on insert, update, load and refresh. Properties gives every column
 * an ordinal. The CREATE TABLE column list, the bind positions in both bindValues overloads
 * (ordinal + 1) and the cursor reads in both readEntity forms (offset + ordinal) are all written
 * in that order, so adding, removing or moving a column means editing each of them in step.
 * PropertyAliases gives other names to four of these Property objects for the page lists. Null
 * fields are stored as NULL and read back as null, and the _id key is filled in by SQLite when
 * missing and copied back after insert.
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
 * DAO for table "CDINFOPAGE".
*/
public class CDInfoPageDao extends AbstractDao<InfoPage, Long> {

    public static final String TABLENAME = "CDINFOPAGE";

    /**
     * Properties of entity InfoPage.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * The only key column: ordinal 0 and the true flag make "_id" the primary key used by
         * readKey, getKey, hasKey and updateKeyAfterInsert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InfoPageId = new Property(1, Integer.class, "infoPageId", false, "INFO_PAGE_ID");
        public final static Property InstanceId = new Property(2, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property PageTitle = new Property(3, String.class, "pageTitle", false, "PAGE_TITLE");
        public final static Property PageSubtitle = new Property(4, String.class, "pageSubtitle", false, "PAGE_SUBTITLE");
        public final static Property PagePicture = new Property(5, String.class, "pagePicture", false, "PAGE_PICTURE");
        public final static Property PageLeftHand = new Property(6, String.class, "pageLeftHand", false, "PAGE_LEFT_HAND");
        public final static Property Tag = new Property(7, String.class, "tag", false, "TAG");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        /**
         * IS_WELCOME and HIDDEN are plain INTEGER columns read with getInt, not converted to
         * Boolean as LIKED is in CDMessageDao, so callers compare them as numbers.
         */
        public final static Property IsWelcome = new Property(9, Integer.class, "isWelcome", false, "IS_WELCOME");
        public final static Property DisplayOrder = new Property(10, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property TimestampUpdated = new Property(11, Integer.class, "timestampUpdated", false, "TIMESTAMP_UPDATED");
        public final static Property ModuleId = new Property(12, Integer.class, "moduleId", false, "MODULE_ID");
        public final static Property Hidden = new Property(13, Integer.class, "hidden", false, "HIDDEN");
        public final static Property ContentCount = new Property(14, Integer.class, "contentCount", false, "CONTENT_COUNT");
        /**
         * Ordinal 15 is the last column, so a row for this entity spans cursor columns offset
         * through offset + 15.
         */
        public final static Property ScopeId = new Property(15, Integer.class, "scopeId", false, "SCOPE_ID");
    }

    /**
     * The names the page lists use for the columns above: pages are ordered by their display order.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Each alias is the same Property object as the column it names, so queries built on
         * EventId and built on InstanceId both filter INSTANCE_ID, and Position and SortOrder both
         * sort by DISPLAY_ORDER.
         */
        Property EventId = Properties.InstanceId;
        Property IsWelcomePage = Properties.IsWelcome;
        Property Position = Properties.DisplayOrder;
        Property SortOrder = Properties.DisplayOrder;
    }


    public CDInfoPageDao(DaoConfig config) {
        super(config);
    }
    
    public CDInfoPageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applied to both the table and the INSTANCE_ID index, so with ifNotExists true re-running
        // schema creation on an existing database is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDINFOPAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INFO_PAGE_ID\" INTEGER," + // 1: infoPageId
                "\"INSTANCE_ID\" INTEGER," + // 2: instanceId
                "\"PAGE_TITLE\" TEXT," + // 3: pageTitle
                "\"PAGE_SUBTITLE\" TEXT," + // 4: pageSubtitle
                "\"PAGE_PICTURE\" TEXT," + // 5: pagePicture
                "\"PAGE_LEFT_HAND\" TEXT," + // 6: pageLeftHand
                "\"TAG\" TEXT," + // 7: tag
                "\"TYPE\" INTEGER," + // 8: type
                "\"IS_WELCOME\" INTEGER," + // 9: isWelcome
                "\"DISPLAY_ORDER\" INTEGER," + // 10: displayOrder
                "\"TIMESTAMP_UPDATED\" INTEGER," + // 11: timestampUpdated
                "\"MODULE_ID\" INTEGER," + // 12: moduleId
                "\"HIDDEN\" INTEGER," + // 13: hidden
                "\"CONTENT_COUNT\" INTEGER," + // 14: contentCount
                "\"SCOPE_ID\" INTEGER);"); // 15: scopeId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDINFOPAGE_INSTANCE_ID ON \"CDINFOPAGE\"" +
                " (\"INSTANCE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The INSTANCE_ID index is removed by SQLite along with the table, so there is no DROP
        // INDEX here.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDINFOPAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoPage entity) {
        // Clearing is needed because the compiled statement is reused: without it a field that is
        // null on this entity would keep the previous entity's bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Positions are 1-based, one above the Property ordinal. A null id stays unbound so
            // that on insert SQLite assigns the INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        Integer infoPageId = entity.getInfoPageId();
        if (infoPageId != null) {
            stmt.bindLong(2, infoPageId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        String pageTitle = entity.getPageTitle();
        if (pageTitle != null) {
            // Strings go through bindString and integers through bindLong, matching the TEXT and
            // INTEGER types in createTable.
            stmt.bindString(4, pageTitle);
        }
 
        String pageSubtitle = entity.getPageSubtitle();
        if (pageSubtitle != null) {
            stmt.bindString(5, pageSubtitle);
        }
 
        String pagePicture = entity.getPagePicture();
        if (pagePicture != null) {
            stmt.bindString(6, pagePicture);
        }
 
        String pageLeftHand = entity.getPageLeftHand();
        if (pageLeftHand != null) {
            stmt.bindString(7, pageLeftHand);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(8, tag);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }
 
        Integer isWelcome = entity.getIsWelcome();
        if (isWelcome != null) {
            stmt.bindLong(10, isWelcome);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(11, displayOrder);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(12, timestampUpdated);
        }
 
        Integer moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(13, moduleId);
        }
 
        Integer hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(14, hidden);
        }
 
        Integer contentCount = entity.getContentCount();
        if (contentCount != null) {
            stmt.bindLong(15, contentCount);
        }
 
        Integer scopeId = entity.getScopeId();
        if (scopeId != null) {
            // Position 16 is scopeId, ordinal 15; a new column would need position 17 here and in
            // the SQLiteStatement overload.
            stmt.bindLong(16, scopeId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoPage entity) {
        // Mirrors the DatabaseStatement overload for Android's raw SQLiteStatement; the two must
        // bind the same columns at the same positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer infoPageId = entity.getInfoPageId();
        if (infoPageId != null) {
            stmt.bindLong(2, infoPageId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        String pageTitle = entity.getPageTitle();
        if (pageTitle != null) {
            stmt.bindString(4, pageTitle);
        }
 
        String pageSubtitle = entity.getPageSubtitle();
        if (pageSubtitle != null) {
            stmt.bindString(5, pageSubtitle);
        }
 
        String pagePicture = entity.getPagePicture();
        if (pagePicture != null) {
            stmt.bindString(6, pagePicture);
        }
 
        String pageLeftHand = entity.getPageLeftHand();
        if (pageLeftHand != null) {
            stmt.bindString(7, pageLeftHand);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(8, tag);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }
 
        Integer isWelcome = entity.getIsWelcome();
        if (isWelcome != null) {
            stmt.bindLong(10, isWelcome);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(11, displayOrder);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(12, timestampUpdated);
        }
 
        Integer moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(13, moduleId);
        }
 
        Integer hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(14, hidden);
        }
 
        Integer contentCount = entity.getContentCount();
        if (contentCount != null) {
            stmt.bindLong(15, contentCount);
        }
 
        Integer scopeId = entity.getScopeId();
        if (scopeId != null) {
            stmt.bindLong(16, scopeId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the entity's start offset; for example with offset 0 that
        // is column 0, and with offset 10 in a wider row it is column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InfoPage readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull before reading because getInt and getLong give 0 for
        // NULL, and the nullable wrapper fields have to keep absent and zero apart.
        InfoPage entity = new InfoPage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // infoPageId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // instanceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pageTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pageSubtitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pagePicture
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pageLeftHand
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tag
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // isWelcome
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // displayOrder
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // timestampUpdated
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // moduleId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // hidden
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // contentCount
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // scopeId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InfoPage entity, int offset) {
        // Refills an existing instance in the same column order as the constructor call above, so
        // every field is overwritten, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfoPageId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInstanceId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPageTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPageSubtitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPagePicture(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPageLeftHand(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsWelcome(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDisplayOrder(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTimestampUpdated(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setModuleId(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setHidden(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setContentCount(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setScopeId(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InfoPage entity, long rowId) {
        // The row id SQLite used for the insert becomes the entity's id, so later updates and
        // deletes address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InfoPage entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InfoPage entity) {
        // True once the entity has an id, meaning it can be updated or deleted by key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True signals that InfoPage instances have setters, which the in-place readEntity and
        // updateKeyAfterInsert depend on.
        return true;
    }
    
}
