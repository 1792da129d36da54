/*
 * Holds one project-folder row as a mutable bean whose eight nullable fields mirror the columns
 * that CDProjectFolderDao creates, binds and reads; the DAO fills it through the all-args
 * constructor or the setters, and sets id after an insert.
 */
package com.wellatia.main.greendao;

public class CDProjectFolder {

    /**
     * Local row key, null on a new instance until the DAO's updateKeyAfterInsert copies in the
     * rowid SQLite assigned.
     */
    private Long id;
    private Integer folderId;
    private Integer moduleId;
    private Integer instanceId;
    private Integer parentId;
    private Integer user;
    private String name;
    private Integer sortOrder;

    public CDProjectFolder() {
    }

    /**
     * Argument order matches column positions 0 to 7, which readEntity relies on when it passes
     * cursor values positionally.
     */
    public CDProjectFolder(Long id, Integer folderId, Integer moduleId, Integer instanceId, Integer parentId, Integer user, String name, Integer sortOrder) {
        this.id = id;
        this.folderId = folderId;
        this.moduleId = moduleId;
        this.instanceId = instanceId;
        this.parentId = parentId;
        this.user = user;
        this.name = name;
        this.sortOrder = sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getUser() {
        return user;
    }

    public void setUser(Integer user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

}
