/*
 * Supplies data for the bookmark screens. loadBookmarks fetches one combined payload, replaces the
 * stored bookmarks and related tables through the sync parsers, and then tells the view to show
 * bookmarks, or shows an error message on failure. The get*Bookmarks methods read the local
 * database synchronously for one item type each. They return lists with a blank entry at index 0
 * whenever anything was found. getAttendeeBookmarks also starts a background profile refresh.
 * getBookmarkModules picks which modules get a tab.
 */
package com.wellatia.main.v7_mvp.bookmark;

import android.annotation.SuppressLint;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDBookmark;
import com.wellatia.main.greendao.CDBookmarkDao;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDProfileDao;
import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.greendao.CDProjectDao;
import com.wellatia.main.greendao.CDProjectFolder;
import com.wellatia.main.greendao.CDProjectFolderDao;
import com.wellatia.main.greendao.CDSchedule;
import com.wellatia.main.greendao.CDScheduleDao;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.exhibitor.PersonnelRepository;
import com.wellatia.main.shared.model.AgendaItem;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.sync.BookmarkSyncer;
import com.wellatia.main.sync.DayParser;
import com.wellatia.main.sync.ModuleSync;
import com.wellatia.main.sync.PersonnelParser;
import com.wellatia.main.sync.ProfileSync;
import com.wellatia.main.sync.ProjectFolderParser;
import com.wellatia.main.sync.ProjectSync;
import com.wellatia.main.sync.SchedulePersonnelParser;
import com.wellatia.main.sync.ScheduleParser;
import com.wellatia.main.sync.ScheduleTagParser;
import com.wellatia.main.sync.TagParser;
import com.wellatia.main.v7_mvp.agenda.AgendaBookmarkStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class BookmarkPresenter implements BookmarkContract.Presenter {

    /**
     * Fixed at construction; attachView and detach leave it unchanged.
     */
    private BookmarkContract.View view;

    BookmarkPresenter(BookmarkContract.View view) {
        this.view = view;
    }

    @Override
    public void attachView(BookmarkContract.View view) {
    }

    @Override
    public void start() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadBookmarks() {

        // Credentials and language come from stored preferences. The request runs on the io
        // scheduler, and both handlers run on the Android main thread, so the parsing and database
        // writes below happen there.
        ServiceLocator.getApi().getBookmarks(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"), PrefsUtils.getValue("languageid"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> handleSyncResponse(response),
                        throwable -> handleSyncError(throwable));

    }

    @Override
    public void detach() {
    }

    /**
     * Every array is read before anything is deleted, so a missing key throws JSONException and
     * leaves the stored bookmarks as they were. RxJava routes an exception thrown here to
     * handleSyncError. A null body calls neither view method, so the skeleton stays visible.
     */
    private void handleSyncResponse(final Response response) throws Exception {

        if (response.body() != null) {

            String json = ((ResponseBody)response.body()).string();

            final JSONObject rootObject = new JSONObject(json);

            final JSONArray days = rootObject.getJSONArray("days");
            final JSONArray modules = rootObject.getJSONArray("modules");
            final JSONArray bookmarks = rootObject.getJSONArray("bookmarks");
            final JSONArray schedules = rootObject.getJSONArray("schedules");
            final JSONArray personnels = rootObject.getJSONArray("personnels");
            final JSONArray projects = rootObject.getJSONArray("projects");
            final JSONArray projectfolders = rootObject.getJSONArray("projectfolders");
            final JSONArray profiles = rootObject.getJSONArray("profiles");
            final JSONArray tags = rootObject.getJSONArray("tags");
            final JSONArray scheduletags = rootObject.getJSONArray("scheduletags");
            final JSONArray schedulepersonnels = rootObject.getJSONArray("schedulepersonnels");

            // Clearing first keeps bookmarks removed on the server from surviving; BookmarkSyncer
            // then writes the current set.
            AppDatabase.daoSession.getCDBookmarkDao().deleteAll();

            new DayParser().parse(days);
            new ModuleSync().parse(modules);
            new BookmarkSyncer().parse(bookmarks);
            new ScheduleParser().parse(schedules);
            new PersonnelParser().parse(personnels);
            new ProjectSync().parse(projects);
            new ProjectFolderParser().parse(projectfolders);
            new ProfileSync().parse(profiles);
            new TagParser().parse(tags);
            new ScheduleTagParser().parse(scheduletags);
            new SchedulePersonnelParser().parse(schedulepersonnels);

            // Reached only after all eleven arrays have been parsed and stored.
            view.showBookmarks();
        }
    }

    private void handleSyncError(final Throwable throwable) {

        throwable.printStackTrace();
        // BookmarkFragment reacts by showing a toast and hiding its skeleton.
        view.showMessage(R.string.error_message_rest);
    }

    @Override
    public List<CDModule> getBookmarkModules() {

        // Keeps, in the router's order, only modules whose type has a bookmark list in
        // BookmarkContentFragment. For modules typed ipad_module_agenda, some other type, then
        // ipad_module_attendee, the result holds the first and third.
        List<CDModule> modules  = ModuleRouter.getAllModules();
        List<CDModule> bookmarkModules = new ArrayList<>();

        for (CDModule module : modules) {
            switch (module.getModuleType()) {
                case "ipad_module_agenda":
                    bookmarkModules.add(module);
                    break;
                case "ipad_module_project":
                    bookmarkModules.add(module);
                    break;
                case "ipad_module_personnel":
                    bookmarkModules.add(module);
                    break;
                case "ipad_module_attendee":
                    bookmarkModules.add(module);
                    break;
                default:
                    break;
            }
        }

        return bookmarkModules;
    }

    @SuppressLint("CheckResult")
    public List<User> getAttendeeBookmarks() {

        // Refreshes stored profiles in the background. Its handler runs on the main thread, so
        // this method returns first, and new profiles reach only later calls.
        ServiceLocator.getApi().getProfiles(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> handleProfilesResponse(response),
                        throwable -> handleProfilesError(throwable));

        List<User> attendeeBookmarks = new ArrayList<>();

        // Attendee bookmarks of the current instance, newest SortKey first.
        final List<CDBookmark> bookmarks = AppDatabase.daoSession.getCDBookmarkDao().queryBuilder()
                .where(CDBookmarkDao.Properties.ItemType.eq("attendee"), CDBookmarkDao.Properties.InstanceId.eq(PrefsUtils.getString("instanceid")))
                .orderDesc(CDBookmarkDao.Properties.SortKey)
                .list();

        for (CDBookmark bookmark : bookmarks) {
            int profileId = bookmark.getItemId();
            // One profile per bookmark, matched by id and instance; unique() throws if more than
            // one row matches.
            User profile = AppDatabase.daoSession
                    .getCDProfileDao()
                    .queryBuilder()
                    .where(CDProfileDao.Properties.ProfileId.eq(profileId),
                    CDProfileDao.Properties.InstanceId.eq(PrefsUtils.getString("instanceid")))
                    .unique();

            attendeeBookmarks.add(profile);
        }

        // A blank User at index 0 is added only when something was found: two bookmarks give a
        // list of three, and none give an empty list.
        if (attendeeBookmarks.size() > 0) {
            attendeeBookmarks.add(0, new User());
        }

        return attendeeBookmarks;
    }

    /**
     * Stores the fetched profiles without notifying the view.
     */
    private static void handleProfilesResponse(final Response response) throws Exception {

        if (response.body() != null) {

            final String json = ((ResponseBody) response.body()).string();
            final JSONObject rootObject = new JSONObject(json);
            final JSONArray jsonNodes = rootObject.getJSONArray("profiles");

            new ProfileSync().parse(jsonNodes);

        }
    }

    private void handleProfilesError(final Throwable throwable) {

        throwable.printStackTrace();
        view.onItemSelected(R.string.error_message_rest);
    }

    @SuppressLint("CheckResult")
    public List<CDProject> getProjectBookmarks(int moduleId) {

        String instanceId = PrefsUtils.getString("instanceid");
        List<CDProject> projectBookmarks = new ArrayList<>();
        // This module's folders decide which bookmarked projects belong on its page.
        List<CDProjectFolder> projectFolders = AppDatabase.daoSession.getCDProjectFolderDao().queryBuilder().where(CDProjectFolderDao.Properties.ModuleId.eq(moduleId), CDProjectFolderDao.Properties.InstanceId.eq(instanceId)).list();

        final List<CDBookmark> bookmarks = AppDatabase.daoSession.getCDBookmarkDao().queryBuilder().where(CDBookmarkDao.Properties.ItemType.eq("project"), CDBookmarkDao.Properties.InstanceId.eq(instanceId)).orderDesc(CDBookmarkDao.Properties.SortKey).list();

        for (CDBookmark bookmark : bookmarks) {
            int projectId = bookmark.getItemId();
            CDProject project = AppDatabase.daoSession.getCDProjectDao().queryBuilder().where(CDProjectDao.Properties.ProjectId.eq(projectId), CDProjectDao.Properties.InstanceId.eq(instanceId)).unique();
            // Bookmarks whose project row no longer exists are skipped.
            if (project == null) {
                continue;
            }

            // only keep projects that belong to a folder of this module
            for (CDProjectFolder folder : projectFolders) {
                // With folders 5 and 7, bookmarked projects in folders 5, 9 and 7 keep the first
                // and third; the break stops a project matching several folders from being added
                // twice.
                if (project.getFolderId().equals(folder.getFolderId())) {
                    projectBookmarks.add(project);
                    break;
                }
            }
        }

        // A blank CDProject goes at index 0, as in the other lists.
        if (projectBookmarks.size() > 0) {
            projectBookmarks.add(0, new CDProject());
        }

        return projectBookmarks;
    }

    public List<Personnel> getProfileBookmarks(int moduleId) {

        // The event id must parse as an int, or parseInt throws NumberFormatException.
        List<Personnel> speakerBookmarks  = PersonnelRepository.getInstance().getBookmarkedPersonnel(Integer.parseInt(AppConstants.eventId));
        if (speakerBookmarks.size() > 0) {
            speakerBookmarks.add(0, new Personnel());
        }
        return speakerBookmarks;
    }

    public List<AgendaItem> getScheduleBookmarks() {
        // Reads the instance id from AppConstants, while the attendee and project queries read it
        // from preferences.
        final List<CDBookmark> bookmarks = AppDatabase.daoSession.getCDBookmarkDao().queryBuilder()
                .where(CDBookmarkDao.Properties.ItemType.eq("schedule"), CDBookmarkDao.Properties.InstanceId.eq(AppConstants.instanceId))
                .orderDesc(CDBookmarkDao.Properties.SortKey)
                .list();
        List<Integer> scheduleIdList = new ArrayList<>();
        for (int i = 0; i < bookmarks.size(); i++) {
            scheduleIdList.add(bookmarks.get(i).getItemId());
        }

        // One IN query loads every bookmarked schedule. The result follows the three schedule sort
        // keys, so the bookmark SortKey order from the query above is not kept.
        List<CDSchedule> schedules = AppDatabase.daoSession.getCDScheduleDao().queryBuilder()
                .where(CDScheduleDao.Properties.ScheduleId.in(scheduleIdList), CDScheduleDao.Properties.InstanceId.eq(AppConstants.instanceId))
                .orderAsc(CDScheduleDao.Properties.PrimarySortKey)
                .orderAsc(CDScheduleDao.Properties.SecondarySortKey)
                .orderAsc(CDScheduleDao.Properties.TertiarySortKey)
                .list();

        List<AgendaItem> scheduleItems = AgendaBookmarkStore.toAgendaItems(schedules);

        // A blank AgendaItem goes at index 0 only when at least one schedule was found.
        if (scheduleItems.size() > 0) {
            scheduleItems.add(0, new AgendaItem());
        }

        return scheduleItems;
    }
}
