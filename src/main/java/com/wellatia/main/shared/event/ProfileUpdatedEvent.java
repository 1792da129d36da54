package com.wellatia.main.shared.event;

/**
 * Posted after the user's profile was synced. Receivers refresh only when the event is valid.
 */
public class ProfileUpdatedEvent {

    private final boolean valid;

    public ProfileUpdatedEvent(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }
}
