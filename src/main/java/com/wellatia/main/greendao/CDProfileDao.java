/*
 * Maps User entities to rows of the CDPROFILE SQLite table through greenDAO's AbstractDao, keyed
 * by the Long in the "_id" column. createTable and dropTable manage the table and its two indexes.
 * The bindValues overloads write an entity's fields into a prepared statement, while readKey and
 * the readEntity overloads turn a cursor row back into fields. All of them rely on one column
 * order, 0 to 13, so a column's place in createTable, its cursor index minus offset and its bind
 * index minus one stay equal. After an insert, updateKeyAfterInsert copies the row id SQLite
 * assigned into the entity, and getKey and hasKey later read it.
 */
package com.wellatia.main.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "CDPROFILE".
*/
public class CDProfileDao extends org.greenrobot.greendao.AbstractDao<User, Long> {

    /**
     * The SQL strings in createTable and dropTable quote this same name as literals, so renaming
     * the table means changing all three together.
     */
    public static final String TABLENAME = "CDPROFILE";

    /**
     * Properties of entity User.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * The first argument is the column position. It equals the column's place in createTable,
         * the cursor index in readEntity minus offset, and the bind index minus one. Only Id passes true,
         * and it maps to "_id", the INTEGER PRIMARY KEY column.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        /**
         * Text columns map to String and integer columns to Integer, and readEntity picks
         * getString or getInt to match each declared Java type.
         */
        public final static org.greenrobot.greendao.Property Qrcode = new org.greenrobot.greendao.Property(1, String.class, "qrcode", false, "QRCODE");
        public final static org.greenrobot.greendao.Property Email = new org.greenrobot.greendao.Property(2, String.class, "email", false, "EMAIL");
        public final static org.greenrobot.greendao.Property Firstname = new org.greenrobot.greendao.Property(3, String.class, "firstname", false, "FIRSTNAME");
        public final static org.greenrobot.greendao.Property Lastname = new org.greenrobot.greendao.Property(4, String.class, "lastname", false, "LASTNAME");
        public final static org.greenrobot.greendao.Property Title = new org.greenrobot.greendao.Property(5, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property Company = new org.greenrobot.greendao.Property(6, String.class, "company", false, "COMPANY");
        public final static org.greenrobot.greendao.Property Profilephoto = new org.greenrobot.greendao.Property(7, String.class, "profilephoto", false, "PROFILEPHOTO");
        public final static org.greenrobot.greendao.Property Biography = new org.greenrobot.greendao.Property(8, String.class, "biography", false, "BIOGRAPHY");
        public final static org.greenrobot.greendao.Property PhotoPath = new org.greenrobot.greendao.Property(9, String.class, "photoPath", false, "PHOTO_PATH");
        public final static org.greenrobot.greendao.Property BusinessCardPath = new org.greenrobot.greendao.Property(10, String.class, "businessCardPath", false, "BUSINESS_CARD_PATH");
        public final static org.greenrobot.greendao.Property FullName = new org.greenrobot.greendao.Property(11, String.class, "fullName", false, "FULL_NAME");
        /**
         * Userid and Instanceid are the two columns createTable indexes, so queries filtering on
         * either can use IDX_CDPROFILE_USERID or IDX_CDPROFILE_INSTANCEID instead of scanning the
         * table.
         */
        public final static org.greenrobot.greendao.Property Userid = new org.greenrobot.greendao.Property(12, Integer.class, "userid", false, "USERID");
        public final static org.greenrobot.greendao.Property Instanceid = new org.greenrobot.greendao.Property(13, Integer.class, "instanceid", false, "INSTANCEID");
    }

    /**
     * InstanceId is Instanceid under the spelling callers use; a profile's id is its row key.
     * They live here rather than in Properties, whose public static fields greenDAO reads as the
     * table's columns.
     */
    public interface PropertyAliases {
        /**
         * Both aliases hold the very Property objects from Properties, so a condition built from
         * ProfileId and one built from Properties.Id name the same "_id" column.
         */
        org.greenrobot.greendao.Property InstanceId = Properties.Instanceid;
        org.greenrobot.greendao.Property ProfileId = Properties.Id;
    }

    ;

    /**
     * Passes the config and session straight to AbstractDao; this class keeps no state of its own
     * beyond what the base class holds.
     */
    public CDProfileDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix goes on the table and on both index statements,
        // so running createTable on a database that already has them changes nothing; with false,
        // any existing table or index makes the statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert
        // that leaves it unbound gets a fresh id, which updateKeyAfterInsert then stores.
        db.execSQL("CREATE TABLE " + constraint + "\"CDPROFILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QRCODE\" TEXT," + // 1: qrcode
                "\"EMAIL\" TEXT," + // 2: email
                "\"FIRSTNAME\" TEXT," + // 3: firstname
                "\"LASTNAME\" TEXT," + // 4: lastname
                "\"TITLE\" TEXT," + // 5: title
                "\"COMPANY\" TEXT," + // 6: company
                "\"PROFILEPHOTO\" TEXT," + // 7: profilephoto
                "\"BIOGRAPHY\" TEXT," + // 8: biography
                "\"PHOTO_PATH\" TEXT," + // 9: photoPath
                "\"BUSINESS_CARD_PATH\" TEXT," + // 10: businessCardPath
                "\"FULL_NAME\" TEXT," + // 11: fullName
                "\"USERID\" INTEGER," + // 12: userid
                "\"INSTANCEID\" INTEGER);"); // 13: instanceid
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDPROFILE_USERID ON CDPROFILE"
                + " (\"USERID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDPROFILE_INSTANCEID ON CDPROFILE"
                + " (\"INSTANCEID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so no separate DROP INDEX is needed;
        // ifExists true makes the call harmless on a database without the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDPROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // A statement may be reused across entities, so clearing first keeps a value bound for an
        // earlier entity out of a column this one leaves null; a parameter left unbound is written
        // as NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so on insert SQLite chooses the key; a set id
        // writes that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(2, qrcode);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }

        String firstname = entity.getFirstname();
        if (firstname != null) {
            stmt.bindString(4, firstname);
        }

        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(5, lastname);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(7, company);
        }

        String profilephoto = entity.getProfilephoto();
        if (profilephoto != null) {
            stmt.bindString(8, profilephoto);
        }

        String biography = entity.getBiography();
        if (biography != null) {
            stmt.bindString(9, biography);
        }

        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(10, photoPath);
        }

        String businessCardPath = entity.getBusinessCardPath();
        if (businessCardPath != null) {
            stmt.bindString(11, businessCardPath);
        }

        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(12, fullName);
        }

        // bindLong widens the int without loss, and readEntity reads the column back with getInt into the
        // Integer field.
        Integer userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(13, userid);
        }

        Integer instanceid = entity.getInstanceid();
        if (instanceid != null) {
            stmt.bindLong(14, instanceid);
        }
    }

    /**
     * Binds exactly as the SQLiteStatement overload does, but through greenDAO's DatabaseStatement
     * wrapper; the two must keep identical indexes, or the same entity would be stored differently
     * depending on which statement type is used.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, User entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(2, qrcode);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }

        String firstname = entity.getFirstname();
        if (firstname != null) {
            stmt.bindString(4, firstname);
        }

        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(5, lastname);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(7, company);
        }

        String profilephoto = entity.getProfilephoto();
        if (profilephoto != null) {
            stmt.bindString(8, profilephoto);
        }

        String biography = entity.getBiography();
        if (biography != null) {
            stmt.bindString(9, biography);
        }

        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(10, photoPath);
        }

        String businessCardPath = entity.getBusinessCardPath();
        if (businessCardPath != null) {
            stmt.bindString(11, businessCardPath);
        }

        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(12, fullName);
        }

        Integer userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(13, userid);
        }

        Integer instanceid = entity.getInstanceid();
        if (instanceid != null) {
            stmt.bindLong(14, instanceid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0, and returns null for a NULL "_id" rather than
        // the 0 getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Constructor arguments run in column order. With offset 3, for a cursor whose first three
        // columns belong to something else, email comes from index 5 and instanceid from index 16.
        User entity = new User(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // qrcode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstname
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastname
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // company
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // profilephoto
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // biography
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // photoPath
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // businessCardPath
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fullName
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // userid
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // instanceid
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Because "_id" aliases the rowid, the rowId SQLite returns for the insert is the key
        // itself; writing it back lets a later update or delete of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // Null-safe, unlike hasKey, which dereferences entity directly.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the in-place readEntity overload below to refresh an existing User
        // through its setters instead of building a new object.
        return true;
    }

    /**
     * Refreshes a caller-supplied User from the row at offset, using the same indexes as the
     * constructing overload above; the two must change together.
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Every field is overwritten, with null wherever the column is NULL, so nothing from the
        // object's earlier state survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQrcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompany(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProfilephoto(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBiography(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhotoPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBusinessCardPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFullName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserid(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setInstanceid(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
    }

    @Override
    public boolean hasKey(User entity) {
        // True once id is set, either by the caller or by updateKeyAfterInsert; a null entity
        // throws NullPointerException here.
        return entity.getId() != null;
    }
}
