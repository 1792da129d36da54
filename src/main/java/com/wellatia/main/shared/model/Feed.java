/*
 * Builds one home-feed card from a stored post (CDFeed) plus the texts, counts, flags and related
 * people and records worked out for it, so a view can draw the card without further lookups. Every
 * text setter passes through text(), which keeps all string fields non-null. The post itself
 * supplies only the card id and, when hasLink is set, the object id and address that getLink wraps
 * in a Link. equals compares the id and the shown content, and hashCode uses a subset of those
 * same fields, so the two stay consistent.
 */
package com.wellatia.main.shared.model;

import com.wellatia.main.greendao.BMMeeting;
import com.wellatia.main.greendao.CDFeed;
import com.wellatia.main.greendao.CheckinRecord;
import com.wellatia.main.greendao.User;

/**
 * One card of the home feed, ready to show: the stored post (CDFeed) with the texts, flags and
 * people worked out for it. Text getters never return null.
 */
public class Feed {
    /**
     * Backs getId and getLink; getEntity and getCdFeed both return this same reference.
     */
    private CDFeed entity;
    private String type = "";
    private String data = "";
    /**
     * Kept apart from the post's object id, which getLink reads from the post instead of this
     * field.
     */
    private long contentId;

    private String title = "";
    private String message = "";
    private String displayDate = "";
    private boolean showTitle;
    private boolean showMessage;

    private User author;
    private String avatarUrl = "";
    private boolean useDefaultAvatar;

    private boolean liked;
    private int likeCount;
    private int commentCount;
    private boolean showSocial;
    private boolean sharingEnabled;

    private boolean hasLink;
    private String linkTitle = "";
    private String linkDescription = "";
    private String linkPreviewUrl = "";
    private boolean showLinkTitle;
    private boolean showLinkDescription;
    private String imageUrl = "";
    private boolean showImage;

    private BMMeeting meeting;
    private User requestor;
    private User requestee;
    private CheckinRecord checkin;

    /**
     * The stored post's id; 0 before a post is set
     */
    public long getId() {
        // A missing post and a post with a null id both give 0, so any two cards without an id
        // report the same id.
        return entity == null || entity.getId() == null ? 0 : entity.getId();
    }

    public CDFeed getEntity() {
        return entity;
    }

    public CDFeed getCdFeed() {
        return entity;
    }

    public void setEntity(CDFeed entity) {
        this.entity = entity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        // Null becomes an empty string, so setType(null) leaves type as an empty string and later
        // equals calls on it never throw.
        this.type = text(type);
    }

    /**
     * The post's data: JSON such as {"moduleid":..,"contentID":..}, or plain text
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = text(data);
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = text(title);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = text(message);
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = text(displayDate);
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowMessage() {
        return showMessage;
    }

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    /**
     * The user who wrote a user post; null for other posts or an unknown user
     */
    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = text(avatarUrl);
    }

    public boolean isUseDefaultAvatar() {
        return useDefaultAvatar;
    }

    public void setUseDefaultAvatar(boolean useDefaultAvatar) {
        this.useDefaultAvatar = useDefaultAvatar;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Whether the like and comment bar shows
     */
    public boolean isShowSocial() {
        return showSocial;
    }

    public void setShowSocial(boolean showSocial) {
        this.showSocial = showSocial;
    }

    public boolean isSharingEnabled() {
        return sharingEnabled;
    }

    public void setSharingEnabled(boolean sharingEnabled) {
        this.sharingEnabled = sharingEnabled;
    }

    public boolean hasLink() {
        return hasLink;
    }

    public void setHasLink(boolean hasLink) {
        this.hasLink = hasLink;
    }

    /**
     * What the post links to: the object the row names (its session, quiz, page...), the post
     * type and the link's address. Null when the post has no link.
     */
    public Link getLink() {
        // A link needs both the flag and a post; with hasLink true but no post set, the result is
        // still null.
        if (!hasLink || entity == null) {
            return null;
        }
        // Each call builds a new Link. A null object id becomes 0 and a null address becomes
        // empty, and the type comes from this card's type field.
        return new Link(entity.getObjectId() == null ? 0 : entity.getObjectId(), type, text(entity.getLinkUrl()));
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = text(linkTitle);
    }

    public String getLinkDescription() {
        return linkDescription;
    }

    public void setLinkDescription(String linkDescription) {
        this.linkDescription = text(linkDescription);
    }

    public String getLinkPreviewUrl() {
        return linkPreviewUrl;
    }

    public void setLinkPreviewUrl(String linkPreviewUrl) {
        this.linkPreviewUrl = text(linkPreviewUrl);
    }

    public boolean isShowLinkTitle() {
        return showLinkTitle;
    }

    public void setShowLinkTitle(boolean showLinkTitle) {
        this.showLinkTitle = showLinkTitle;
    }

    public boolean isShowLinkDescription() {
        return showLinkDescription;
    }

    public void setShowLinkDescription(boolean showLinkDescription) {
        this.showLinkDescription = showLinkDescription;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = text(imageUrl);
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    /**
     * The business-matching meeting of a meeting post
     */
    public BMMeeting getMeeting() {
        return meeting;
    }

    public void setMeeting(BMMeeting meeting) {
        this.meeting = meeting;
    }

    public User getRequestor() {
        return requestor;
    }

    public void setRequestor(User requestor) {
        this.requestor = requestor;
    }

    public User getRequestee() {
        return requestee;
    }

    public void setRequestee(User requestee) {
        this.requestee = requestee;
    }

    /**
     * The check-in of a check-in post
     */
    public CheckinRecord getCheckin() {
        return checkin;
    }

    public void setCheckin(CheckinRecord checkin) {
        this.checkin = checkin;
    }

    /**
     * Same card content: the feed only redraws cards whose content changed
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Feed)) {
            return false;
        }
        Feed other = (Feed) o;
        // Compares the post id and the shown texts, counts and flags. Author, meeting, people,
        // check-in, sharing, the social flag and the show-title, show-message and link-visibility
        // flags are left out, so cards that differ only in those count as equal.
        return getId() == other.getId()
                && type.equals(other.type)
                && title.equals(other.title)
                && message.equals(other.message)
                && displayDate.equals(other.displayDate)
                && liked == other.liked
                && likeCount == other.likeCount
                && commentCount == other.commentCount
                && hasLink == other.hasLink
                && linkTitle.equals(other.linkTitle)
                && linkDescription.equals(other.linkDescription)
                && imageUrl.equals(other.imageUrl)
                && showImage == other.showImage
                && avatarUrl.equals(other.avatarUrl);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits as Long.hashCode does; for example, id 5 gives 5, then
        // each step multiplies by 31 and adds the hash of the title and then the message. Only
        // fields that equals compares are used, so equal cards always get equal hashes.
        int result = (int) (getId() ^ (getId() >>> 32));
        result = 31 * result + title.hashCode();
        result = 31 * result + message.hashCode();
        return result;
    }

    private static String text(String value) {
        // Every text setter and getLink use this, which lets equals call equals on the string
        // fields with no null checks.
        return value == null ? "" : value;
    }

    /**
     * Where a linked post leads
     */
    public static class Link {
        /**
         * 0 when the post had no object id.
         */
        private final long id;
        private final String type;
        private final String url;

        /**
         * Package-private, so outside the package a Link is only obtained through getLink.
         */
        Link(long id, String type, String url) {
            this.id = id;
            this.type = type;
            this.url = url;
        }

        /**
         * The id of the object the link opens
         */
        public long getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
