/*
 * Holds one room record: eighteen stored fields, set through the full constructor in declaration
 * order or through setters, plus unreadCount, which the constructor does not take and which starts
 * at 0. Flags such as isDeleted, disableComment and readOnly are Integers rather than booleans, so
 * callers compare values and must handle null. Three read-only accessors give other views of
 * existing fields: getRoomType turns type into a String, getDisableComments returns disableComment
 * and getSyncKey returns roomKey.
 */
package com.wellatia.main.greendao;

public class RoomEntity {

    /**
     * id is a Long kept apart from the Integer roomId; nothing here ties the two together.
     */
    private Long id;
    private Integer roomId;
    private Integer instanceId;
    private Integer parentId;
    private Integer type;
    private Integer screenId;
    private Integer status;
    /**
     * Integer flag, null until set; nothing here limits it to particular values.
     */
    private Integer isDeleted;
    private Integer sortOrder;
    private String scope;
    private Integer subGroup;
    private String name;
    private String description;
    private String password;
    private Integer postCount;
    private Integer disableComment;
    private Integer readOnly;
    private String roomKey;

    // Not persisted; set in memory by the screens that use them.
    private Integer unreadCount = 0;

    /**
     * Leaves every stored field null, but unreadCount is 0 because only that field has an
     * initializer.
     */
    public RoomEntity() {
    }

    /**
     * Does not touch unreadCount, so it keeps its initial 0. Adjacent Integer arguments such as
     * type, screenId and status can be swapped without a compile error.
     */
    public RoomEntity(Long id, Integer roomId, Integer instanceId, Integer parentId, Integer type, Integer screenId, Integer status, Integer isDeleted, Integer sortOrder, String scope, Integer subGroup, String name, String description, String password, Integer postCount, Integer disableComment, Integer readOnly, String roomKey) {
        this.id = id;
        this.roomId = roomId;
        this.instanceId = instanceId;
        this.parentId = parentId;
        this.type = type;
        this.screenId = screenId;
        this.status = status;
        this.isDeleted = isDeleted;
        this.sortOrder = sortOrder;
        this.scope = scope;
        this.subGroup = subGroup;
        this.name = name;
        this.description = description;
        this.password = password;
        this.postCount = postCount;
        this.disableComment = disableComment;
        this.readOnly = readOnly;
        this.roomKey = roomKey;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getScreenId() {
        return screenId;
    }

    public void setScreenId(Integer screenId) {
        this.screenId = screenId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public Integer getSubGroup() {
        return subGroup;
    }

    public void setSubGroup(Integer subGroup) {
        this.subGroup = subGroup;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getPostCount() {
        return postCount;
    }

    public void setPostCount(Integer postCount) {
        this.postCount = postCount;
    }

    public Integer getDisableComment() {
        return disableComment;
    }

    public void setDisableComment(Integer disableComment) {
        this.disableComment = disableComment;
    }

    public Integer getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(Integer readOnly) {
        this.readOnly = readOnly;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    /**
     * Accepts null, which replaces the initial 0; auto-unboxing the result of getUnreadCount would
     * then throw NullPointerException.
     */
    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Gives type as decimal text, e.g. 3 becomes "3"; a null type stays null instead of becoming
     * "null", which String.valueOf(Object) would return.
     */
    public String getRoomType() {
        return type == null ? null : String.valueOf(type);
    }

    /**
     * Same value as getDisableComment under the plural name; there is no matching setter.
     */
    public Integer getDisableComments() {
        return disableComment;
    }

    /**
     * Returns roomKey under another name; setRoomKey is the only way to change it.
     */
    public String getSyncKey() {
        return roomKey;
    }

}
