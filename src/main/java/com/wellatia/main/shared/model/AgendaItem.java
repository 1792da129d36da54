/*
 * Holds the data for one agenda row, either a section title or a schedule entry, for a list to
 * draw. A row built with the one-argument constructor is a section and keeps the defaults for
 * every schedule field. A row built with the empty constructor is a schedule entry filled in
 * through setters. Each text setter turns null into an empty string and each list setter turns
 * null into a new empty list, so readers never need to test for null.
 */
package com.wellatia.main.shared.model;

import android.view.View;

import com.wellatia.main.greendao.Personnel;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of an agenda list: a schedule with its speakers and tag chips, or a section title.
 * Text getters never return null.
 */
public class AgendaItem {
    /**
     * Set only by the title constructor, and no setter changes it, so a row cannot switch between
     * section and schedule after it is built.
     */
    private boolean section;
    private String sectionTitle = "";

    private int scheduleId;
    private String title = "";
    private String time = "";
    private String description = "";
    private String location = "";
    private int boothId;
    private int detailsCount;
    private boolean bookmarked;
    private boolean workshop;
    /**
     * The getters hand back these lists themselves, so a caller that adds to a returned list
     * changes this row.
     */
    private List<Personnel> personnels = new ArrayList<>();
    private List<View> tagViews = new ArrayList<>();

    public AgendaItem() {
    }

    /**
     * A section title row
     */
    public AgendaItem(String sectionTitle) {
        this.section = true;
        this.sectionTitle = sectionTitle == null ? "" : sectionTitle;
    }

    public boolean isSection() {
        return section;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * The schedule id
     */
    public int getId() {
        return scheduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time == null ? "" : time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location == null ? "" : location;
    }

    /**
     * Booth of the location on the floorplan; 0 when it has none
     */
    public int getBoothId() {
        return boothId;
    }

    public void setBoothId(int boothId) {
        this.boothId = boothId;
    }

    public boolean hasBooth() {
        return boothId != 0;
    }

    public boolean hasMap() {
        // Gives the same answer as hasBooth: a row offers the map exactly when its booth id is not
        // 0, which is also the default for a row that never had a booth set.
        return hasBooth();
    }

    /**
     * More than 0 when the schedule has a details page
     */
    public int getDetailsCount() {
        return detailsCount;
    }

    /**
     * Both getDetailCount and getDetailsId return the same count as getDetailsCount.
     */
    public int getDetailCount() {
        return detailsCount;
    }

    public int getDetailsId() {
        return detailsCount;
    }

    public void setDetailsCount(int detailsCount) {
        this.detailsCount = detailsCount;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public boolean isWorkshop() {
        return workshop;
    }

    public void setWorkshop(boolean workshop) {
        this.workshop = workshop;
    }

    public List<Personnel> getPersonnels() {
        return personnels;
    }

    public void setPersonnels(List<Personnel> personnels) {
        // A null list becomes a fresh empty list for this row alone, so later additions never
        // reach another row.
        this.personnels = personnels == null ? new ArrayList<Personnel>() : personnels;
    }

    public List<View> getTagViews() {
        return tagViews;
    }

    public void setTagViews(List<View> tagViews) {
        this.tagViews = tagViews == null ? new ArrayList<View>() : tagViews;
    }
}
