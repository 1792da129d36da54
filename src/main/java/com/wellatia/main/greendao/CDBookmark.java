/*
 * Holds one bookmark row as read and written by CDBookmarkDao, with boxed fields so that each one
 * can be null and map to an SQL NULL column.
 */
package com.wellatia.main.greendao;

public class CDBookmark {

    /**
     * Stays null until the entity is inserted; CDBookmarkDao then sets it to the rowid that SQLite
     * assigned.
     */
    private Long id;
    private Integer itemId;
    private String type;
    private Integer instanceId;
    private Integer ownerId;
    private Integer user;
    private String sortKey;
    private Integer timestamp;

    /**
     * Leaves every field null, including id, so inserting such an object gets a new rowid.
     */
    public CDBookmark() {
    }

    /**
     * The parameter order matches CDBookmarkDao's column ordinals because readEntity passes cursor
     * values positionally. Swapping two parameters of the same type, such as itemId and
     * instanceId, would compile but store each value in the wrong field.
     */
    public CDBookmark(Long id, Integer itemId, String type, Integer instanceId, Integer ownerId, Integer user, String sortKey, Integer timestamp) {
        this.id = id;
        this.itemId = itemId;
        this.type = type;
        this.instanceId = instanceId;
        this.ownerId = ownerId;
        this.user = user;
        this.sortKey = sortKey;
        this.timestamp = timestamp;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getUser() {
        return user;
    }

    public void setUser(Integer user) {
        this.user = user;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

}
