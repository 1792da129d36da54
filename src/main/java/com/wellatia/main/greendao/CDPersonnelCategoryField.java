/*
 * Holds one row of the CDPERSONNELCATEGORYFIELD table as a mutable bean that
 * CDPersonnelCategoryFieldDao fills from cursors and reads when binding statements. All fields are
 * boxed types, so a SQL NULL column stays null instead of becoming a number.
 */
package com.wellatia.main.greendao;

public class CDPersonnelCategoryField {

    /**
     * Null until inserted; the DAO then sets it to the rowid SQLite assigned.
     */
    private Long id;
    private Integer fieldId;
    private Integer categoryId;
    private Integer ownerId;
    private String label;
    private Integer sortOrder;

    public CDPersonnelCategoryField() {
    }

    /**
     * Parameters follow the table's column order, id first and sortOrder last, as readEntity
     * passes them.
     */
    public CDPersonnelCategoryField(Long id, Integer fieldId, Integer categoryId, Integer ownerId, String label, Integer sortOrder) {
        this.id = id;
        this.fieldId = fieldId;
        this.categoryId = categoryId;
        this.ownerId = ownerId;
        this.label = label;
        this.sortOrder = sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getFieldId() {
        return fieldId;
    }

    public void setFieldId(Integer fieldId) {
        this.fieldId = fieldId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

}
