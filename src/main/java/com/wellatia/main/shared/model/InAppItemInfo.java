/*
 * Looks up the event item that a link names by its type and id, using the database session held in
 * AppDatabase, and returns its title, subtitle and description. create picks one table per type;
 * aliases such as "agenda" for "schedule" share a branch. When no stored row gives a title, create
 * falls back to the module's title. findByKey is separate: it turns a short item key into the key
 * of the module table. The texts are always non-null because set() and the fallback both pass
 * through text().
 */
package com.wellatia.main.shared.model;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDExhibitorDao;
import com.wellatia.main.greendao.CDInfoPageDao;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.greendao.CDPersonnelDao;
import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.greendao.CDProjectDao;
import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.greendao.CDQuizDao;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.CDSchedule;
import com.wellatia.main.greendao.CDScheduleDao;
import com.wellatia.main.greendao.CDSurvey;
import com.wellatia.main.greendao.CDSurveyDao;
import com.wellatia.main.greendao.DaoSession;
import com.wellatia.main.greendao.Exhibitor;
import com.wellatia.main.greendao.InfoPage;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.greendao.RoomEntity;

/**
 * Title, subtitle and description of an item of the event (a session, quiz, room, exhibitor...)
 * that a feed post or mission task links to, read from the stored tables. The texts are never
 * null; they are empty when the item is not stored.
 */
public class InAppItemInfo {
    /**
     * Public and written directly by create and the fallback; set() stores null parts as empty
     * strings.
     */
    public String title = "";
    public String subtitle = "";
    public String description = "";
    /**
     * Set only in the schedule branch, and only when a row is found; null in every other case.
     */
    private CDSchedule schedule;

    /**
     * Look up the item of the given type ("schedule", "quiz", "survey", "room", "discussion",
     * "canvas", "exhibitor", "personnel", "project", "page", "slides"...) and id; moduleId names
     * the module, whose title stands in for items that have no table of their own.
     */
    public static InAppItemInfo create(String type, long id, int moduleId) {
        InAppItemInfo info = new InAppItemInfo();
        DaoSession session = AppDatabase.daoSession;
        // With no database session or no type, an empty info comes back, and the module fallback
        // is skipped as well.
        if (session == null || type == null) {
            return info;
        }
        // Only the low 32 bits of id are used in the queries.
        int itemId = (int) id;

        // Lower-casing makes the match case-insensitive, so "Quiz" and "quiz" take the same
        // branch; a type that matches no case leaves the texts empty.
        switch (type.toLowerCase()) {
            case "schedule":
            case "agenda": {
                // Schedules, quizzes, rooms, projects and info pages are filtered by instance id,
                // while surveys, exhibitors, personnels and modules are filtered by event id.
                // limit(1).unique() yields the first matching row or null.
                CDSchedule item = session.getCDScheduleDao().queryBuilder()
                        .where(CDScheduleDao.Properties.ScheduleId.eq(itemId),
                                CDScheduleDao.Properties.InstanceId.eq(AppConstants.instanceId))
                        .limit(1).unique();
                if (item != null) {
                    info.schedule = item;
                    info.set(item.getTitle(), item.getVenue(), item.getDescription());
                }
                break;
            }
            case "quiz":
            case "poll": {
                CDQuiz item = session.getCDQuizDao().queryBuilder()
                        .where(CDQuizDao.Properties.QuizId.eq(itemId),
                                CDQuizDao.Properties.InstanceId.eq(AppConstants.instanceId))
                        .limit(1).unique();
                if (item != null) {
                    info.set(item.getTitle(), "", item.getDescription());
                }
                break;
            }
            case "survey": {
                CDSurvey item = session.getCDSurveyDao().queryBuilder()
                        .where(CDSurveyDao.Properties.SurveyId.eq(itemId),
                                CDSurveyDao.Properties.EventId.eq(AppConstants.eventId))
                        .limit(1).unique();
                if (item != null) {
                    info.set(item.getTitle(), "", item.getDescription());
                }
                break;
            }
            case "room":
            case "discussion":
            case "canvas": {
                RoomEntity item = session.getCDRoomDao().queryBuilder()
                        .where(CDRoomDao.Properties.RoomId.eq(itemId),
                                CDRoomDao.Properties.InstanceId.eq(AppConstants.instanceId))
                        .limit(1).unique();
                if (item != null) {
                    info.set(item.getName(), "", item.getDescription());
                }
                break;
            }
            case "exhibitor": {
                Exhibitor item = session.getCDExhibitorDao().queryBuilder()
                        .where(CDExhibitorDao.Properties.ExhibitorId.eq(itemId),
                                CDExhibitorDao.Properties.EventId.eq(AppConstants.eventId))
                        .limit(1).unique();
                if (item != null) {
                    // The exhibitor's booth number becomes its subtitle.
                    info.set(item.getName(), item.getBoothNumber(), item.getDescription());
                }
                break;
            }
            case "personnel":
            case "speaker": {
                Personnel item = session.getCDPersonnelDao().queryBuilder()
                        .where(CDPersonnelDao.Properties.PersonnelId.eq(itemId),
                                CDPersonnelDao.Properties.EventId.eq(AppConstants.eventId))
                        .limit(1).unique();
                if (item != null) {
                    // Null name parts count as empty and trim drops the extra space, so first name
                    // "A" with a null last name gives "A".
                    String name = (text(item.getFirstName()) + " " + text(item.getLastName())).trim();
                    // The job title becomes the subtitle and the company becomes the description.
                    info.set(name, item.getJobTitle(), item.getCompany());
                }
                break;
            }
            case "project":
            case "document": {
                CDProject item = session.getCDProjectDao().queryBuilder()
                        .where(CDProjectDao.Properties.ProjectId.eq(itemId),
                                CDProjectDao.Properties.InstanceId.eq(AppConstants.instanceId))
                        .limit(1).unique();
                if (item != null) {
                    info.set(item.getName(), "", item.getDescription());
                }
                break;
            }
            case "page":
            case "infopage":
            case "article": {
                InfoPage item = session.getCDInfoPageDao().queryBuilder()
                        .where(CDInfoPageDao.Properties.InfoPageId.eq(itemId),
                                CDInfoPageDao.Properties.InstanceId.eq(AppConstants.instanceId))
                        .limit(1).unique();
                if (item != null) {
                    info.set(item.getPageTitle(), item.getPageSubtitle(), item.getPageSubtitle());
                }
                break;
            }
            default:
                break;
        }

        // Items without a table of their own (live slides and the like) show their module's title.
        if (info.title.isEmpty() && moduleId != 0) {
            CDModule module = session.getCDModuleDao().queryBuilder()
                    .where(CDModuleDao.Properties.ModuleId.eq(moduleId),
                            CDModuleDao.Properties.EventId.eq(AppConstants.eventId))
                    .limit(1).unique();
            if (module != null) {
                info.title = text(module.getTitle());
            }
        }
        return info;
    }

    /**
     * The module-table key of a short item key ("schedule" gives "ipad_module_agenda"); a
     * module-table key is returned as it is
     */
    public static String findByKey(String key) {
        // A null key comes back as null.
        if (key == null || key.startsWith("ipad_module_")) {
            return key;
        }
        // This match is case-sensitive, unlike the one in create; any other key just gets the
        // prefix, so "quiz" gives "ipad_module_quiz".
        switch (key) {
            case "qrcode":
                return "ipad_module_checkin";
            case "page":
                return "ipad_module_introduction";
            case "schedule":
                return "ipad_module_agenda";
            case "room":
                return "ipad_module_discussion";
            case "canvasComment":
            case "canvasRoomList":
                return "ipad_module_canvas";
            default:
                return "ipad_module_" + key;
        }
    }

    /**
     * The session, for a schedule item that is stored
     */
    public CDSchedule getSchedule() {
        return schedule;
    }

    private void set(String title, String subtitle, String description) {
        this.title = text(title);
        this.subtitle = text(subtitle);
        this.description = text(description);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
