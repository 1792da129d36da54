/*
 * Plain holder for one meeting record: nineteen nullable fields set through the full constructor
 * or the setters, plus read-only alias getters that return the same fields under other names.
 * Nothing validates or relates the values, so an unset field reads as null and unboxing it into an
 * int throws a NullPointerException.
 */
package com.wellatia.main.greendao;

public class BMMeeting {

    /**
     * Nullable Long key, kept apart from the Integer bmMeetingId; nothing here copies one into the
     * other.
     */
    private Long id;
    private Integer bmMeetingId;
    private Integer instanceId;
    private Integer timestampStart;
    private Integer timestampEnd;
    /**
     * Stored on its own: with a start of 1000 and an end of 2800, duration stays whatever was set
     * rather than becoming 1800.
     */
    private Integer duration;
    private Integer boothId;
    private String venue;
    private String message;
    private String matchingInterest;
    private Integer requestorUserId;
    private Integer requesteeUserId;
    /**
     * An Integer code with no meaning attached in this class; any value is accepted.
     */
    private Integer status;
    private String type;
    /**
     * Exposed as getPrivate and setPrivate rather than under the field's own name.
     */
    private Integer privateFlag;
    private String uniqueId;
    private String reason;
    /**
     * Both timestamps are only stored; no setter here updates them when another field changes.
     */
    private Integer timestampCreated;
    private Integer timestampUpdated;

    /**
     * Leaves every field null for the setters to fill in.
     */
    public BMMeeting() {
    }

    /**
     * Arguments follow the field order; many neighbouring parameters are Integer, so swapped
     * values such as the requestor and requestee ids still compile and land in the wrong fields.
     */
    public BMMeeting(Long id, Integer bmMeetingId, Integer instanceId, Integer timestampStart, Integer timestampEnd, Integer duration, Integer boothId, String venue, String message, String matchingInterest, Integer requestorUserId, Integer requesteeUserId, Integer status, String type, Integer privateFlag, String uniqueId, String reason, Integer timestampCreated, Integer timestampUpdated) {
        this.id = id;
        this.bmMeetingId = bmMeetingId;
        this.instanceId = instanceId;
        this.timestampStart = timestampStart;
        this.timestampEnd = timestampEnd;
        this.duration = duration;
        this.boothId = boothId;
        this.venue = venue;
        this.message = message;
        this.matchingInterest = matchingInterest;
        this.requestorUserId = requestorUserId;
        this.requesteeUserId = requesteeUserId;
        this.status = status;
        this.type = type;
        this.privateFlag = privateFlag;
        this.uniqueId = uniqueId;
        this.reason = reason;
        this.timestampCreated = timestampCreated;
        this.timestampUpdated = timestampUpdated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBmMeetingId() {
        return bmMeetingId;
    }

    public void setBmMeetingId(Integer bmMeetingId) {
        this.bmMeetingId = bmMeetingId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getTimestampStart() {
        return timestampStart;
    }

    public void setTimestampStart(Integer timestampStart) {
        this.timestampStart = timestampStart;
    }

    public Integer getTimestampEnd() {
        return timestampEnd;
    }

    public void setTimestampEnd(Integer timestampEnd) {
        this.timestampEnd = timestampEnd;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getBoothId() {
        return boothId;
    }

    public void setBoothId(Integer boothId) {
        this.boothId = boothId;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMatchingInterest() {
        return matchingInterest;
    }

    public void setMatchingInterest(String matchingInterest) {
        this.matchingInterest = matchingInterest;
    }

    public Integer getRequestorUserId() {
        return requestorUserId;
    }

    public void setRequestorUserId(Integer requestorUserId) {
        this.requestorUserId = requestorUserId;
    }

    public Integer getRequesteeUserId() {
        return requesteeUserId;
    }

    public void setRequesteeUserId(Integer requesteeUserId) {
        this.requesteeUserId = requesteeUserId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPrivate() {
        return privateFlag;
    }

    public void setPrivate(Integer privateFlag) {
        this.privateFlag = privateFlag;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    /** Start of the meeting in seconds; same value as getTimestampStart(). */
    public Integer getStartTime() {
        return timestampStart;
    }

    /** End of the meeting in seconds; same value as getTimestampEnd(). */
    public Integer getEndTime() {
        return timestampEnd;
    }

    /**
     * Alias of venue; like the other aliases it has no setter, so changes go through setVenue.
     */
    public String getLocation() {
        return venue;
    }

    /**
     * Alias of message, not of reason.
     */
    public String getRemarks() {
        return message;
    }

    /**
     * Returns the requestor id while getPartnerId returns the requestee id, the same values as
     * getRequestorId and getRequesteeId; the pair is never swapped.
     */
    public Integer getUserId() {
        return requestorUserId;
    }

    /**
     * Reads the same field as getRequesteeId, so setRequesteeUserId changes both.
     */
    public Integer getPartnerId() {
        return requesteeUserId;
    }

    /**
     * Duplicates getUserId; both read requestorUserId.
     */
    public Integer getRequestorId() {
        return requestorUserId;
    }

    public Integer getRequesteeId() {
        return requesteeUserId;
    }

}
