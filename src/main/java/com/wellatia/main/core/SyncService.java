package com.wellatia.main.core;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDContentDao;

/**
 * Prepares stored contents for a new copy from the server.
 */
public class SyncService {
    private static final int STATUS_STALE = 1;

    /**
     * Marks the stored contents of one parent (e.g. type 5, a mission) as stale, so that only the
     * contents the next sync stores again (with status 0) are shown.
     */
    public void markSynced(int parentId, int parentType) {
        String sql = "UPDATE " + CDContentDao.TABLENAME
                + " SET " + CDContentDao.Properties.Status.columnName + "=?"
                + " WHERE " + CDContentDao.Properties.ParentId.columnName + "=?"
                + " AND " + CDContentDao.Properties.ParentType.columnName + "=?"
                + " AND " + CDContentDao.Properties.InstanceId.columnName + "=?";
        AppDatabase.daoSession.getDatabase().execSQL(sql,
                new Object[]{STATUS_STALE, parentId, parentType, AppConstants.instanceId});
        AppDatabase.daoSession.getCDContentDao().detachAll();
    }
}
