/*
 * Mutable record of one message: its identifiers (own id, messageId, localId, and instance, room,
 * parent and user ids), owner and anonymous flags, a status, the text content, comment and like
 * counts, a liked flag, a sequence number and a creation time. Beyond plain accessors it offers
 * isLiked, which reads the liked flag as a primitive and treats null as false, and getLikes, which
 * returns the same value as getLikeCount. The class holds data only; no count, flag or id is
 * checked or kept in step with any other.
 */
package com.wellatia.main.greendao;

public class MessageEntity {

    /**
     * The Long id, messageId and localId are three separate values; nothing here derives one from
     * another or keeps them equal.
     */
    private Long id;
    private Integer messageId;
    private Integer localId;
    private Integer instanceId;
    private Integer roomId;
    /**
     * An Integer like the other ids; nothing in this class gives any value a special meaning, and
     * null is allowed.
     */
    private Integer parentId;
    private Integer userId;
    /**
     * ownerFlag and anonymousFlag are Integer, not Boolean, and this class never turns them into
     * true or false, so callers must do that and handle null.
     */
    private Integer ownerFlag;
    private Integer anonymousFlag;
    private Integer status;
    private String content;
    /**
     * Counts are stored as given; nothing here keeps commentCount or likeCount in step with liked,
     * and no lower bound is checked.
     */
    private Integer commentCount;
    private Integer likeCount;
    /**
     * Boxed, so it may be null; getLiked returns that raw value, and unboxing it in a condition
     * throws when it is null, which is why isLiked exists.
     */
    private Boolean liked;
    private Integer sequence;
    private Integer createdTime;

    public MessageEntity() {
    }

    /**
     * Sixteen positional arguments in field order, thirteen of them Integer, so a swap such as
     * commentCount and likeCount compiles and goes unnoticed.
     */
    public MessageEntity(Long id, Integer messageId, Integer localId, Integer instanceId, Integer roomId, Integer parentId, Integer userId, Integer ownerFlag, Integer anonymousFlag, Integer status, String content, Integer commentCount, Integer likeCount, Boolean liked, Integer sequence, Integer createdTime) {
        this.id = id;
        this.messageId = messageId;
        this.localId = localId;
        this.instanceId = instanceId;
        this.roomId = roomId;
        this.parentId = parentId;
        this.userId = userId;
        this.ownerFlag = ownerFlag;
        this.anonymousFlag = anonymousFlag;
        this.status = status;
        this.content = content;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.liked = liked;
        this.sequence = sequence;
        this.createdTime = createdTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public Integer getLocalId() {
        return localId;
    }

    public void setLocalId(Integer localId) {
        this.localId = localId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getOwnerFlag() {
        return ownerFlag;
    }

    public void setOwnerFlag(Integer ownerFlag) {
        this.ownerFlag = ownerFlag;
    }

    public Integer getAnonymousFlag() {
        return anonymousFlag;
    }

    public void setAnonymousFlag(Integer anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Integer createdTime) {
        this.createdTime = createdTime;
    }

    public boolean isLiked() {
        // Null-safe: liked null gives false, Boolean.FALSE gives false, and only Boolean.TRUE
        // gives true.
        return liked != null && liked;
    }

    public Integer getLikes() {
        // Alias of getLikeCount; it returns the boxed count unchanged, so it can be null and must
        // be checked before unboxing.
        return likeCount;
    }

}
