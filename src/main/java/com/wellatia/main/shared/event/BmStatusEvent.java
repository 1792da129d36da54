package com.wellatia.main.shared.event;

/**
 * Posted when the user's business-matching status changes; carries the new status.
 */
public class BmStatusEvent {

    final boolean enabled;

    public BmStatusEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
