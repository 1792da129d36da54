/*
 * Holds one feed item in memory as a plain object: ids, text, preview and share fields, counters,
 * status values and Integer timestamps, plus moduleId and flag. Objects are built either empty,
 * keeping the field defaults, or with the 36-argument constructor that sets every other field in
 * one call. Besides a getter and setter per field, a second set of accessors reads the same fields
 * under other names. Several getters therefore return one shared field, and a change through any
 * setter shows in all of them.
 */
package com.wellatia.main.greendao;

public class CDFeed {

    private Long id;
    private Integer instanceId;
    private Integer userId;
    private Long objectId;
    /**
     * Every String field starts as the empty string rather than null, but only for objects made
     * with the no-argument constructor. The full constructor overwrites these with whatever is
     * passed, null included.
     */
    private String refId = "";
    private String params = "";
    private String title = "";
    private String message = "";
    private String type = "";
    private String subtype = "";
    private String previewTitle = "";
    private String previewMessage = "";
    private String previewImage = "";
    private String previewProfileImage = "";
    /**
     * Numeric fields are boxed Integers, so they start as null and unboxing one while it is null
     * throws.
     */
    private Integer previewHidden;
    private String shareMessage = "";
    private String shareLink = "";
    private String thumbnail = "";
    private Integer groupId;
    private Integer privateId;
    private Integer parentId;
    private Integer likes;
    private Integer sourceLikes;
    private Integer displayOrder;
    private Integer approvalStatus;
    private Integer shareable;
    private Integer expiryTime;
    private Integer pushNotification;
    private Integer timestampSticky;
    private Integer timestampPublished;
    private Integer timestampCreated;
    private Integer timestampUpdated;
    private Integer timestampModerated;
    private Integer deleted;
    private Integer userRead;
    /**
     * A Boolean with three states: null when unset, otherwise true or false.
     */
    private Boolean liked;

    // Not persisted; set in memory by the screens that use them.
    private Long moduleId;
    /**
     * Starts at 0 while moduleId starts null. Neither field is a constructor parameter, so both
     * keep these starting values until their setters run.
     */
    private Integer flag = 0;

    /**
     * Leaves every field at its declared default: empty strings, null numbers and flag 0.
     */
    public CDFeed() {
    }

    /**
     * Parameter order follows the field declarations. Swapping two same-typed arguments, such as
     * the five Integer timestamps, compiles but stores the values in the wrong fields.
     */
    public CDFeed(Long id, Integer instanceId, Integer userId, Long objectId, String refId, String params, String title, String message, String type, String subtype, String previewTitle, String previewMessage, String previewImage, String previewProfileImage, Integer previewHidden, String shareMessage, String shareLink, String thumbnail, Integer groupId, Integer privateId, Integer parentId, Integer likes, Integer sourceLikes, Integer displayOrder, Integer approvalStatus, Integer shareable, Integer expiryTime, Integer pushNotification, Integer timestampSticky, Integer timestampPublished, Integer timestampCreated, Integer timestampUpdated, Integer timestampModerated, Integer deleted, Integer userRead, Boolean liked) {
        this.id = id;
        this.instanceId = instanceId;
        this.userId = userId;
        this.objectId = objectId;
        this.refId = refId;
        this.params = params;
        this.title = title;
        this.message = message;
        this.type = type;
        this.subtype = subtype;
        this.previewTitle = previewTitle;
        this.previewMessage = previewMessage;
        this.previewImage = previewImage;
        this.previewProfileImage = previewProfileImage;
        this.previewHidden = previewHidden;
        this.shareMessage = shareMessage;
        this.shareLink = shareLink;
        this.thumbnail = thumbnail;
        this.groupId = groupId;
        this.privateId = privateId;
        this.parentId = parentId;
        this.likes = likes;
        this.sourceLikes = sourceLikes;
        this.displayOrder = displayOrder;
        this.approvalStatus = approvalStatus;
        this.shareable = shareable;
        this.expiryTime = expiryTime;
        this.pushNotification = pushNotification;
        this.timestampSticky = timestampSticky;
        this.timestampPublished = timestampPublished;
        this.timestampCreated = timestampCreated;
        this.timestampUpdated = timestampUpdated;
        this.timestampModerated = timestampModerated;
        this.deleted = deleted;
        this.userRead = userRead;
        this.liked = liked;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getPreviewTitle() {
        return previewTitle;
    }

    public void setPreviewTitle(String previewTitle) {
        this.previewTitle = previewTitle;
    }

    public String getPreviewMessage() {
        return previewMessage;
    }

    public void setPreviewMessage(String previewMessage) {
        this.previewMessage = previewMessage;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public String getPreviewProfileImage() {
        return previewProfileImage;
    }

    public void setPreviewProfileImage(String previewProfileImage) {
        this.previewProfileImage = previewProfileImage;
    }

    public Integer getPreviewHidden() {
        return previewHidden;
    }

    public void setPreviewHidden(Integer previewHidden) {
        this.previewHidden = previewHidden;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getPrivateId() {
        return privateId;
    }

    public void setPrivateId(Integer privateId) {
        this.privateId = privateId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getLikes() {
        return likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public Integer getSourceLikes() {
        return sourceLikes;
    }

    public void setSourceLikes(Integer sourceLikes) {
        this.sourceLikes = sourceLikes;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public Integer getShareable() {
        return shareable;
    }

    public void setShareable(Integer shareable) {
        this.shareable = shareable;
    }

    public Integer getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Integer expiryTime) {
        this.expiryTime = expiryTime;
    }

    public Integer getPushNotification() {
        return pushNotification;
    }

    public void setPushNotification(Integer pushNotification) {
        this.pushNotification = pushNotification;
    }

    public Integer getTimestampSticky() {
        return timestampSticky;
    }

    public void setTimestampSticky(Integer timestampSticky) {
        this.timestampSticky = timestampSticky;
    }

    /** Joined to the id in the key under which the first retrieval time is kept. */
    public Integer getTimestampPublished() {
        return timestampPublished;
    }

    public void setTimestampPublished(Integer timestampPublished) {
        this.timestampPublished = timestampPublished;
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

    public Integer getTimestampModerated() {
        return timestampModerated;
    }

    public void setTimestampModerated(Integer timestampModerated) {
        this.timestampModerated = timestampModerated;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getUserRead() {
        return userRead;
    }

    public void setUserRead(Integer userRead) {
        this.userRead = userRead;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Boxed, so setFlag(null) is possible, and getFlag then returns null despite the 0 default.
     */
    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    /** The item's data, a JSON object such as {url:...} or {moduleid:..., contentID:...}. */
    public String getData() {
        return params;
    }

    /**
     * Returns params, the same field as getParams and getData, so all three always agree.
     */
    public String getContent() {
        return params;
    }

    /**
     * Returns the message field, the same value getMessage gives.
     */
    public String getBody() {
        return message;
    }

    /**
     * Reads shareMessage, the same field as getShareMessage.
     */
    public String getFallbackText() {
        return shareMessage;
    }

    /**
     * Reads objectId and keeps its Long type, unlike the Integer ids.
     */
    public Long getContentId() {
        return objectId;
    }

    public Integer getLikeCount() {
        return likes;
    }

    /** Seconds an item stays after it was first retrieved; 0 keeps it. */
    public Integer getExpireAfter() {
        return expiryTime;
    }

    /**
     * Reads expiryTime, as getExpireAfter and getExpiryTime do, so setting that one value changes
     * all three results.
     */
    public Integer getRefreshSeconds() {
        return expiryTime;
    }

    /**
     * Returns timestampCreated, not timestampPublished or timestampUpdated.
     */
    public Integer getTimestamp() {
        return timestampCreated;
    }

    /**
     * getLinkTitle, getLinkDescription and getLinkImageUrl read the three preview fields, while
     * getLinkUrl reads shareLink.
     */
    public String getLinkTitle() {
        return previewTitle;
    }

    public String getLinkDescription() {
        return previewMessage;
    }

    public String getLinkImageUrl() {
        return previewImage;
    }

    public String getLinkUrl() {
        return shareLink;
    }

    /**
     * Returns previewHidden as the raw Integer; no conversion to a boolean happens here.
     */
    public Integer getHideMedia() {
        return previewHidden;
    }

    public String getImageUrl() {
        return thumbnail;
    }

    /**
     * setImageUrl and setThumbnailUrl both write thumbnail, so getImageUrl and getThumbnail return
     * whichever value was set last.
     */
    public void setImageUrl(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailUrl(String thumbnail) {
        this.thumbnail = thumbnail;
    }

}
