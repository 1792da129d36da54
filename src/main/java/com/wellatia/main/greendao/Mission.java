/*
 * Mutable record of a mission: a title, a description, a display position, a hidden flag and
 * creation and update stamps, plus its own id and an instanceId. It holds data only, and getName
 * exposes the title under a second name.
 */
package com.wellatia.main.greendao;

public class Mission {

    private Long id;
    private Integer instanceId;
    private String title;
    private String description;
    private Integer displayOrder;
    /**
     * Integer rather than Boolean, and nothing here interprets it, so callers decide which values
     * mean hidden and must allow for null.
     */
    private Integer hidden;
    /**
     * Both stamps are plain Integer values stored as given; this class applies no unit and never
     * sets them itself, so timestampUpdated changes only when a caller sets it.
     */
    private Integer timestampCreated;
    private Integer timestampUpdated;

    public Mission() {
    }

    /**
     * Positional arguments in field order; four of them are Integer and two are String, so
     * swapping title and description, or two Integer stamps, compiles silently.
     */
    public Mission(Long id, Integer instanceId, String title, String description, Integer displayOrder, Integer hidden, Integer timestampCreated, Integer timestampUpdated) {
        this.id = id;
        this.instanceId = instanceId;
        this.title = title;
        this.description = description;
        this.displayOrder = displayOrder;
        this.hidden = hidden;
        this.timestampCreated = timestampCreated;
        this.timestampUpdated = timestampUpdated;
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

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer getHidden() {
        return hidden;
    }

    public void setHidden(Integer hidden) {
        this.hidden = hidden;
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

    /**
     * Returns the title field, so getName and getTitle always agree, null included.
     */
    public String getName() {
        return title;
    }

}
