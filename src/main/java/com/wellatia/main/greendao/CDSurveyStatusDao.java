/*
 * Maps CDSurveyStatus objects to and from the CDSURVEYSTATUS table for greenDAO's AbstractDao,
 * with the _id column as Long key. The static createTable and dropTable manage the schema. The
 * base class calls the instance methods to bind fields to statements, read rows from cursors and
 * assign keys after insert. Column positions 0 for id, 1 for surveyId and 2 for ownerId are shared
 * by Properties, the table definition, the bind indexes and the cursor reads, so they must change
 * together.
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
 * DAO for table "CDSURVEYSTATUS".
*/
public class CDSurveyStatusDao extends AbstractDao<CDSurveyStatus, Long> {

    public static final String TABLENAME = "CDSURVEYSTATUS";

    /**
     * Properties of entity CDSurveyStatus.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position used in readEntity, and true marks this as the
         * primary key column named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SurveyId = new Property(1, Integer.class, "surveyId", false, "SURVEY_ID");
        public final static Property OwnerId = new Property(2, Integer.class, "ownerId", false, "OWNER_ID");
    }


    public CDSurveyStatusDao(DaoConfig config) {
        super(config);
    }
    
    public CDSurveyStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With _id as INTEGER PRIMARY KEY the column aliases the rowid, so an insert with a null
        // id gets a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"CDSURVEYSTATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SURVEY_ID\" INTEGER," + // 1: surveyId
                "\"OWNER_ID\" INTEGER);"); // 2: ownerId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDSURVEYSTATUS_SURVEY_ID ON \"CDSURVEYSTATUS\"" +
                " (\"SURVEY_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDSURVEYSTATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDSurveyStatus entity) {
        // Resets every parameter, so a null field goes in as NULL instead of a value left from a
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer surveyId = entity.getSurveyId();
        if (surveyId != null) {
            // Bind index is the ordinal plus one, because statement parameters are 1-based:
            // surveyId has ordinal 1 and binds at 2.
            stmt.bindLong(2, surveyId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(3, ownerId);
        }
    }

    /**
     * Must bind the same columns at the same indexes as the DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDSurveyStatus entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer surveyId = entity.getSurveyId();
        if (surveyId != null) {
            stmt.bindLong(2, surveyId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(3, ownerId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key comes from column 0; a larger offset skips columns that come
        // before this entity in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDSurveyStatus readEntity(Cursor cursor, int offset) {
        // isNull is tested before each read, so NULL columns come back as null fields rather than
        // as numbers.
        CDSurveyStatus entity = new CDSurveyStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // surveyId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // ownerId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDSurveyStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSurveyId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOwnerId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDSurveyStatus entity, long rowId) {
        // Stores the SQLite row id in the entity, so later updates and deletes address the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDSurveyStatus entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDSurveyStatus entity) {
        // A null entity throws NullPointerException here, while getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
