package com.wellatia.main.shared.event;

/**
 * Posted after messages or canvases were stored; the flag says whether the lists must reload.
 * shouldRefresh(), isRefresh() and isRefreshNeeded() all read that one flag.
 */
public class RefreshEvent {

    private final boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean shouldRefresh() {
        return refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isRefreshNeeded() {
        return refresh;
    }
}
