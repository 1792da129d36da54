/*
 * Builds the home feed's list of Feed view models from the local greenDAO database. One query
 * selects the top-level rows visible to the current user, instance and group. A pass backed by
 * shared preferences then drops rows whose lifetime has run out. Each remaining row gets
 * type-specific data (meetings, check-ins, schedules, in-app item info, post authors) that fills
 * its link title and description, then shared steps translate the text, pick a date and decide
 * whether a link card and image are shown. The private helpers only supply per-type flags, labels
 * and meeting text.
 */
package com.wellatia.main.v7_mvp.home.feed;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDBmMeetingDao;
import com.wellatia.main.greendao.CDCheckinDao;
import com.wellatia.main.greendao.CDFeed;
import com.wellatia.main.greendao.CDFeedDao;
import com.wellatia.main.greendao.CDSchedule;
import com.wellatia.main.greendao.CheckinRecord;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.model.Feed;
import com.wellatia.main.shared.model.InAppItemInfo;
import com.wellatia.main.shared.util.DateUtils;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

/**
 * Lazily created singleton that holds no per-call state; loadFeeds reads everything from the
 * global AppConstants and AppDatabase.
 */
public class FeedItemLoader {
    private static FeedItemLoader instance;
    /**
     * Whitelist for the type IN clause, so rows of any other type are never loaded. A type listed
     * here but not handled by a case in loadFeeds falls to the default branch, which describes it
     * through InAppItemInfo.
     */
    private static final String[] FEED_TYPES = new String[]{"schedule", "survey", "weblink", "quiz", "quiz", "page", "project", "projectfolder", "announcement", "refresh", "twitter", "userpost", "slides", "slide", "room", "checkin", "facebook", "instagram", "bm-meetingconfirmed", "bm-meetingcancelled", "bm-meetingreminder", "bm-meetingcancelled-requestor", "bm-meetingcancelled-requestee", "bm-meetingdeclined", "bm-meetingrequested", "bm-meetingcompleted", "floorplan", "exhibitor", "personnel"};
    /**
     * Only rows whose pushNotification is 0 or 2 reach the feed; any other value, such as 1, is
     * filtered out by the query.
     */
    private static final Integer[] PUSH_NOTIFICATION_VALUES = new Integer[]{Integer.valueOf(0), Integer.valueOf(2)};

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized FeedItemLoader getInstance() {
        if (instance == null) {
            instance = new FeedItemLoader();
        }
        return instance;
    }

    /**
     * Returns a new list on every call. If anything throws, the exception is only printed and the
     * Feed objects built up to that point are returned, so an empty result can mean no rows or an
     * early failure. Order is sticky timestamp, then published, created and id, all descending, so
     * a sticky row stays above newer unsticky ones.
     */
    public List<Feed> loadFeeds() {
        List<Feed> arrayList = new ArrayList<>();
        try {
            // All top-level conditions are ANDed: the approval rule, the allowed push values and
            // types, the current instance, parentId 0 (child rows are only counted below), and a
            // visibility OR that admits public rows, rows private to this user or rows of the
            // user's group.
            QueryBuilder<CDFeed> queryBuilder = AppDatabase.daoHolder.getCDFeedDao().queryBuilder();
            // approved posts, or the current user's own pending user posts, visible to this user
            List<CDFeed> feeds = queryBuilder.where(queryBuilder.or(CDFeedDao.Properties.approvalStatus.eq(Integer.valueOf(1)),
                    queryBuilder.and(CDFeedDao.Properties.approvalStatus.eq(Integer.valueOf(0)),
                            CDFeedDao.Properties.userId.eq(Integer.valueOf(AppConstants.currentUserId)),
                            CDFeedDao.Properties.type.eq("userpost")), new WhereCondition[0]),
                    CDFeedDao.Properties.pushNotification.in(Arrays.asList(PUSH_NOTIFICATION_VALUES)),
                    CDFeedDao.Properties.type.in(Arrays.asList(FEED_TYPES)),
                    CDFeedDao.Properties.instanceId.eq(AppConstants.instanceId),
                    CDFeedDao.Properties.parentId.eq(Integer.valueOf(0)),
                    queryBuilder.or(CDFeedDao.Properties.privateId.eq(Integer.valueOf(0)),
                            CDFeedDao.Properties.privateId.eq(Integer.valueOf(AppConstants.currentUserId)),
                            CDFeedDao.Properties.groupId.eq(AppConstants.groupId)))
                    .orderDesc(CDFeedDao.Properties.timestampSticky, CDFeedDao.Properties.timestampPublished, CDFeedDao.Properties.timestampCreated, CDFeedDao.Properties.id)
                    .list();
            // remember when each item was first retrieved and drop items whose lifetime has passed
            Iterator<CDFeed> it = feeds.iterator();
            // An explicit iterator is used so rows can be removed while walking the list; removing
            // through the list inside a for-each would throw ConcurrentModificationException.
            while (it.hasNext()) {
                CDFeed entity = it.next();
                // The key joins id and published timestamp, so re-publishing a row starts a new
                // clock. For id 42 published at 5000 the key is "secAfterRetrieveFeed425000"; the
                // default 0 means the row has not been seen before.
                int retrievedAt = (int) AppUtils.getPreferences().getLong("secAfterRetrieveFeed" + entity.getId() + entity.getTimestampPublished(), 0);
                if (retrievedAt == 0) {
                    // The first sighting records the current epoch seconds and keeps the row, so a
                    // row is never dropped on the load that first sees it.
                    AppUtils.getPreferences().edit().putLong("secAfterRetrieveFeed" + entity.getId() + entity.getTimestampPublished(), System.currentTimeMillis() / 1000).apply();
                } else {
                    int elapsed = (int) (System.currentTimeMillis() / 1000 - retrievedAt);
                    // An expireAfter of 0 means the row never expires; otherwise it is a lifetime
                    // in seconds. Stored 1000 and now 1400 gives elapsed 400, so expireAfter 300
                    // removes the row and 600 keeps it.
                    if (entity.getExpireAfter().intValue() != 0 && elapsed > entity.getExpireAfter().intValue()) {
                        try {
                            it.remove();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            for (CDFeed entity : feeds) {
                Feed feed = new Feed();
                feed.setEntity(entity);
                feed.setUseDefaultAvatar(false);
                feed.setType(entity.getType());
                feed.setShowSocial(isSocialFeedVisible(entity));
                feed.setSharingEnabled(isSharingEnabled(entity));
                // A null liked flag counts as not liked.
                feed.setLiked(entity.getLiked() != null ? entity.getLiked().booleanValue() : false);
                feed.setLikeCount(entity.getLikeCount().intValue());
                feed.setContentId(entity.getContentId().longValue());
                feed.setData(entity.getData());
                int moduleId;
                int roomType;
                int contentId;
                // Data lacking either brace is not parsed and takes the defaults moduleId 0,
                // roomType 1 and contentId 0. The local contentId is used only by the slide cases;
                // the other cases use the entity's own content id.
                if (!entity.getData().contains("{") || !entity.getData().contains("}")) {
                    moduleId = 0;
                    roomType = 1;
                    contentId = 0;
                } else {
                    // Text that contains braces but is not valid JSON makes JSONObject throw,
                    // which ends the whole load through the outer catch.
                    JSONObject json = new JSONObject(entity.getData());
                    if (json.has("moduleid")) {
                        moduleId = json.getInt("moduleid");
                    } else {
                        moduleId = 0;
                    }
                    if (json.has("roomType")) {
                        roomType = json.getInt("roomType");
                    } else {
                        roomType = 1;
                    }
                    if (json.has("contentID")) {
                        contentId = json.getInt("contentID");
                    } else {
                        contentId = 0;
                    }
                }
                // Counts every row in the instance whose parentId is this row's id, with none of
                // the approval or visibility conditions of the main query.
                feed.setCommentCount((int) AppDatabase.daoHolder.getCDFeedDao().queryBuilder().where(CDFeedDao.Properties.parentId.eq(entity.getId()), CDFeedDao.Properties.instanceId.eq(AppConstants.instanceId)).count());
                // Both start empty; cases that leave them unset still get a link card only if the
                // entity's own link fields are filled (see hasLink below).
                String linkTitle = "";
                String linkDescription = "";
                String text;
                InAppItemInfo itemInfo;
                CheckinRecord checkinRecord;
                String checkinData;
                CDSchedule schedule;
                String startTime;
                User user;
                switch (entity.getType()) {
                    case "announcement":
                        linkTitle = entity.getLinkTitle();
                        linkDescription = entity.getLinkDescription();
                        break;
                    case "bm-meetingcancelled":
                    case "bm-meetingcancelled-requestee":
                    case "bm-meetingcancelled-requestor":
                    case "bm-meetingcompleted":
                    case "bm-meetingconfirmed":
                    case "bm-meetingdeclined":
                    case "bm-meetingreminder":
                        // The meeting is looked up by the row's content id. When no meeting is
                        // found, the row keeps its stored title and message.
                        feed.setMeeting(AppDatabase.daoHolder.getCDBmMeetingDao().queryBuilder().where(CDBmMeetingDao.Properties.id.eq(entity.getContentId()), CDBmMeetingDao.Properties.instanceId.eq(AppConstants.instanceId)).limit(1).unique());
                        if (feed.getMeeting() != null) {
                            if (feed.getMeeting().getRequesteeId() != null) {
                                feed.setRequestee(UserUtils.getUser(feed.getMeeting().getRequesteeId().intValue()));
                            }
                            if (feed.getMeeting().getRequestorId() != null) {
                                feed.setRequestor(UserUtils.getUser(feed.getMeeting().getRequestorId().intValue()));
                            }
                            // The stored title and message are replaced by a localized label and
                            // generated text; the message becomes empty if either party could not
                            // be resolved.
                            feed.getEntity().setTitle(getMeetingLabel(feed.getEntity().getType()));
                            feed.getEntity().setMessage(buildMeetingMessage(feed, feed.getEntity().getType()));
                        }
                        break;
                    case "bm-meetingrequested":
                        feed.setMeeting(AppDatabase.daoHolder.getCDBmMeetingDao().queryBuilder().where(CDBmMeetingDao.Properties.id.eq(entity.getContentId()), CDBmMeetingDao.Properties.instanceId.eq(AppConstants.instanceId)).limit(1).unique());
                        if (feed.getMeeting() != null) {
                            if (feed.getMeeting().getRequesteeId() != null) {
                                feed.setRequestee(UserUtils.getUser(feed.getMeeting().getRequesteeId().intValue()));
                            }
                            // When the requestor is missing or is the current user, the message
                            // names the requestee; otherwise it names the requestor. In this case
                            // only the requestee is stored on the Feed.
                            if (feed.getMeeting().getRequestorId() == null || feed.getMeeting().getRequestorId().intValue() == AppConstants.currentUserId) {
                                user = feed.getRequestee();
                                if (user != null) {
                                    feed.getEntity().setMessage(user.getName() + " " + AppUtils.translate("has requested a meeting with you."));
                                }
                            } else {
                                user = UserUtils.getUser(feed.getMeeting().getRequestorId().intValue());
                                if (user != null) {
                                    feed.getEntity().setMessage(user.getName() + " " + AppUtils.translate("has requested a meeting with you."));
                                }
                            }
                            feed.getEntity().setTitle(getMeetingLabel(feed.getEntity().getType()));
                        }
                        break;
                    case "checkin":
                        // The check-in record is matched on checkinId against the row's content id
                        // within the current instance.
                        checkinRecord = AppDatabase.daoHolder.getCDCheckinDao().queryBuilder().where(CDCheckinDao.Properties.checkinId.eq(entity.getContentId()), CDCheckinDao.Properties.instanceId.eq(AppConstants.instanceId)).unique();
                        if (checkinRecord != null) {
                            entity.setImageUrl(checkinRecord.getImageUrl());
                            // Empty title or message texts fall back to the record's fallback
                            // title or message.
                            if (!checkinRecord.getTitle().isEmpty()) {
                                text = checkinRecord.getTitle();
                            } else {
                                text = checkinRecord.getFallbackTitle();
                            }
                            entity.setTitle(text);
                            if (!checkinRecord.getMessage().isEmpty()) {
                                text = checkinRecord.getMessage();
                            } else {
                                text = checkinRecord.getFallbackMessage();
                            }
                            entity.setMessage(text);
                        }
                        // Strips escaped quotes, plain quotes, the "{url:" prefix and closing
                        // braces to leave the bare value. For {"url":"x"} the steps give {url:x},
                        // then x}, then x.
                        checkinData = entity.getData().replaceAll("\\\\\"", "").trim().replace("\"", "").replace("{url:", "").replace("}", "");
                        if ("weblink".equals(entity.getType()) && !entity.getLinkUrl().trim().equals("")) {
                            checkinData = "{url: '" + AppUtils.escapeUrl(entity.getLinkUrl().trim()) + "'}";
                        }
                        // Link title and description come from the check-in only when ModuleRouter
                        // can build a redirect intent for it; -1 is passed as the item id when
                        // there is no record.
                        if (ModuleRouter.createRedirectIntentForData(entity.getType(), checkinRecord == null ? -1L : checkinRecord.getItemId().intValue(), checkinData, AppConstants.instanceId) != null && checkinRecord != null) {
                            linkTitle = checkinRecord.getTitle();
                            linkDescription = checkinRecord.getMessage();
                        }
                        feed.setCheckin(checkinRecord);
                        break;
                    case "facebook":
                        feed.getEntity().setThumbnailUrl(entity.getImageUrl());
                        linkTitle = entity.getLinkTitle();
                        linkDescription = entity.getLinkDescription();
                        break;
                    case "instagram":
                        // The Instagram title is the upper-cased link title, or empty when that is
                        // null.
                        feed.getEntity().setTitle(entity.getLinkTitle() == null ? "" : entity.getLinkTitle().toUpperCase());
                        feed.getEntity().setThumbnailUrl(entity.getImageUrl());
                        linkTitle = entity.getLinkTitle();
                        linkDescription = entity.getLinkDescription();
                        break;
                    case "quiz":
                    case "survey":
                        itemInfo = InAppItemInfo.create(entity.getType(), entity.getContentId().longValue(), moduleId);
                        linkTitle = itemInfo.title;
                        linkDescription = itemInfo.description;
                        break;
                    case "room":
                        // roomType 2 is described as "canvas"; any other value, including the
                        // default 1, as "discussion".
                        itemInfo = InAppItemInfo.create(roomType != 2 ? "discussion" : "canvas", entity.getContentId().longValue(), moduleId);
                        linkTitle = itemInfo.title;
                        linkDescription = itemInfo.description;
                        break;
                    case "schedule":
                        itemInfo = InAppItemInfo.create(entity.getType(), entity.getContentId().longValue(), moduleId);
                        schedule = itemInfo.getSchedule();
                        if (schedule != null) {
                            // If start and end format to the same text, for example both "9:00
                            // AM", only one time is shown; otherwise the title reads "9:00 AM -
                            // 10:00 AM", a newline, then the item title.
                            startTime = DateUtils.formatTime(schedule.getStartTime().intValue());
                            if (startTime.equalsIgnoreCase(DateUtils.formatTime(schedule.getEndTime().intValue()))) {
                                text = startTime;
                            } else {
                                text = startTime + " - " + DateUtils.formatTime(schedule.getEndTime().intValue());
                            }
                            linkTitle = text + "\n" + itemInfo.title;
                        } else {
                            linkTitle = itemInfo.title;
                        }
                        linkDescription = itemInfo.description;
                        break;
                    case "slide":
                    case "slides":
                        // Slides use the contentID read from the JSON data, not the entity's
                        // content id. An empty item title becomes the translated "Live Slides",
                        // and the link description stays empty.
                        itemInfo = InAppItemInfo.create(entity.getType(), contentId, moduleId);
                        if (itemInfo.title.equals("")) {
                            linkTitle = AppUtils.translate("Live Slides");
                            break;
                        }
                        linkTitle = itemInfo.title;
                        break;
                    case "twitter":
                        feed.getEntity().setTitle(entity.getLinkTitle() == null ? "" : entity.getLinkTitle());
                        feed.setMessage(entity.getLinkDescription() == null ? "" : entity.getLinkDescription());
                        feed.setShowMessage(false);
                        feed.getEntity().setThumbnailUrl(entity.getImageUrl());
                        linkTitle = entity.getLinkTitle();
                        linkDescription = entity.getLinkDescription();
                        break;
                    case "userpost":
                        // The author is resolved from the row's user id; if no user is found, the
                        // default avatar is used and the title stays as stored.
                        feed.setAuthor(UserUtils.getUser(entity.getUserId().intValue()));
                        if (feed.getAuthor() == null) {
                            feed.setUseDefaultAvatar(true);
                        } else {
                            // a photo URL ending in "/" has no file name, so the default avatar is shown
                            if (feed.getAuthor().getPhotoUrl() == null || feed.getAuthor().getPhotoUrl().isEmpty() || feed.getAuthor().getPhotoUrl().endsWith("/")) {
                                feed.setUseDefaultAvatar(true);
                            } else {
                                feed.setAvatarUrl(feed.getAuthor().getPhotoUrl());
                            }
                            feed.setShowTitle(true);
                            if (feed.getAuthor() != null) {
                                text = feed.getAuthor().getName();
                                if (text.isEmpty()) {
                                    // An author with an empty name is shown with the localized
                                    // guest string.
                                    text = AppConstants.context.getString(R.string.guest);
                                }
                                entity.setTitle(text);
                            }
                        }
                        break;
                    case "weblink":
                        // A link preview URL is produced only when there is a link URL and
                        // hideMedia is 0.
                        if (!entity.getLinkUrl().isEmpty() && entity.getHideMedia().intValue() == 0) {
                            feed.setLinkPreviewUrl(AppUtils.getLinkPreviewUrl(entity.getLinkUrl()));
                        }
                        linkTitle = entity.getLinkTitle();
                        linkDescription = entity.getLinkDescription();
                        break;
                    default:
                        // Any other whitelisted type, such as page, project or exhibitor, is
                        // described by InAppItemInfo using the entity's content id and the parsed
                        // moduleId.
                        itemInfo = InAppItemInfo.create(entity.getType(), entity.getContentId().longValue(), moduleId);
                        linkTitle = itemInfo.title;
                        linkDescription = itemInfo.description;
                        break;
                }
                // An empty entity title falls back to the link title. Both title and message are
                // translated, and their show flags are set again here from emptiness, replacing
                // any flag set inside the switch.
                String title = AppUtils.translate(entity.getTitle().isEmpty() ? entity.getLinkTitle() : entity.getTitle());
                String message = AppUtils.translate(entity.getMessage());
                feed.setTitle(title);
                feed.setMessage(message);
                feed.setShowTitle(!title.isEmpty());
                feed.setShowMessage(!message.isEmpty());
                // A published timestamp of 0 makes the date use the created timestamp instead.
                feed.setDisplayDate(AppUtils.formatDate((entity.getTimestampPublished().intValue() == 0 ? entity.getTimestampCreated() : entity.getTimestampPublished()).intValue()));
                boolean hasLink;
                // A link card is shown if any of the entity's link fields or the computed
                // linkTitle is non-empty; a computed linkDescription alone does not count.
                if (entity.getLinkDescription().isEmpty() && linkTitle.isEmpty() && entity.getLinkTitle().isEmpty() && entity.getLinkImageUrl().isEmpty() && entity.getLinkUrl().isEmpty()) {
                    hasLink = false;
                } else {
                    hasLink = true;
                }
                feed.setHasLink(hasLink);
                feed.setShowImage(false);
                if (hasLink) {
                    // When both the image URL and the link image URL are present and media is not
                    // hidden, the link image wins because it is set second.
                    if (!entity.getImageUrl().isEmpty() && entity.getHideMedia().intValue() == 0) {
                        feed.setShowImage(true);
                        feed.setImageUrl(entity.getImageUrl());
                    }
                    if (!entity.getLinkImageUrl().isEmpty() && entity.getHideMedia().intValue() == 0) {
                        feed.setShowImage(true);
                        feed.setImageUrl(entity.getLinkImageUrl());
                    }
                    feed.setLinkTitle(AppUtils.translate(linkTitle));
                    feed.setLinkDescription(AppUtils.translate(linkDescription));
                    feed.setShowLinkTitle(!feed.getLinkTitle().isEmpty());
                    feed.setShowLinkDescription(!feed.getLinkDescription().isEmpty());
                }
                arrayList.add(feed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Sharing is offered only for web and social types, and only while the social-media-sharing
     * option is on; every other type returns false.
     */
    private static boolean isSharingEnabled(CDFeed entity) {
        switch (entity.getType()) {
            case "weblink":
            case "announcement":
            case "userpost":
            case "twitter":
            case "facebook":
            case "instagram":
                return AppUtils.isOptionEnabled("option_ipad_socialmediasharing");
            default:
                return false;
        }
    }

    /**
     * The social block is shown for these types unless the hide-social-feed option is on.
     * Announcements are absent here although they appear in the sharing list.
     */
    private static boolean isSocialFeedVisible(CDFeed entity) {
        switch (entity.getType()) {
            case "weblink":
            case "userpost":
            case "twitter":
            case "facebook":
            case "instagram":
                return !AppUtils.isOptionEnabled("option_ipad_hidesocialfeed");
            default:
                return false;
        }
    }

    /**
     * Returns an empty string unless both parties are known. otherName is the requestor when the
     * current user is not the requestor, and the requestee otherwise; for example, with current
     * user 7 as requestor and user 9 as requestee, a cancellation names user 9. Confirmed,
     * declined and requested texts always name the requestor.
     */
    private static String buildMeetingMessage(Feed feed, String type) {
        String otherName;
        User requestor = feed.getRequestor();
        User requestee = feed.getRequestee();
        if (requestor == null || requestee == null) {
            return "";
        }
        String requestorName = requestor.getName();
        otherName = requestee.getName();
        if (AppConstants.currentUserId != feed.getMeeting().getRequestorId().intValue()) {
            otherName = requestorName;
        }
        switch (type) {
            case "bm-meetingconfirmed":
                return requestorName + " " + AppUtils.translate("has accepted your meeting request.");
            case "bm-meetingcancelled":
            case "bm-meetingcancelled-requestor":
            case "bm-meetingcancelled-requestee":
                return otherName + " " + AppUtils.translate("has cancelled your meeting.");
            case "bm-meetingreminder":
                return AppUtils.translate("You have a meeting with") + " " + otherName + " " + AppUtils.translate("soon");
            case "bm-meetingcompleted":
                return AppUtils.translate("How was your meeting with") + " " + otherName + "? " + AppUtils.translate("Tap to rate.");
            case "bm-meetingdeclined":
                return requestorName + " " + AppUtils.translate("has declined your meeting request.");
            case "bm-meetingrequested":
                return requestorName + " " + AppUtils.translate("has requested a meeting with you.");
            default:
                return "";
        }
    }

    /**
     * Maps each meeting type to its localized list label; any unrecognized type gets the fixed,
     * untranslated text "Business Matching".
     */
    private static String getMeetingLabel(String type) {
        String label;
        switch (type) {
            case "bm-meetingconfirmed":
                label = AppConstants.context.getString(R.string.bm_list_label_confirmed);
                break;
            case "bm-meetingcancelled":
            case "bm-meetingcancelled-requestor":
            case "bm-meetingcancelled-requestee":
                label = AppConstants.context.getString(R.string.bm_list_label_cancelled);
                break;
            case "bm-meetingreminder":
                label = AppConstants.context.getString(R.string.bm_list_label_reminder);
                break;
            case "bm-meetingcompleted":
                label = AppConstants.context.getString(R.string.bm_list_label_completed);
                break;
            case "bm-meetingdeclined":
                label = AppConstants.context.getString(R.string.bm_list_label_declined);
                break;
            case "bm-meetingrequested":
                label = AppConstants.context.getString(R.string.bm_list_label_request);
                break;
            default:
                return "Business Matching";
        }
        return label;
    }
}
