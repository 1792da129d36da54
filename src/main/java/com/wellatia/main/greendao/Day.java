/*
 * Mutable holder for one day entry with an id, event number, name and sort order; DaoSession
 * routes session-level calls given a Day to cDDayDao.
 */
package com.wellatia.main.greendao;

public class Day {

    /**
     * All four fields are boxed, so each can be null, and the no-argument constructor leaves them
     * null.
     */
    private Long id;
    private Integer eventId;
    private String name;
    private Integer sortOrder;

    public Day() {
    }

    public Day(Long id, Integer eventId, String name, Integer sortOrder) {
        this.id = id;
        this.eventId = eventId;
        this.name = name;
        this.sortOrder = sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

}
