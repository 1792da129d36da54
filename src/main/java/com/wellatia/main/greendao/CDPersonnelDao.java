/*
 * Maps Personnel objects to rows of the CDPERSONNEL SQLite table for greenDAO's AbstractDao, which
 * decides when each method here is called. Each of the 26 fields has one fixed position that ties
 * the methods together: its Properties ordinal, its column order in createTable, its parameter
 * index (ordinal plus one) in both bindValues overloads, and its cursor column (offset plus
 * ordinal) in both readEntity methods. On insert, bindValues fills the statement, SQLite assigns
 * the row id when no id is bound, and updateKeyAfterInsert copies it back so getKey and hasKey see
 * it. Adding, removing or reordering a column means changing all of these places together.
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
 * DAO for table "CDPERSONNEL".
*/
public class CDPersonnelDao extends AbstractDao<Personnel, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell the name out
     * again rather than using this constant.
     */
    public static final String TABLENAME = "CDPERSONNEL";

    /**
     * Properties of entity Personnel.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Id is
         * the only key property and maps to _id, which createTable declares INTEGER PRIMARY KEY,
         * so it is SQLite's row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals must run from 0 to 25 without gaps and in column order, because readEntity
         * reads offset plus ordinal and bindValues binds ordinal plus one; PersonnelId at ordinal
         * 1 is cursor column offset + 1 and parameter 2.
         */
        public final static Property PersonnelId = new Property(1, Integer.class, "personnelId", false, "PERSONNEL_ID");
        public final static Property EventId = new Property(2, Integer.class, "eventId", false, "EVENT_ID");
        public final static Property OwnerId = new Property(3, Integer.class, "ownerId", false, "OWNER_ID");
        public final static Property CategoryId = new Property(4, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property UserId = new Property(5, Integer.class, "userId", false, "USER_ID");
        public final static Property ModuleId = new Property(6, Integer.class, "moduleId", false, "MODULE_ID");
        public final static Property SurveyId = new Property(7, Integer.class, "surveyId", false, "SURVEY_ID");
        /**
         * Hidden is an Integer column, not a Boolean, so the table stores whatever number the
         * entity carries, or NULL; nothing here maps it to true or false.
         */
        public final static Property Hidden = new Property(8, Integer.class, "hidden", false, "HIDDEN");
        public final static Property SortOrder = new Property(9, Integer.class, "sortOrder", false, "SORT_ORDER");
        /**
         * From here on the properties are String and map to TEXT columns bound with bindString;
         * the Integer ones above map to INTEGER columns bound with bindLong.
         */
        public final static Property FirstName = new Property(10, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(11, String.class, "lastName", false, "LAST_NAME");
        public final static Property JobTitle = new Property(12, String.class, "jobTitle", false, "JOB_TITLE");
        public final static Property Company = new Property(13, String.class, "company", false, "COMPANY");
        public final static Property Department = new Property(14, String.class, "department", false, "DEPARTMENT");
        public final static Property Description = new Property(15, String.class, "description", false, "DESCRIPTION");
        public final static Property ImageUrl = new Property(16, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Phone = new Property(17, String.class, "phone", false, "PHONE");
        public final static Property Address = new Property(18, String.class, "address", false, "ADDRESS");
        public final static Property Email = new Property(19, String.class, "email", false, "EMAIL");
        public final static Property Twitter = new Property(20, String.class, "twitter", false, "TWITTER");
        public final static Property Facebook = new Property(21, String.class, "facebook", false, "FACEBOOK");
        public final static Property LinkedIn = new Property(22, String.class, "linkedIn", false, "LINKED_IN");
        public final static Property GooglePlus = new Property(23, String.class, "googlePlus", false, "GOOGLE_PLUS");
        public final static Property Line = new Property(24, String.class, "line", false, "LINE");
        public final static Property WeChat = new Property(25, String.class, "weChat", false, "WE_CHAT");
    }


    /**
     * Builds the DAO from a config alone, without a session.
     */
    public CDPersonnelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but it also hands the session to AbstractDao.
     */
    public CDPersonnelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both the table and its indexes, so with ifNotExists true the whole
        // method can run on a database that already has them; with false, a second run fails at
        // CREATE TABLE before any index is touched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes positions 0 to 25, and it must stay in step with Properties,
        // bindValues and readEntity. Only _id carries a constraint; every other column allows
        // NULL, which is how null entity fields are stored.
        db.execSQL("CREATE TABLE " + constraint + "\"CDPERSONNEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PERSONNEL_ID\" INTEGER," + // 1: personnelId
                "\"EVENT_ID\" INTEGER," + // 2: eventId
                "\"OWNER_ID\" INTEGER," + // 3: ownerId
                "\"CATEGORY_ID\" INTEGER," + // 4: categoryId
                "\"USER_ID\" INTEGER," + // 5: userId
                "\"MODULE_ID\" INTEGER," + // 6: moduleId
                "\"SURVEY_ID\" INTEGER," + // 7: surveyId
                "\"HIDDEN\" INTEGER," + // 8: hidden
                "\"SORT_ORDER\" INTEGER," + // 9: sortOrder
                "\"FIRST_NAME\" TEXT," + // 10: firstName
                "\"LAST_NAME\" TEXT," + // 11: lastName
                "\"JOB_TITLE\" TEXT," + // 12: jobTitle
                "\"COMPANY\" TEXT," + // 13: company
                "\"DEPARTMENT\" TEXT," + // 14: department
                "\"DESCRIPTION\" TEXT," + // 15: description
                "\"IMAGE_URL\" TEXT," + // 16: imageUrl
                "\"PHONE\" TEXT," + // 17: phone
                "\"ADDRESS\" TEXT," + // 18: address
                "\"EMAIL\" TEXT," + // 19: email
                "\"TWITTER\" TEXT," + // 20: twitter
                "\"FACEBOOK\" TEXT," + // 21: facebook
                "\"LINKED_IN\" TEXT," + // 22: linkedIn
                "\"GOOGLE_PLUS\" TEXT," + // 23: googlePlus
                "\"LINE\" TEXT," + // 24: line
                "\"WE_CHAT\" TEXT);"); // 25: weChat
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDPERSONNEL_OWNER_ID ON \"CDPERSONNEL\"" +
                " (\"OWNER_ID\" ASC);");
        // The indexes on OWNER_ID and EVENT_ID let queries that filter on those columns find rows
        // without scanning the table; no other column is indexed.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDPERSONNEL_EVENT_ID ON \"CDPERSONNEL\"" +
                " (\"EVENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no such table, execSQL throws instead of doing nothing. SQLite
        // drops the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDPERSONNEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Personnel entity) {
        // A compiled statement can be run again for the next entity, so its bindings are cleared
        // first. Every null field skipped below then leaves its parameter NULL rather than keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so an insert stores NULL into the INTEGER PRIMARY
        // KEY and SQLite picks the next row id, which updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer values widen to long for bindLong. Parameter indexes are one-based, so
        // personnelId at ordinal 1 goes to parameter 2.
        Integer personnelId = entity.getPersonnelId();
        if (personnelId != null) {
            stmt.bindLong(2, personnelId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(4, ownerId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(5, categoryId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
 
        Integer moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(7, moduleId);
        }
 
        Integer surveyId = entity.getSurveyId();
        if (surveyId != null) {
            stmt.bindLong(8, surveyId);
        }
 
        Integer hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(9, hidden);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(10, sortOrder);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            // Strings are bound as TEXT just as they are. An empty string is bound and stored;
            // only null becomes NULL.
            stmt.bindString(11, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(12, lastName);
        }
 
        String jobTitle = entity.getJobTitle();
        if (jobTitle != null) {
            stmt.bindString(13, jobTitle);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(14, company);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(15, department);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(16, description);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(17, imageUrl);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(18, phone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(19, address);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(20, email);
        }
 
        String twitter = entity.getTwitter();
        if (twitter != null) {
            stmt.bindString(21, twitter);
        }
 
        String facebook = entity.getFacebook();
        if (facebook != null) {
            stmt.bindString(22, facebook);
        }
 
        String linkedIn = entity.getLinkedIn();
        if (linkedIn != null) {
            stmt.bindString(23, linkedIn);
        }
 
        String googlePlus = entity.getGooglePlus();
        if (googlePlus != null) {
            stmt.bindString(24, googlePlus);
        }
 
        String line = entity.getLine();
        if (line != null) {
            stmt.bindString(25, line);
        }
 
        String weChat = entity.getWeChat();
        if (weChat != null) {
            // weChat at ordinal 25 takes the last parameter, 26, matching the 26 columns of
            // createTable.
            stmt.bindString(26, weChat);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Personnel entity) {
        // Binds exactly as the DatabaseStatement overload does, but to Android's SQLiteStatement.
        // The two must be kept identical, or rows written through one path would differ from rows
        // written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer personnelId = entity.getPersonnelId();
        if (personnelId != null) {
            stmt.bindLong(2, personnelId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(4, ownerId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(5, categoryId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
 
        Integer moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindLong(7, moduleId);
        }
 
        Integer surveyId = entity.getSurveyId();
        if (surveyId != null) {
            stmt.bindLong(8, surveyId);
        }
 
        Integer hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(9, hidden);
        }
 
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(10, sortOrder);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(11, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(12, lastName);
        }
 
        String jobTitle = entity.getJobTitle();
        if (jobTitle != null) {
            stmt.bindString(13, jobTitle);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(14, company);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(15, department);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(16, description);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(17, imageUrl);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(18, phone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(19, address);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(20, email);
        }
 
        String twitter = entity.getTwitter();
        if (twitter != null) {
            stmt.bindString(21, twitter);
        }
 
        String facebook = entity.getFacebook();
        if (facebook != null) {
            stmt.bindString(22, facebook);
        }
 
        String linkedIn = entity.getLinkedIn();
        if (linkedIn != null) {
            stmt.bindString(23, linkedIn);
        }
 
        String googlePlus = entity.getGooglePlus();
        if (googlePlus != null) {
            stmt.bindString(24, googlePlus);
        }
 
        String line = entity.getLine();
        if (line != null) {
            stmt.bindString(25, line);
        }
 
        String weChat = entity.getWeChat();
        if (weChat != null) {
            stmt.bindString(26, weChat);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read. offset is where this table's first column sits in the
        // cursor, so the id is at offset + 0; a NULL _id gives null rather than 0, since getLong
        // returns a primitive.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Personnel readEntity(Cursor cursor, int offset) {
        // Arguments reach the constructor by position, so their order must match Personnel's
        // constructor parameters and the column order. isNull is checked first because getInt and
        // getLong return primitives, and a NULL column would otherwise come back as 0,
        // indistinguishable from a stored zero. With offset 5, for example, firstName is read from
        // column 15 and weChat from column 30.
        Personnel entity = new Personnel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // personnelId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // eventId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ownerId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // categoryId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // moduleId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // surveyId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // hidden
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // sortOrder
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // firstName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // jobTitle
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // company
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // department
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // description
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // imageUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // phone
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // address
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // email
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // twitter
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // facebook
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // linkedIn
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // googlePlus
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // line
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // weChat
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Personnel entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same positions and null
        // checks as the constructor form. A NULL column sets the field to null rather than leaving
        // its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPersonnelId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEventId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOwnerId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCategoryId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setModuleId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSurveyId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHidden(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSortOrder(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setFirstName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setJobTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompany(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDepartment(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDescription(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImageUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPhone(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAddress(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEmail(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTwitter(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFacebook(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLinkedIn(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGooglePlus(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLine(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setWeChat(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Personnel entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Because _id is INTEGER PRIMARY KEY it
        // equals the stored _id, so writing it into the entity lets later updates and deletes find
        // the row. An entity inserted with a null id that lands as row 42 leaves here with getId()
        // returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Personnel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Personnel entity) {
        // Unlike getKey, this dereferences entity, so the entity must not be null. A new, unsaved
        // entity with no id reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
