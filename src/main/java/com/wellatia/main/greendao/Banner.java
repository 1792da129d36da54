/*
 * Holds one banner row for CDBannerDao, which reads and writes these seven fields in the same
 * order as this constructor's parameters. Every field is a nullable boxed value, and the empty
 * constructor leaves them all null.
 */
package com.wellatia.main.greendao;

public class Banner {

    /**
     * Null until the row is inserted, when CDBannerDao.updateKeyAfterInsert sets it to the new row
     * id.
     */
    private Long id;
    private Integer eventId;
    private String type;
    /**
     * A Long, unlike the Integer eventId, matching the TARGET_ID column that CDBannerDao reads
     * with getLong.
     */
    private Long targetId;
    private String targetUrl;
    private String imageUrl;
    /**
     * Nothing in this class sorts by it.
     */
    private Integer sortOrder;

    public Banner() {
    }

    public Banner(Long id, Integer eventId, String type, Long targetId, String targetUrl, String imageUrl, Integer sortOrder) {
        this.id = id;
        this.eventId = eventId;
        this.type = type;
        this.targetId = targetId;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

}
