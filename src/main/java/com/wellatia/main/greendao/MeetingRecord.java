package com.wellatia.main.greendao;

public class MeetingRecord {

    private Long id;
    private Integer roomId;
    private Integer capacity;
    private Integer seatCount;
    private String title;
    private Integer startHour;
    private Integer endHour;
    private String code;
    private Integer status;
    private Integer type;
    private Integer priority;
    private Integer version;
    private Boolean active;
    private Integer parentId;
    private Integer ordinal;
    private Integer limit;
    private String note;
    private Integer offset;
    private Integer pageCount;
    private Integer flags;
    private Integer sequence;

    public MeetingRecord() {
    }

    public MeetingRecord(Long id, Integer roomId, Integer capacity, Integer seatCount, String title, Integer startHour, Integer endHour, String code, Integer status, Integer type, Integer priority, Integer version, Boolean active, Integer parentId, Integer ordinal, Integer limit, String note, Integer offset, Integer pageCount, Integer flags, Integer sequence) {
        this.id = id;
        this.roomId = roomId;
        this.capacity = capacity;
        this.seatCount = seatCount;
        this.title = title;
        this.startHour = startHour;
        this.endHour = endHour;
        this.code = code;
        this.status = status;
        this.type = type;
        this.priority = priority;
        this.version = version;
        this.active = active;
        this.parentId = parentId;
        this.ordinal = ordinal;
        this.limit = limit;
        this.note = note;
        this.offset = offset;
        this.pageCount = pageCount;
        this.flags = flags;
        this.sequence = sequence;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public Integer getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(Integer seatCount) {
        this.seatCount = seatCount;
    }

    public String getTitle() {
        return title;
    }

    public Integer getStartHour() {
        return startHour;
    }

    public void setStartHour(Integer startHour) {
        this.startHour = startHour;
    }

    public Integer getEndHour() {
        return endHour;
    }

    public void setEndHour(Integer endHour) {
        this.endHour = endHour;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(Integer ordinal) {
        this.ordinal = ordinal;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Integer getFlags() {
        return flags;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
