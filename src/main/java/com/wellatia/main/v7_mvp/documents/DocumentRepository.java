package com.wellatia.main.v7_mvp.documents;

import com.wellatia.main.app.AppConstants;
import com.wellatia.main.app.AppDatabase;
import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.greendao.CDProjectDao;
import com.wellatia.main.greendao.CDProjectFolder;
import com.wellatia.main.greendao.CDProjectFolderDao;

import java.util.List;

/**
 * Singleton over the shared dao session. Every query here includes AppConstants.currentUser among
 * its conditions.
 */
public class DocumentRepository {
    private static DocumentRepository instance;

    /**
     * Synchronized so two threads calling at the same time cannot each create an instance.
     */
    public static synchronized DocumentRepository getInstance() {
        if (instance == null) {
            instance = new DocumentRepository();
        }
        return instance;
    }

    /**
     * The argument is compared with ModuleId, and only parent id 0 is included. Matching rows are
     * removed one at a time.
     */
    public void deleteFolders(int folderId) {
        List<CDProjectFolder> folders = AppDatabase.daoSession.getProjectFolderDao().f()
                .a(
                        CDProjectFolderDao.Properties.User.a((Object) AppConstants.currentUser),
                        CDProjectFolderDao.Properties.ModuleId.a(folderId),
                        CDProjectFolderDao.Properties.ParentId.a(0))
                .a(CDProjectFolderDao.Properties.SortOrder)
                .c();
        for (CDProjectFolder folder : folders) {
            AppDatabase.daoSession.getProjectFolderDao().e(folder);
        }
    }

    /**
     * There is no Deleted condition here, so projects flagged as deleted in this folder are
     * removed as well.
     */
    public void deleteProjects(int folderId) {
        List<CDProject> projects = AppDatabase.daoSession.getProjectDao().f()
                .a(
                        CDProjectDao.Properties.User.a((Object) AppConstants.currentUser),
                        CDProjectDao.Properties.FolderId.a(folderId))
                .c();
        for (CDProject project : projects) {
            AppDatabase.daoSession.getProjectDao().e(project);
        }
    }

    /**
     * Removes every project of the current user, whatever its folder.
     */
    public void deleteAllProjects() {
        List<CDProject> projects = AppDatabase.daoSession.getProjectDao().f()
                .a(
                        CDProjectDao.Properties.User.a((Object) AppConstants.currentUser))
                .c();
        for (CDProject project : projects) {
            AppDatabase.daoSession.getProjectDao().e(project);
        }
    }

    /**
     * Unlike deleteFolders, parent id is not part of the conditions, so folders at every level of
     * the module come back.
     */
    public List<CDProjectFolder> getFolders(int folderId) {
        List<CDProjectFolder> folders = AppDatabase.daoSession.getProjectFolderDao().f()
                .a(
                        CDProjectFolderDao.Properties.ModuleId.a(folderId),
                        CDProjectFolderDao.Properties.User.a((Object) AppConstants.currentUser))
                .a(CDProjectFolderDao.Properties.SortOrder)
                .c();
        return folders;
    }

    /**
     * Deleted 0 is a condition, so projects flagged as deleted stay hidden here even though
     * deleteProjects still removes them.
     */
    public List<CDProject> getProjects(int folderId) {
        List<CDProject> folders = AppDatabase.daoSession.getProjectDao().f()
                .a(
                        CDProjectDao.Properties.FolderId.a(folderId),
                        CDProjectDao.Properties.User.a((Object) AppConstants.currentUser),
                        CDProjectDao.Properties.Deleted.a(0))
                .a(CDProjectDao.Properties.SortOrder)
                .c();
        return folders;
    }
}
