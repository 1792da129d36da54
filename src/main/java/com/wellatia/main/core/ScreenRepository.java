package com.wellatia.main.core;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDRoomDao;

/**
 * Records what kind of rooms a screen of the entered event holds.
 */
public class ScreenRepository {

    /**
     * Gives every stored room of the screen the room type (2 is a photo wall).
     */
    public void saveRoomType(int screenId, int roomType) {
        String sql = "UPDATE " + CDRoomDao.TABLENAME
                + " SET " + CDRoomDao.Properties.Type.columnName + "=?"
                + " WHERE " + CDRoomDao.Properties.ScreenId.columnName + "=?"
                + " AND " + CDRoomDao.Properties.InstanceId.columnName + "=?";
        AppDatabase.daoSession.getDatabase().execSQL(sql, new Object[]{roomType, screenId, AppConstants.instanceId});
        AppDatabase.daoSession.getCDRoomDao().detachAll();
    }
}
