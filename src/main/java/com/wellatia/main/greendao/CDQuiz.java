/*
 * Carries one quiz record in memory: server-side ids, display text, access settings, timing and
 * ordering values, deletion and update stamps, and the current user's progress (completion flag,
 * score, question count). Each field has a plain getter and setter, and a few extra read-only
 * accessors expose the same fields under camel-cased or different names, so both spellings return
 * the same value. isHardReset() gives a null-safe boolean view of the nullable reset flag.
 */
package com.wellatia.main.greendao;

public class CDQuiz {

    /**
     * Local row key, separate from quizid; null on an instance built with the no-argument
     * constructor until it is set.
     */
    private Long id;
    private Integer quizid;
    private Integer instanceid;
    private Integer parentscheduleid;
    private String title;
    private String description;
    private Integer timeallowed;
    private String secured;
    private String password;
    private String showanswer;
    private Integer submitpoints;
    /**
     * hidden and deleted are nullable Integers, so callers compare them against a number and must
     * allow for null rather than treating them as booleans.
     */
    private Integer hidden;
    private Integer deleted;
    private Integer displayorder;
    private Integer timestamp_updated;
    private Integer timestamp_deleted;
    private String message;
    /**
     * Progress values are stored exactly as given; nothing in this class computes the score or the
     * completion flag.
     */
    private Integer usercompleted;
    private Integer userscore;
    private Integer questioncount;
    private Boolean isHardReset;

    public CDQuiz() {
    }

    /**
     * All 21 values are assigned by position, and several adjacent parameters share a type, so the
     * compiler cannot catch a swapped argument.
     */
    public CDQuiz(Long id, Integer quizid, Integer instanceid, Integer parentscheduleid, String title, String description, Integer timeallowed, String secured, String password, String showanswer, Integer submitpoints, Integer hidden, Integer deleted, Integer displayorder, Integer timestamp_updated, Integer timestamp_deleted, String message, Integer usercompleted, Integer userscore, Integer questioncount, Boolean isHardReset) {
        this.id = id;
        this.quizid = quizid;
        this.instanceid = instanceid;
        this.parentscheduleid = parentscheduleid;
        this.title = title;
        this.description = description;
        this.timeallowed = timeallowed;
        this.secured = secured;
        this.password = password;
        this.showanswer = showanswer;
        this.submitpoints = submitpoints;
        this.hidden = hidden;
        this.deleted = deleted;
        this.displayorder = displayorder;
        this.timestamp_updated = timestamp_updated;
        this.timestamp_deleted = timestamp_deleted;
        this.message = message;
        this.usercompleted = usercompleted;
        this.userscore = userscore;
        this.questioncount = questioncount;
        this.isHardReset = isHardReset;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getQuizid() {
        return quizid;
    }

    public void setQuizid(Integer quizid) {
        this.quizid = quizid;
    }

    public Integer getInstanceid() {
        return instanceid;
    }

    public void setInstanceid(Integer instanceid) {
        this.instanceid = instanceid;
    }

    public Integer getParentscheduleid() {
        return parentscheduleid;
    }

    public void setParentscheduleid(Integer parentscheduleid) {
        this.parentscheduleid = parentscheduleid;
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

    public Integer getTimeallowed() {
        return timeallowed;
    }

    public void setTimeallowed(Integer timeallowed) {
        this.timeallowed = timeallowed;
    }

    /** How the quiz is protected ("required" asks for the password); empty when open. */
    public String getSecured() {
        return secured;
    }

    public void setSecured(String secured) {
        this.secured = secured;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getShowanswer() {
        return showanswer;
    }

    public void setShowanswer(String showanswer) {
        this.showanswer = showanswer;
    }

    public Integer getSubmitpoints() {
        return submitpoints;
    }

    public void setSubmitpoints(Integer submitpoints) {
        this.submitpoints = submitpoints;
    }

    public Integer getHidden() {
        return hidden;
    }

    public void setHidden(Integer hidden) {
        this.hidden = hidden;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(Integer displayorder) {
        this.displayorder = displayorder;
    }

    public Integer getTimestamp_updated() {
        return timestamp_updated;
    }

    public void setTimestamp_updated(Integer timestamp_updated) {
        this.timestamp_updated = timestamp_updated;
    }

    public Integer getTimestamp_deleted() {
        return timestamp_deleted;
    }

    public void setTimestamp_deleted(Integer timestamp_deleted) {
        this.timestamp_deleted = timestamp_deleted;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** 1 once the user has completed the quiz. */
    public Integer getUsercompleted() {
        return usercompleted;
    }

    public void setUsercompleted(Integer usercompleted) {
        this.usercompleted = usercompleted;
    }

    public Integer getUserscore() {
        return userscore;
    }

    public void setUserscore(Integer userscore) {
        this.userscore = userscore;
    }

    public Integer getQuestioncount() {
        return questioncount;
    }

    public void setQuestioncount(Integer questioncount) {
        this.questioncount = questioncount;
    }

    /**
     * Raw nullable flag; getResetAnswers and isHardReset read this same field.
     */
    public Boolean getIsHardReset() {
        return isHardReset;
    }

    public void setIsHardReset(Boolean isHardReset) {
        this.isHardReset = isHardReset;
    }

    /**
     * Read-only aliases from here down: getQuizId, getTimeAllowed and getQuestionCount return
     * quizid, timeallowed and questioncount; they have no matching setters, so writes still go
     * through the lower-case setters.
     */
    public Integer getQuizId() {
        return quizid;
    }

    public Integer getTimeAllowed() {
        return timeallowed;
    }

    public Integer getQuestionCount() {
        return questioncount;
    }

    /**
     * Returns title, so code that asks for a name sees the quiz title; there is no separate name
     * field.
     */
    public String getName() {
        return title;
    }

    /** Whether stored answers are cleared when the quiz starts again. */
    public Boolean getResetAnswers() {
        // Returns the raw Boolean, which can be null; use isHardReset() where a plain boolean is
        // needed.
        return isHardReset;
    }

    public boolean isHardReset() {
        // Treats null as false so unboxing cannot throw: null gives false, Boolean.FALSE gives
        // false, Boolean.TRUE gives true.
        return isHardReset != null && isHardReset;
    }

}
