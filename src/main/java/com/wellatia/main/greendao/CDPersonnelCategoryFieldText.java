/*
 * Holds one row of the CDPERSONNELCATEGORYFIELDTEXT table, pairing FIELD_ID and PERSONNEL_ID with
 * a text value, as a mutable bean that CDPersonnelCategoryFieldTextDao builds and binds. Boxed
 * fields let each NULL column remain null.
 */
package com.wellatia.main.greendao;

public class CDPersonnelCategoryFieldText {

    /**
     * Stays null until an insert, after which the DAO stores the assigned rowid here.
     */
    private Long id;
    private Integer fieldId;
    private Integer personnelId;
    private Integer ownerId;
    private String value;

    public CDPersonnelCategoryFieldText() {
    }

    /**
     * Argument order is the column order the DAO's readEntity uses, ending with value.
     */
    public CDPersonnelCategoryFieldText(Long id, Integer fieldId, Integer personnelId, Integer ownerId, String value) {
        this.id = id;
        this.fieldId = fieldId;
        this.personnelId = personnelId;
        this.ownerId = ownerId;
        this.value = value;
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

    public Integer getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(Integer personnelId) {
        this.personnelId = personnelId;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
