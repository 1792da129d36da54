/*
 * Plain data holder for one row of the CDSCHEDULEPERSONNEL table. CDSchedulePersonnelDao fills it
 * through the six-argument constructor or the setters, and reads it back through the getters.
 * Every field is a boxed type, so a database NULL comes back as null rather than 0.
 */
package com.wellatia.main.greendao;

public class CDSchedulePersonnel {

    /**
     * Row key. It stays null on a new object until the DAO inserts it and writes the
     * SQLite-assigned row id back through setId.
     */
    private Long id;
    private Integer scheduleId;
    private Integer personnelId;
    private Integer eventId;
    private Integer ownerId;
    private Integer sortOrder;

    public CDSchedulePersonnel() {
    }

    /**
     * Arguments follow the table's column order, which the DAO's readEntity relies on when it
     * builds an instance from a cursor row.
     */
    public CDSchedulePersonnel(Long id, Integer scheduleId, Integer personnelId, Integer eventId, Integer ownerId, Integer sortOrder) {
        this.id = id;
        this.scheduleId = scheduleId;
        this.personnelId = personnelId;
        this.eventId = eventId;
        this.ownerId = ownerId;
        this.sortOrder = sortOrder;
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

    public Integer getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(Integer personnelId) {
        this.personnelId = personnelId;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

}
