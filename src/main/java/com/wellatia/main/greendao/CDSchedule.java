/*
 * Holds one row of the CDSCHEDULE table as CDScheduleDao maps it, with one field per column and
 * plain getters and setters. Every field is a boxed type, so a NULL column stays null instead of
 * becoming 0 or false. Callers must check for null before unboxing, since that would throw a
 * NullPointerException.
 */
package com.wellatia.main.greendao;

public class CDSchedule {

    /**
     * Primary key, stored in "_id". It stays null until an insert through CDScheduleDao fills it
     * with the SQLite row id.
     */
    private Long id;
    private Integer scheduleId;
    private Integer instanceId;
    private Integer dayId;
    private String title;
    private String venue;
    private String description;
    private Integer startTime;
    private Integer endTime;
    /**
     * Kept as an Integer rather than a Boolean to match the INTEGER column it maps to; null means
     * the column is NULL.
     */
    private Integer hasDetails;
    private Integer sortOrder;
    /**
     * The three sort keys are free text stored as TEXT columns. This class only holds them and
     * applies no ordering of its own.
     */
    private String primarySortKey;
    private String secondarySortKey;
    private String tertiarySortKey;
    private Integer workshop;

    /**
     * Leaves every field null, so a record built this way is inserted with all columns NULL and an
     * id chosen by SQLite.
     */
    public CDSchedule() {
    }

    /**
     * Parameter order matches the column ordinals in CDScheduleDao.Properties, from id at 0 to
     * workshop at 14. CDScheduleDao.readEntity passes cursor values by position, so reordering
     * parameters of the same type would silently swap fields.
     */
    public CDSchedule(Long id, Integer scheduleId, Integer instanceId, Integer dayId, String title, String venue, String description, Integer startTime, Integer endTime, Integer hasDetails, Integer sortOrder, String primarySortKey, String secondarySortKey, String tertiarySortKey, Integer workshop) {
        this.id = id;
        this.scheduleId = scheduleId;
        this.instanceId = instanceId;
        this.dayId = dayId;
        this.title = title;
        this.venue = venue;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.hasDetails = hasDetails;
        this.sortOrder = sortOrder;
        this.primarySortKey = primarySortKey;
        this.secondarySortKey = secondarySortKey;
        this.tertiarySortKey = tertiarySortKey;
        this.workshop = workshop;
    }

    public Long getId() {
        return id;
    }

    /**
     * CDScheduleDao.updateKeyAfterInsert calls this with the new row id after an insert, and the
     * three-argument readEntity overwrites it on refresh.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Integer scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getDayId() {
        return dayId;
    }

    public void setDayId(Integer dayId) {
        this.dayId = dayId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public Integer getHasDetails() {
        return hasDetails;
    }

    public void setHasDetails(Integer hasDetails) {
        this.hasDetails = hasDetails;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getPrimarySortKey() {
        return primarySortKey;
    }

    public void setPrimarySortKey(String primarySortKey) {
        this.primarySortKey = primarySortKey;
    }

    public String getSecondarySortKey() {
        return secondarySortKey;
    }

    public void setSecondarySortKey(String secondarySortKey) {
        this.secondarySortKey = secondarySortKey;
    }

    public String getTertiarySortKey() {
        return tertiarySortKey;
    }

    public void setTertiarySortKey(String tertiarySortKey) {
        this.tertiarySortKey = tertiarySortKey;
    }

    /** 1 for a workshop, which takes registrations. */
    public Integer getWorkshop() {
        return workshop;
    }

    public void setWorkshop(Integer workshop) {
        this.workshop = workshop;
    }
}
