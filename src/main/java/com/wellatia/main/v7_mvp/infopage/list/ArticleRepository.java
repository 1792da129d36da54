/*
 * Reads and removes info pages stored through the greenDAO DAOs, scoped to the event id held in
 * AppConstants and to a given module id. loadArticles turns each matching page into a V7Article
 * that carries the page, its published contents and its content count. deleteArticles runs the
 * same page query and deletes the rows it finds. One lazily created instance is handed out by
 * getInstance.
 */
package com.wellatia.main.v7_mvp.infopage.list;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDContentDao;
import com.wellatia.main.greendao.CDInfoPageDao;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.greendao.InfoPage;
import com.wellatia.main.shared.model.V7Article;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArticleRepository {

    /**
     * Shared instance; it stays null until the first getInstance call.
     */
    private static ArticleRepository instance;

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized ArticleRepository getInstance() {
        if (instance == null) {
            instance = new ArticleRepository();
        }
        return instance;
    }

    /**
     * Read Articles from database
     *
     * @return List of articles
     */
    List<V7Article> loadArticles(int moduleId) {
        // Takes pages of the current event and this module with type 0 or 2 that are not
        // hidden, ordered by position. Each page gets its published contents in position order,
        // from one query per page.
        List<V7Article> articles = new ArrayList<>();

        //load pages
        List<InfoPage> infoPages = AppDatabase.DaoHolder.getInfoPageDao().queryBuilder()
                .where(CDInfoPageDao.Properties.EventId.eq(AppConstants.eventId),
                        CDInfoPageDao.Properties.Type.in(Arrays.asList(0, 2)),
                        CDInfoPageDao.Properties.ModuleId.eq(moduleId),
                        CDInfoPageDao.Properties.Hidden.eq(0))
                .orderAsc(CDInfoPageDao.Properties.Position).list();

        //load contents of page
        for (InfoPage infoPage : infoPages) {
            // Chained where calls are combined with AND, so a content row must match the event,
            // this page's id narrowed to int, and published = 1.
            List<ContentEntity> contents = AppDatabase.DaoHolder.getContentDao().queryBuilder()
                    .where(CDContentDao.Properties.EventId.eq(AppConstants.eventId))
                    .where(CDContentDao.Properties.InfoPageId.eq(infoPage.getId().intValue()))
                    .where(CDContentDao.Properties.Published.eq(1))
                    .orderAsc(CDContentDao.Properties.Position)
                    .list();

            V7Article model = new V7Article();
            model.setInfoPage(infoPage);
            model.setContents(contents);
            // A null content count becomes 0. The adapter's info icon and the fragment's click
            // handler then both treat that page as having no content.
            model.setContentCount(infoPage.getContentCount() == null ? 0 : infoPage.getContentCount());
            articles.add(model);
        }
        return articles;
    }

    /**
     * Uses the same page query as loadArticles, so the pages deleted are exactly the ones that
     * would be listed. Only page rows are passed to the DAO here.
     */
    void deleteArticles(int moduleId) {
        List<InfoPage> infoPages = AppDatabase.DaoHolder.getInfoPageDao().queryBuilder()
                .where(CDInfoPageDao.Properties.EventId.eq(AppConstants.eventId),
                        CDInfoPageDao.Properties.Type.in(Arrays.asList(0, 2)),
                        CDInfoPageDao.Properties.ModuleId.eq(moduleId),
                        CDInfoPageDao.Properties.Hidden.eq(0))
                .orderAsc(CDInfoPageDao.Properties.Position).list();

        // Issues one delete per page; an empty result deletes nothing.
        for (InfoPage infoPage : infoPages) {
            AppDatabase.DaoHolder.getInfoPageDao().delete(infoPage);
        }
    }
}
