package com.wellatia.main.shared.event;

/**
 * Tells the organisation profile whether subscribing is forced.
 */
public class ForceSubscribeEvent {

    private final boolean forced;

    public ForceSubscribeEvent(boolean forced) {
        this.forced = forced;
    }

    public boolean isForced() {
        return forced;
    }
}
