/*
 * Maps one server profile JSON object to a new User entity. Only id and instanceid are required,
 * and every other field falls back to "" or 0. When a sync finishes, it deletes the profile photo
 * of each removed user. It then posts a ProfileUpdatedEvent on the default EventBus, even when
 * nothing changed.
 */
package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDProfileDao;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.event.ProfileUpdatedEvent;
import com.wellatia.main.shared.util.FileUtils;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSync extends BaseSync<CDProfileDao, User> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        // Throws ClassCastException for anything but a User or null.
        return parseProfile(content, (User) object);
    }

    @Override
    protected String getKeyField() {
        return "id";
    }

    @Override
    protected AbstractDao<User, Long> getDao() {
        return getProfileDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        // Null rather than an empty set, so profiles report no file names, although removed users'
        // photos are deleted after the sync.
        return null;
    }

    protected CDProfileDao getProfileDao() {
        return AppDatabase.daoSession.getCDProfileDao();
    }

    protected User parseProfile(JSONObject content, User object) throws JSONException {
        User u = new User();

        // id and instanceid use getX and throw JSONException when missing. Every other field uses
        // optX and falls back to "" or 0.
        u.setId(content.getLong("id"));
        u.setEmail(content.optString("email", ""));
        u.setFirstName(content.optString("firstname", ""));
        u.setLastName(content.optString("lastname", ""));
        u.setTitle(content.optString("title", ""));
        u.setCompany(content.optString("company", ""));
        u.setProfilePhoto(content.optString("profilephoto", ""));
        u.setBiography(content.optString("biography", ""));
        u.setPhotoPath(content.optString("photoPath", ""));
        u.setBusinessCardPath(content.optString("businessCardPath", ""));
        u.setFullName(content.optString("fullName", ""));
        // userid is a separate int from the Long primary key and is 0 when absent.
        u.setUserId(content.optInt("userid", 0));
        u.setInstanceId(content.getInt("instanceid"));

        return u;
    }

    @Override
    protected void onSyncFinished(List<User> insertedEntities, List<User> updatedEntities, List<User> removedEntities) {
        super.onSyncFinished(insertedEntities, updatedEntities, removedEntities);

        // Photo deletion runs before the event is posted. The event is posted after every sync,
        // even one with no inserted, updated or removed users.
        if (removedEntities.size() > 0) {
            for (User u : removedEntities) {
                FileUtils.deleteFile(u.getProfilePhoto());
            }
        }

        // Hand a profile update event to the event bus
        EventBus.getDefault().post(new ProfileUpdatedEvent(true));
    }
}
