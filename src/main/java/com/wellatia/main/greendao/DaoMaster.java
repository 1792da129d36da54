/*
 * Registers every DAO in the schema and builds or drops all of their tables. createAllTables and
 * dropAllTables call each DAO's static method in turn. The constructor calls registerDaoClass for
 * the same DAOs, which fills daoConfigMap; newSession then hands that map to a DaoSession. The
 * nested OpenHelper creates all tables for a new database. DevOpenHelper handles any version
 * change by dropping and recreating every table, so a DAO added to the schema must appear in all
 * three lists.
 */
package com.wellatia.main.greendao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helpers; raising it makes an existing database go
     * through onUpgrade on open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates its own table and index; ifNotExists is passed through, so true makes
        // repeated calls harmless and false fails on the first table that already exists.
        CDAnnotationDao.createTable(db, ifNotExists);
        CDBannerDao.createTable(db, ifNotExists);
        CDBmMeetingDao.createTable(db, ifNotExists);
        CDBookmarkDao.createTable(db, ifNotExists);
        CDBoothDao.createTable(db, ifNotExists);
        CDBoothItemDao.createTable(db, ifNotExists);
        CDCanvasDao.createTable(db, ifNotExists);
        CDChatParticipantDao.createTable(db, ifNotExists);
        CDCheckinDao.createTable(db, ifNotExists);
        CDContentDao.createTable(db, ifNotExists);
        CDDayDao.createTable(db, ifNotExists);
        CDExhibitorCategoryDao.createTable(db, ifNotExists);
        CDExhibitorDao.createTable(db, ifNotExists);
        CDExhibitorProductDao.createTable(db, ifNotExists);
        CDFeedDao.createTable(db, ifNotExists);
        CDFloorplanDao.createTable(db, ifNotExists);
        CDInfoPageDao.createTable(db, ifNotExists);
        CDLanguageDao.createTable(db, ifNotExists);
        CDMessageDao.createTable(db, ifNotExists);
        CDMissionDao.createTable(db, ifNotExists);
        CDMissionTaskDao.createTable(db, ifNotExists);
        CDMissionTaskItemDao.createTable(db, ifNotExists);
        CDModuleDao.createTable(db, ifNotExists);
        CDModuleIconDao.createTable(db, ifNotExists);
        CDPersonnelCategoryDao.createTable(db, ifNotExists);
        CDPersonnelCategoryFieldDao.createTable(db, ifNotExists);
        CDPersonnelCategoryFieldTextDao.createTable(db, ifNotExists);
        CDPersonnelDao.createTable(db, ifNotExists);
        CDProductCategoryDao.createTable(db, ifNotExists);
        CDProfileDao.createTable(db, ifNotExists);
        CDProjectDao.createTable(db, ifNotExists);
        CDProjectFolderDao.createTable(db, ifNotExists);
        CDQuizDao.createTable(db, ifNotExists);
        CDQuizQuestionDao.createTable(db, ifNotExists);
        CDRoomDao.createTable(db, ifNotExists);
        CDScheduleDao.createTable(db, ifNotExists);
        CDSchedulePersonnelDao.createTable(db, ifNotExists);
        CDScheduleTagDao.createTable(db, ifNotExists);
        CDSurveyDao.createTable(db, ifNotExists);
        CDSurveyItemDao.createTable(db, ifNotExists);
        CDSurveySectionDao.createTable(db, ifNotExists);
        CDSurveyStatusDao.createTable(db, ifNotExists);
        CDTagDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped; with false the first missing table makes
        // execSQL fail and stops the rest of the drops.
        CDAnnotationDao.dropTable(db, ifExists);
        CDBannerDao.dropTable(db, ifExists);
        CDBmMeetingDao.dropTable(db, ifExists);
        CDBookmarkDao.dropTable(db, ifExists);
        CDBoothDao.dropTable(db, ifExists);
        CDBoothItemDao.dropTable(db, ifExists);
        CDCanvasDao.dropTable(db, ifExists);
        CDChatParticipantDao.dropTable(db, ifExists);
        CDCheckinDao.dropTable(db, ifExists);
        CDContentDao.dropTable(db, ifExists);
        CDDayDao.dropTable(db, ifExists);
        CDExhibitorCategoryDao.dropTable(db, ifExists);
        CDExhibitorDao.dropTable(db, ifExists);
        CDExhibitorProductDao.dropTable(db, ifExists);
        CDFeedDao.dropTable(db, ifExists);
        CDFloorplanDao.dropTable(db, ifExists);
        CDInfoPageDao.dropTable(db, ifExists);
        CDLanguageDao.dropTable(db, ifExists);
        CDMessageDao.dropTable(db, ifExists);
        CDMissionDao.dropTable(db, ifExists);
        CDMissionTaskDao.dropTable(db, ifExists);
        CDMissionTaskItemDao.dropTable(db, ifExists);
        CDModuleDao.dropTable(db, ifExists);
        CDModuleIconDao.dropTable(db, ifExists);
        CDPersonnelCategoryDao.dropTable(db, ifExists);
        CDPersonnelCategoryFieldDao.dropTable(db, ifExists);
        CDPersonnelCategoryFieldTextDao.dropTable(db, ifExists);
        CDPersonnelDao.dropTable(db, ifExists);
        CDProductCategoryDao.dropTable(db, ifExists);
        CDProfileDao.dropTable(db, ifExists);
        CDProjectDao.dropTable(db, ifExists);
        CDProjectFolderDao.dropTable(db, ifExists);
        CDQuizDao.dropTable(db, ifExists);
        CDQuizQuestionDao.dropTable(db, ifExists);
        CDRoomDao.dropTable(db, ifExists);
        CDScheduleDao.dropTable(db, ifExists);
        CDSchedulePersonnelDao.dropTable(db, ifExists);
        CDScheduleTagDao.dropTable(db, ifExists);
        CDSurveyDao.dropTable(db, ifExists);
        CDSurveyItemDao.dropTable(db, ifExists);
        CDSurveySectionDao.dropTable(db, ifExists);
        CDSurveyStatusDao.dropTable(db, ifExists);
        CDTagDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // The base class keeps db and the schema version; each registerDaoClass call then adds a
        // DaoConfig for one DAO to daoConfigMap.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CDAnnotationDao.class);
        registerDaoClass(CDBannerDao.class);
        registerDaoClass(CDBmMeetingDao.class);
        registerDaoClass(CDBookmarkDao.class);
        registerDaoClass(CDBoothDao.class);
        registerDaoClass(CDBoothItemDao.class);
        registerDaoClass(CDCanvasDao.class);
        registerDaoClass(CDChatParticipantDao.class);
        registerDaoClass(CDCheckinDao.class);
        registerDaoClass(CDContentDao.class);
        registerDaoClass(CDDayDao.class);
        registerDaoClass(CDExhibitorCategoryDao.class);
        registerDaoClass(CDExhibitorDao.class);
        registerDaoClass(CDExhibitorProductDao.class);
        registerDaoClass(CDFeedDao.class);
        registerDaoClass(CDFloorplanDao.class);
        registerDaoClass(CDInfoPageDao.class);
        registerDaoClass(CDLanguageDao.class);
        registerDaoClass(CDMessageDao.class);
        registerDaoClass(CDMissionDao.class);
        registerDaoClass(CDMissionTaskDao.class);
        registerDaoClass(CDMissionTaskItemDao.class);
        registerDaoClass(CDModuleDao.class);
        registerDaoClass(CDModuleIconDao.class);
        registerDaoClass(CDPersonnelCategoryDao.class);
        registerDaoClass(CDPersonnelCategoryFieldDao.class);
        registerDaoClass(CDPersonnelCategoryFieldTextDao.class);
        registerDaoClass(CDPersonnelDao.class);
        registerDaoClass(CDProductCategoryDao.class);
        registerDaoClass(CDProfileDao.class);
        registerDaoClass(CDProjectDao.class);
        registerDaoClass(CDProjectFolderDao.class);
        registerDaoClass(CDQuizDao.class);
        registerDaoClass(CDQuizQuestionDao.class);
        registerDaoClass(CDRoomDao.class);
        registerDaoClass(CDScheduleDao.class);
        registerDaoClass(CDSchedulePersonnelDao.class);
        registerDaoClass(CDScheduleTagDao.class);
        registerDaoClass(CDSurveyDao.class);
        registerDaoClass(CDSurveyItemDao.class);
        registerDaoClass(CDSurveySectionDao.class);
        registerDaoClass(CDSurveyStatusDao.class);
        registerDaoClass(CDTagDao.class);
        registerDaoClass(MessageDao.class);
    }

    public DaoSession newSession() {
        // Uses the Session identity scope, under which greenDAO keeps one object per key for the
        // session's lifetime, so loading the same key twice gives back the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to get
        // fresh objects on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // SCHEMA_VERSION is handed to the platform helper, which calls onCreate for a new file
            // and onUpgrade when the stored version is lower.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs only on a new, empty database, where no table
            // can exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Every local row is lost whenever the schema version changes, because onUpgrade keeps no
         * data.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with ifExists true tolerates tables that the old schema never had; it must
            // come before onCreate, which creates tables without IF NOT EXISTS and would fail on
            // any that remained.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
