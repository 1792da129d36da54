/*
 * Moves CDSchedule records to and from the CDSCHEDULE SQLite table on behalf of greenDAO's
 * AbstractDao. Properties gives every column a fixed ordinal. bindValues binds each column at
 * ordinal + 1, and readEntity reads it at cursor offset + ordinal. Those methods and the
 * createTable statement must therefore list the 15 columns in the same order. PropertyAliases
 * gives instanceId two extra names. An inserted record with no id gets SQLite's row id through
 * updateKeyAfterInsert.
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
 * DAO for table "CDSCHEDULE".
*/
public class CDScheduleDao extends AbstractDao<CDSchedule, Long> {

    /**
     * The CREATE and DROP strings below repeat this name literally instead of using the constant.
     */
    public static final String TABLENAME = "CDSCHEDULE";

    /**
     * Properties of entity CDSchedule.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * The key column comes first at ordinal 0. readKey relies on that when it reads offset +
         * 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScheduleId = new Property(1, Integer.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property InstanceId = new Property(2, Integer.class, "instanceId", false, "INSTANCE_ID");
        public final static Property DayId = new Property(3, Integer.class, "dayId", false, "DAY_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Venue = new Property(5, String.class, "venue", false, "VENUE");
        public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
        /**
         * Example: StartTime is ordinal 7, so it is read at cursor offset + 7 and bound at index
         * 8. EndTime follows at 8 and 9.
         */
        public final static Property StartTime = new Property(7, Integer.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(8, Integer.class, "endTime", false, "END_TIME");
        public final static Property HasDetails = new Property(9, Integer.class, "hasDetails", false, "HAS_DETAILS");
        public final static Property SortOrder = new Property(10, Integer.class, "sortOrder", false, "SORT_ORDER");
        public final static Property PrimarySortKey = new Property(11, String.class, "primarySortKey", false, "PRIMARY_SORT_KEY");
        public final static Property SecondarySortKey = new Property(12, String.class, "secondarySortKey", false, "SECONDARY_SORT_KEY");
        public final static Property TertiarySortKey = new Property(13, String.class, "tertiarySortKey", false, "TERTIARY_SORT_KEY");
        /**
         * Workshop is the final column, at ordinal 14, so a row here covers offsets offset..offset
         * + 14 and bind indexes 1..15.
         */
        public final static Property Workshop = new Property(14, Integer.class, "workshop", false, "WORKSHOP");
    }

    /**
     * Other names callers use for some of the columns above.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Both aliases are the same Property object as InstanceId, and they are reachable as
         * Properties.EventId because Properties implements this interface. Queries on them hit
         * INSTANCE_ID and its index.
         */
        Property EventId = Properties.InstanceId;
        Property Eventid = Properties.InstanceId;
    }


    /**
     * Passes the config straight to AbstractDao. The two-argument form below also attaches the
     * DaoSession this DAO is part of.
     */
    public CDScheduleDao(DaoConfig config) {
        super(config);
    }
    
    public CDScheduleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves the table and the index, so both are created conditionally or both
        // unconditionally.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY becomes SQLite's row id, assigned automatically when left
        // unbound. The index after this statement is named for its table because SQLite keeps all
        // index names in one namespace per database.
        db.execSQL("CREATE TABLE " + constraint + "\"CDSCHEDULE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SCHEDULE_ID\" INTEGER," + // 1: scheduleId
                "\"INSTANCE_ID\" INTEGER," + // 2: instanceId
                "\"DAY_ID\" INTEGER," + // 3: dayId
                "\"TITLE\" TEXT," + // 4: title
                "\"VENUE\" TEXT," + // 5: venue
                "\"DESCRIPTION\" TEXT," + // 6: description
                "\"START_TIME\" INTEGER," + // 7: startTime
                "\"END_TIME\" INTEGER," + // 8: endTime
                "\"HAS_DETAILS\" INTEGER," + // 9: hasDetails
                "\"SORT_ORDER\" INTEGER," + // 10: sortOrder
                "\"PRIMARY_SORT_KEY\" TEXT," + // 11: primarySortKey
                "\"SECONDARY_SORT_KEY\" TEXT," + // 12: secondarySortKey
                "\"TERTIARY_SORT_KEY\" TEXT," + // 13: tertiarySortKey
                "\"WORKSHOP\" INTEGER);"); // 14: workshop
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDSCHEDULE_INSTANCE_ID ON \"CDSCHEDULE\"" +
                " (\"INSTANCE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, IDX_CDSCHEDULE_INSTANCE_ID goes away together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDSCHEDULE\"";
        db.execSQL(sql);
    }

    /**
     * Copies the record into statement parameters 1..15 in column order. Null fields are left
     * unbound, so they are stored as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CDSchedule entity) {
        // Wiping earlier bindings is required because nulls are skipped. Otherwise a reused
        // statement would write the previous record's value into that column.
        stmt.clearBindings();
 
        // Leaving a null id unbound makes SQLite pick the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        Integer dayId = entity.getDayId();
        if (dayId != null) {
            stmt.bindLong(4, dayId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String venue = entity.getVenue();
        if (venue != null) {
            stmt.bindString(6, venue);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        Integer startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(8, startTime);
        }
 
        Integer endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(9, endTime);
        }
 
        Integer hasDetails = entity.getHasDetails();
        if (hasDetails != null) {
            stmt.bindLong(10, hasDetails);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(11, sortOrder);
        }
 
        String primarySortKey = entity.getPrimarySortKey();
        if (primarySortKey != null) {
            stmt.bindString(12, primarySortKey);
        }
 
        String secondarySortKey = entity.getSecondarySortKey();
        if (secondarySortKey != null) {
            stmt.bindString(13, secondarySortKey);
        }
 
        String tertiarySortKey = entity.getTertiarySortKey();
        if (tertiarySortKey != null) {
            stmt.bindString(14, tertiarySortKey);
        }
 
        Integer workshop = entity.getWorkshop();
        if (workshop != null) {
            stmt.bindLong(15, workshop);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement. The two must bind
     * identical indexes, so change them together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDSchedule entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        Integer dayId = entity.getDayId();
        if (dayId != null) {
            stmt.bindLong(4, dayId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String venue = entity.getVenue();
        if (venue != null) {
            stmt.bindString(6, venue);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        Integer startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(8, startTime);
        }
 
        Integer endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(9, endTime);
        }
 
        Integer hasDetails = entity.getHasDetails();
        if (hasDetails != null) {
            stmt.bindLong(10, hasDetails);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(11, sortOrder);
        }
 
        String primarySortKey = entity.getPrimarySortKey();
        if (primarySortKey != null) {
            stmt.bindString(12, primarySortKey);
        }
 
        String secondarySortKey = entity.getSecondarySortKey();
        if (secondarySortKey != null) {
            stmt.bindString(13, secondarySortKey);
        }
 
        String tertiarySortKey = entity.getTertiarySortKey();
        if (tertiarySortKey != null) {
            stmt.bindString(14, tertiarySortKey);
        }
 
        Integer workshop = entity.getWorkshop();
        if (workshop != null) {
            stmt.bindLong(15, workshop);
        }
    }

    /**
     * Reads just the _id at offset, returning null for NULL, without touching the other 14
     * columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new record from the 15 columns that start at offset. Each isNull check keeps a NULL
     * column as null, because the typed getters do not return null. Arguments follow the
     * CDSchedule constructor's parameter order, which matches the ordinals.
     */
    @Override
    public CDSchedule readEntity(Cursor cursor, int offset) {
        // Example: when this table's columns follow 3 others in a row, offset is 3, so scheduleId
        // comes from column 4 and workshop from column 17.
        CDSchedule entity = new CDSchedule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // scheduleId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // instanceId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // dayId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // venue
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // startTime
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // endTime
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // hasDetails
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // sortOrder
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // primarySortKey
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // secondarySortKey
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tertiarySortKey
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // workshop
        );
        return entity;
    }
     
    /**
     * Reloads every field of an existing record from the row, including id, replacing whatever the
     * instance held before.
     */
    @Override
    public void readEntity(Cursor cursor, CDSchedule entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInstanceId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDayId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVenue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStartTime(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEndTime(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setHasDetails(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSortOrder(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPrimarySortKey(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSecondarySortKey(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTertiarySortKey(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWorkshop(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
     }
    
    /**
     * Records the row id from the insert in the entity and returns it as the entity's key, so
     * later updates and deletes can address the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(CDSchedule entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null record instead of throwing.
     */
    @Override
    public Long getKey(CDSchedule entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The record must not be null. A false result means its id is still unset, as it is for a
     * record not yet inserted.
     */
    @Override
    public boolean hasKey(CDSchedule entity) {
        return entity.getId() != null;
    }

    /**
     * True allows greenDAO to modify existing CDSchedule instances, which updateKeyAfterInsert and
     * the refilling readEntity both require.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
