/*
 * Forwards read-marking to DiscussionMessageRepository. A whole room goes through
 * markRoomMessagesRead by room id. For the replies to one message, the class first queries those
 * replies itself and then hands the list to markAsRead.
 */
package com.wellatia.main.core;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDMessageDao;
import com.wellatia.main.greendao.MessageEntity;
import com.wellatia.main.v7_mvp.discussion.DiscussionMessageRepository;

import java.util.List;

/**
 * Marks discussion messages as read once they have been shown.
 */
public class ReadTracker {
    private final DiscussionMessageRepository messages;

    public ReadTracker(DiscussionMessageRepository messages) {
        this.messages = messages;
    }

    public void markRoomRead(long roomId) {
        messages.markRoomMessagesRead(roomId);
    }

    /**
     * Marks the replies to one message as read.
     */
    public void markCommentsRead(int parentId) {
        // Replies are the messages whose parentId is the given message's id, limited to the
        // current AppConstants.instanceId.
        List<MessageEntity> replies = AppDatabase.daoHolder.messageDao().queryBuilder()
                .where(CDMessageDao.Properties.parentId.eq(parentId),
                        CDMessageDao.Properties.instanceId.eq(AppConstants.instanceId))
                .list();
        messages.markAsRead(replies);
    }
}
