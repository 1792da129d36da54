/*
 * Declares the two halves of the attendee profile MVP pair. The view exposes state setters and
 * getters, rendering calls and show or hide toggles, while the presenter receives lifecycle,
 * broadcast and click events and drives the view through those calls. The view holds the profile,
 * bookmark and channel state, and the presenter reads it back through the getters.
 */
package com.wellatia.main.v7_mvp.attendee.profile;

import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;
import com.wellatia.main.v7_mvp.profile.GuestItems;

/**
 * 参加者プロフィールのためのclassへのcallback interfaceを定義します。
 */
public interface AttendeeProfileContract {

  interface AttendeeProfileView extends BaseView<AttendeeProfilePresenter>{
    void loadArguments();

    void setProfile(V7Profile profile);

    void setGuestItems(GuestItems guestItems);

    void setPendingUpdate(boolean pendingUpdate);

    void registerChannelReceiver();

    void setChatEnabled(boolean chatEnabled);

    void setChannelId(int channelId);

    void setBookmarkVisible(boolean bookmarkVisible);

    void setBookmarked(boolean bookmarked);

    void initDialogs();

    void renderFields();

    void renderProfile();

    void updateBookmarkIcon();

    void showOptions();

    void hideOptions();

    void showChatButton();

    void hideChatButton();

    void showBusinessMatchingButton();

    void hideBusinessMatchingButton();

    void openChatRoom();

    void showChatDisabledDialog();

    /**
     * In AttendeeProfileFragment these getters return the values last passed to the matching
     * setters or read by loadArguments.
     */
    V7Profile getProfile();

    boolean isPendingUpdate();

    boolean isBookmarkVisible();

    boolean isBookmarked();

    boolean isOwnProfile();

    int getChannelId();
  }

  interface AttendeeProfilePresenter extends BasePresenter<AttendeeProfileView>{
    void onResume();

    /**
     * The fragment calls this for each CHANNEL_UPDATE broadcast delivered to the receiver
     * registered in registerChannelReceiver.
     */
    void onChannelUpdated();

    void onBookmarkClick();

    void onChatClick();

    void refresh();
  }
}
