/*
 * Holds one entry pairing a boothId and eventId with an itemType string and an itemId, all
 * nullable and stored as given; the five-argument constructor takes them in field order.
 */
package com.wellatia.main.greendao;

public class BoothItem {

    private Long id;
    private Integer boothId;
    private Integer eventId;
    /**
     * itemType and itemId are stored independently; nothing here checks that the pair matches any
     * record.
     */
    private String itemType;
    private Integer itemId;

    public BoothItem() {
    }

    /**
     * The second, third and fifth arguments are all Integer, so swapped ids compile without
     * complaint.
     */
    public BoothItem(Long id, Integer boothId, Integer eventId, String itemType, Integer itemId) {
        this.id = id;
        this.boothId = boothId;
        this.eventId = eventId;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBoothId() {
        return boothId;
    }

    public void setBoothId(Integer boothId) {
        this.boothId = boothId;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

}
