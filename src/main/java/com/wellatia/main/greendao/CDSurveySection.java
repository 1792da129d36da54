/*
 * Plain data holder for one row of the CDSURVEYSECTION table, filled and saved by
 * CDSurveySectionDao. Every field is boxed so that an SQL NULL column can be held as null. The id
 * stays null until an insert assigns the SQLite row id through setId.
 */
package com.wellatia.main.greendao;

public class CDSurveySection {

    private Long id;
    private Integer sectionId;
    private Integer surveyId;
    private Integer ownerId;
    private Integer sortOrder;

    public CDSurveySection() {
    }

    /**
     * The arguments come in the same order as the table columns 0 to 4, which lets
     * CDSurveySectionDao.readEntity pass the cursor values straight through.
     */
    public CDSurveySection(Long id, Integer sectionId, Integer surveyId, Integer ownerId, Integer sortOrder) {
        this.id = id;
        this.sectionId = sectionId;
        this.surveyId = surveyId;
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

    public Integer getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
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
