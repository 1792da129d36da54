/*
 * Keeps one shared instance that reads and deletes stored content rows for an info page, each
 * query limited to the current scope id. Deleting removes every matching row for a page and
 * content type whatever its status. Querying returns only rows with status 0, sorted ascending by
 * sort order.
 */
package com.wellatia.main.v7_mvp.infopage.content;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDContentDao;
import com.wellatia.main.greendao.ContentEntity;

import java.util.List;

public class ContentCache {

    private static ContentCache instance;

    /**
     * Creates the instance on first call; the method is synchronized so two threads calling at
     * once cannot each build their own.
     */
    public static synchronized ContentCache getInstance() {
        if (instance == null) {
            instance = new ContentCache();
        }
        return instance;
    }

    /**
     * Loads the matching rows first and then deletes them one at a time; when nothing matches, the
     * loop deletes nothing.
     */
    public void deleteContents(int infoPageId, int type) {
        List<ContentEntity> contents = AppDatabase.daoSession.getCDContentDao().queryBuilder()
                .where(CDContentDao.Properties.ScopeId.eq(AppConstants.currentScopeId),
                        CDContentDao.Properties.InfoPageId.eq(infoPageId),
                        CDContentDao.Properties.ContentType.eq(type)).list();
        for (ContentEntity content : contents) {
            AppDatabase.daoSession.getCDContentDao().delete(content);
        }
    }

    List<ContentEntity> queryContents(int infoPageId, int type) {
        return AppDatabase.daoSession.getCDContentDao().queryBuilder().where(CDContentDao.Properties.InfoPageId.eq(infoPageId))
                .where(CDContentDao.Properties.ContentType.eq(type))
                .where(CDContentDao.Properties.Status.eq(0))
                .where(CDContentDao.Properties.ScopeId.eq(AppConstants.currentScopeId))
                .orderAsc(CDContentDao.Properties.SortOrder).list();
    }

}
