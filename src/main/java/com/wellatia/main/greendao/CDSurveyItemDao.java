/*
 * Maps CDSurveyItem objects to the CDSURVEYITEM table for greenDAO's AbstractDao. createTable and
 * dropTable handle the schema, the bindValues overloads copy an item into a statement, and the
 * readEntity methods and readKey rebuild items or keys from cursor rows. Eight columns keep a
 * single order, with Property ordinal n being statement parameter n + 1 and cursor column offset +
 * n, so a column change touches all of these places together. The required flag is kept in an
 * INTEGER column as 1 or 0.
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
 * DAO for table "CDSURVEYITEM".
*/
public class CDSurveyItemDao extends AbstractDao<CDSurveyItem, Long> {

    public static final String TABLENAME = "CDSURVEYITEM";

    /**
     * Properties of entity CDSurveyItem.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SectionId = new Property(1, Integer.class, "sectionId", false, "SECTION_ID");
        public final static Property OwnerId = new Property(2, Integer.class, "ownerId", false, "OWNER_ID");
        public final static Property SortOrder = new Property(3, Integer.class, "sortOrder", false, "SORT_ORDER");
        public final static Property Question = new Property(4, String.class, "question", false, "QUESTION");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Choices = new Property(6, String.class, "choices", false, "CHOICES");
        /**
         * Declared Boolean while the column is INTEGER; the conversion happens in bindValues and
         * readEntity.
         */
        public final static Property Required = new Property(7, Boolean.class, "required", false, "REQUIRED");
    }


    public CDSurveyItemDao(DaoConfig config) {
        super(config);
    }
    
    public CDSurveyItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is shared with the index statement, so true makes a repeat call on an
        // existing schema create nothing and raise no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REQUIRED is an INTEGER column holding the flag, and the index created below is on
        // SECTION_ID. _id as INTEGER PRIMARY KEY is the rowid, so inserts with a null id get a
        // generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"CDSURVEYITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SECTION_ID\" INTEGER," + // 1: sectionId
                "\"OWNER_ID\" INTEGER," + // 2: ownerId
                "\"SORT_ORDER\" INTEGER," + // 3: sortOrder
                "\"QUESTION\" TEXT," + // 4: question
                "\"TYPE\" TEXT," + // 5: type
                "\"CHOICES\" TEXT," + // 6: choices
                "\"REQUIRED\" INTEGER);"); // 7: required
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDSURVEYITEM_SECTION_ID ON \"CDSURVEYITEM\"" +
                " (\"SECTION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops its SECTION_ID index; with ifExists false, a missing table
        // makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDSURVEYITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDSurveyItem entity) {
        // Null fields are skipped below, so clearing first is what makes them NULL rather than a
        // value left from the previous item on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(2, sectionId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(3, ownerId);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(4, sortOrder);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            // Text fields bind at their ordinal plus one, e.g. question (ordinal 4) at parameter
            // 5.
            stmt.bindString(5, question);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String choices = entity.getChoices();
        if (choices != null) {
            stmt.bindString(7, choices);
        }
 
        Boolean required = entity.getRequired();
        if (required != null) {
            // true is stored as 1 and false as 0; a null flag is left unbound and stored as NULL,
            // keeping three distinct states.
            stmt.bindLong(8, required ? 1L: 0L);
        }
    }

    /**
     * Must bind exactly like the DatabaseStatement overload above, including the 1/0 flag
     * encoding, or rows written through the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CDSurveyItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(2, sectionId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(3, ownerId);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(4, sortOrder);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(5, question);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String choices = entity.getChoices();
        if (choices != null) {
            stmt.bindString(7, choices);
        }
 
        Boolean required = entity.getRequired();
        if (required != null) {
            stmt.bindLong(8, required ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is the first of this entity's columns, at offset + 0; NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CDSurveyItem readEntity(Cursor cursor, int offset) {
        // The flag is read as a short and compared with 0, so any nonzero stored value gives true.
        // For example, 1 gives true, 0 gives false, and NULL stays null through the isNull test.
        CDSurveyItem entity = new CDSurveyItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // sectionId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ownerId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sortOrder
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // question
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // choices
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // required
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CDSurveyItem entity, int offset) {
        // Refills an existing item from the row, with the same column offsets and conversions as
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSectionId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOwnerId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortOrder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setQuestion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChoices(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Same decoding as above: isNull first, then nonzero means true.
        entity.setRequired(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CDSurveyItem entity, long rowId) {
        // For example, a new item with a null id inserted as row 12 ends with getId() returning
        // 12, and 12 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CDSurveyItem entity) {
        // Returns null for a null item; hasKey below calls getId directly and needs a non-null
        // item.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CDSurveyItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True marks items as modifiable, so the base class may write generated keys back into
        // them.
        return true;
    }
    
}
