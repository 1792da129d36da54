/*
 * Plain data holder for one CDSURVEYITEM row, filled and read by CDSurveyItemDao; fields are
 * boxed, so any NULL column, including the flag, comes back as null.
 */
package com.wellatia.main.greendao;

public class CDSurveyItem {

    /**
     * Row key, null until CDSurveyItemDao inserts the object and writes the assigned row id back.
     */
    private Long id;
    private Integer sectionId;
    private Integer ownerId;
    private Integer sortOrder;
    private String question;
    private String type;
    /**
     * Stored as a single TEXT column; nothing in this class parses or checks its content.
     */
    private String choices;
    /**
     * Three states: true, false, or null for no stored value; the DAO writes true as 1 and false
     * as 0.
     */
    private Boolean required;

    public CDSurveyItem() {
    }

    /**
     * Argument order matches the column order that CDSurveyItemDao.readEntity supplies.
     */
    public CDSurveyItem(Long id, Integer sectionId, Integer ownerId, Integer sortOrder, String question, String type,
                        String choices, Boolean required) {
        this.id = id;
        this.sectionId = sectionId;
        this.ownerId = ownerId;
        this.sortOrder = sortOrder;
        this.question = question;
        this.type = type;
        this.choices = choices;
        this.required = required;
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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChoices() {
        return choices;
    }

    public void setChoices(String choices) {
        this.choices = choices;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

}
