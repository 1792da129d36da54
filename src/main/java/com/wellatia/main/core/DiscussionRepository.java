package com.wellatia.main.core;

import android.annotation.SuppressLint;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDMessageDao;
import com.wellatia.main.greendao.MessageEntity;
import com.wellatia.main.shared.model.Identity;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.v7_mvp.discussion.DiscussionMessageRepository;
import com.wellatia.main.v7_mvp.discussion.room.DiscussionMessage;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * The stored discussion messages, under the names the discussion room uses.
 */
public class DiscussionRepository extends DiscussionMessageRepository {

    public DiscussionMessage findMessage(int messageId, boolean ownOnly) {
        return getMessage(messageId, ownOnly);
    }

    /**
     * The identities the user can post under.
     */
    public List<Identity> loadIdentities() {
        return getUsers();
    }

    public void removeMessage(int localId) {
        deleteMessage(localId);
    }

    /**
     * Stores the message's new like state (the like flipped, the count one up or down) and sends
     * the like to the server, as feed and photo likes are sent.
     */
    @SuppressLint("CheckResult")
    public void restoreMessage(int localId) {
        MessageEntity entity = AppDatabase.daoHolder.messageDao().queryBuilder().where(
                CDMessageDao.Properties.localId.eq(localId),
                CDMessageDao.Properties.instanceId.eq(AppConstants.instanceId)).unique();
        boolean liked = !Boolean.TRUE.equals(entity.getLiked());
        entity.setLiked(liked);
        entity.setLikeCount((entity.getLikeCount() == null ? 0 : entity.getLikeCount()) + (liked ? 1 : -1));
        AppDatabase.daoHolder.update(entity);
        ServiceLocator.getApiService().toggleLike(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"),
                entity.getMessageId(), "message")
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, Throwable::printStackTrace);
    }
}
