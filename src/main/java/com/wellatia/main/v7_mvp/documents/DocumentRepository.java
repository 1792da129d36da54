/*
 * Reads and deletes the current user's project folders and projects in the greenDAO session. Every
 * query is filtered by AppConstants.currentUser, so one user's rows are never touched on behalf of
 * another. Deletion works by first listing the matching entities and then deleting each one
 * through its DAO, not by a bulk delete query. The read methods return lists ordered by SortOrder
 * for display.
 */
package com.wellatia.main.v7_mvp.documents;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.greendao.CDProjectDao;
import com.wellatia.main.greendao.CDProjectFolder;
import com.wellatia.main.greendao.CDProjectFolderDao;

import java.util.List;

public class DocumentRepository {
    /**
     * Created lazily by getInstance. The repository holds no state of its own besides this
     * instance.
     */
    private static DocumentRepository instance;

    /**
     * The method is synchronized, so two threads making the first call at the same moment still
     * get the same single instance.
     */
    public static synchronized DocumentRepository getInstance() {
        if (instance == null) {
            instance = new DocumentRepository();
        }
        return instance;
    }

    /**
     * The argument is compared with ModuleId, and ParentId 0 limits the match to top-level
     * folders. For example, deleteFolders(5) removes this user's root folders in module 5 but
     * leaves their subfolders in place.
     */
    public void deleteFolders(int folderId) {
        List<CDProjectFolder> folders = AppDatabase.daoSession.getProjectFolderDao().queryBuilder()
                .where(
                        CDProjectFolderDao.Properties.User.eq(AppConstants.currentUser),
                        CDProjectFolderDao.Properties.ModuleId.eq(folderId),
                        CDProjectFolderDao.Properties.ParentId.eq(0))
                .orderAsc(CDProjectFolderDao.Properties.SortOrder)
                .list();
        for (CDProjectFolder folder : folders) {
            AppDatabase.daoSession.getProjectFolderDao().delete(folder);
        }
    }

    /**
     * There is no Hidden condition here, so projects flagged as hidden in this folder are
     * removed as well.
     */
    public void deleteProjects(int folderId) {
        List<CDProject> projects = AppDatabase.daoSession.getProjectDao().queryBuilder()
                .where(
                        CDProjectDao.Properties.User.eq(AppConstants.currentUser),
                        CDProjectDao.Properties.ParentId.eq(folderId))
                .list();
        for (CDProject project : projects) {
            AppDatabase.daoSession.getProjectDao().delete(project);
        }
    }

    /**
     * The only condition is the user, so every project of the current user goes, whatever its
     * parent folder or Hidden flag.
     */
    public void deleteAllProjects() {
        List<CDProject> projects = AppDatabase.daoSession.getProjectDao().queryBuilder()
                .where(
                        CDProjectDao.Properties.User.eq(AppConstants.currentUser))
                .list();
        for (CDProject project : projects) {
            AppDatabase.daoSession.getProjectDao().delete(project);
        }
    }

    /**
     * Unlike deleteFolders, this has no ParentId condition, so folders at every depth of the
     * module are returned in one flat list sorted by SortOrder.
     */
    public List<CDProjectFolder> getFolders(int folderId) {
        List<CDProjectFolder> folders = AppDatabase.daoSession.getProjectFolderDao().queryBuilder()
                .where(
                        CDProjectFolderDao.Properties.ModuleId.eq(folderId),
                        CDProjectFolderDao.Properties.User.eq(AppConstants.currentUser))
                .orderAsc(CDProjectFolderDao.Properties.SortOrder)
                .list();
        return folders;
    }

    /**
     * Hidden 0 is a condition, so projects flagged as hidden stay out of the list here even though
     * deleteProjects still removes them.
     */
    public List<CDProject> getProjects(int folderId) {
        List<CDProject> folders = AppDatabase.daoSession.getProjectDao().queryBuilder()
                .where(
                        CDProjectDao.Properties.ParentId.eq(folderId),
                        CDProjectDao.Properties.User.eq(AppConstants.currentUser),
                        CDProjectDao.Properties.Hidden.eq(0))
                .orderAsc(CDProjectDao.Properties.SortOrder)
                .list();
        return folders;
    }
}
