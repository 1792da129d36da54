/*
 * Holds one row of the CDPERSONNELCATEGORY table as a mutable bean. CDPersonnelCategoryDao builds
 * it from query rows through the full constructor or fills it through the setters, and it reads
 * the getters when binding insert or update statements. Every field is a boxed type, so a SQL NULL
 * column maps to null.
 */
package com.wellatia.main.greendao;

public class CDPersonnelCategory {

    /**
     * Null until the row is inserted; CDPersonnelCategoryDao then stores the rowid that SQLite
     * assigned.
     */
    private Long id;
    private Integer categoryId;
    private Integer moduleId;
    private Integer eventId;
    private Integer ownerId;
    private String name;
    private Integer sortOrder;

    public CDPersonnelCategory() {
    }

    /**
     * Argument order matches the column order the DAO reads, with id first and sortOrder last.
     */
    public CDPersonnelCategory(Long id, Integer categoryId, Integer moduleId, Integer eventId, Integer ownerId, String name, Integer sortOrder) {
        this.id = id;
        this.categoryId = categoryId;
        this.moduleId = moduleId;
        this.eventId = eventId;
        this.ownerId = ownerId;
        this.name = name;
        this.sortOrder = sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

}
