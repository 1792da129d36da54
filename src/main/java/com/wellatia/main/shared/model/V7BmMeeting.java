package com.wellatia.main.shared.model;

import com.wellatia.main.greendao.BMMeeting;
import com.wellatia.main.greendao.User;
import com.wellatia.main.v7_mvp.business_matching.BmConstants;

/**
 * One row of the business-matching meeting history: the meeting, the other party and how the
 * meeting's status is shown.
 */
public class V7BmMeeting {
    private BMMeeting meeting;
    private User user;
    private BmConstants bmConstants;

    private String name = "";
    private String company = "";
    private String jobTitle = "";
    private String country = "";
    private String role = "";
    private String roleColor;
    private int roleIcon;
    private String date = "";
    private String startTime = "";
    private String timeRange = "";
    private String statusText = "";
    private String note = "";

    public BMMeeting getMeeting() {
        return meeting;
    }

    public void setBmMeeting(BMMeeting meeting) {
        this.meeting = meeting;
    }

    /**
     * The other party of the meeting; null when unknown
     */
    public User getCounterpart() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The meeting's status and how it is shown
     */
    public BmConstants getStatusInfo() {
        return bmConstants;
    }

    public void setBmConstants(BmConstants bmConstants) {
        this.bmConstants = bmConstants;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setCompany(String company) {
        this.company = company == null ? "" : company;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle == null ? "" : jobTitle;
    }

    public void setCountry(String country) {
        this.country = country == null ? "" : country;
    }

    /**
     * The status label on the row's action button
     */
    public String getActionLabel() {
        return role;
    }

    public void setRole(String role) {
        this.role = role == null ? "" : role;
    }

    /**
     * Colour (hex) of the action button's text; its outline takes the same colour
     */
    public String getActionTextColor() {
        return roleColor == null ? "#000000" : roleColor;
    }

    /**
     * Colour (hex) tinting the action button, or null to leave it as it is
     */
    public String getActionBackgroundColor() {
        return roleColor;
    }

    public void setRoleColor(String roleColor) {
        this.roleColor = roleColor;
    }

    public void setRoleIcon(int roleIcon) {
        this.roleIcon = roleIcon;
    }

    public void setDate(String date) {
        this.date = date == null ? "" : date;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime == null ? "" : startTime;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange == null ? "" : timeRange;
    }

    /**
     * The meeting's place, or "To be confirmed"
     */
    public String getVenue() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText == null ? "" : statusText;
    }

    public void setNote(String note) {
        this.note = note == null ? "" : note;
    }
}
