/*
 * Links one schedule entry to one tag, with the tag's category and the event it belongs to, as
 * nullable Integer fields next to a Long id. The no-argument constructor leaves all five null. The
 * full constructor takes them in declaration order, and its four adjacent Integer arguments can be
 * swapped without a compile error.
 */
package com.wellatia.main.greendao;

public class ScheduleTagEntity {

    private Long id;
    private Integer scheduleId;
    private Integer tagId;
    private Integer categoryId;
    private Integer eventId;

    public ScheduleTagEntity() {
    }

    public ScheduleTagEntity(Long id, Integer scheduleId, Integer tagId, Integer categoryId, Integer eventId) {
        this.id = id;
        this.scheduleId = scheduleId;
        this.tagId = tagId;
        this.categoryId = categoryId;
        this.eventId = eventId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Integer scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

}
