/*
 * Holds one row of the CDPROJECT table in nullable boxed fields, so any column can be null.
 * CDProjectDao builds instances through the all-arguments constructor when reading rows and reads
 * them back through the getters when binding. The no-argument constructor stamps user from
 * AppConstants.userId, and getFolderId is a second name for parentId.
 */
package com.wellatia.main.greendao;

/**
 * A plain mutable holder with no validation: setters accept any value, including null, and getters
 * return exactly what was set.
 */
public class CDProject {

    /**
     * The local row key, written by CDProjectDao after insert; it stays null until the object is
     * saved.
     */
    private Long id;
    /**
     * A separate Integer from id. The DAO stores it in its own PROJECT_ID column, and nothing here
     * links the two.
     */
    private Integer projectId;
    private Integer instanceId;
    private String name;
    private String description;
    private Integer privateId;
    private Integer groupId;
    private String file;
    /**
     * Stored as the plain string it was set to; nothing here transforms it.
     */
    private String password;
    private Integer parentId;
    private Integer disableEmail;
    private String type;
    private Integer shareStatus;
    private Integer displayOrder;
    private Integer hidden;
    private Integer timestampCreated;
    private Integer timestampUpdated;
    private Integer user;

    /** A project the app makes (the sync) belongs to the logged-in user, whom the document queries ask for. */
    public CDProject() {
        // Read once at construction, so later changes to AppConstants.userId do not affect objects
        // already made. The DAO's readEntity uses the other constructor, so loaded rows keep the
        // user stored in the row.
        this.user = com.wellatia.main.config.AppConstants.userId;
    }

    /**
     * CDProjectDao.readEntity calls this with arguments in column order, and the parameter order
     * here must match. Several neighbouring parameters share a type, so a swap would still compile
     * without error.
     */
    public CDProject(Long id, Integer projectId, Integer instanceId, String name, String description, Integer privateId, Integer groupId, String file, String password, Integer parentId, Integer disableEmail, String type, Integer shareStatus, Integer displayOrder, Integer hidden, Integer timestampCreated, Integer timestampUpdated, Integer user) {
        this.id = id;
        this.projectId = projectId;
        this.instanceId = instanceId;
        this.name = name;
        this.description = description;
        this.privateId = privateId;
        this.groupId = groupId;
        this.file = file;
        this.password = password;
        this.parentId = parentId;
        this.disableEmail = disableEmail;
        this.type = type;
        this.shareStatus = shareStatus;
        this.displayOrder = displayOrder;
        this.hidden = hidden;
        this.timestampCreated = timestampCreated;
        this.timestampUpdated = timestampUpdated;
        this.user = user;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getPrivateId() {
        return privateId;
    }

    public void setPrivateId(Integer privateId) {
        this.privateId = privateId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getDisableEmail() {
        return disableEmail;
    }

    public void setDisableEmail(Integer disableEmail) {
        this.disableEmail = disableEmail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(Integer shareStatus) {
        this.shareStatus = shareStatus;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer getHidden() {
        return hidden;
    }

    public void setHidden(Integer hidden) {
        this.hidden = hidden;
    }

    public Integer getTimestampCreated() {
        return timestampCreated;
    }

    public void setTimestampCreated(Integer timestampCreated) {
        this.timestampCreated = timestampCreated;
    }

    public Integer getTimestampUpdated() {
        return timestampUpdated;
    }

    public void setTimestampUpdated(Integer timestampUpdated) {
        this.timestampUpdated = timestampUpdated;
    }

    public Integer getUser() {
        return user;
    }

    /**
     * Replaces the user set by the no-argument constructor.
     */
    public void setUser(Integer user) {
        this.user = user;
    }

    /**
     * Returns the same field as getParentId, so it reflects any setParentId call and maps to the
     * PARENT_ID column. It has no setter or field of its own.
     */
    public Integer getFolderId() {
        return parentId;
    }

}
