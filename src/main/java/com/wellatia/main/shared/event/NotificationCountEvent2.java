package com.wellatia.main.shared.event;

/**
 * Unread-notification count for the organisation profile. The count is applied only when
 * shouldUpdate() is true.
 */
public class NotificationCountEvent2 {

    private final boolean update;
    private final int count;

    public NotificationCountEvent2(boolean update, int count) {
        this.update = update;
        this.count = count;
    }

    public boolean shouldUpdate() {
        return update;
    }

    public int getCount() {
        return count;
    }
}
