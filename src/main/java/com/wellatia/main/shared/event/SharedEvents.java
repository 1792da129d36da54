package com.wellatia.main.shared.event;

/**
 * Carries the number of business-matching meetings that still need a response.
 */
public class SharedEvents {

    final int respondCount;

    public SharedEvents(int respondCount) {
        this.respondCount = respondCount;
    }

    public int getRespondCount() {
        return respondCount;
    }
}
