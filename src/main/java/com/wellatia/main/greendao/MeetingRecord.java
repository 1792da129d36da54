/*
 * Holds one record as plain nullable wrapper fields. It has an empty constructor, a full
 * constructor that takes every field in declaration order, and a getter and setter for each field.
 * There is no logic, so any value, including null, is stored and returned exactly as given, with
 * no checks and no links between fields.
 */
package com.wellatia.main.greendao;

/**
 * Every field is a wrapper type, so each starts as null and can stay unset. Nothing here derives
 * one field from another or validates ranges, so keeping values consistent is up to whoever fills
 * the record.
 */
public class MeetingRecord {

    /**
     * Long rather than long, so a record that has not yet been given an id holds null here instead
     * of 0.
     */
    private Long id;
    private Integer roomId;
    private Integer eventId;
    private Integer canvasId;
    private String url;
    private Integer startHour;
    private Integer totalLikes;
    private String caption;
    private Integer status;
    private Integer createdOn;
    private Integer state;
    private Integer userId;
    /**
     * The Boolean wrapper allows three states: true, false, or null when it was never set.
     */
    private Boolean liked;
    /**
     * Stored as an Integer rather than a boolean, and the class puts no limit on which values it
     * may hold.
     */
    private Integer isRead;
    private Integer ordinal;
    private Integer commentCount;
    private String files;
    private Integer parentCanvasId;
    private Integer pageCount;
    private Integer updatedOn;
    private Integer sequence;

    /**
     * Leaves every field null; callers then fill the record through the setters.
     */
    public MeetingRecord() {
    }

    /**
     * Arguments are positional, and many share the Integer type. Swapping two of them, for example
     * roomId and eventId, still compiles and silently stores each value in the wrong field. Pass
     * them in the exact order the fields are declared.
     */
    public MeetingRecord(Long id, Integer roomId, Integer eventId, Integer canvasId, String url, Integer startHour, Integer totalLikes, String caption, Integer status, Integer createdOn, Integer state, Integer userId, Boolean liked, Integer isRead, Integer ordinal, Integer commentCount, String files, Integer parentCanvasId, Integer pageCount, Integer updatedOn, Integer sequence) {
        this.id = id;
        this.roomId = roomId;
        this.eventId = eventId;
        this.canvasId = canvasId;
        this.url = url;
        this.startHour = startHour;
        this.totalLikes = totalLikes;
        this.caption = caption;
        this.status = status;
        this.createdOn = createdOn;
        this.state = state;
        this.userId = userId;
        this.liked = liked;
        this.isRead = isRead;
        this.ordinal = ordinal;
        this.commentCount = commentCount;
        this.files = files;
        this.parentCanvasId = parentCanvasId;
        this.pageCount = pageCount;
        this.updatedOn = updatedOn;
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

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getCanvasId() {
        return canvasId;
    }

    public void setCanvasId(Integer canvasId) {
        this.canvasId = canvasId;
    }

    public String getUrl() {
        return url;
    }

    public Integer getStartHour() {
        return startHour;
    }

    public void setStartHour(Integer startHour) {
        this.startHour = startHour;
    }

    public Integer getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(Integer totalLikes) {
        this.totalLikes = totalLikes;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Integer createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Returns the wrapper as stored. Unboxing a null result into a primitive boolean throws
     * NullPointerException, so callers that need true or false must handle null first.
     */
    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    /**
     * Returns the Integer as stored, possibly null; unboxing it to an int without a check throws
     * NullPointerException.
     */
    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public Integer getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(Integer ordinal) {
        this.ordinal = ordinal;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public Integer getParentCanvasId() {
        return parentCanvasId;
    }

    public void setParentCanvasId(Integer parentCanvasId) {
        this.parentCanvasId = parentCanvasId;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Integer getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Integer updatedOn) {
        this.updatedOn = updatedOn;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
