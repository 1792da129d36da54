package com.wellatia.main.shared.event;

/**
 * Unread-notification count. Receivers use the count only when the event is valid.
 */
public class NotificationCountEvent {

    private final boolean valid;
    private final int count;

    public NotificationCountEvent(boolean valid, int count) {
        this.valid = valid;
        this.count = count;
    }

    public boolean isValid() {
        return valid;
    }

    public int getCount() {
        return count;
    }
}
