/*
 * Persists Exhibitor objects in a seventeen-column SQLite table and reads them back, on top of
 * greenDAO's AbstractDao. Column order is the contract that ties the parts together: Properties
 * ordinals, the CREATE TABLE column list, the 1-based bind indexes and the cursor offsets all
 * count id first and lastName last. Besides the table's own _id key, each row carries exhibitorId,
 * eventId and categoryId as plain integers, and only EVENT_ID gets an index. The base class drives
 * the instance methods: bindValues on write, readKey and readEntity on read, and
 * updateKeyAfterInsert, getKey and hasKey around the primary key.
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
 * DAO for table "CDEXHIBITOR".
*/
public class CDExhibitorDao extends AbstractDao<Exhibitor, Long> {

    public static final String TABLENAME = "CDEXHIBITOR";

    /**
     * Properties of entity Exhibitor.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * only this entry has the flag set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A separate integer from the _id row key. Nothing in this class ties the two together,
         * and the schema puts no unique constraint on EXHIBITOR_ID.
         */
        public final static Property ExhibitorId = new Property(1, Integer.class, "exhibitorId", false, "EXHIBITOR_ID");
        public final static Property EventId = new Property(2, Integer.class, "eventId", false, "EVENT_ID");
        /**
         * Stored as a bare integer with no foreign-key constraint in the schema, so any value is
         * accepted.
         */
        public final static Property CategoryId = new Property(3, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Subtitle = new Property(5, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
        public final static Property BoothNumber = new Property(7, String.class, "boothNumber", false, "BOOTH_NUMBER");
        public final static Property Logo = new Property(8, String.class, "logo", false, "LOGO");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property Tel = new Property(10, String.class, "tel", false, "TEL");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
        public final static Property Facebook = new Property(12, String.class, "facebook", false, "FACEBOOK");
        public final static Property LinkedIn = new Property(13, String.class, "linkedIn", false, "LINKED_IN");
        public final static Property Twitter = new Property(14, String.class, "twitter", false, "TWITTER");
        public final static Property FirstName = new Property(15, String.class, "firstName", false, "FIRST_NAME");
        /**
         * Ordinal 16 is the last, so a full row needs 17 columns and the bind indexes run from 1
         * to 17.
         */
        public final static Property LastName = new Property(16, String.class, "lastName", false, "LAST_NAME");
    }


    public CDExhibitorDao(DaoConfig config) {
        super(config);
    }
    
    public CDExhibitorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, both statements raise an error if the table or index already
        // exists. The table is created before the index because the index refers to it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDEXHIBITOR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EXHIBITOR_ID\" INTEGER," + // 1: exhibitorId
                "\"EVENT_ID\" INTEGER," + // 2: eventId
                "\"CATEGORY_ID\" INTEGER," + // 3: categoryId
                "\"NAME\" TEXT," + // 4: name
                "\"SUBTITLE\" TEXT," + // 5: subtitle
                "\"DESCRIPTION\" TEXT," + // 6: description
                "\"BOOTH_NUMBER\" TEXT," + // 7: boothNumber
                "\"LOGO\" TEXT," + // 8: logo
                "\"EMAIL\" TEXT," + // 9: email
                "\"TEL\" TEXT," + // 10: tel
                "\"ADDRESS\" TEXT," + // 11: address
                "\"FACEBOOK\" TEXT," + // 12: facebook
                "\"LINKED_IN\" TEXT," + // 13: linkedIn
                "\"TWITTER\" TEXT," + // 14: twitter
                "\"FIRST_NAME\" TEXT," + // 15: firstName
                "\"LAST_NAME\" TEXT);"); // 16: lastName
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CDEXHIBITOR_EVENT_ID ON \"CDEXHIBITOR\"" +
                " (\"EVENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's EVENT_ID index together with the table, so no separate DROP
        // INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDEXHIBITOR\"";
        db.execSQL(sql);
    }

    /**
     * Each non-null field goes to the parameter at its ordinal plus one. For example, an Exhibitor
     * with a null id, name "A" and every other field null binds only index 5. The row is then
     * written with all other columns NULL, and SQLite assigns _id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Exhibitor entity) {
        // Without clearing, a field that is null here would keep whatever the last entity bound at
        // that index on the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // exhibitorId has ordinal 1 and bind index 2. Adding a column in the middle means
        // renumbering every later index here, in the second bindValues and in both readEntity
        // methods.
        Integer exhibitorId = entity.getExhibitorId();
        if (exhibitorId != null) {
            stmt.bindLong(2, exhibitorId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        String boothNumber = entity.getBoothNumber();
        if (boothNumber != null) {
            stmt.bindString(8, boothNumber);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(9, logo);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(11, tel);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
 
        String facebook = entity.getFacebook();
        if (facebook != null) {
            stmt.bindString(13, facebook);
        }
 
        String linkedIn = entity.getLinkedIn();
        if (linkedIn != null) {
            stmt.bindString(14, linkedIn);
        }
 
        String twitter = entity.getTwitter();
        if (twitter != null) {
            stmt.bindString(15, twitter);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(16, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(17, lastName);
        }
    }

    /**
     * Repeats the DatabaseStatement binding for a raw SQLiteStatement. Both bodies must keep the
     * same indexes, or rows written through one statement type would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Exhibitor entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer exhibitorId = entity.getExhibitorId();
        if (exhibitorId != null) {
            stmt.bindLong(2, exhibitorId);
        }
 
        Integer eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        String boothNumber = entity.getBoothNumber();
        if (boothNumber != null) {
            stmt.bindString(8, boothNumber);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(9, logo);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(11, tel);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
 
        String facebook = entity.getFacebook();
        if (facebook != null) {
            stmt.bindString(13, facebook);
        }
 
        String linkedIn = entity.getLinkedIn();
        if (linkedIn != null) {
            stmt.bindString(14, linkedIn);
        }
 
        String twitter = entity.getTwitter();
        if (twitter != null) {
            stmt.bindString(15, twitter);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(16, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(17, lastName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checking isNull first keeps a NULL _id as null rather than a number, matching the Long
        // key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Exhibitor readEntity(Cursor cursor, int offset) {
        // Builds the object through its all-fields constructor, so the argument order must match
        // that constructor's parameter order as well as the column order. offset lets the same
        // code read an Exhibitor whose columns begin partway along a wider row.
        Exhibitor entity = new Exhibitor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // exhibitorId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // eventId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // categoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subtitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // boothNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // logo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tel
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // address
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // facebook
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // linkedIn
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // twitter
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // firstName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // lastName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Exhibitor entity, int offset) {
        // Refills an object already in memory. Every setter is called, so NULL columns set fields
        // to null and nothing from the object's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExhibitorId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEventId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubtitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBoothNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLogo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFacebook(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLinkedIn(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTwitter(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFirstName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLastName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Exhibitor entity, long rowId) {
        // rowId comes from the insert, and because _id is INTEGER PRIMARY KEY it equals the row's
        // _id. Storing it makes this same object addressable for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Exhibitor entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Exhibitor entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert. Unlike
        // getKey, this reads from the entity directly, so the entity must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to write into existing objects, which updateKeyAfterInsert and the
        // three-argument readEntity rely on.
        return true;
    }
    
}
