/*
 * Holds one greenDAO session over a single Database. The constructor copies each entity's
 * DaoConfig from the shared map, gives each copy an identity scope of the requested type, builds
 * one DAO per copy, and registers every DAO under an entity class. That registration lets the
 * inherited session methods route an entity to its DAO. The configs stay as fields because clear()
 * empties their identity scopes later, while the getters hand out the DAO fields unchanged. Every
 * DAO receives this session, so all of them work against the same database.
 */
package com.wellatia.main.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each a clone owned by this session alone and holding that DAO's identity
     * scope. The fields are kept after construction so clear() can reach those scopes.
     */
    private final DaoConfig cDAnnotationDaoConfig;
    private final DaoConfig cDBannerDaoConfig;
    private final DaoConfig cDBmMeetingDaoConfig;
    private final DaoConfig cDBookmarkDaoConfig;
    private final DaoConfig cDBoothDaoConfig;
    private final DaoConfig cDBoothItemDaoConfig;
    private final DaoConfig cDCanvasDaoConfig;
    private final DaoConfig cDChatParticipantDaoConfig;
    private final DaoConfig cDCheckinDaoConfig;
    private final DaoConfig cDContentDaoConfig;
    private final DaoConfig cDDayDaoConfig;
    private final DaoConfig cDExhibitorCategoryDaoConfig;
    private final DaoConfig cDExhibitorDaoConfig;
    private final DaoConfig cDExhibitorProductDaoConfig;
    private final DaoConfig cDFeedDaoConfig;
    private final DaoConfig cDFloorplanDaoConfig;
    private final DaoConfig cDInfoPageDaoConfig;
    private final DaoConfig cDLanguageDaoConfig;
    private final DaoConfig cDMessageDaoConfig;
    private final DaoConfig cDMissionDaoConfig;
    private final DaoConfig cDMissionTaskDaoConfig;
    private final DaoConfig cDMissionTaskItemDaoConfig;
    private final DaoConfig cDModuleDaoConfig;
    private final DaoConfig cDModuleIconDaoConfig;
    private final DaoConfig cDPersonnelCategoryDaoConfig;
    private final DaoConfig cDPersonnelCategoryFieldDaoConfig;
    private final DaoConfig cDPersonnelCategoryFieldTextDaoConfig;
    private final DaoConfig cDPersonnelDaoConfig;
    private final DaoConfig cDProductCategoryDaoConfig;
    private final DaoConfig cDProfileDaoConfig;
    private final DaoConfig cDProjectDaoConfig;
    private final DaoConfig cDProjectFolderDaoConfig;
    private final DaoConfig cDQuizDaoConfig;
    private final DaoConfig cDQuizQuestionDaoConfig;
    private final DaoConfig cDRoomDaoConfig;
    private final DaoConfig cDScheduleDaoConfig;
    private final DaoConfig cDSchedulePersonnelDaoConfig;
    private final DaoConfig cDScheduleTagDaoConfig;
    private final DaoConfig cDSurveyDaoConfig;
    private final DaoConfig cDSurveyItemDaoConfig;
    private final DaoConfig cDSurveySectionDaoConfig;
    private final DaoConfig cDSurveyStatusDaoConfig;
    private final DaoConfig cDTagDaoConfig;
    /**
     * Separate from cDMessageDaoConfig above: the two come from different map keys,
     * CDMessageDao.class and MessageDao.class, and so carry separate caches.
     */
    private final DaoConfig messageDaoConfig;

    /**
     * Each field is assigned once in the constructor and never replaced, since it is final. Every
     * getter below returns these same instances, so callers share one cache per entity type within
     * the session.
     */
    private final CDAnnotationDao cDAnnotationDao;
    private final CDBannerDao cDBannerDao;
    private final CDBmMeetingDao cDBmMeetingDao;
    private final CDBookmarkDao cDBookmarkDao;
    private final CDBoothDao cDBoothDao;
    private final CDBoothItemDao cDBoothItemDao;
    private final CDCanvasDao cDCanvasDao;
    private final CDChatParticipantDao cDChatParticipantDao;
    private final CDCheckinDao cDCheckinDao;
    private final CDContentDao cDContentDao;
    private final CDDayDao cDDayDao;
    private final CDExhibitorCategoryDao cDExhibitorCategoryDao;
    private final CDExhibitorDao cDExhibitorDao;
    private final CDExhibitorProductDao cDExhibitorProductDao;
    private final CDFeedDao cDFeedDao;
    private final CDFloorplanDao cDFloorplanDao;
    private final CDInfoPageDao cDInfoPageDao;
    private final CDLanguageDao cDLanguageDao;
    private final CDMessageDao cDMessageDao;
    private final CDMissionDao cDMissionDao;
    private final CDMissionTaskDao cDMissionTaskDao;
    private final CDMissionTaskItemDao cDMissionTaskItemDao;
    private final CDModuleDao cDModuleDao;
    private final CDModuleIconDao cDModuleIconDao;
    private final CDPersonnelCategoryDao cDPersonnelCategoryDao;
    private final CDPersonnelCategoryFieldDao cDPersonnelCategoryFieldDao;
    private final CDPersonnelCategoryFieldTextDao cDPersonnelCategoryFieldTextDao;
    private final CDPersonnelDao cDPersonnelDao;
    private final CDProductCategoryDao cDProductCategoryDao;
    private final CDProfileDao cDProfileDao;
    private final CDProjectDao cDProjectDao;
    private final CDProjectFolderDao cDProjectFolderDao;
    private final CDQuizDao cDQuizDao;
    private final CDQuizQuestionDao cDQuizQuestionDao;
    private final CDRoomDao cDRoomDao;
    private final CDScheduleDao cDScheduleDao;
    private final CDSchedulePersonnelDao cDSchedulePersonnelDao;
    private final CDScheduleTagDao cDScheduleTagDao;
    private final CDSurveyDao cDSurveyDao;
    private final CDSurveyItemDao cDSurveyItemDao;
    private final CDSurveySectionDao cDSurveySectionDao;
    private final CDSurveyStatusDao cDSurveyStatusDao;
    private final CDTagDao cDTagDao;
    private final MessageDao messageDao;

    /**
     * Builds the session in three passes that must stay in this order: clone and scope every
     * config, construct each DAO from its config, then register each DAO. The map must contain an
     * entry for each of the 44 DAO classes; a missing key makes get return null, and the following
     * clone throws NullPointerException before any DAO exists. A null daoConfigMap throws at the
     * first get. The type argument applies to every config alike: IdentityScopeType.Session caches
     * loaded entities by key, while None keeps no cache.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it along with the entity-to-DAO
        // map that registerDao fills at the end of this constructor.
        super(db);

        // clone gives this session its own DaoConfig, so initIdentityScope on the next line
        // changes only the copy. The entry in the shared map stays untouched for any other session
        // built from it.
        cDAnnotationDaoConfig = daoConfigMap.get(CDAnnotationDao.class).clone();
        // Scoping happens before the config reaches the CDAnnotationDao constructor below, so the
        // DAO is created on a config whose identity scope is already set up.
        cDAnnotationDaoConfig.initIdentityScope(type);

        cDBannerDaoConfig = daoConfigMap.get(CDBannerDao.class).clone();
        cDBannerDaoConfig.initIdentityScope(type);

        cDBmMeetingDaoConfig = daoConfigMap.get(CDBmMeetingDao.class).clone();
        cDBmMeetingDaoConfig.initIdentityScope(type);

        cDBookmarkDaoConfig = daoConfigMap.get(CDBookmarkDao.class).clone();
        // The bookmark, project, project-folder, quiz and quiz-question configs are cloned like
        // the rest. Their DAOs are also reachable through the shorter getters at the end of the
        // class.
        cDBookmarkDaoConfig.initIdentityScope(type);

        cDBoothDaoConfig = daoConfigMap.get(CDBoothDao.class).clone();
        cDBoothDaoConfig.initIdentityScope(type);

        cDBoothItemDaoConfig = daoConfigMap.get(CDBoothItemDao.class).clone();
        cDBoothItemDaoConfig.initIdentityScope(type);

        cDCanvasDaoConfig = daoConfigMap.get(CDCanvasDao.class).clone();
        cDCanvasDaoConfig.initIdentityScope(type);

        cDChatParticipantDaoConfig = daoConfigMap.get(CDChatParticipantDao.class).clone();
        cDChatParticipantDaoConfig.initIdentityScope(type);

        cDCheckinDaoConfig = daoConfigMap.get(CDCheckinDao.class).clone();
        cDCheckinDaoConfig.initIdentityScope(type);

        cDContentDaoConfig = daoConfigMap.get(CDContentDao.class).clone();
        cDContentDaoConfig.initIdentityScope(type);

        cDDayDaoConfig = daoConfigMap.get(CDDayDao.class).clone();
        cDDayDaoConfig.initIdentityScope(type);

        cDExhibitorCategoryDaoConfig = daoConfigMap.get(CDExhibitorCategoryDao.class).clone();
        cDExhibitorCategoryDaoConfig.initIdentityScope(type);

        cDExhibitorDaoConfig = daoConfigMap.get(CDExhibitorDao.class).clone();
        cDExhibitorDaoConfig.initIdentityScope(type);

        cDExhibitorProductDaoConfig = daoConfigMap.get(CDExhibitorProductDao.class).clone();
        cDExhibitorProductDaoConfig.initIdentityScope(type);

        cDFeedDaoConfig = daoConfigMap.get(CDFeedDao.class).clone();
        cDFeedDaoConfig.initIdentityScope(type);

        cDFloorplanDaoConfig = daoConfigMap.get(CDFloorplanDao.class).clone();
        cDFloorplanDaoConfig.initIdentityScope(type);

        cDInfoPageDaoConfig = daoConfigMap.get(CDInfoPageDao.class).clone();
        cDInfoPageDaoConfig.initIdentityScope(type);

        cDLanguageDaoConfig = daoConfigMap.get(CDLanguageDao.class).clone();
        cDLanguageDaoConfig.initIdentityScope(type);

        // This copy is keyed by CDMessageDao.class; a second, distinct message config for
        // MessageDao.class comes last in this pass.
        cDMessageDaoConfig = daoConfigMap.get(CDMessageDao.class).clone();
        cDMessageDaoConfig.initIdentityScope(type);

        cDMissionDaoConfig = daoConfigMap.get(CDMissionDao.class).clone();
        cDMissionDaoConfig.initIdentityScope(type);

        cDMissionTaskDaoConfig = daoConfigMap.get(CDMissionTaskDao.class).clone();
        cDMissionTaskDaoConfig.initIdentityScope(type);

        cDMissionTaskItemDaoConfig = daoConfigMap.get(CDMissionTaskItemDao.class).clone();
        cDMissionTaskItemDaoConfig.initIdentityScope(type);

        cDModuleDaoConfig = daoConfigMap.get(CDModuleDao.class).clone();
        cDModuleDaoConfig.initIdentityScope(type);

        cDModuleIconDaoConfig = daoConfigMap.get(CDModuleIconDao.class).clone();
        cDModuleIconDaoConfig.initIdentityScope(type);

        cDPersonnelCategoryDaoConfig = daoConfigMap.get(CDPersonnelCategoryDao.class).clone();
        cDPersonnelCategoryDaoConfig.initIdentityScope(type);

        cDPersonnelCategoryFieldDaoConfig = daoConfigMap.get(CDPersonnelCategoryFieldDao.class).clone();
        cDPersonnelCategoryFieldDaoConfig.initIdentityScope(type);

        cDPersonnelCategoryFieldTextDaoConfig = daoConfigMap.get(CDPersonnelCategoryFieldTextDao.class).clone();
        cDPersonnelCategoryFieldTextDaoConfig.initIdentityScope(type);

        cDPersonnelDaoConfig = daoConfigMap.get(CDPersonnelDao.class).clone();
        cDPersonnelDaoConfig.initIdentityScope(type);

        cDProductCategoryDaoConfig = daoConfigMap.get(CDProductCategoryDao.class).clone();
        cDProductCategoryDaoConfig.initIdentityScope(type);

        cDProfileDaoConfig = daoConfigMap.get(CDProfileDao.class).clone();
        cDProfileDaoConfig.initIdentityScope(type);

        cDProjectDaoConfig = daoConfigMap.get(CDProjectDao.class).clone();
        cDProjectDaoConfig.initIdentityScope(type);

        cDProjectFolderDaoConfig = daoConfigMap.get(CDProjectFolderDao.class).clone();
        cDProjectFolderDaoConfig.initIdentityScope(type);

        cDQuizDaoConfig = daoConfigMap.get(CDQuizDao.class).clone();
        cDQuizDaoConfig.initIdentityScope(type);

        cDQuizQuestionDaoConfig = daoConfigMap.get(CDQuizQuestionDao.class).clone();
        cDQuizQuestionDaoConfig.initIdentityScope(type);

        cDRoomDaoConfig = daoConfigMap.get(CDRoomDao.class).clone();
        cDRoomDaoConfig.initIdentityScope(type);

        cDScheduleDaoConfig = daoConfigMap.get(CDScheduleDao.class).clone();
        cDScheduleDaoConfig.initIdentityScope(type);

        cDSchedulePersonnelDaoConfig = daoConfigMap.get(CDSchedulePersonnelDao.class).clone();
        cDSchedulePersonnelDaoConfig.initIdentityScope(type);

        cDScheduleTagDaoConfig = daoConfigMap.get(CDScheduleTagDao.class).clone();
        cDScheduleTagDaoConfig.initIdentityScope(type);

        cDSurveyDaoConfig = daoConfigMap.get(CDSurveyDao.class).clone();
        cDSurveyDaoConfig.initIdentityScope(type);

        cDSurveyItemDaoConfig = daoConfigMap.get(CDSurveyItemDao.class).clone();
        cDSurveyItemDaoConfig.initIdentityScope(type);

        cDSurveySectionDaoConfig = daoConfigMap.get(CDSurveySectionDao.class).clone();
        cDSurveySectionDaoConfig.initIdentityScope(type);

        cDSurveyStatusDaoConfig = daoConfigMap.get(CDSurveyStatusDao.class).clone();
        cDSurveyStatusDaoConfig.initIdentityScope(type);

        cDTagDaoConfig = daoConfigMap.get(CDTagDao.class).clone();
        cDTagDaoConfig.initIdentityScope(type);

        // The copy for MessageDao.class. Like the others, its lookup throws NullPointerException
        // here if the map lacks that key.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        // Second pass: each DAO takes its own scoped config plus this session. Field, config and
        // DAO class must pair one to one, because a DaoConfig carries a table name and its
        // properties, and a DAO given another entity's config would work on that other table.
        cDAnnotationDao = new CDAnnotationDao(cDAnnotationDaoConfig, this);
        cDBannerDao = new CDBannerDao(cDBannerDaoConfig, this);
        cDBmMeetingDao = new CDBmMeetingDao(cDBmMeetingDaoConfig, this);
        cDBookmarkDao = new CDBookmarkDao(cDBookmarkDaoConfig, this);
        cDBoothDao = new CDBoothDao(cDBoothDaoConfig, this);
        cDBoothItemDao = new CDBoothItemDao(cDBoothItemDaoConfig, this);
        cDCanvasDao = new CDCanvasDao(cDCanvasDaoConfig, this);
        cDChatParticipantDao = new CDChatParticipantDao(cDChatParticipantDaoConfig, this);
        cDCheckinDao = new CDCheckinDao(cDCheckinDaoConfig, this);
        cDContentDao = new CDContentDao(cDContentDaoConfig, this);
        cDDayDao = new CDDayDao(cDDayDaoConfig, this);
        cDExhibitorCategoryDao = new CDExhibitorCategoryDao(cDExhibitorCategoryDaoConfig, this);
        cDExhibitorDao = new CDExhibitorDao(cDExhibitorDaoConfig, this);
        cDExhibitorProductDao = new CDExhibitorProductDao(cDExhibitorProductDaoConfig, this);
        cDFeedDao = new CDFeedDao(cDFeedDaoConfig, this);
        cDFloorplanDao = new CDFloorplanDao(cDFloorplanDaoConfig, this);
        cDInfoPageDao = new CDInfoPageDao(cDInfoPageDaoConfig, this);
        cDLanguageDao = new CDLanguageDao(cDLanguageDaoConfig, this);
        cDMessageDao = new CDMessageDao(cDMessageDaoConfig, this);
        cDMissionDao = new CDMissionDao(cDMissionDaoConfig, this);
        cDMissionTaskDao = new CDMissionTaskDao(cDMissionTaskDaoConfig, this);
        cDMissionTaskItemDao = new CDMissionTaskItemDao(cDMissionTaskItemDaoConfig, this);
        cDModuleDao = new CDModuleDao(cDModuleDaoConfig, this);
        cDModuleIconDao = new CDModuleIconDao(cDModuleIconDaoConfig, this);
        cDPersonnelCategoryDao = new CDPersonnelCategoryDao(cDPersonnelCategoryDaoConfig, this);
        cDPersonnelCategoryFieldDao = new CDPersonnelCategoryFieldDao(cDPersonnelCategoryFieldDaoConfig, this);
        cDPersonnelCategoryFieldTextDao = new CDPersonnelCategoryFieldTextDao(cDPersonnelCategoryFieldTextDaoConfig, this);
        cDPersonnelDao = new CDPersonnelDao(cDPersonnelDaoConfig, this);
        cDProductCategoryDao = new CDProductCategoryDao(cDProductCategoryDaoConfig, this);
        cDProfileDao = new CDProfileDao(cDProfileDaoConfig, this);
        cDProjectDao = new CDProjectDao(cDProjectDaoConfig, this);
        cDProjectFolderDao = new CDProjectFolderDao(cDProjectFolderDaoConfig, this);
        cDQuizDao = new CDQuizDao(cDQuizDaoConfig, this);
        cDQuizQuestionDao = new CDQuizQuestionDao(cDQuizQuestionDaoConfig, this);
        cDRoomDao = new CDRoomDao(cDRoomDaoConfig, this);
        cDScheduleDao = new CDScheduleDao(cDScheduleDaoConfig, this);
        cDSchedulePersonnelDao = new CDSchedulePersonnelDao(cDSchedulePersonnelDaoConfig, this);
        cDScheduleTagDao = new CDScheduleTagDao(cDScheduleTagDaoConfig, this);
        cDSurveyDao = new CDSurveyDao(cDSurveyDaoConfig, this);
        cDSurveyItemDao = new CDSurveyItemDao(cDSurveyItemDaoConfig, this);
        cDSurveySectionDao = new CDSurveySectionDao(cDSurveySectionDaoConfig, this);
        cDSurveyStatusDao = new CDSurveyStatusDao(cDSurveyStatusDaoConfig, this);
        cDTagDao = new CDTagDao(cDTagDaoConfig, this);
        // Last DAO of the pass. Registration starts only after every field is assigned, and
        // because all DAO fields are final, Java requires each to be set exactly once in this
        // constructor.
        messageDao = new MessageDao(messageDaoConfig, this);

        // Third pass: registerDao keys the inherited map by entity class, which is how
        // session-level calls such as insert(entity) or load(Note.class, key) find their DAO. A
        // class not registered here makes those calls throw DaoException; here a Note goes to
        // cDAnnotationDao.
        registerDao(Note.class, cDAnnotationDao);
        registerDao(Banner.class, cDBannerDao);
        registerDao(BMMeeting.class, cDBmMeetingDao);
        registerDao(CDBookmark.class, cDBookmarkDao);
        registerDao(Booth.class, cDBoothDao);
        registerDao(BoothItem.class, cDBoothItemDao);
        // The key is the entity class, not the DAO name, so a MeetingRecord passed to the session
        // is handled by cDCanvasDao.
        registerDao(MeetingRecord.class, cDCanvasDao);
        registerDao(CDChatParticipant.class, cDChatParticipantDao);
        registerDao(CheckinRecord.class, cDCheckinDao);
        registerDao(ContentEntity.class, cDContentDao);
        // Session calls given a Day instance land on cDDayDao; the Day class itself holds only
        // fields and accessors.
        registerDao(Day.class, cDDayDao);
        registerDao(ExhibitorCategory.class, cDExhibitorCategoryDao);
        registerDao(Exhibitor.class, cDExhibitorDao);
        registerDao(ExhibitorProduct.class, cDExhibitorProductDao);
        registerDao(CDFeed.class, cDFeedDao);
        registerDao(Floorplan.class, cDFloorplanDao);
        registerDao(InfoPage.class, cDInfoPageDao);
        registerDao(Language.class, cDLanguageDao);
        // MessageEntity here and Message at the end are separate keys served by separate DAOs,
        // cDMessageDao and messageDao, each with its own identity scope.
        registerDao(MessageEntity.class, cDMessageDao);
        registerDao(Mission.class, cDMissionDao);
        registerDao(CDMissionTask.class, cDMissionTaskDao);
        registerDao(CDMissionTaskItem.class, cDMissionTaskItemDao);
        registerDao(CDModule.class, cDModuleDao);
        registerDao(CDModuleIcon.class, cDModuleIconDao);
        registerDao(CDPersonnelCategory.class, cDPersonnelCategoryDao);
        registerDao(CDPersonnelCategoryField.class, cDPersonnelCategoryFieldDao);
        registerDao(CDPersonnelCategoryFieldText.class, cDPersonnelCategoryFieldTextDao);
        registerDao(Personnel.class, cDPersonnelDao);
        registerDao(ProductCategory.class, cDProductCategoryDao);
        // A User passed to the session is routed to cDProfileDao.
        registerDao(User.class, cDProfileDao);
        registerDao(CDProject.class, cDProjectDao);
        registerDao(CDProjectFolder.class, cDProjectFolderDao);
        registerDao(CDQuiz.class, cDQuizDao);
        registerDao(CDQuizQuestion.class, cDQuizQuestionDao);
        registerDao(RoomEntity.class, cDRoomDao);
        registerDao(CDSchedule.class, cDScheduleDao);
        registerDao(CDSchedulePersonnel.class, cDSchedulePersonnelDao);
        registerDao(ScheduleTagEntity.class, cDScheduleTagDao);
        registerDao(CDSurvey.class, cDSurveyDao);
        registerDao(CDSurveyItem.class, cDSurveyItemDao);
        registerDao(CDSurveySection.class, cDSurveySectionDao);
        registerDao(CDSurveyStatus.class, cDSurveyStatusDao);
        // PersonnelSession is routed to cDTagDao. Each of the 44 entity keys in this pass is
        // distinct, so no later put replaces an earlier registration in the map.
        registerDao(PersonnelSession.class, cDTagDao);
        // A session call given a Message goes to messageDao and uses the scope in
        // messageDaoConfig, apart from the one behind MessageEntity.
        registerDao(Message.class, messageDao);
    }
    
    /**
     * Drops every cached entity from all 44 identity scopes, so later loads build fresh objects
     * from the database instead of returning instances already handed out. Objects callers still
     * hold are neither changed nor detached, and nothing is written to the database. With
     * IdentityScopeType.None no scope was created, so each call has nothing to clear.
     */
    public void clear() {
        // Order does not matter here, since each call touches only its own config's scope.
        cDAnnotationDaoConfig.clearIdentityScope();
        cDBannerDaoConfig.clearIdentityScope();
        cDBmMeetingDaoConfig.clearIdentityScope();
        cDBookmarkDaoConfig.clearIdentityScope();
        cDBoothDaoConfig.clearIdentityScope();
        cDBoothItemDaoConfig.clearIdentityScope();
        cDCanvasDaoConfig.clearIdentityScope();
        cDChatParticipantDaoConfig.clearIdentityScope();
        cDCheckinDaoConfig.clearIdentityScope();
        cDContentDaoConfig.clearIdentityScope();
        cDDayDaoConfig.clearIdentityScope();
        cDExhibitorCategoryDaoConfig.clearIdentityScope();
        cDExhibitorDaoConfig.clearIdentityScope();
        cDExhibitorProductDaoConfig.clearIdentityScope();
        cDFeedDaoConfig.clearIdentityScope();
        cDFloorplanDaoConfig.clearIdentityScope();
        cDInfoPageDaoConfig.clearIdentityScope();
        cDLanguageDaoConfig.clearIdentityScope();
        cDMessageDaoConfig.clearIdentityScope();
        cDMissionDaoConfig.clearIdentityScope();
        cDMissionTaskDaoConfig.clearIdentityScope();
        cDMissionTaskItemDaoConfig.clearIdentityScope();
        cDModuleDaoConfig.clearIdentityScope();
        cDModuleIconDaoConfig.clearIdentityScope();
        cDPersonnelCategoryDaoConfig.clearIdentityScope();
        cDPersonnelCategoryFieldDaoConfig.clearIdentityScope();
        cDPersonnelCategoryFieldTextDaoConfig.clearIdentityScope();
        cDPersonnelDaoConfig.clearIdentityScope();
        cDProductCategoryDaoConfig.clearIdentityScope();
        cDProfileDaoConfig.clearIdentityScope();
        cDProjectDaoConfig.clearIdentityScope();
        cDProjectFolderDaoConfig.clearIdentityScope();
        cDQuizDaoConfig.clearIdentityScope();
        cDQuizQuestionDaoConfig.clearIdentityScope();
        cDRoomDaoConfig.clearIdentityScope();
        cDScheduleDaoConfig.clearIdentityScope();
        cDSchedulePersonnelDaoConfig.clearIdentityScope();
        cDScheduleTagDaoConfig.clearIdentityScope();
        cDSurveyDaoConfig.clearIdentityScope();
        cDSurveyItemDaoConfig.clearIdentityScope();
        cDSurveySectionDaoConfig.clearIdentityScope();
        cDSurveyStatusDaoConfig.clearIdentityScope();
        cDTagDaoConfig.clearIdentityScope();
        // Must stay in step with the config fields: a config left out of this list keeps its cache
        // across clear().
        messageDaoConfig.clearIdentityScope();
    }

    /**
     * Registered for Note objects. Like every getter here, this is a plain read of a final field,
     * so repeated calls return the same DAO and share its identity scope.
     */
    public CDAnnotationDao getCDAnnotationDao() {
        return cDAnnotationDao;
    }

    public CDBannerDao getCDBannerDao() {
        return cDBannerDao;
    }

    public CDBmMeetingDao getCDBmMeetingDao() {
        return cDBmMeetingDao;
    }

    public CDBookmarkDao getCDBookmarkDao() {
        return cDBookmarkDao;
    }

    public CDBoothDao getCDBoothDao() {
        return cDBoothDao;
    }

    public CDBoothItemDao getCDBoothItemDao() {
        return cDBoothItemDao;
    }

    /**
     * Registered for MeetingRecord objects.
     */
    public CDCanvasDao getCDCanvasDao() {
        return cDCanvasDao;
    }

    public CDChatParticipantDao getCDChatParticipantDao() {
        return cDChatParticipantDao;
    }

    public CDCheckinDao getCDCheckinDao() {
        return cDCheckinDao;
    }

    public CDContentDao getCDContentDao() {
        return cDContentDao;
    }

    /**
     * Serves Day objects, the holder class defined in this package.
     */
    public CDDayDao getCDDayDao() {
        return cDDayDao;
    }

    public CDExhibitorCategoryDao getCDExhibitorCategoryDao() {
        return cDExhibitorCategoryDao;
    }

    /**
     * Serves Exhibitor objects, which the session routes here by class.
     */
    public CDExhibitorDao getCDExhibitorDao() {
        return cDExhibitorDao;
    }

    public CDExhibitorProductDao getCDExhibitorProductDao() {
        return cDExhibitorProductDao;
    }

    public CDFeedDao getCDFeedDao() {
        return cDFeedDao;
    }

    public CDFloorplanDao getCDFloorplanDao() {
        return cDFloorplanDao;
    }

    public CDInfoPageDao getCDInfoPageDao() {
        return cDInfoPageDao;
    }

    public CDLanguageDao getCDLanguageDao() {
        return cDLanguageDao;
    }

    /**
     * Serves MessageEntity, per the registration above; getMessageDao() returns the other message
     * DAO, which serves Message.
     */
    public CDMessageDao getCDMessageDao() {
        return cDMessageDao;
    }

    public CDMissionDao getCDMissionDao() {
        return cDMissionDao;
    }

    public CDMissionTaskDao getCDMissionTaskDao() {
        return cDMissionTaskDao;
    }

    public CDMissionTaskItemDao getCDMissionTaskItemDao() {
        return cDMissionTaskItemDao;
    }

    public CDModuleDao getCDModuleDao() {
        return cDModuleDao;
    }

    public CDModuleIconDao getCDModuleIconDao() {
        return cDModuleIconDao;
    }

    public CDPersonnelCategoryDao getCDPersonnelCategoryDao() {
        return cDPersonnelCategoryDao;
    }

    public CDPersonnelCategoryFieldDao getCDPersonnelCategoryFieldDao() {
        return cDPersonnelCategoryFieldDao;
    }

    public CDPersonnelCategoryFieldTextDao getCDPersonnelCategoryFieldTextDao() {
        return cDPersonnelCategoryFieldTextDao;
    }

    public CDPersonnelDao getCDPersonnelDao() {
        return cDPersonnelDao;
    }

    public CDProductCategoryDao getCDProductCategoryDao() {
        return cDProductCategoryDao;
    }

    /**
     * The DAO registered for User objects.
     */
    public CDProfileDao getCDProfileDao() {
        return cDProfileDao;
    }

    public CDProjectDao getCDProjectDao() {
        return cDProjectDao;
    }

    public CDProjectFolderDao getCDProjectFolderDao() {
        return cDProjectFolderDao;
    }

    public CDQuizDao getCDQuizDao() {
        return cDQuizDao;
    }

    public CDQuizQuestionDao getCDQuizQuestionDao() {
        return cDQuizQuestionDao;
    }

    /**
     * Registered for RoomEntity, so session-level calls given a RoomEntity use this DAO's cache.
     */
    public CDRoomDao getCDRoomDao() {
        return cDRoomDao;
    }

    public CDScheduleDao getCDScheduleDao() {
        return cDScheduleDao;
    }

    public CDSchedulePersonnelDao getCDSchedulePersonnelDao() {
        return cDSchedulePersonnelDao;
    }

    public CDScheduleTagDao getCDScheduleTagDao() {
        return cDScheduleTagDao;
    }

    public CDSurveyDao getCDSurveyDao() {
        return cDSurveyDao;
    }

    public CDSurveyItemDao getCDSurveyItemDao() {
        return cDSurveyItemDao;
    }

    public CDSurveySectionDao getCDSurveySectionDao() {
        return cDSurveySectionDao;
    }

    public CDSurveyStatusDao getCDSurveyStatusDao() {
        return cDSurveyStatusDao;
    }

    /**
     * Registered for PersonnelSession objects in the constructor.
     */
    public CDTagDao getCDTagDao() {
        return cDTagDao;
    }

    public MessageDao getMessageDao() {
        // Returns the DAO registered for Message, distinct from the one getCDMessageDao() returns.
        return messageDao;
    }

    // Shorter names some callers use for the DAOs above.

    public CDBookmarkDao getBookmarkDao() {
        // Same instance as getCDBookmarkDao(), so entities cached or changed through either name
        // are one and the same.
        return cDBookmarkDao;
    }

    public CDProjectDao getProjectDao() {
        // Identical to getCDProjectDao(); neither getter creates anything.
        return cDProjectDao;
    }

    public CDProjectFolderDao getProjectFolderDao() {
        // Identical to getCDProjectFolderDao().
        return cDProjectFolderDao;
    }

    public CDQuizDao quizDao() {
        // Returns the same object as getCDQuizDao(), though this name drops the get prefix.
        return cDQuizDao;
    }

    public CDQuizQuestionDao questionDao() {
        // Returns the same object as getCDQuizQuestionDao().
        return cDQuizQuestionDao;
    }
}
