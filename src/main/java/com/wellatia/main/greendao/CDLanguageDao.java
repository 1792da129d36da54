/*
 * Maps Language objects to rows of the CDLANGUAGE SQLite table for greenDAO's AbstractDao, which
 * calls these overrides when it writes, loads and refreshes entities. Properties numbers the nine
 * columns from 0. createTable, both bindValues overloads (position = ordinal + 1) and both
 * readEntity forms (column = offset + ordinal) follow that numbering, so they change together.
 * Null fields are written as NULL and NULL columns come back as null. When id is null on insert
 * SQLite picks the _id, and updateKeyAfterInsert stores it on the entity.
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
 * DAO for table "CDLANGUAGE".
*/
public class CDLanguageDao extends AbstractDao<Language, Long> {

    public static final String TABLENAME = "CDLANGUAGE";

    /**
     * Properties of entity Language.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks "_id" as the primary key that the key methods below
         * read and write.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LanguageId = new Property(1, Integer.class, "languageId", false, "LANGUAGE_ID");
        public final static Property InstanceId = new Property(2, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property LangCode = new Property(3, String.class, "langCode", false, "LANG_CODE");
        public final static Property LangName = new Property(4, String.class, "langName", false, "LANG_NAME");
        public final static Property LinkedInstanceId = new Property(5, Integer.class, "linkedInstanceId", false, "LINKED_INSTANCE_ID");
        public final static Property DisplayOrder = new Property(6, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property TimestampUpdated = new Property(7, Integer.class, "timestampUpdated", false, "TIMESTAMP_UPDATED");
        /**
         * LANG_FILE is the last column at ordinal 8, so one Language row spans cursor columns
         * offset to offset + 8.
         */
        public final static Property LangFile = new Property(8, String.class, "langFile", false, "LANG_FILE");
    }


    public CDLanguageDao(DaoConfig config) {
        super(config);
    }
    
    public CDLanguageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is used for the table and for the INSTANCE_ID index alike, so creating an
        // existing schema with ifNotExists true does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDLANGUAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LANGUAGE_ID\" INTEGER," + // 1: languageId
                "\"INSTANCE_ID\" INTEGER," + // 2: instanceId
                "\"LANG_CODE\" TEXT," + // 3: langCode
                "\"LANG_NAME\" TEXT," + // 4: langName
                "\"LINKED_INSTANCE_ID\" INTEGER," + // 5: linkedInstanceId
                "\"DISPLAY_ORDER\" INTEGER," + // 6: displayOrder
                "\"TIMESTAMP_UPDATED\" INTEGER," + // 7: timestampUpdated
                "\"LANG_FILE\" TEXT);"); // 8: langFile
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDLANGUAGE_INSTANCE_ID ON \"CDLANGUAGE\"" +
                " (\"INSTANCE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops its INSTANCE_ID index in SQLite, so the index needs no
        // statement of its own.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDLANGUAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Language entity) {
        // The statement is reused across entities; clearing first turns a null field into NULL
        // instead of leaving the previous entity's value bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind position 1 holds ordinal 0. Leaving a null id unbound lets SQLite assign the
            // INTEGER PRIMARY KEY on insert.
            stmt.bindLong(1, id);
        }
 
        Integer languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindLong(2, languageId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        String langCode = entity.getLangCode();
        if (langCode != null) {
            stmt.bindString(4, langCode);
        }
 
        String langName = entity.getLangName();
        if (langName != null) {
            stmt.bindString(5, langName);
        }
 
        Integer linkedInstanceId = entity.getLinkedInstanceId();
        if (linkedInstanceId != null) {
            // Integer fields are widened to long for bindLong; the INTEGER column keeps the value
            // as is.
            stmt.bindLong(6, linkedInstanceId);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(7, displayOrder);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(8, timestampUpdated);
        }
 
        String langFile = entity.getLangFile();
        if (langFile != null) {
            // Position 9 is ordinal 8; a new column would take position 10 here and in the
            // SQLiteStatement overload.
            stmt.bindString(9, langFile);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Language entity) {
        // Same columns at the same positions as the DatabaseStatement overload, for Android's raw
        // SQLiteStatement; the overloads must not drift apart.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer languageId = entity.getLanguageId();
        if (languageId != null) {
            stmt.bindLong(2, languageId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        String langCode = entity.getLangCode();
        if (langCode != null) {
            stmt.bindString(4, langCode);
        }
 
        String langName = entity.getLangName();
        if (langName != null) {
            stmt.bindString(5, langName);
        }
 
        Integer linkedInstanceId = entity.getLinkedInstanceId();
        if (linkedInstanceId != null) {
            stmt.bindLong(6, linkedInstanceId);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(7, displayOrder);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(8, timestampUpdated);
        }
 
        String langFile = entity.getLangFile();
        if (langFile != null) {
            stmt.bindString(9, langFile);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first cursor column of this entity; with offset 4, for example, the key is
        // column 4 and langFile is column 12.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Language readEntity(Cursor cursor, int offset) {
        // The isNull checks come first because getInt and getLong return 0 for NULL, which would
        // make an absent displayOrder look like position 0.
        Language entity = new Language( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // languageId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // instanceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // langCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // langName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // linkedInstanceId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // displayOrder
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // timestampUpdated
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // langFile
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Language entity, int offset) {
        // Overwrites every field of the given instance in constructor order, including setting
        // null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLanguageId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInstanceId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLangCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLangName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLinkedInstanceId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDisplayOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTimestampUpdated(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLangFile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Language entity, long rowId) {
        // The row id is stored on the entity so that later updates and deletes by key reach the
        // row just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Language entity) {
        if(entity != null) {
            // A null entity gives a null key instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Language entity) {
        // An id being present is what marks the entity as already having a row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base class that Language instances have setters for refilling in place
        // and for receiving their key.
        return true;
    }
    
}
