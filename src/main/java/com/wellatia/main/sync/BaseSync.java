package com.wellatia.main.sync;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores rows of the server's JSON in one table. Each row is keyed on getKeyField: the row stored
 * under that key is handed to parse and then replaced by what parse returns, so syncing the same
 * rows again replaces them rather than adding copies. A row that fails (a required key missing,
 * of the wrong type or not a number) is skipped and the others are still stored. Everything is written when sync
 * returns, so callers may query the table right after.
 */
public abstract class BaseSync<D extends AbstractDao<E, Long>, E> {

    /**
     * Builds the entity of one row. stored is the entity kept under the row's key, or null for a
     * new row.
     */
    protected abstract Object parse(JSONObject content, Object stored) throws JSONException;

    /** The JSON key of the row key, which is also the table's id. */
    protected abstract String getKeyField();

    protected abstract AbstractDao<E, Long> getDao();

    /**
     * The names of the files a row refers to, or null. It is called before parse, so a row whose
     * required file key is missing is skipped.
     */
    protected abstract Set<String> getFileNames(JSONObject content) throws JSONException;

    /**
     * Stores every row of the array. A null array stores nothing.
     */
    public void sync(JSONArray rows) {
        List<E> insertedEntities = new ArrayList<>();
        List<E> updatedEntities = new ArrayList<>();
        List<E> removedEntities = new ArrayList<>();

        if (rows != null) {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject content = rows.optJSONObject(i);
                if (content != null) {
                    store(content, insertedEntities, updatedEntities, removedEntities);
                }
            }
        }

        onSyncFinished(insertedEntities, updatedEntities, removedEntities);
    }

    /** The same as sync. */
    public void parse(JSONArray rows) {
        sync(rows);
    }

    /**
     * Stores one row. A null row stores nothing.
     */
    public void process(JSONObject content) {
        JSONArray rows = new JSONArray();
        if (content != null) {
            rows.put(content);
        }
        sync(rows);
    }

    /** Stores one feed row; the same as process. */
    public void saveFeed(JSONObject content) {
        process(content);
    }

    /** Stores the project rows; the same as sync. */
    public void saveProjects(JSONArray rows) {
        sync(rows);
    }

    /**
     * Stores one row under its key. A new row goes to inserted; a row that replaces a stored one
     * goes to updated, and the stored entity it replaced goes to removed.
     */
    @SuppressWarnings("unchecked")
    private void store(JSONObject content, List<E> insertedEntities, List<E> updatedEntities, List<E> removedEntities) {
        try {
            long key = content.getLong(getKeyField());
            getFileNames(content);

            E stored = getDao().load(key);
            E entity = (E) parse(content, stored);
            if (entity == null) {
                return;
            }
            getDao().insertOrReplace(entity);

            if (stored == null) {
                insertedEntities.add(entity);
            } else {
                updatedEntities.add(entity);
                if (stored != entity) {
                    removedEntities.add(stored);
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once per sync, after every row is stored. removedEntities are the stored entities
     * that rows of this sync replaced.
     */
    protected void onSyncFinished(List<E> insertedEntities, List<E> updatedEntities, List<E> removedEntities) {
    }
}
