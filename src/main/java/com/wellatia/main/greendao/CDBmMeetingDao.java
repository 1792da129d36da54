/*
 * Maps BMMeeting objects to rows of the CDBMMEETING SQLite table for greenDAO's AbstractDao, which
 * calls the hooks here when it inserts, updates, loads or refreshes entities. Each Properties
 * field has an ordinal. That ordinal is the cursor index in readEntity, and the ordinal plus one
 * is the statement parameter in bindValues. The column list in createTable, the Properties fields,
 * both binders and both readers must therefore keep one order. Nullable boxed fields travel as SQL
 * NULL in both directions, and a row inserted without an id gets the rowid that SQLite assigns
 * written back to the entity.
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
 * DAO for table "CDBMMEETING".
*/
public class CDBmMeetingDao extends AbstractDao<BMMeeting, Long> {

    /**
     * Table name used by greenDAO; createTable and dropTable repeat it as a quoted literal, so a
     * rename has to touch all three places.
     */
    public static final String TABLENAME = "CDBMMEETING";

    /**
     * Properties of entity BMMeeting.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * Ordinal 0 is the only property flagged as primary key. Because its column _id is
         * declared INTEGER PRIMARY KEY, it is an alias of the SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BmMeetingId = new Property(1, Integer.class, "bmMeetingId", false, "BM_MEETING_ID");
        public final static Property InstanceId = new Property(2, Integer.class, "instanceId", false, "INSTANCE_ID");
        /**
         * TIMESTAMP_START is also reachable as StartTime and MeetingDate through PropertyAliases,
         * so changing this constant changes what those names refer to.
         */
        public final static Property TimestampStart = new Property(3, Integer.class, "timestampStart", false, "TIMESTAMP_START");
        public final static Property TimestampEnd = new Property(4, Integer.class, "timestampEnd", false, "TIMESTAMP_END");
        public final static Property Duration = new Property(5, Integer.class, "duration", false, "DURATION");
        public final static Property BoothId = new Property(6, Integer.class, "boothId", false, "BOOTH_ID");
        public final static Property Venue = new Property(7, String.class, "venue", false, "VENUE");
        public final static Property Message = new Property(8, String.class, "message", false, "MESSAGE");
        public final static Property MatchingInterest = new Property(9, String.class, "matchingInterest", false, "MATCHING_INTEREST");
        public final static Property RequestorUserId = new Property(10, Integer.class, "requestorUserId", false, "REQUESTOR_USER_ID");
        public final static Property RequesteeUserId = new Property(11, Integer.class, "requesteeUserId", false, "REQUESTEE_USER_ID");
        public final static Property Status = new Property(12, Integer.class, "status", false, "STATUS");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
        /**
         * The constant is named Private and the column PRIVATE, but the entity's property name is
         * privateFlag and its accessors are getPrivate and setPrivate.
         */
        public final static Property Private = new Property(14, Integer.class, "privateFlag", false, "PRIVATE");
        public final static Property UniqueId = new Property(15, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property Reason = new Property(16, String.class, "reason", false, "REASON");
        public final static Property TimestampCreated = new Property(17, Integer.class, "timestampCreated", false, "TIMESTAMP_CREATED");
        public final static Property TimestampUpdated = new Property(18, Integer.class, "timestampUpdated", false, "TIMESTAMP_UPDATED");
    }

    /**
     * Other names callers use for the columns above: the meeting history orders by MeetingDate and
     * StartTime.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Properties implements this interface, so each alias is also reachable as Properties.X
         * and is the very same Property object. A query ordered by Properties.MeetingDate and one
         * ordered by Properties.StartTime both sort on TIMESTAMP_START, and Properties.id differs
         * from Properties.Id only in case.
         */
        Property id = Properties.Id;
        /**
         * instanceId and EventId both resolve to INSTANCE_ID, the indexed column, so filters
         * written with either name can use IDX_CDBMMEETING_INSTANCE_ID.
         */
        Property instanceId = Properties.InstanceId;
        Property EventId = Properties.InstanceId;
        Property StartTime = Properties.TimestampStart;
        Property MeetingDate = Properties.TimestampStart;
    }


    /**
     * Constructor without a session; the two-argument form below also passes the DaoSession to the
     * base class.
     */
    public CDBmMeetingDao(DaoConfig config) {
        super(config);
    }
    
    public CDBmMeetingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both statements. With ifNotExists true, a repeated call does
        // nothing. With false, the CREATE TABLE fails on an existing table and throws before the
        // index statement is reached.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the Properties ordinal order, which the trailing n: comments
        // record; a column inserted in the middle would shift every later index in the binders and
        // readers.
        db.execSQL("CREATE TABLE " + constraint + "\"CDBMMEETING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BM_MEETING_ID\" INTEGER," + // 1: bmMeetingId
                "\"INSTANCE_ID\" INTEGER," + // 2: instanceId
                "\"TIMESTAMP_START\" INTEGER," + // 3: timestampStart
                "\"TIMESTAMP_END\" INTEGER," + // 4: timestampEnd
                "\"DURATION\" INTEGER," + // 5: duration
                "\"BOOTH_ID\" INTEGER," + // 6: boothId
                "\"VENUE\" TEXT," + // 7: venue
                "\"MESSAGE\" TEXT," + // 8: message
                "\"MATCHING_INTEREST\" TEXT," + // 9: matchingInterest
                "\"REQUESTOR_USER_ID\" INTEGER," + // 10: requestorUserId
                "\"REQUESTEE_USER_ID\" INTEGER," + // 11: requesteeUserId
                "\"STATUS\" INTEGER," + // 12: status
                "\"TYPE\" TEXT," + // 13: type
                "\"PRIVATE\" INTEGER," + // 14: privateFlag
                "\"UNIQUE_ID\" TEXT," + // 15: uniqueId
                "\"REASON\" TEXT," + // 16: reason
                "\"TIMESTAMP_CREATED\" INTEGER," + // 17: timestampCreated
                "\"TIMESTAMP_UPDATED\" INTEGER);"); // 18: timestampUpdated
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDBMMEETING_INSTANCE_ID ON \"CDBMMEETING\"" +
                " (\"INSTANCE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops IDX_CDBMMEETING_INSTANCE_ID together with the table, so no DROP INDEX is
        // needed; without ifExists, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDBMMEETING\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity to greenDAO's Database-wrapper statement for insert or update. Parameter n
     * holds the column with ordinal n-1; for example, venue (ordinal 7) goes to parameter 8 and
     * timestampUpdated (ordinal 18) to parameter 19.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BMMeeting entity) {
        // Statements can be reused across entities, and a parameter is skipped whenever its field
        // is null. Clearing first makes each skipped parameter NULL instead of keeping the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite picks a new rowid, which
        // updateKeyAfterInsert then copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer fields are widened to long for bindLong; readEntity narrows them back with
        // getInt.
        Integer bmMeetingId = entity.getBmMeetingId();
        if (bmMeetingId != null) {
            stmt.bindLong(2, bmMeetingId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        Integer timestampStart = entity.getTimestampStart();
        if (timestampStart != null) {
            stmt.bindLong(4, timestampStart);
        }
 
        Integer timestampEnd = entity.getTimestampEnd();
        if (timestampEnd != null) {
            stmt.bindLong(5, timestampEnd);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(6, duration);
        }
 
        Integer boothId = entity.getBoothId();
        if (boothId != null) {
            stmt.bindLong(7, boothId);
        }
 
        String venue = entity.getVenue();
        if (venue != null) {
            stmt.bindString(8, venue);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(9, message);
        }
 
        String matchingInterest = entity.getMatchingInterest();
        if (matchingInterest != null) {
            stmt.bindString(10, matchingInterest);
        }
 
        Integer requestorUserId = entity.getRequestorUserId();
        if (requestorUserId != null) {
            stmt.bindLong(11, requestorUserId);
        }
 
        Integer requesteeUserId = entity.getRequesteeUserId();
        if (requesteeUserId != null) {
            stmt.bindLong(12, requesteeUserId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(13, status);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
 
        // The local and the property are named privateFlag, but the value comes from getPrivate.
        Integer privateFlag = entity.getPrivate();
        if (privateFlag != null) {
            stmt.bindLong(15, privateFlag);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(16, uniqueId);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(17, reason);
        }
 
        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(18, timestampCreated);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(19, timestampUpdated);
        }
    }

    /**
     * Same binding for Android's native SQLiteStatement. greenDAO may call either overload, so a
     * column added to or moved in one must be changed the same way in the other, with the same
     * parameter index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BMMeeting entity) {
        // Clears leftover values, as in the other overload, so null fields reach the row as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer bmMeetingId = entity.getBmMeetingId();
        if (bmMeetingId != null) {
            stmt.bindLong(2, bmMeetingId);
        }
 
        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }
 
        Integer timestampStart = entity.getTimestampStart();
        if (timestampStart != null) {
            stmt.bindLong(4, timestampStart);
        }
 
        Integer timestampEnd = entity.getTimestampEnd();
        if (timestampEnd != null) {
            stmt.bindLong(5, timestampEnd);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(6, duration);
        }
 
        Integer boothId = entity.getBoothId();
        if (boothId != null) {
            stmt.bindLong(7, boothId);
        }
 
        String venue = entity.getVenue();
        if (venue != null) {
            stmt.bindString(8, venue);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(9, message);
        }
 
        String matchingInterest = entity.getMatchingInterest();
        if (matchingInterest != null) {
            stmt.bindString(10, matchingInterest);
        }
 
        Integer requestorUserId = entity.getRequestorUserId();
        if (requestorUserId != null) {
            stmt.bindLong(11, requestorUserId);
        }
 
        Integer requesteeUserId = entity.getRequesteeUserId();
        if (requesteeUserId != null) {
            stmt.bindLong(12, requesteeUserId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(13, status);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
 
        Integer privateFlag = entity.getPrivate();
        if (privateFlag != null) {
            stmt.bindLong(15, privateFlag);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(16, uniqueId);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(17, reason);
        }
 
        Integer timestampCreated = entity.getTimestampCreated();
        if (timestampCreated != null) {
            stmt.bindLong(18, timestampCreated);
        }
 
        Integer timestampUpdated = entity.getTimestampUpdated();
        if (timestampUpdated != null) {
            stmt.bindLong(19, timestampUpdated);
        }
    }

    /**
     * Reads only the primary key at offset + 0, turning a NULL _id into null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new BMMeeting from the 19 columns that start at offset, the cursor index of this
     * table's first column. This lets the same code read a row whether its columns begin at 0 or
     * further along a wider cursor. The argument order must match the BMMeeting constructor and
     * the Properties ordinals, and each isNull check turns SQL NULL into a null field.
     */
    @Override
    public BMMeeting readEntity(Cursor cursor, int offset) {
        BMMeeting entity = new BMMeeting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // bmMeetingId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // instanceId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // timestampStart
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // timestampEnd
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // duration
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // boothId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // venue
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // message
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // matchingInterest
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // requestorUserId
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // requesteeUserId
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // type
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // privateFlag
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // uniqueId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // reason
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // timestampCreated
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18) // timestampUpdated
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, including fields that become
     * null, so no value from its earlier state survives. This is the form used to reload an object
     * that is already held.
     */
    @Override
    public void readEntity(Cursor cursor, BMMeeting entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBmMeetingId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInstanceId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTimestampStart(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTimestampEnd(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBoothId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setVenue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMessage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMatchingInterest(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRequestorUserId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRequesteeUserId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPrivate(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setUniqueId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReason(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTimestampCreated(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setTimestampUpdated(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
     }
    
    /**
     * After an insert, greenDAO passes the new rowid. Storing it in the entity lets later update
     * and delete calls find the row through getKey; for example, an insert with a null id into a
     * table whose largest _id is 41 normally yields 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(BMMeeting entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(BMMeeting entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so it needs a non-null argument; an entity whose id is null counts as
     * having no key.
     */
    @Override
    public boolean hasKey(BMMeeting entity) {
        return entity.getId() != null;
    }

    /**
     * Answers true; the in-place readEntity above writes every column through setters, so an
     * existing object can be refreshed from a row.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
