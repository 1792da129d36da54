/*
 * Maps CDMissionTask objects to rows of the CDMISSIONTASK SQLite table through greenDAO's
 * AbstractDao, in the same pattern as the mission table's DAO. Properties numbers the eighteen
 * columns from 0 to 17, and that numbering ties the parts together: createTable declares the
 * columns in that order, bindValues writes property n at statement index n+1, and readEntity reads
 * it at cursor offset+n. Adding or moving a column therefore means changing Properties,
 * createTable, both bindValues overloads, both readEntity methods and the CDMissionTask
 * constructor together. createTable and dropTable are static schema helpers, and AbstractDao calls
 * the rest while inserting, updating, loading and identifying entities by their _id key.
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
 * DAO for table "CDMISSIONTASK".
*/
public class CDMissionTaskDao extends AbstractDao<CDMissionTask, Long> {

    /**
     * Table name, matching the quoted name in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "CDMISSIONTASK";

    /**
     * Properties of entity CDMissionTask.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * Id is the only primary key and maps to _id. Ordinals have no gaps: Required at 17 binds
         * at index 18 and reads from offset+17, and TimestampExpired at 11 binds at index 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InstanceId = new Property(1, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property MissionId = new Property(2, Integer.class, "missionId", false, "MISSION_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property CapScore = new Property(6, Integer.class, "capScore", false, "CAP_SCORE");
        public final static Property IsAnyItem = new Property(7, Integer.class, "isAnyItem", false, "IS_ANY_ITEM");
        public final static Property CapItem = new Property(8, Integer.class, "capItem", false, "CAP_ITEM");
        public final static Property ShowDetails = new Property(9, Integer.class, "showDetails", false, "SHOW_DETAILS");
        /**
         * DisplayOrder also answers to SortOrder through PropertyAliases.
         */
        public final static Property DisplayOrder = new Property(10, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property TimestampExpired = new Property(11, Integer.class, "timestampExpired", false, "TIMESTAMP_EXPIRED");
        public final static Property TimestampCreated = new Property(12, Integer.class, "timestampCreated", false, "TIMESTAMP_CREATED");
        public final static Property TimestampUpdated = new Property(13, Integer.class, "timestampUpdated", false, "TIMESTAMP_UPDATED");
        public final static Property TotalScore = new Property(14, Integer.class, "totalScore", false, "TOTAL_SCORE");
        public final static Property Progress = new Property(15, Integer.class, "progress", false, "PROGRESS");
        public final static Property Completed = new Property(16, Integer.class, "completed", false, "COMPLETED");
        /**
         * Required holds the last ordinal, so readEntity's final constructor argument and
         * bindValues' index 18 both belong to it.
         */
        public final static Property Required = new Property(17, Integer.class, "required", false, "REQUIRED");
    }

    /**
     * Other names callers use for some of the columns above.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Reachable as Properties.SortOrder because Properties implements this interface; it is
         * the same object as DisplayOrder, so ordering a query by it sorts on DISPLAY_ORDER.
         */
        Property SortOrder = Properties.DisplayOrder;
    }


    /**
     * Builds a DAO with no DaoSession attached; the other constructor hands the session to
     * AbstractDao.
     */
    public CDMissionTaskDao(DaoConfig config) {
        super(config);
    }
    
    public CDMissionTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applies to the table and the index alike: with ifNotExists true, running this on a
        // database that already has both changes nothing; with false, an existing table or index
        // makes the SQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table comes first because the MISSION_ID index refers to it; the index speeds
        // queries that filter tasks on MISSION_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"CDMISSIONTASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INSTANCE_ID\" INTEGER," + // 1: instanceId
                "\"MISSION_ID\" INTEGER," + // 2: missionId
                "\"TITLE\" TEXT," + // 3: title
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"TYPE\" TEXT," + // 5: type
                "\"CAP_SCORE\" INTEGER," + // 6: capScore
                "\"IS_ANY_ITEM\" INTEGER," + // 7: isAnyItem
                "\"CAP_ITEM\" INTEGER," + // 8: capItem
                "\"SHOW_DETAILS\" INTEGER," + // 9: showDetails
                "\"DISPLAY_ORDER\" INTEGER," + // 10: displayOrder
                "\"TIMESTAMP_EXPIRED\" INTEGER," + // 11: timestampExpired
                "\"TIMESTAMP_CREATED\" INTEGER," + // 12: timestampCreated
                "\"TIMESTAMP_UPDATED\" INTEGER," + // 13: timestampUpdated
                "\"TOTAL_SCORE\" INTEGER," + // 14: totalScore
                "\"PROGRESS\" INTEGER," + // 15: progress
                "\"COMPLETED\" INTEGER," + // 16: completed
                "\"REQUIRED\" INTEGER);"); // 17: required
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDMISSIONTASK_MISSION_ID ON \"CDMISSIONTASK\"" +
                " (\"MISSION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes dropping an absent table a no-op, whereas without it SQLite reports an
        // error. Dropping the table also drops IDX_CDMISSIONTASK_MISSION_ID.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDMISSIONTASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDMissionTask entity) {
        // Null fields below are skipped rather than bound, so clearing first keeps a value bound
        // for an earlier task on this statement from landing in this task's row; a skipped
        // parameter is then bound as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, _id is left NULL and SQLite picks a row id on insert;
            // updateKeyAfterInsert then copies it back into the entity.
            stmt.bindLong(1, id);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(2, instanceId);
        }
 
        Integer missionId = entity.getMissionId();
        if (missionId != null) {
            stmt.bindLong(3, missionId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String type = entity.getType();
        if (type != null) {
            // Strings bind with bindString; integer fields widen to long with bindLong and come
            // back through getInt.
            stmt.bindString(6, type);
        }
 
        Integer capScore = entity.getCapScore();
        if (capScore != null) {
            stmt.bindLong(7, capScore);
        }
 
        Integer isAnyItem = entity.getIsAnyItem();
        if (isAnyItem != null) {
            stmt.bindLong(8, isAnyItem);
        }
 
        Integer capItem = entity.getCapItem();
        if (capItem != null) {
            stmt.bindLong(9, capItem);
        }
 
        Integer showDetails = entity.getShowDetails();
        if (showDetails != null) {
            stmt.bindLong(10, showDetails);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(11, displayOrder);
        }
 
        Integer timestampExpired = entity.getTimestampExpired();
        if (timestampExpired != null) {
            stmt.bindLong(12, timestampExpired);
        }
 
        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(13, timestampCreated);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(14, timestampUpdated);
        }
 
        Integer totalScore = entity.getTotalScore();
        if (totalScore != null) {
            stmt.bindLong(15, totalScore);
        }
 
        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(16, progress);
        }
 
        Integer completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindLong(17, completed);
        }
 
        Integer required = entity.getRequired();
        if (required != null) {
            // required defaults to 0 only for tasks from the no-arg constructor; a null here, as
            // readEntity produces for a NULL column, keeps REQUIRED NULL.
            stmt.bindLong(18, required);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDMissionTask entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; the two must
        // stay identical, index for index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(2, instanceId);
        }
 
        Integer missionId = entity.getMissionId();
        if (missionId != null) {
            stmt.bindLong(3, missionId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        Integer capScore = entity.getCapScore();
        if (capScore != null) {
            stmt.bindLong(7, capScore);
        }
 
        Integer isAnyItem = entity.getIsAnyItem();
        if (isAnyItem != null) {
            stmt.bindLong(8, isAnyItem);
        }
 
        Integer capItem = entity.getCapItem();
        if (capItem != null) {
            stmt.bindLong(9, capItem);
        }
 
        Integer showDetails = entity.getShowDetails();
        if (showDetails != null) {
            stmt.bindLong(10, showDetails);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(11, displayOrder);
        }
 
        Integer timestampExpired = entity.getTimestampExpired();
        if (timestampExpired != null) {
            stmt.bindLong(12, timestampExpired);
        }
 
        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(13, timestampCreated);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(14, timestampUpdated);
        }
 
        Integer totalScore = entity.getTotalScore();
        if (totalScore != null) {
            stmt.bindLong(15, totalScore);
        }
 
        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(16, progress);
        }
 
        Integer completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindLong(17, completed);
        }
 
        Integer required = entity.getRequired();
        if (required != null) {
            stmt.bindLong(18, required);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at offset, mapping a NULL _id to null rather than to a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDMissionTask readEntity(Cursor cursor, int offset) {
        // Columns sit at offset to offset+17 in the order of Properties; if the task columns start
        // at cursor index 4 in a larger query, progress is at index 19. The values go straight
        // into the eighteen-argument constructor, whose parameter order matches. A NULL column
        // becomes a null field, including required, which then does not get its default of 0.
        CDMissionTask entity = new CDMissionTask( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // instanceId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // missionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // capScore
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // isAnyItem
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // capItem
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // showDetails
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // displayOrder
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // timestampExpired
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // timestampCreated
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // timestampUpdated
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // totalScore
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // progress
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // completed
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // required
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDMissionTask entity, int offset) {
        // Refills an existing object in place from the same positions. NULL columns overwrite
        // fields with null, so earlier values, required's 0 among them, are not kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInstanceId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMissionId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCapScore(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsAnyItem(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCapItem(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setShowDetails(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDisplayOrder(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTimestampExpired(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTimestampCreated(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTimestampUpdated(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTotalScore(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setProgress(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setCompleted(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setRequired(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDMissionTask entity, long rowId) {
        // _id is INTEGER PRIMARY KEY and so is SQLite's row id, which makes the id the insert
        // returns the key. Writing it into the entity makes hasKey true and lets later updates
        // target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDMissionTask entity) {
        // Returns null for a null entity instead of failing, and otherwise returns the entity's
        // id, which may still be null before insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDMissionTask entity) {
        // Needs a non-null entity, unlike getKey; returns true once id is set, whether by the
        // caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because CDMissionTask has setters, which the three-argument readEntity and
        // updateKeyAfterInsert use to change an existing instance.
        return true;
    }
    
}
