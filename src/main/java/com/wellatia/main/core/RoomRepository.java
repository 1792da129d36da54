package com.wellatia.main.core;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDRoomDao;

/**
 * Updates the stored rooms of one screen of the entered event.
 */
public class RoomRepository {

    /**
     * Sets the status of every stored room of the screen, before the screen's rooms are synced
     * again.
     */
    public void updateRoomStatus(int screenId, int status) {
        String sql = "UPDATE " + CDRoomDao.TABLENAME
                + " SET " + CDRoomDao.Properties.Status.columnName + "=?"
                + " WHERE " + CDRoomDao.Properties.ScreenId.columnName + "=?"
                + " AND " + CDRoomDao.Properties.InstanceId.columnName + "=?";
        AppDatabase.daoSession.getDatabase().execSQL(sql, new Object[]{status, screenId, AppConstants.instanceId});
        AppDatabase.daoSession.getCDRoomDao().detachAll();
    }
}
