/*
 * Maps CDSurvey objects to the CDSURVEY table for greenDAO's AbstractDao. The base class calls
 * createTable and dropTable for the schema, bindValues to put an entity into a statement, and
 * readEntity or readKey to turn a cursor row back into an object or key. Four integer columns and
 * two text columns keep one order throughout: Property ordinal n, statement parameter n + 1 and
 * cursor column offset + n. Properties also exposes a second name for the event column through
 * PropertyAliases.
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
 * DAO for table "CDSURVEY".
*/
public class CDSurveyDao extends AbstractDao<CDSurvey, Long> {

    public static final String TABLENAME = "CDSURVEY";

    /**
     * Properties of entity CDSurvey.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * Ordinal 0 with the primary-key flag set; readKey, getKey and updateKeyAfterInsert all
         * treat this column as the entity's Long key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SurveyId = new Property(1, Integer.class, "surveyId", false, "SURVEY_ID");
        public final static Property EventId = new Property(2, Integer.class, "eventId", false, "EVENT_ID");
        public final static Property OwnerId = new Property(3, Integer.class, "ownerId", false, "OWNER_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
    }

    /**
     * Other names callers use for some of the columns above.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Properties implements this interface, so Properties.Eventid names the same Property
         * object as Properties.EventId, and a query built from either filters the EVENT_ID column.
         */
        Property Eventid = Properties.EventId;
    }


    public CDSurveyDao(DaoConfig config) {
        super(config);
    }
    
    public CDSurveyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applied to the index statement as well, so a repeat call with true leaves an existing
        // table and index untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TITLE and DESCRIPTION are TEXT, bound with bindString and read with getString, and the
        // other four columns are INTEGER. _id as INTEGER PRIMARY KEY is the rowid, so inserts with
        // a null id get a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"CDSURVEY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SURVEY_ID\" INTEGER," + // 1: surveyId
                "\"EVENT_ID\" INTEGER," + // 2: eventId
                "\"OWNER_ID\" INTEGER," + // 3: ownerId
                "\"TITLE\" TEXT," + // 4: title
                "\"DESCRIPTION\" TEXT);"); // 5: description
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDSURVEY_EVENT_ID ON \"CDSURVEY\"" +
                " (\"EVENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The table and its EVENT_ID index are dropped together; with ifExists false, a missing
        // table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDSURVEY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDSurvey entity) {
        // Clearing matters because null fields are skipped: a skipped parameter must read as NULL,
        // not as the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer surveyId = entity.getSurveyId();
        if (surveyId != null) {
            stmt.bindLong(2, surveyId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(4, ownerId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            // A null title is simply not bound, so the column stores NULL rather than any text.
            stmt.bindString(5, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
    }

    /**
     * Same bindings as the overload above, for Android's SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDSurvey entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer surveyId = entity.getSurveyId();
        if (surveyId != null) {
            stmt.bindLong(2, surveyId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(4, ownerId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, e.g. column 0 for a plain query, giving null when
        // that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDSurvey readEntity(Cursor cursor, int offset) {
        // Values are passed in constructor order. Text columns come back through getString and
        // integer ones through getInt, each guarded by isNull so NULL maps to null.
        CDSurvey entity = new CDSurvey( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // surveyId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // eventId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ownerId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // description
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDSurvey entity, int offset) {
        // Same columns and null checks as the constructor form, but written into an existing
        // instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSurveyId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEventId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOwnerId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDSurvey entity, long rowId) {
        // For example, a new survey with a null id inserted as row 5 now returns 5 from getId, and
        // 5 is also the key returned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDSurvey entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDSurvey entity) {
        // Needs a non-null entity, unlike getKey above; a survey counts as keyed once id is set,
        // whether by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
