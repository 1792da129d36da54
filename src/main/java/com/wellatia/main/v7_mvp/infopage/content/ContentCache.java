package com.wellatia.main.v7_mvp.infopage.content;

import com.wellatia.main.app.AppConstants;
import com.wellatia.main.app.AppDatabase;
import com.wellatia.main.greendao.CDContentDao;
import com.wellatia.main.greendao.ContentEntity;

import java.util.List;

/**
 * One shared instance for the whole process, created lazily under the class lock.
 */
public class ContentCache {

    private static ContentCache instance;

    public static synchronized ContentCache getInstance() {
        if (instance == null) {
            instance = new ContentCache();
        }
        return instance;
    }

    /**
     * Deletes row by row within the current scope. Rows of every status are removed, while
     * queryContents returns only status 0.
     */
    public void deleteContents(int infoPageId, int type) {
        List<ContentEntity> contents = AppDatabase.daoSession.getCDContentDao().f()
                .where(CDContentDao.Properties.ScopeId.a(AppConstants.currentScopeId),
                        CDContentDao.Properties.InfoPageId.a(infoPageId),
                        CDContentDao.Properties.ContentType.a(type)).c();
        for (ContentEntity content : contents) {
            AppDatabase.daoSession.getCDContentDao().e(content);
        }
    }

    /**
     * Returns only status 0 rows of the current scope, ordered by SortOrder.
     */
    List<ContentEntity> queryContents(int infoPageId, int type) {
        return AppDatabase.daoSession.getCDContentDao().f().where(CDContentDao.Properties.InfoPageId.a(infoPageId))
                .where(CDContentDao.Properties.ContentType.a(type))
                .where(CDContentDao.Properties.Status.a(0))
                .where(CDContentDao.Properties.ScopeId.a(AppConstants.currentScopeId))
                .a(CDContentDao.Properties.SortOrder).c();
    }

}
