/*
 * Looks up user profiles through the shared database session. When several stored rows share a
 * user id, the copy tagged with the current instance id is preferred over the others.
 */
package com.wellatia.main.shared.util;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDProfileDao;
import com.wellatia.main.greendao.User;

import java.util.List;

/**
 * Finds stored user profiles by user id; the entered event's copy of a profile comes first.
 */
public class UserUtils {

    public static User getUserById(Integer userId) {
        // A null id or a database session not yet opened gives null instead of a query.
        if (userId == null || AppDatabase.daoSession == null) {
            return null;
        }
        List<User> users = AppDatabase.daoSession.getCDProfileDao().queryBuilder()
                .where(CDProfileDao.Properties.Userid.eq(userId))
                .list();
        for (User user : users) {
            // Instance ids are compared as text, so instance 12 matches an AppConstants.instanceId
            // of "12".
            if (user.getInstanceid() != null && String.valueOf(user.getInstanceid()).equals(AppConstants.instanceId)) {
                return user;
            }
        }
        // With no instance match, the first row the query returned is used, or null if there were
        // none.
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * getUser and findUser are the same lookup under other names.
     */
    public static User getUser(Integer userId) {
        return getUserById(userId);
    }

    public static User findUser(Integer userId) {
        return getUserById(userId);
    }
}
