/*
 * Stores CDQuiz entities in the CDQUIZ SQLite table through greenDAO's AbstractDao, keyed by the
 * Long in the "_id" column. createTable builds the 21 columns and one index on INSTANCEID, and
 * dropTable removes them. The two bindValues overloads write an entity into a prepared statement,
 * while readKey and the readEntity overloads rebuild or refresh an entity from a cursor row. Each
 * of these walks the same column order, so adding, removing or reordering a column means editing
 * Properties, the CREATE statement, both bind methods and both read methods together.
 * updateKeyAfterInsert stores the row id SQLite assigns, which getKey and hasKey then report.
 */
package com.wellatia.main.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "CDQUIZ".
*/
public class CDQuizDao extends org.greenrobot.greendao.AbstractDao<CDQuiz, Long> {

    /**
     * The SQL strings in createTable and dropTable quote this same name as literals, so a rename
     * has to touch all three.
     */
    public static final String TABLENAME = "CDQUIZ";

    /**
     * Properties of entity CDQuiz.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * The first argument is the column position, 0 to 20. It equals the column's place in
         * createTable, the cursor index in readEntity minus offset, and the bind index minus one: for
         * example, Message is 16, read at offset + 16 and bound at 17. Only Id passes true, and it
         * maps to "_id", the INTEGER PRIMARY KEY column.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        /**
         * Quizid is a column separate from the "_id" key: createTable gives it no UNIQUE
         * constraint and no index, so several rows may share a quizid.
         */
        public final static org.greenrobot.greendao.Property Quizid = new org.greenrobot.greendao.Property(1, Integer.class, "quizid", false, "QUIZID");
        /**
         * Apart from "_id", Instanceid is the only column createTable indexes, through
         * IDX_CDQUIZ_INSTANCEID.
         */
        public final static org.greenrobot.greendao.Property Instanceid = new org.greenrobot.greendao.Property(2, Integer.class, "instanceid", false, "INSTANCEID");
        public final static org.greenrobot.greendao.Property Parentscheduleid = new org.greenrobot.greendao.Property(3, Integer.class, "parentscheduleid", false, "PARENTSCHEDULEID");
        public final static org.greenrobot.greendao.Property Title = new org.greenrobot.greendao.Property(4, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property Description = new org.greenrobot.greendao.Property(5, String.class, "description", false, "DESCRIPTION");
        public final static org.greenrobot.greendao.Property Timeallowed = new org.greenrobot.greendao.Property(6, Integer.class, "timeallowed", false, "TIMEALLOWED");
        public final static org.greenrobot.greendao.Property Secured = new org.greenrobot.greendao.Property(7, String.class, "secured", false, "SECURED");
        public final static org.greenrobot.greendao.Property Password = new org.greenrobot.greendao.Property(8, String.class, "password", false, "PASSWORD");
        public final static org.greenrobot.greendao.Property Showanswer = new org.greenrobot.greendao.Property(9, String.class, "showanswer", false, "SHOWANSWER");
        public final static org.greenrobot.greendao.Property Submitpoints = new org.greenrobot.greendao.Property(10, Integer.class, "submitpoints", false, "SUBMITPOINTS");
        /**
         * Hidden and Deleted are Integer rather than Boolean, so unlike IsHardReset they keep
         * whatever number is stored instead of being narrowed to true or false.
         */
        public final static org.greenrobot.greendao.Property Hidden = new org.greenrobot.greendao.Property(11, Integer.class, "hidden", false, "HIDDEN");
        public final static org.greenrobot.greendao.Property Deleted = new org.greenrobot.greendao.Property(12, Integer.class, "deleted", false, "DELETED");
        public final static org.greenrobot.greendao.Property Displayorder = new org.greenrobot.greendao.Property(13, Integer.class, "displayorder", false, "DISPLAYORDER");
        /**
         * Both timestamps are Java Integers, bound with bindLong and read with getInt, so anything
         * this DAO writes fits back into the field unchanged.
         */
        public final static org.greenrobot.greendao.Property TimestampUpdated = new org.greenrobot.greendao.Property(14, Integer.class, "timestamp_updated", false, "TIMESTAMP_UPDATED");
        public final static org.greenrobot.greendao.Property TimestampDeleted = new org.greenrobot.greendao.Property(15, Integer.class, "timestamp_deleted", false, "TIMESTAMP_DELETED");
        public final static org.greenrobot.greendao.Property Message = new org.greenrobot.greendao.Property(16, String.class, "message", false, "MESSAGE");
        public final static org.greenrobot.greendao.Property Usercompleted = new org.greenrobot.greendao.Property(17, Integer.class, "usercompleted", false, "USERCOMPLETED");
        public final static org.greenrobot.greendao.Property Userscore = new org.greenrobot.greendao.Property(18, Integer.class, "userscore", false, "USERSCORE");
        public final static org.greenrobot.greendao.Property Questioncount = new org.greenrobot.greendao.Property(19, Integer.class, "questioncount", false, "QUESTIONCOUNT");
        /**
         * Boolean.class, yet the column is declared INTEGER. Writes store 1 or 0, and readEntity turns any
         * nonzero value back into true.
         */
        public final static org.greenrobot.greendao.Property IsHardReset = new org.greenrobot.greendao.Property(20, Boolean.class, "isHardReset", false, "IS_HARD_RESET");
    }

    /**
     * The same columns under the spellings some callers use.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Both aliases hold the very Property objects from Properties, so a condition built from
         * QuizId and one built from Properties.Quizid name the same QUIZID column.
         */
        org.greenrobot.greendao.Property InstanceId = Properties.Instanceid;
        org.greenrobot.greendao.Property QuizId = Properties.Quizid;
    }

    ;

    /**
     * Passes the config and session straight to AbstractDao; this class keeps no state of its own
     * beyond what the base class holds.
     */
    public CDQuizDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix is applied to both the table and the index statement,
        // so a repeat call on an existing schema changes nothing; with false, an existing table or
        // index makes the statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert
        // that leaves it unbound gets a fresh id. The remaining 20 columns carry no NOT NULL, so
        // any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CDQUIZ\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUIZID\" INTEGER," + // 1: quizid
                "\"INSTANCEID\" INTEGER," + // 2: instanceid
                "\"PARENTSCHEDULEID\" INTEGER," + // 3: parentscheduleid
                "\"TITLE\" TEXT," + // 4: title
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"TIMEALLOWED\" INTEGER," + // 6: timeallowed
                "\"SECURED\" TEXT," + // 7: secured
                "\"PASSWORD\" TEXT," + // 8: password
                "\"SHOWANSWER\" TEXT," + // 9: showanswer
                "\"SUBMITPOINTS\" INTEGER," + // 10: submitpoints
                "\"HIDDEN\" INTEGER," + // 11: hidden
                "\"DELETED\" INTEGER," + // 12: deleted
                "\"DISPLAYORDER\" INTEGER," + // 13: displayorder
                "\"TIMESTAMP_UPDATED\" INTEGER," + // 14: timestamp_updated
                "\"TIMESTAMP_DELETED\" INTEGER," + // 15: timestamp_deleted
                "\"MESSAGE\" TEXT," + // 16: message
                "\"USERCOMPLETED\" INTEGER," + // 17: usercompleted
                "\"USERSCORE\" INTEGER," + // 18: userscore
                "\"QUESTIONCOUNT\" INTEGER," + // 19: questioncount
                "\"IS_HARD_RESET\" INTEGER);"); // 20: isHardReset
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDQUIZ_INSTANCEID ON CDQUIZ"
                + " (\"INSTANCEID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // SQLite drops IDX_CDQUIZ_INSTANCEID together with the table; ifExists true makes the call
        // harmless when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDQUIZ\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDQuiz entity) {
        // A statement may be reused across entities, so clearing first keeps a value bound for an
        // earlier quiz out of a column this one leaves null; a parameter left unbound is written
        // as NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so on insert SQLite chooses the key; a set id
        // writes that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer quizid = entity.getQuizid();
        if (quizid != null) {
            stmt.bindLong(2, quizid);
        }

        Integer instanceid = entity.getInstanceid();
        if (instanceid != null) {
            stmt.bindLong(3, instanceid);
        }

        Integer parentscheduleid = entity.getParentscheduleid();
        if (parentscheduleid != null) {
            stmt.bindLong(4, parentscheduleid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        Integer timeallowed = entity.getTimeallowed();
        if (timeallowed != null) {
            stmt.bindLong(7, timeallowed);
        }

        String secured = entity.getSecured();
        if (secured != null) {
            stmt.bindString(8, secured);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(9, password);
        }

        String showanswer = entity.getShowanswer();
        if (showanswer != null) {
            stmt.bindString(10, showanswer);
        }

        Integer submitpoints = entity.getSubmitpoints();
        if (submitpoints != null) {
            stmt.bindLong(11, submitpoints);
        }

        Integer hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(12, hidden);
        }

        Integer deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(13, deleted);
        }

        Integer displayorder = entity.getDisplayorder();
        if (displayorder != null) {
            stmt.bindLong(14, displayorder);
        }

        Integer timestamp_updated = entity.getTimestamp_updated();
        if (timestamp_updated != null) {
            stmt.bindLong(15, timestamp_updated);
        }

        Integer timestamp_deleted = entity.getTimestamp_deleted();
        if (timestamp_deleted != null) {
            stmt.bindLong(16, timestamp_deleted);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(17, message);
        }

        Integer usercompleted = entity.getUsercompleted();
        if (usercompleted != null) {
            stmt.bindLong(18, usercompleted);
        }

        Integer userscore = entity.getUserscore();
        if (userscore != null) {
            stmt.bindLong(19, userscore);
        }

        Integer questioncount = entity.getQuestioncount();
        if (questioncount != null) {
            stmt.bindLong(20, questioncount);
        }

        // A null isHardReset leaves parameter 21 unbound, so the column stays NULL and reads back
        // as null rather than false.
        Boolean isHardReset = entity.getIsHardReset();
        if (isHardReset != null) {
            stmt.bindLong(21, isHardReset ? 1l : 0l);
        }
    }

    /**
     * Binds exactly as the SQLiteStatement overload does, but through greenDAO's DatabaseStatement
     * wrapper; both must keep the same 21 indexes, or the same quiz would be stored differently
     * depending on which statement type is used.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CDQuiz entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer quizid = entity.getQuizid();
        if (quizid != null) {
            stmt.bindLong(2, quizid);
        }

        Integer instanceid = entity.getInstanceid();
        if (instanceid != null) {
            stmt.bindLong(3, instanceid);
        }

        Integer parentscheduleid = entity.getParentscheduleid();
        if (parentscheduleid != null) {
            stmt.bindLong(4, parentscheduleid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        Integer timeallowed = entity.getTimeallowed();
        if (timeallowed != null) {
            stmt.bindLong(7, timeallowed);
        }

        String secured = entity.getSecured();
        if (secured != null) {
            stmt.bindString(8, secured);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(9, password);
        }

        String showanswer = entity.getShowanswer();
        if (showanswer != null) {
            stmt.bindString(10, showanswer);
        }

        Integer submitpoints = entity.getSubmitpoints();
        if (submitpoints != null) {
            stmt.bindLong(11, submitpoints);
        }

        Integer hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(12, hidden);
        }

        Integer deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(13, deleted);
        }

        Integer displayorder = entity.getDisplayorder();
        if (displayorder != null) {
            stmt.bindLong(14, displayorder);
        }

        Integer timestamp_updated = entity.getTimestamp_updated();
        if (timestamp_updated != null) {
            stmt.bindLong(15, timestamp_updated);
        }

        Integer timestamp_deleted = entity.getTimestamp_deleted();
        if (timestamp_deleted != null) {
            stmt.bindLong(16, timestamp_deleted);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(17, message);
        }

        Integer usercompleted = entity.getUsercompleted();
        if (usercompleted != null) {
            stmt.bindLong(18, usercompleted);
        }

        Integer userscore = entity.getUserscore();
        if (userscore != null) {
            stmt.bindLong(19, userscore);
        }

        Integer questioncount = entity.getQuestioncount();
        if (questioncount != null) {
            stmt.bindLong(20, questioncount);
        }

        Boolean isHardReset = entity.getIsHardReset();
        if (isHardReset != null) {
            stmt.bindLong(21, isHardReset ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0, and returns null for a NULL "_id" rather than
        // the 0 getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CDQuiz readEntity(Cursor cursor, int offset) {
        // Constructor arguments run in column order. With offset 2, title comes from index 6 and
        // isHardReset from index 22; each NULL column becomes null rather than 0 or an empty
        // string.
        CDQuiz entity = new CDQuiz(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // quizid
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // instanceid
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // parentscheduleid
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // timeallowed
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // secured
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // password
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // showanswer
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // submitpoints
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // hidden
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // deleted
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // displayorder
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // timestamp_updated
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // timestamp_deleted
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // message
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // usercompleted
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // userscore
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // questioncount
                cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0 // isHardReset
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(CDQuiz entity, long rowId) {
        // Because "_id" aliases the rowid, the rowId SQLite returns for the insert is the key
        // itself; writing it back lets a later update or delete of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CDQuiz entity) {
        // Null-safe, unlike hasKey, which dereferences entity directly.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the in-place readEntity overload below to refresh an existing
        // CDQuiz through its setters instead of building a new object.
        return true;
    }

    /**
     * Refreshes a caller-supplied CDQuiz from the row at offset, using the same indexes as the
     * constructing overload above; the two must change together.
     */
    @Override
    public void readEntity(Cursor cursor, CDQuiz entity, int offset) {
        // Every field is overwritten, with null wherever the column is NULL, so nothing from the
        // object's earlier state survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuizid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInstanceid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setParentscheduleid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimeallowed(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSecured(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPassword(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShowanswer(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSubmitpoints(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setHidden(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDeleted(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setDisplayorder(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTimestamp_updated(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setTimestamp_deleted(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setMessage(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUsercompleted(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setUserscore(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setQuestioncount(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        // As in the constructing read, a NULL column yields null while 0 yields false, keeping all
        // three states the bind methods can leave behind.
        entity.setIsHardReset(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
    }

    @Override
    public boolean hasKey(CDQuiz entity) {
        // True once id is set, either by the caller or by updateKeyAfterInsert; a null entity
        // throws NullPointerException here.
        return entity.getId() != null;
    }
}
