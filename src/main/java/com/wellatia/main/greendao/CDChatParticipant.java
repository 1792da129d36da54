/*
 * Plain holder for one CDCHATPARTICIPANT row, read and written by CDChatParticipantDao through
 * these getters and setters; every field is boxed so a NULL column can stay null.
 */
package com.wellatia.main.greendao;

public class CDChatParticipant {

    private Long id;
    private Long channelid;
    private Integer eventid;
    private Integer userId;
    private Integer timestamp;

    public CDChatParticipant() {
    }

    /**
     * Parameter order matches the table's column order, which CDChatParticipantDao.readEntity
     * relies on when it passes cursor values positionally.
     */
    public CDChatParticipant(Long id, Long channelid, Integer eventid, Integer userId, Integer timestamp) {
        this.id = id;
        this.channelid = channelid;
        this.eventid = eventid;
        this.userId = userId;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getChannelid() {
        return channelid;
    }

    public void setChannelid(Long channelid) {
        this.channelid = channelid;
    }

    public Integer getEventid() {
        return eventid;
    }

    public void setEventid(Integer eventid) {
        this.eventid = eventid;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

}
