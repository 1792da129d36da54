/*
 * Opens the greenDAO database file once and shares its session through static fields. init builds
 * a DevOpenHelper on the application context, opens a writable database and creates one session.
 * It stores that same object in daoSession, session, instance and DaoHolder.daoSession, and the
 * session's feed DAO in DaoHolder.feedDao. Every DaoHolder method works through
 * DaoHolder.daoSession, so init must run before any of them; until then the field is null and each
 * call throws a NullPointerException. DaoHolder adds a generic insert and update beside the DAO
 * getters, and writes messages as insert-or-replace.
 */
package com.wellatia.main.config;

import android.content.Context;

import com.wellatia.main.greendao.CDBmMeetingDao;
import com.wellatia.main.greendao.CDBookmarkDao;
import com.wellatia.main.greendao.CDBoothDao;
import com.wellatia.main.greendao.CDBoothItemDao;
import com.wellatia.main.greendao.CDCanvasDao;
import com.wellatia.main.greendao.CDChatParticipantDao;
import com.wellatia.main.greendao.CDCheckinDao;
import com.wellatia.main.greendao.CDContentDao;
import com.wellatia.main.greendao.CDDayDao;
import com.wellatia.main.greendao.CDExhibitorCategoryDao;
import com.wellatia.main.greendao.CDExhibitorDao;
import com.wellatia.main.greendao.CDExhibitorProductDao;
import com.wellatia.main.greendao.CDFeedDao;
import com.wellatia.main.greendao.CDFloorplanDao;
import com.wellatia.main.greendao.CDInfoPageDao;
import com.wellatia.main.greendao.CDMessageDao;
import com.wellatia.main.greendao.CDMissionDao;
import com.wellatia.main.greendao.CDMissionTaskDao;
import com.wellatia.main.greendao.CDMissionTaskItemDao;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.greendao.CDModuleIconDao;
import com.wellatia.main.greendao.CDPersonnelCategoryDao;
import com.wellatia.main.greendao.CDPersonnelCategoryFieldDao;
import com.wellatia.main.greendao.CDPersonnelCategoryFieldTextDao;
import com.wellatia.main.greendao.CDPersonnelDao;
import com.wellatia.main.greendao.CDProductCategoryDao;
import com.wellatia.main.greendao.CDProjectFolderDao;
import com.wellatia.main.greendao.CDQuizDao;
import com.wellatia.main.greendao.CDQuizQuestionDao;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.CDScheduleDao;
import com.wellatia.main.greendao.CDSchedulePersonnelDao;
import com.wellatia.main.greendao.CDScheduleTagDao;
import com.wellatia.main.greendao.CDSurveyDao;
import com.wellatia.main.greendao.CDSurveyItemDao;
import com.wellatia.main.greendao.CDSurveySectionDao;
import com.wellatia.main.greendao.CDSurveyStatusDao;
import com.wellatia.main.greendao.CDTagDao;
import com.wellatia.main.greendao.DaoMaster;
import com.wellatia.main.greendao.DaoSession;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.greendao.Message;

/**
 * The app's one database. init opens it by name and sets the session that every field below
 * refers to; callers reach the DAOs through those fields or through DaoHolder.
 */
public class AppDatabase {

    /**
     * The file is opened by this name, so a different name would open or create another file and
     * leave the rows in this one unread.
     */
    private static final String DATABASE_NAME = "events.db";

    /**
     * Three names for one session, all assigned together in init; each is null until init has run,
     * and code may read whichever it likes.
     */
    public static DaoSession daoSession;
    public static DaoSession session;
    public static DaoSession instance;
    /**
     * DaoHolder has only static members, so this instance carries no state. It just offers a path
     * such as AppDatabase.daoHolder.getCDFeedDao() to the same statics.
     */
    public static final DaoHolder daoHolder = new DaoHolder();

    /**
     * Opens the database (creating its tables on first use) and sets the session. A second call
     * keeps the session already open.
     */
    public static synchronized void init(Context context) {
        // The class lock from synchronized plus this null check make init run once. A second or
        // concurrent call returns without opening another helper, so every field keeps pointing at
        // the first session.
        if (daoSession != null) {
            return;
        }
        // The application context is passed so that the helper keeps no reference to a
        // shorter-lived context, such as an activity, given to init.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DATABASE_NAME);
        // getWritableDb opens the file on the calling thread, so init does its disk work on
        // whatever thread calls it.
        DaoSession opened = new DaoMaster(helper.getWritableDb()).newSession();
        daoSession = opened;
        session = opened;
        instance = opened;
        // DaoHolder's own copy must be set too, because every DaoHolder method reads
        // DaoHolder.daoSession rather than the fields above.
        DaoHolder.daoSession = opened;
        // feedDao is taken once here and, like the session, stays null until init has run.
        DaoHolder.feedDao = opened.getCDFeedDao();
    }

    /**
     * Static access to the session's DAOs under the names callers use, and the session's
     * insert and update for any entity.
     */
    public static class DaoHolder {
        public static DaoSession daoSession;
        public static CDFeedDao feedDao;

        /**
         * Returns the new row's id. The session chooses the DAO by the entity's class, so the
         * class must be one of this session's entity types. For entities other than Message, a key
         * that already exists in the table makes the plain insert below fail with a SQLite
         * constraint error instead of replacing the row.
         */
        public static <T> long insert(T entity) {
            // A read mark (Message) is keyed by the message id; marking again replaces it.
            if (entity instanceof Message) {
                return daoSession.insertOrReplace(entity);
            }
            return daoSession.insert(entity);
        }

        /**
         * The row is matched by the entity's key, so the entity must already carry one, as it does
         * after insert or a load.
         */
        public static <T> void update(T entity) {
            daoSession.update(entity);
        }

        /**
         * The same replace-on-duplicate write as insert with a Message, but without returning the
         * row id.
         */
        public static void insertMessage(Message message) {
            daoSession.insertOrReplace(message);
        }

        /**
         * The compiler ties MeetingRecord to CDCanvasDao here; the row is matched by the record's
         * key.
         */
        public static void updateCanvas(MeetingRecord canvas) {
            daoSession.getCDCanvasDao().update(canvas);
        }

        /** Forgets the entities the session has cached, so the next queries read the rows again. */
        public static void clearCache() {
            // Only the session's cached objects are dropped, not rows. Objects callers already
            // hold stay as they are, and a later load builds new objects for the same rows.
            daoSession.clear();
        }

        /**
         * Each getter fetches the DAO from the session at call time. Several entities have two
         * getter names, such as getCDBmMeetingDao and getBmMeetingDao, that make the same session
         * call.
         */
        public static CDBmMeetingDao getCDBmMeetingDao() {
            return daoSession.getCDBmMeetingDao();
        }

        public static CDBmMeetingDao getBmMeetingDao() {
            return daoSession.getCDBmMeetingDao();
        }

        public static CDBookmarkDao getBookmarkDao() {
            return daoSession.getCDBookmarkDao();
        }

        public static CDBoothDao getCDBoothDao() {
            return daoSession.getCDBoothDao();
        }

        public static CDBoothItemDao getCDBoothItemDao() {
            return daoSession.getCDBoothItemDao();
        }

        public static CDCanvasDao getCDCanvasDao() {
            return daoSession.getCDCanvasDao();
        }

        public static CDCanvasDao canvasDao() {
            return daoSession.getCDCanvasDao();
        }

        public static CDChatParticipantDao getChatParticipantDao() {
            return daoSession.getCDChatParticipantDao();
        }

        public static CDCheckinDao getCDCheckinDao() {
            return daoSession.getCDCheckinDao();
        }

        public static CDContentDao getCDContentDao() {
            return daoSession.getCDContentDao();
        }

        public static CDContentDao getContentDao() {
            return daoSession.getCDContentDao();
        }

        public static CDDayDao getCDDayDao() {
            return daoSession.getCDDayDao();
        }

        public static CDExhibitorCategoryDao getCDExhibitorCategoryDao() {
            return daoSession.getCDExhibitorCategoryDao();
        }

        public static CDExhibitorDao getCDExhibitorDao() {
            return daoSession.getCDExhibitorDao();
        }

        public static CDExhibitorProductDao getCDExhibitorProductDao() {
            return daoSession.getCDExhibitorProductDao();
        }

        public static CDFeedDao getCDFeedDao() {
            return daoSession.getCDFeedDao();
        }

        public static CDFloorplanDao getCDFloorplanDao() {
            return daoSession.getCDFloorplanDao();
        }

        public static CDInfoPageDao getCDInfoPageDao() {
            return daoSession.getCDInfoPageDao();
        }

        public static CDInfoPageDao getInfoPageDao() {
            return daoSession.getCDInfoPageDao();
        }

        public static CDMessageDao messageDao() {
            return daoSession.getCDMessageDao();
        }

        public static CDMissionDao getMissionDao() {
            return daoSession.getCDMissionDao();
        }

        public static CDMissionTaskDao getMissionTaskDao() {
            return daoSession.getCDMissionTaskDao();
        }

        public static CDMissionTaskItemDao getMissionTaskItemDao() {
            return daoSession.getCDMissionTaskItemDao();
        }

        public static CDModuleDao getCDModuleDao() {
            return daoSession.getCDModuleDao();
        }

        public static CDModuleDao getModuleDao() {
            return daoSession.getCDModuleDao();
        }

        public static CDModuleIconDao getModuleIconDao() {
            return daoSession.getCDModuleIconDao();
        }

        public static CDPersonnelCategoryDao getPersonnelCategoryDao() {
            return daoSession.getCDPersonnelCategoryDao();
        }

        /**
         * These two return the personnel category field DAO and the personnel category field text
         * DAO under other names.
         */
        public static CDPersonnelCategoryFieldDao getCustomFieldDao() {
            return daoSession.getCDPersonnelCategoryFieldDao();
        }

        public static CDPersonnelCategoryFieldTextDao getCustomFieldTextDao() {
            return daoSession.getCDPersonnelCategoryFieldTextDao();
        }

        public static CDPersonnelDao getPersonnelDao() {
            return daoSession.getCDPersonnelDao();
        }

        public static CDProductCategoryDao getCDProductCategoryDao() {
            return daoSession.getCDProductCategoryDao();
        }

        public static CDProjectFolderDao getProjectFolderDao() {
            return daoSession.getCDProjectFolderDao();
        }

        public static CDQuizDao getCDQuizDao() {
            return daoSession.getCDQuizDao();
        }

        public static CDQuizDao getQuizDao() {
            return daoSession.getCDQuizDao();
        }

        public static CDQuizQuestionDao getCDQuizQuestionDao() {
            return daoSession.getCDQuizQuestionDao();
        }

        public static CDQuizQuestionDao getQuizQuestionDao() {
            return daoSession.getCDQuizQuestionDao();
        }

        public static CDRoomDao getRoomDao() {
            return daoSession.getCDRoomDao();
        }

        public static CDRoomDao roomDao() {
            return daoSession.getCDRoomDao();
        }

        /**
         * Like the other two-name pairs, getCDScheduleDao and getScheduleDao make the same session
         * call, so code using either name reads and writes the same table.
         */
        public static CDScheduleDao getCDScheduleDao() {
            return daoSession.getCDScheduleDao();
        }

        public static CDScheduleDao getScheduleDao() {
            return daoSession.getCDScheduleDao();
        }

        public static CDSchedulePersonnelDao getCDSchedulePersonnelDao() {
            return daoSession.getCDSchedulePersonnelDao();
        }

        public static CDSchedulePersonnelDao getSchedulePersonnelDao() {
            return daoSession.getCDSchedulePersonnelDao();
        }

        public static CDScheduleTagDao getCDScheduleTagDao() {
            return daoSession.getCDScheduleTagDao();
        }

        public static CDSurveyDao getCDSurveyDao() {
            return daoSession.getCDSurveyDao();
        }

        public static CDSurveyDao getSurveyDao() {
            return daoSession.getCDSurveyDao();
        }

        public static CDSurveyItemDao getSurveyItemDao() {
            return daoSession.getCDSurveyItemDao();
        }

        public static CDSurveySectionDao getSurveySectionDao() {
            return daoSession.getCDSurveySectionDao();
        }

        public static CDSurveyStatusDao getSurveyStatusDao() {
            return daoSession.getCDSurveyStatusDao();
        }

        public static CDTagDao getCDTagDao() {
            return daoSession.getCDTagDao();
        }
    }
}
