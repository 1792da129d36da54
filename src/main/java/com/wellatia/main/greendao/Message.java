/*
 * Mutable entity that MessageDao maps to the MESSAGE table, one row per item: the id is the row
 * key, and the item id, item type and read flag are the stored columns.
 */
package com.wellatia.main.greendao;

/**
 * Read state of a canvas post or discussion message, keyed by the item id.
 */
public class Message {

    private Long id;
    private Integer itemId;
    private String itemType;
    /**
     * Tri-state: null means no value was stored, which MessageDao writes as SQL NULL and reads
     * back as null rather than false.
     */
    private Boolean read;

    public Message() {
    }

    public Message(Long id, Integer itemId, String itemType, Boolean read) {
        this.id = id;
        this.itemId = itemId;
        this.itemType = itemType;
        this.read = read;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

}
