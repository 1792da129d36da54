package com.wellatia.main.core;

import com.wellatia.main.shared.model.Identity;
import com.wellatia.main.v7_mvp.discussion.DiscussionMessageRepository;
import com.wellatia.main.v7_mvp.discussion.room.DiscussionMessage;

import java.util.List;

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
     * Shows a message hidden by removeMessage again.
     */
    public void restoreMessage(int localId) {
        markUnread(localId);
    }
}
