/*
 * Mutable record of a titled note tied to a content id, with type and subtype ids and a sort
 * position; it has only constructors and accessors and validates nothing.
 */
package com.wellatia.main.greendao;

public class Note {

    /**
     * The Long id and the Integer contentId are separate values, and nothing here links them.
     */
    private Long id;
    private Integer instanceId;
    private Integer contentId;
    private String title;
    /**
     * typeId and subTypeId are stored on their own; nothing here checks that a subtype belongs to
     * its type.
     */
    private Integer typeId;
    private Integer subTypeId;
    private Integer sortOrder;

    public Note() {
    }

    /**
     * Positional arguments in field order; five of them are Integer, so swapping typeId and
     * subTypeId at a call site would compile without error.
     */
    public Note(Long id, Integer instanceId, Integer contentId, String title, Integer typeId, Integer subTypeId, Integer sortOrder) {
        this.id = id;
        this.instanceId = instanceId;
        this.contentId = contentId;
        this.title = title;
        this.typeId = typeId;
        this.subTypeId = subTypeId;
        this.sortOrder = sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getSubTypeId() {
        return subTypeId;
    }

    public void setSubTypeId(Integer subTypeId) {
        this.subTypeId = subTypeId;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

}
