/*
 * Boxed data holder for one CDSURVEYSTATUS row, pairing a survey id with an owner id. It is filled
 * and saved by CDSurveyStatusDao, and the id stays null until an insert assigns the row id.
 */
package com.wellatia.main.greendao;

/**
 * A survey the owner has already answered.
 */
public class CDSurveyStatus {

    private Long id;
    private Integer surveyId;
    private Integer ownerId;

    public CDSurveyStatus() {
    }

    public CDSurveyStatus(Long id, Integer surveyId, Integer ownerId) {
        this.id = id;
        this.surveyId = surveyId;
        this.ownerId = ownerId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

}
