/*
 * Defines the contract for the discussion room screen. One interface is a view bound to the model
 * interface. The model interface lists the room operations: server fetch and post, local lookups
 * of messages, rooms and identities, and removing and restoring messages.
 */
package com.wellatia.main.v7_mvp.discussion.room;

import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.shared.model.Identity;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

class DiscussionRoomContract {
  interface DiscussionRoomPresenter extends BaseView<DiscussionRoomModel> {}

  interface DiscussionRoomModel extends BasePresenter<DiscussionRoomPresenter> {

    void fetchMessages(int roomId, int lastTimestamp, String roomPassword);

    List<DiscussionMessage> loadMessages(
        int pageSize, int pageNumber, boolean isStreamOrder, boolean withNesting);

    DiscussionMessage findMessage(int objectId, boolean recursive);

    void postMessage(String body, int parentId, int roomId, boolean isAnonymous);

    RoomEntity findRoom(long serverRoomId);

    List<Identity> loadIdentities();

    void removeMessage(int messageId);

    void restoreMessage(int messageId);

    // The room screen deletes through this name.
    default void deleteMessage(int messageId) {
      // Forwards to removeMessage, so implementations only supply removeMessage and both names
      // behave the same.
      removeMessage(messageId);
    }
  }
}
