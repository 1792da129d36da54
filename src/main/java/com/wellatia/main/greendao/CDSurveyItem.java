package com.wellatia.main.greendao;

public class CDSurveyItem {

    private Long id;
    private Integer sectionId;
    private Integer ownerId;
    private Integer sortOrder;

    public CDSurveyItem() {
    }

    public CDSurveyItem(Long id, Integer sectionId, Integer ownerId, Integer sortOrder) {
        this.id = id;
        this.sectionId = sectionId;
        this.ownerId = ownerId;
        this.sortOrder = sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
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
