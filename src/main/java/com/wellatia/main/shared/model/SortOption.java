package com.wellatia.main.shared.model;

/**
 * A sort choice of the discussion room: its title and whether it sorts by most recent.
 */
public class SortOption {
    private String title = "";
    private boolean mostRecent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public boolean isMostRecent() {
        return mostRecent;
    }

    public void setMostRecent(boolean mostRecent) {
        this.mostRecent = mostRecent;
    }
}
