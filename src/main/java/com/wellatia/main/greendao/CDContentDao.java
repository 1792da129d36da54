/*
 * Maps ContentEntity objects to rows of the CDCONTENT SQLite table for greenDAO's AbstractDao,
 * with a Long _id as the key. createTable builds the sixteen-column table plus an index on
 * INSTANCE_ID, and dropTable removes it. Writes pass through a bindValues overload that copies
 * fields into statement parameters, and then updateKeyAfterInsert writes the new row id back.
 * Reads go through readKey and two readEntity overloads that decode a cursor row from a column
 * offset. Property ordinals, createTable's column order, bind indexes and cursor offsets all share
 * one numbering and must change together.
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
 * DAO for table "CDCONTENT".
*/
public class CDContentDao extends AbstractDao<ContentEntity, Long> {

    /**
     * The SQL below spells this name out literally, so a rename must touch createTable and
     * dropTable too.
     */
    public static final String TABLENAME = "CDCONTENT";

    /**
     * Properties of entity ContentEntity.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * Each ordinal n is read at cursor column offset + n and bound at index n + 1; ordinal 0
         * is the key, flagged by the true argument.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContentId = new Property(1, Integer.class, "contentId", false, "CONTENT_ID");
        public final static Property InstanceId = new Property(2, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property InfoPageId = new Property(3, Integer.class, "infoPageId", false, "INFO_PAGE_ID");
        public final static Property ParentId = new Property(4, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property ParentType = new Property(5, Integer.class, "parentType", false, "PARENT_TYPE");
        public final static Property ScopeId = new Property(6, Integer.class, "scopeId", false, "SCOPE_ID");
        public final static Property ContentType = new Property(7, Integer.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property Published = new Property(9, Integer.class, "published", false, "PUBLISHED");
        public final static Property SortOrder = new Property(10, Integer.class, "sortOrder", false, "SORT_ORDER");
        /**
         * Together with SHARE_TEXT, this is one of only two TEXT columns; every other non-key
         * column is INTEGER and maps to Integer.
         */
        public final static Property FilePath = new Property(11, String.class, "filePath", false, "FILE_PATH");
        public final static Property ShareOption = new Property(12, Integer.class, "shareOption", false, "SHARE_OPTION");
        public final static Property AnnotationOption = new Property(13, Integer.class, "annotationOption", false, "ANNOTATION_OPTION");
        public final static Property PageCount = new Property(14, Integer.class, "pageCount", false, "PAGE_COUNT");
        public final static Property ShareText = new Property(15, String.class, "shareText", false, "SHARE_TEXT");
    }

    /**
     * Other names callers use for some of the columns above.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * EventId is not a separate column: it is the same Property as InstanceId, so a query
         * written with EventId filters INSTANCE_ID.
         */
        Property EventId = Properties.InstanceId;
        /**
         * Position is the same object as SortOrder, so ordering or filtering by it acts on
         * SORT_ORDER.
         */
        Property Position = Properties.SortOrder;
    }


    public CDContentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao, which the one-argument form omits.
     */
    public CDContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Shared by the table and index statements: ifNotExists true makes a repeated call
        // harmless, while false makes it fail at CREATE TABLE once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must track the ordinals: SHARE_TEXT is sixteenth, ordinal 15, bound at
        // index 16 and read at offset + 15. As INTEGER PRIMARY KEY, _id aliases SQLite's rowid and
        // is filled in when inserted as NULL. The index created next serves queries filtering on
        // INSTANCE_ID, which EventId also names.
        db.execSQL("CREATE TABLE " + constraint + "\"CDCONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CONTENT_ID\" INTEGER," + // 1: contentId
                "\"INSTANCE_ID\" INTEGER," + // 2: instanceId
                "\"INFO_PAGE_ID\" INTEGER," + // 3: infoPageId
                "\"PARENT_ID\" INTEGER," + // 4: parentId
                "\"PARENT_TYPE\" INTEGER," + // 5: parentType
                "\"SCOPE_ID\" INTEGER," + // 6: scopeId
                "\"CONTENT_TYPE\" INTEGER," + // 7: contentType
                "\"STATUS\" INTEGER," + // 8: status
                "\"PUBLISHED\" INTEGER," + // 9: published
                "\"SORT_ORDER\" INTEGER," + // 10: sortOrder
                "\"FILE_PATH\" TEXT," + // 11: filePath
                "\"SHARE_OPTION\" INTEGER," + // 12: shareOption
                "\"ANNOTATION_OPTION\" INTEGER," + // 13: annotationOption
                "\"PAGE_COUNT\" INTEGER," + // 14: pageCount
                "\"SHARE_TEXT\" TEXT);"); // 15: shareText
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDCONTENT_INSTANCE_ID ON \"CDCONTENT\"" +
                " (\"INSTANCE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDCONTENT\"";
        // SQLite drops IDX_CDCONTENT_INSTANCE_ID along with the table; with ifExists false, a
        // missing table makes this fail.
        db.execSQL(sql);
    }

    /**
     * Copies entity fields into greenDAO's statement wrapper; the SQLiteStatement overload below
     * repeats this, and both must bind identical indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentEntity entity) {
        // A reused statement keeps earlier bindings until cleared; without this, a null field
        // skipped below would carry the previous entity's value rather than NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Skipping a null leaves its parameter NULL, so a null id lets SQLite choose the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindLong(2, contentId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        Integer infoPageId = entity.getInfoPageId();
        if (infoPageId != null) {
            stmt.bindLong(4, infoPageId);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(5, parentId);
        }
 
        Integer parentType = entity.getParentType();
        if (parentType != null) {
            stmt.bindLong(6, parentType);
        }
 
        Integer scopeId = entity.getScopeId();
        if (scopeId != null) {
            stmt.bindLong(7, scopeId);
        }
 
        Integer contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindLong(8, contentType);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        Integer published = entity.getPublished();
        if (published != null) {
            stmt.bindLong(10, published);
        }
 
        Integer sortOrder = entity.getSortOrder();
        // sortOrder, ordinal 10, binds at index 11 because SQL parameters start at 1.
        if (sortOrder != null) {
            stmt.bindLong(11, sortOrder);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(12, filePath);
        }
 
        Integer shareOption = entity.getShareOption();
        if (shareOption != null) {
            stmt.bindLong(13, shareOption);
        }
 
        Integer annotationOption = entity.getAnnotationOption();
        if (annotationOption != null) {
            stmt.bindLong(14, annotationOption);
        }
 
        Integer pageCount = entity.getPageCount();
        if (pageCount != null) {
            stmt.bindLong(15, pageCount);
        }
 
        String shareText = entity.getShareText();
        if (shareText != null) {
            stmt.bindString(16, shareText);
        }
    }

    /**
     * Applies the same bindings to Android's SQLiteStatement; change it together with the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindLong(2, contentId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        Integer infoPageId = entity.getInfoPageId();
        if (infoPageId != null) {
            stmt.bindLong(4, infoPageId);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(5, parentId);
        }
 
        Integer parentType = entity.getParentType();
        if (parentType != null) {
            stmt.bindLong(6, parentType);
        }
 
        Integer scopeId = entity.getScopeId();
        if (scopeId != null) {
            stmt.bindLong(7, scopeId);
        }
 
        Integer contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindLong(8, contentType);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        Integer published = entity.getPublished();
        if (published != null) {
            stmt.bindLong(10, published);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(11, sortOrder);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(12, filePath);
        }
 
        Integer shareOption = entity.getShareOption();
        if (shareOption != null) {
            stmt.bindLong(13, shareOption);
        }
 
        Integer annotationOption = entity.getAnnotationOption();
        if (annotationOption != null) {
            stmt.bindLong(14, annotationOption);
        }
 
        Integer pageCount = entity.getPageCount();
        if (pageCount != null) {
            stmt.bindLong(15, pageCount);
        }
 
        String shareText = entity.getShareText();
        if (shareText != null) {
            stmt.bindString(16, shareText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Decodes just the key column, keeping a NULL _id as null rather than the 0 from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a ContentEntity from sixteen columns beginning at offset, so these columns can sit
     * anywhere in a wider row; with offset 4, for example, contentId is read from column 5.
     */
    @Override
    public ContentEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order, which matches the ordinals; the isNull checks keep
        // NULL integers as null, since getInt alone would return 0.
        ContentEntity entity = new ContentEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // contentId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // instanceId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // infoPageId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // parentId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // parentType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // scopeId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // contentType
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // published
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // sortOrder
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // filePath
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // shareOption
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // annotationOption
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // pageCount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // shareText
        );
        return entity;
    }
     
    /**
     * Refills an existing entity: every setter runs, null values included, so nothing from the
     * object's earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, ContentEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContentId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInstanceId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setInfoPageId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setParentId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setParentType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setScopeId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setContentType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPublished(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSortOrder(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFilePath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShareOption(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setAnnotationOption(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setPageCount(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setShareText(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ContentEntity entity, long rowId) {
        // Stores the id SQLite assigned. Example: saving an entity whose id is null and that lands
        // in row 7 leaves getId() returning 7, so a later update or delete targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ContentEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContentEntity entity) {
        // Requires a non-null entity; this is true only after an id was set or written back on
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks ContentEntity as changeable in place, matching the setter-based readEntity
        // overload.
        return true;
    }
    
}
