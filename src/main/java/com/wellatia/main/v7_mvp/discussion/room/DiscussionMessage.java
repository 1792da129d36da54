/*
 * A plain mutable holder filled through its setters and read by DiscussionRoomAdapter. Every
 * Integer setter turns null into 0 through valueOf, so the int getters never return a null-derived
 * value, while the String fields stay null until set.
 */
package com.wellatia.main.v7_mvp.discussion.room;

/**
 * One message of a discussion room as the room screen shows it. The id is the server's message id;
 * the author fields stay unset for anonymous messages.
 */
public class DiscussionMessage {

    /**
     * Read through getId. It stays 0 when the server sent no id.
     */
    private int messageId;
    /**
     * Exposed as getAuthorId. It stays 0 when no author was set.
     */
    private int userId;
    private String name;
    private String displayName;
    private String photo;
    private String time;
    private String content;
    /**
     * Comment and reply counts are kept apart. The adapter shows the reply count alone in quiet
     * discussions and the larger of the two otherwise.
     */
    private int commentCount;
    private int likeCount;
    private int replyCount;
    private int sequence;
    /**
     * DiscussionRoomAdapter treats 1 as approved. Any other value, including the default 0, marks
     * the user's own message as pending.
     */
    private int status;
    private boolean hasLikes;
    /**
     * Controls both the pending note and the delete icon in the adapter.
     */
    private boolean own;
    private boolean liked;
    private boolean hasOwnReply;
    private boolean hasNewComments;

    public DiscussionMessage() {
    }

    /**
     * Null-safe unboxing shared by the Integer setters: valueOf(null) gives 0 and valueOf(7) gives
     * 7.
     */
    private static int valueOf(Integer value) {
        return value == null ? 0 : value;
    }

    public int getId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = valueOf(messageId);
    }

    public int getAuthorId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = valueOf(userId);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = valueOf(commentCount);
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = valueOf(likeCount);
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * Takes a primitive int, unlike the other count setters, so a null count must be handled by
     * the caller before this call.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setSequence(Integer sequence) {
        this.sequence = valueOf(sequence);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = valueOf(status);
    }

    public void setHasLikes(boolean hasLikes) {
        this.hasLikes = hasLikes;
    }

    public boolean isOwn() {
        return own;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setHasOwnReply(boolean hasOwnReply) {
        this.hasOwnReply = hasOwnReply;
    }

    public boolean hasNewComments() {
        return hasNewComments;
    }

    public void setHasNewComments(boolean hasNewComments) {
        this.hasNewComments = hasNewComments;
    }
}
