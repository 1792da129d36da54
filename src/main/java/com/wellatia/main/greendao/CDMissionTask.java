/*
 * Holds one row of the CDMISSIONTASK table in memory as plain fields with getters and setters,
 * filled by CDMissionTaskDao.readEntity and read back by its bindValues. Every field is a nullable
 * wrapper, so a NULL column round-trips as null. The no-arg constructor leaves all fields null
 * except required, which starts at 0, while the full constructor takes the eighteen values in the
 * table's column order.
 */
package com.wellatia.main.greendao;

public class CDMissionTask {

    /**
     * Row key for the _id column; it is null until the task is saved, then set by the DAO from the
     * row id of the insert.
     */
    private Long id;
    private Integer instanceId;
    /**
     * Stored in MISSION_ID, the indexed column of the task table.
     */
    private Integer missionId;
    private String title;
    private String description;
    private String type;
    private Integer capScore;
    private Integer isAnyItem;
    private Integer capItem;
    private Integer showDetails;
    private Integer displayOrder;
    /**
     * The three timestamps are held as Integer and read back with getInt, so each is limited to
     * the 32-bit int range.
     */
    private Integer timestampExpired;
    private Integer timestampCreated;
    private Integer timestampUpdated;
    private Integer totalScore;
    private Integer progress;
    private Integer completed;
    // No answer key sets it, so a task is optional unless the row says otherwise.
    private Integer required = 0;

    /**
     * A task built here and inserted with required untouched stores 0 in REQUIRED. The full
     * constructor and readEntity instead store whatever they are given, including null for a NULL
     * column.
     */
    public CDMissionTask() {
    }

    /**
     * Parameter order is the column order read by CDMissionTaskDao.readEntity. Many neighbouring
     * parameters share a type, so swapping two of them, say progress and completed, still compiles
     * but files each value under the other field.
     */
    public CDMissionTask(Long id, Integer instanceId, Integer missionId, String title, String description, String type, Integer capScore, Integer isAnyItem, Integer capItem, Integer showDetails, Integer displayOrder, Integer timestampExpired, Integer timestampCreated, Integer timestampUpdated, Integer totalScore, Integer progress, Integer completed, Integer required) {
        this.id = id;
        this.instanceId = instanceId;
        this.missionId = missionId;
        this.title = title;
        this.description = description;
        this.type = type;
        this.capScore = capScore;
        this.isAnyItem = isAnyItem;
        this.capItem = capItem;
        this.showDetails = showDetails;
        this.displayOrder = displayOrder;
        this.timestampExpired = timestampExpired;
        this.timestampCreated = timestampCreated;
        this.timestampUpdated = timestampUpdated;
        this.totalScore = totalScore;
        this.progress = progress;
        this.completed = completed;
        this.required = required;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getMissionId() {
        return missionId;
    }

    public void setMissionId(Integer missionId) {
        this.missionId = missionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getCapScore() {
        return capScore;
    }

    public void setCapScore(Integer capScore) {
        this.capScore = capScore;
    }

    public Integer getIsAnyItem() {
        return isAnyItem;
    }

    public void setIsAnyItem(Integer isAnyItem) {
        this.isAnyItem = isAnyItem;
    }

    public Integer getCapItem() {
        return capItem;
    }

    public void setCapItem(Integer capItem) {
        this.capItem = capItem;
    }

    public Integer getShowDetails() {
        return showDetails;
    }

    public void setShowDetails(Integer showDetails) {
        this.showDetails = showDetails;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer getTimestampExpired() {
        return timestampExpired;
    }

    public void setTimestampExpired(Integer timestampExpired) {
        this.timestampExpired = timestampExpired;
    }

    public Integer getTimestampCreated() {
        return timestampCreated;
    }

    public void setTimestampCreated(Integer timestampCreated) {
        this.timestampCreated = timestampCreated;
    }

    public Integer getTimestampUpdated() {
        return timestampUpdated;
    }

    public void setTimestampUpdated(Integer timestampUpdated) {
        this.timestampUpdated = timestampUpdated;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Integer getCompleted() {
        return completed;
    }

    public void setCompleted(Integer completed) {
        this.completed = completed;
    }

    public Integer getRequired() {
        return required;
    }

    public void setRequired(Integer required) {
        // Accepts null, in which case bindValues leaves REQUIRED as NULL instead of 0.
        this.required = required;
    }

    /** Points the task is worth; same value as getCapScore(). */
    public Integer getPoints() {
        // Reads the same capScore field, so setCapScore changes what this returns; there is no
        // separate points column.
        return capScore;
    }

}
