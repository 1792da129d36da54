/*
 * Maps CDQuizQuestion entities to rows of the CDQUIZ_QUESTION table for the greenDAO library, one
 * row per quiz question with its text, ten choice strings, expected answers and the user's reply.
 * The 24 Property ordinals in Properties, the column list in createTable, the parameter positions
 * in both bindValues methods and the cursor offsets in both readEntity methods all follow the same
 * column order, so a change to one must be made in all of them. On insert, a question with a null
 * id gets the database row id through updateKeyAfterInsert. getKey, hasKey and readKey expose that
 * same _id value to the library.
 */
package com.wellatia.main.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "CDQUIZ_QUESTION".
 */
public class CDQuizQuestionDao extends org.greenrobot.greendao.AbstractDao<CDQuizQuestion, Long> {

    /**
     * The same table name is written out again in the SQL strings of createTable, dropTable and
     * the index definition, so renaming the table means changing each of them.
     */
    public static final String TABLENAME = "CDQUIZ_QUESTION";

    /**
     * Properties of entity CDQuizQuestion, used for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Ordinal 0 is the _id column, bound as parameter 1 and read at cursor offset + 0.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property QuestionId = new org.greenrobot.greendao.Property(1, Integer.class, "questionid", false, "QUESTIONID");
        public final static org.greenrobot.greendao.Property InstanceId = new org.greenrobot.greendao.Property(2, Integer.class, "instanceid", false, "INSTANCEID");
        public final static org.greenrobot.greendao.Property ParentQuizId = new org.greenrobot.greendao.Property(3, Integer.class, "parentquizid", false, "PARENTQUIZID");
        public final static org.greenrobot.greendao.Property QuestionText = new org.greenrobot.greendao.Property(4, String.class, "questiontext", false, "QUESTIONTEXT");
        /**
         * Choice1 to Choice10 take ordinals 5 to 14, so choiceN is ordinal N + 4, bound as
         * parameter N + 5. For example, Choice10 is ordinal 14 and parameter 15.
         */
        public final static org.greenrobot.greendao.Property Choice1 = new org.greenrobot.greendao.Property(5, String.class, "choice1", false, "CHOICE1");
        public final static org.greenrobot.greendao.Property Choice2 = new org.greenrobot.greendao.Property(6, String.class, "choice2", false, "CHOICE2");
        public final static org.greenrobot.greendao.Property Choice3 = new org.greenrobot.greendao.Property(7, String.class, "choice3", false, "CHOICE3");
        public final static org.greenrobot.greendao.Property Choice4 = new org.greenrobot.greendao.Property(8, String.class, "choice4", false, "CHOICE4");
        public final static org.greenrobot.greendao.Property Choice5 = new org.greenrobot.greendao.Property(9, String.class, "choice5", false, "CHOICE5");
        public final static org.greenrobot.greendao.Property Choice6 = new org.greenrobot.greendao.Property(10, String.class, "choice6", false, "CHOICE6");
        public final static org.greenrobot.greendao.Property Choice7 = new org.greenrobot.greendao.Property(11, String.class, "choice7", false, "CHOICE7");
        public final static org.greenrobot.greendao.Property Choice8 = new org.greenrobot.greendao.Property(12, String.class, "choice8", false, "CHOICE8");
        public final static org.greenrobot.greendao.Property Choice9 = new org.greenrobot.greendao.Property(13, String.class, "choice9", false, "CHOICE9");
        public final static org.greenrobot.greendao.Property Choice10 = new org.greenrobot.greendao.Property(14, String.class, "choice10", false, "CHOICE10");
        public final static org.greenrobot.greendao.Property Monospaced = new org.greenrobot.greendao.Property(15, Integer.class, "monospaced", false, "MONOSPACED");
        public final static org.greenrobot.greendao.Property Answer = new org.greenrobot.greendao.Property(16, Integer.class, "answer", false, "ANSWER");
        public final static org.greenrobot.greendao.Property Points = new org.greenrobot.greendao.Property(17, Integer.class, "points", false, "POINTS");
        public final static org.greenrobot.greendao.Property QuestionNumber = new org.greenrobot.greendao.Property(18, Integer.class, "questionnumber", false, "QUESTIONNUMBER");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(19, String.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property WordAnswer = new org.greenrobot.greendao.Property(20, String.class, "wordanswer", false, "WORDANSWER");
        public final static org.greenrobot.greendao.Property UserAnswer = new org.greenrobot.greendao.Property(21, String.class, "useranswer", false, "USERANSWER");
        public final static org.greenrobot.greendao.Property UserChoice = new org.greenrobot.greendao.Property(22, Integer.class, "userchoice", false, "USERCHOICE");
        /**
         * The Boolean flag is the last of the 24 properties and has ordinal 23, so it is bound as
         * parameter 24 and read at offset + 23.
         */
        public final static org.greenrobot.greendao.Property IsHardReset = new org.greenrobot.greendao.Property(23, Boolean.class, "isHardReset", false, "IS_HARD_RESET");
    }

    /**
     * A question belongs to its quiz through ParentQuizId and is ordered by its number.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * QuizId is the same Property object as ParentQuizId. A query built with either one
         * filters on the PARENTQUIZID column, which createTable indexes.
         */
        org.greenrobot.greendao.Property QuizId = Properties.ParentQuizId;
        /**
         * SortOrder is QuestionNumber, ordinal 18, stored in the QUESTIONNUMBER column.
         */
        org.greenrobot.greendao.Property SortOrder = Properties.QuestionNumber;
    }

    /**
     * The DaoConfig passed to super carries the table and column metadata that AbstractDao uses to
     * build its statements.
     */
    public CDQuizQuestionDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix also goes into the CREATE INDEX statement. When ifNotExists is true,
        // running both statements against a database that already has the table and index does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id. An insert that
        // leaves it NULL is given a new row id automatically. All other columns are nullable, with
        // no defaults.
        db.execSQL("CREATE TABLE " + constraint + "\"CDQUIZ_QUESTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTIONID\" INTEGER," + // 1: questionId
                "\"INSTANCEID\" INTEGER," + // 2: instanceId
                "\"PARENTQUIZID\" INTEGER," + // 3: parentQuizId
                "\"QUESTIONTEXT\" TEXT," + // 4: questionText
                "\"CHOICE1\" TEXT," + // 5: choice1
                "\"CHOICE2\" TEXT," + // 6: choice2
                "\"CHOICE3\" TEXT," + // 7: choice3
                "\"CHOICE4\" TEXT," + // 8: choice4
                "\"CHOICE5\" TEXT," + // 9: choice5
                "\"CHOICE6\" TEXT," + // 10: choice6
                "\"CHOICE7\" TEXT," + // 11: choice7
                "\"CHOICE8\" TEXT," + // 12: choice8
                "\"CHOICE9\" TEXT," + // 13: choice9
                "\"CHOICE10\" TEXT," + // 14: choice10
                "\"MONOSPACED\" INTEGER," + // 15: monospaced
                "\"ANSWER\" INTEGER," + // 16: answer
                "\"POINTS\" INTEGER," + // 17: points
                "\"QUESTIONNUMBER\" INTEGER," + // 18: questionNumber
                "\"TYPE\" TEXT," + // 19: type
                "\"WORDANSWER\" TEXT," + // 20: wordAnswer
                "\"USERANSWER\" TEXT," + // 21: userAnswer
                "\"USERCHOICE\" INTEGER," + // 22: userChoice
                "\"IS_HARD_RESET\" INTEGER);"); // 23: isHardReset
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDQUIZ_QUESTION_PARENTQUIZID ON CDQUIZ_QUESTION (\"PARENTQUIZID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // SQLite drops the table's indexes with the table. With ifExists set to false, dropping a
        // table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDQUIZ_QUESTION\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's values to the library's statement wrapper.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CDQuizQuestion entity) {
        // Clearing first matters when the library reuses a prepared statement. A null field leaves
        // its parameter unbound, and SQLite treats an unbound parameter as NULL. Without the
        // clear, that parameter would keep the previous entity's value.
        stmt.clearBindings();

        // A null id stays unbound, so the row is written with NULL in _id and SQLite assigns the
        // row id that updateKeyAfterInsert copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }

        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }

        // This column is the index key that links a question to its quiz. Leaving it null stores
        // NULL, so the row matches no quiz-id query.
        Integer parentQuizId = entity.getParentQuizId();
        if (parentQuizId != null) {
            stmt.bindLong(4, parentQuizId);
        }

        String questionText = entity.getQuestionText();
        if (questionText != null) {
            stmt.bindString(5, questionText);
        }

        // Each choice is skipped when null, so missing choices are stored as NULL and come back as
        // null rather than as empty strings.
        String choice1 = entity.getChoice1();
        if (choice1 != null) {
            stmt.bindString(6, choice1);
        }

        String choice2 = entity.getChoice2();
        if (choice2 != null) {
            stmt.bindString(7, choice2);
        }

        String choice3 = entity.getChoice3();
        if (choice3 != null) {
            stmt.bindString(8, choice3);
        }

        String choice4 = entity.getChoice4();
        if (choice4 != null) {
            stmt.bindString(9, choice4);
        }

        String choice5 = entity.getChoice5();
        if (choice5 != null) {
            stmt.bindString(10, choice5);
        }

        String choice6 = entity.getChoice6();
        if (choice6 != null) {
            stmt.bindString(11, choice6);
        }

        String choice7 = entity.getChoice7();
        if (choice7 != null) {
            stmt.bindString(12, choice7);
        }

        String choice8 = entity.getChoice8();
        if (choice8 != null) {
            stmt.bindString(13, choice8);
        }

        String choice9 = entity.getChoice9();
        if (choice9 != null) {
            stmt.bindString(14, choice9);
        }

        String choice10 = entity.getChoice10();
        if (choice10 != null) {
            stmt.bindString(15, choice10);
        }

        Integer monospaced = entity.getMonospaced();
        if (monospaced != null) {
            stmt.bindLong(16, monospaced);
        }

        Integer answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindLong(17, answer);
        }

        Integer points = entity.getPoints();
        if (points != null) {
            stmt.bindLong(18, points);
        }

        // questionNumber is parameter 19, one more than its ordinal 18, like every other field in
        // this method.
        Integer questionNumber = entity.getQuestionNumber();
        if (questionNumber != null) {
            stmt.bindLong(19, questionNumber);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(20, type);
        }

        String wordAnswer = entity.getWordAnswer();
        if (wordAnswer != null) {
            stmt.bindString(21, wordAnswer);
        }

        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(22, userAnswer);
        }

        Integer userChoice = entity.getUserChoice();
        if (userChoice != null) {
            stmt.bindLong(23, userChoice);
        }

        Boolean isHardReset = entity.getIsHardReset();
        if (isHardReset != null) {
            // true is stored as 1 and false as 0. A null Boolean leaves the column NULL, which is
            // distinct from false.
            stmt.bindLong(24, isHardReset ? 1L : 0L);
        }
    }

    /**
     * Binds the entity's values to an Android SQLite statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDQuizQuestion entity) {
        // This overload binds the same values, at the same positions, to a plain Android
        // SQLiteStatement. Any change to the wrapper version above must be copied here, or rows
        // written through the two paths will differ.
        stmt.clearBindings();

        // Parameter 1 is left unbound for a null id here too, so SQLite chooses the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Integer fields bind through bindLong, which widens without loss; readEntity reads these columns
        // back with getInt.
        Integer questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }

        Integer instanceId = entity.getInstanceId();
        if (instanceId != null) {
            stmt.bindLong(3, instanceId);
        }

        Integer parentQuizId = entity.getParentQuizId();
        if (parentQuizId != null) {
            stmt.bindLong(4, parentQuizId);
        }

        // Text fields use bindString. Positions 5 to 15 hold the question text followed by the ten
        // choices.
        String questionText = entity.getQuestionText();
        if (questionText != null) {
            stmt.bindString(5, questionText);
        }

        String choice1 = entity.getChoice1();
        if (choice1 != null) {
            stmt.bindString(6, choice1);
        }

        String choice2 = entity.getChoice2();
        if (choice2 != null) {
            stmt.bindString(7, choice2);
        }

        String choice3 = entity.getChoice3();
        if (choice3 != null) {
            stmt.bindString(8, choice3);
        }

        String choice4 = entity.getChoice4();
        if (choice4 != null) {
            stmt.bindString(9, choice4);
        }

        String choice5 = entity.getChoice5();
        if (choice5 != null) {
            stmt.bindString(10, choice5);
        }

        String choice6 = entity.getChoice6();
        if (choice6 != null) {
            stmt.bindString(11, choice6);
        }

        String choice7 = entity.getChoice7();
        if (choice7 != null) {
            stmt.bindString(12, choice7);
        }

        String choice8 = entity.getChoice8();
        if (choice8 != null) {
            stmt.bindString(13, choice8);
        }

        String choice9 = entity.getChoice9();
        if (choice9 != null) {
            stmt.bindString(14, choice9);
        }

        String choice10 = entity.getChoice10();
        if (choice10 != null) {
            stmt.bindString(15, choice10);
        }

        // monospaced, answer and points are ordinals 15 to 17 and are bound at positions 16 to 18.
        Integer monospaced = entity.getMonospaced();
        if (monospaced != null) {
            stmt.bindLong(16, monospaced);
        }

        Integer answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindLong(17, answer);
        }

        Integer points = entity.getPoints();
        if (points != null) {
            stmt.bindLong(18, points);
        }

        Integer questionNumber = entity.getQuestionNumber();
        if (questionNumber != null) {
            stmt.bindLong(19, questionNumber);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(20, type);
        }

        // wordAnswer and userAnswer are separate TEXT columns, at positions 21 and 22.
        String wordAnswer = entity.getWordAnswer();
        if (wordAnswer != null) {
            stmt.bindString(21, wordAnswer);
        }

        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(22, userAnswer);
        }

        Integer userChoice = entity.getUserChoice();
        if (userChoice != null) {
            stmt.bindLong(23, userChoice);
        }

        Boolean isHardReset = entity.getIsHardReset();
        if (isHardReset != null) {
            // Booleans are stored as 1 or 0 in an INTEGER column. readEntity reads them back with
            // getShort(...) != 0, so any nonzero value comes back as true, and NULL stays null.
            stmt.bindLong(24, isHardReset ? 1L : 0L);
        }
    }

    /**
     * Reads the primary key at the given cursor offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at offset + 0. A NULL cell returns null instead
        // of the 0 that getLong could give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads a whole entity starting at the given cursor offset.
     */
    @Override
    public CDQuizQuestion readEntity(Cursor cursor, int offset) {
        // The arguments must match the order of the CDQuizQuestion constructor's parameters. Every
        // cell is checked with isNull first, so NULL columns become null references rather than
        // numeric defaults. offset lets this table's columns start partway through a wider cursor:
        // with offset 5, _id is read from column 5 and isHardReset from column 28.
        CDQuizQuestion entity = new CDQuizQuestion( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // questionId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // instanceId
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // parentQuizId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // questionText
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // choice1
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // choice2
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // choice3
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // choice4
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // choice5
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // choice6
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // choice7
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // choice8
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // choice9
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // choice10
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // monospaced
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // answer
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // points
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // questionNumber
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // type
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // wordAnswer
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // userAnswer
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // userChoice
                cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0 // isHardReset
        );
        // Each call builds a new instance. The three-argument readEntity below fills an existing
        // one instead.
        return entity;
    }

    /**
     * Stores the row id assigned on insert as the entity's key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CDQuizQuestion entity, long rowId) {
        // rowId is the value SQLite returned for the insert. For an INTEGER PRIMARY KEY table it
        // equals _id, so a question inserted with a null id and given row 7 ends up with getId()
        // returning 7.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's key, or null for a null entity.
     */
    @Override
    public Long getKey(CDQuizQuestion entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Entities of this table can be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities of this table as writable, so the library can store the
        // new key on them after an insert through updateKeyAfterInsert.
        return true;
    }


    /**
     * Overwrites every field of an existing entity from the cursor, using the same offsets and
     * null handling as the constructor form, so the same object can be reloaded in place.
     */
    @Override
    public void readEntity(Cursor cursor, CDQuizQuestion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInstanceId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setParentQuizId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setQuestionText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChoice1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChoice2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChoice3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChoice4(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChoice5(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChoice6(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChoice7(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setChoice8(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setChoice9(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setChoice10(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMonospaced(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setAnswer(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPoints(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setQuestionNumber(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWordAnswer(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUserAnswer(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUserChoice(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        // The flag is decoded with getShort(...) != 0, the same test the constructor form uses, so
        // both read paths give the same Boolean for a stored value.
        entity.setIsHardReset(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
    }

    /**
     * This calls getId() directly, so unlike getKey it expects a non-null entity. It reports false
     * for a question that has not yet been given a row id.
     */
    @Override
    public boolean hasKey(CDQuizQuestion entity) {
        return entity.getId() != null;
    }
}
