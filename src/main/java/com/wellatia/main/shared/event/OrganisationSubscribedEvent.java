package com.wellatia.main.shared.event;

/**
 * Posted when the user subscribes to or unsubscribes from an organisation.
 */
public class OrganisationSubscribedEvent {

    private final boolean subscribed;

    public OrganisationSubscribedEvent(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
