/*
 * Plain data holder for one content record, with sixteen boxed fields and no logic beyond getters
 * and setters. The id is a Long, filePath and shareText are Strings, and every other value is an
 * Integer. Because all fields are boxed, each one can be null when unset. The full constructor
 * assigns every field as passed, and the empty constructor leaves them all null.
 */
package com.wellatia.main.greendao;

public class ContentEntity {

    private Long id;
    private Integer contentId;
    private Integer instanceId;
    private Integer infoPageId;
    private Integer parentId;
    /**
     * parentType, contentType, status, published, shareOption and annotationOption are all plain
     * Integers, so no range or set of allowed values is enforced here.
     */
    private Integer parentType;
    private Integer scopeId;
    private Integer contentType;
    private Integer status;
    private Integer published;
    private Integer sortOrder;
    private String filePath;
    private Integer shareOption;
    private Integer annotationOption;
    /**
     * pageCount is not checked, so zero, negative or null values are stored as given.
     */
    private Integer pageCount;
    private String shareText;

    public ContentEntity() {
    }

    /**
     * The arguments are assigned in declaration order with no validation, so callers must pass the
     * sixteen values in exactly this order.
     */
    public ContentEntity(Long id, Integer contentId, Integer instanceId, Integer infoPageId, Integer parentId, Integer parentType, Integer scopeId, Integer contentType, Integer status, Integer published, Integer sortOrder, String filePath, Integer shareOption, Integer annotationOption, Integer pageCount, String shareText) {
        this.id = id;
        this.contentId = contentId;
        this.instanceId = instanceId;
        this.infoPageId = infoPageId;
        this.parentId = parentId;
        this.parentType = parentType;
        this.scopeId = scopeId;
        this.contentType = contentType;
        this.status = status;
        this.published = published;
        this.sortOrder = sortOrder;
        this.filePath = filePath;
        this.shareOption = shareOption;
        this.annotationOption = annotationOption;
        this.pageCount = pageCount;
        this.shareText = shareText;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getInfoPageId() {
        return infoPageId;
    }

    public void setInfoPageId(Integer infoPageId) {
        this.infoPageId = infoPageId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getParentType() {
        return parentType;
    }

    public void setParentType(Integer parentType) {
        this.parentType = parentType;
    }

    public Integer getScopeId() {
        return scopeId;
    }

    public void setScopeId(Integer scopeId) {
        this.scopeId = scopeId;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPublished() {
        return published;
    }

    public void setPublished(Integer published) {
        this.published = published;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Integer getShareOption() {
        return shareOption;
    }

    public void setShareOption(Integer shareOption) {
        this.shareOption = shareOption;
    }

    public Integer getAnnotationOption() {
        return annotationOption;
    }

    public void setAnnotationOption(Integer annotationOption) {
        this.annotationOption = annotationOption;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

}
