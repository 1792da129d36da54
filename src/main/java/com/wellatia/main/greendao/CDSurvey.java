/*
 * Plain data holder for one CDSURVEY row, read and written by CDSurveyDao; all fields are
 * nullable, so NULL columns round-trip as null.
 */
package com.wellatia.main.greendao;

public class CDSurvey {

    /**
     * Row key, null until CDSurveyDao inserts the object and stores the SQLite row id here.
     */
    private Long id;
    private Integer surveyId;
    private Integer eventId;
    private Integer ownerId;
    private String title;
    private String description;

    public CDSurvey() {
    }

    /**
     * Parameter order matches the column order in which CDSurveyDao.readEntity passes values.
     */
    public CDSurvey(Long id, Integer surveyId, Integer eventId, Integer ownerId, String title, String description) {
        this.id = id;
        this.surveyId = surveyId;
        this.eventId = eventId;
        this.ownerId = ownerId;
        this.title = title;
        this.description = description;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the same value as getTitle; there is no separate name field or column, so setTitle
     * changes both.
     */
    public String getName() {
        return title;
    }

}
