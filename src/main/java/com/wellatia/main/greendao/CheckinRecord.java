/*
 * Plain data holder for one check-in record, with seventeen boxed fields and only getters and
 * setters. Numbers are Integer or Long and text is String, so any value can be null when unset.
 * The id is a Long like the other entities' keys in this package, while every other numeric value
 * is an Integer, except triggeredAt, which is a Long. getEventId is the one accessor not backed by
 * its own field.
 */
package com.wellatia.main.greendao;

public class CheckinRecord {

    private Long id;
    private Integer checkinId;
    private Integer instanceId;
    private String qrcode;
    private String moduleKey;
    private Integer moduleId;
    private Integer itemId;
    private String type;
    private String title;
    private String message;
    private String fallbackTitle;
    private String fallbackMessage;
    private String data;
    private String imageUrl;
    private String trigger;
    /**
     * Kept as an Integer rather than a boolean, so it can also be null; any meaning given to its
     * numbers is up to the code that sets it.
     */
    private Integer isImmediate;
    /**
     * The only Long besides id, so it can hold values beyond the Integer range used by the other
     * numeric fields.
     */
    private Long triggeredAt;

    public CheckinRecord() {
    }

    /**
     * All seventeen values are assigned exactly as passed, with no checks, so null or out-of-order
     * arguments are stored as given.
     */
    public CheckinRecord(Long id, Integer checkinId, Integer instanceId, String qrcode, String moduleKey, Integer moduleId, Integer itemId, String type, String title, String message, String fallbackTitle, String fallbackMessage, String data, String imageUrl, String trigger, Integer isImmediate, Long triggeredAt) {
        this.id = id;
        this.checkinId = checkinId;
        this.instanceId = instanceId;
        this.qrcode = qrcode;
        this.moduleKey = moduleKey;
        this.moduleId = moduleId;
        this.itemId = itemId;
        this.type = type;
        this.title = title;
        this.message = message;
        this.fallbackTitle = fallbackTitle;
        this.fallbackMessage = fallbackMessage;
        this.data = data;
        this.imageUrl = imageUrl;
        this.trigger = trigger;
        this.isImmediate = isImmediate;
        this.triggeredAt = triggeredAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCheckinId() {
        return checkinId;
    }

    public void setCheckinId(Integer checkinId) {
        this.checkinId = checkinId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFallbackTitle() {
        return fallbackTitle;
    }

    public void setFallbackTitle(String fallbackTitle) {
        this.fallbackTitle = fallbackTitle;
    }

    public String getFallbackMessage() {
        return fallbackMessage;
    }

    public void setFallbackMessage(String fallbackMessage) {
        this.fallbackMessage = fallbackMessage;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTrigger() {
        return trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public Integer getIsImmediate() {
        return isImmediate;
    }

    public void setIsImmediate(Integer isImmediate) {
        this.isImmediate = isImmediate;
    }

    public Long getTriggeredAt() {
        return triggeredAt;
    }

    public void setTriggeredAt(Long triggeredAt) {
        this.triggeredAt = triggeredAt;
    }

    /**
     * Returns instanceId, so it always equals getInstanceId; there is no separate eventId field
     * and no setter for it, and changing instanceId changes this result too.
     */
    public Integer getEventId() {
        return instanceId;
    }

}
