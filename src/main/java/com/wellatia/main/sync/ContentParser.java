package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDContentDao;
import com.wellatia.main.greendao.ContentEntity;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs contents (documents of pages, folders, missions and live slides) keyed on "contentid",
 * which fills both the row key and the content id. Files are fetched when opened, so getFileNames
 * gives null.
 */
public class ContentParser extends BaseSync<CDContentDao, ContentEntity> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseContent(content, (ContentEntity) object);
    }

    @Override
    protected String getKeyField() {
        return "contentid";
    }

    @Override
    protected AbstractDao<ContentEntity, Long> getDao() {
        return getContentDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    /** Stores one content; the same as process. */
    public void parse(JSONObject content) {
        process(content);
    }

    protected CDContentDao getContentDao() {
        return AppDatabase.daoSession.getCDContentDao();
    }

    /**
     * The content id and event are required. Status is the local mark, not a server key: a
     * stored content gets 0 again, after the contents of its parent were marked stale (1), and
     * only status 0 contents are listed. The scope is the event. The page id defaults to the
     * parent id, "published" to 1 and the other numbers to 0.
     */
    protected ContentEntity parseContent(JSONObject content, ContentEntity object) throws JSONException {
        ContentEntity c = new ContentEntity();

        c.setId(content.getLong("contentid"));
        c.setContentId(content.getInt("contentid"));
        c.setInstanceId(content.getInt("instanceid"));
        c.setScopeId(c.getInstanceId());
        c.setParentId(content.optInt("parentid", 0));
        c.setParentType(content.optInt("parenttype", 0));
        c.setInfoPageId(content.optInt("infopageid", c.getParentId()));
        c.setContentType(content.optInt("contenttype", 0));
        c.setStatus(0);
        c.setPublished(content.optInt("published", 1));
        c.setSortOrder(content.optInt("sortorder", 0));
        c.setFilePath(content.optString("filepath", ""));
        c.setShareOption(content.optInt("shareoption", 0));
        c.setAnnotationOption(content.optInt("annotationoption", 0));
        c.setPageCount(content.optInt("pagecount", 0));
        c.setShareText(content.optString("sharetext", ""));

        return c;
    }
}
