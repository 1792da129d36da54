package com.wellatia.main.shared.util.network;

import f.b.a_2;
import f.b.c_2;
import f.b.e_2;
import f.b.l;
import f.b.o;
import f.b.q;
import f.k;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Each method maps to one server path. Every field key string must match the server's name
 * exactly, including case, because the Java parameter names are never sent. Most calls send apikey
 * and instanceid first.
 */
public interface ApiService {

    /**
     * getEvent sends instanceid as an int, while the other calls send it as a String.
     */
    @e_2
    @o(a = "/api/mp/event")
    a.b.e_2<k<ResponseBody>> getEvent(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") int instanceid
    );

    /**
     * The result type is the bare ResponseBody, without the k wrapper that every other method here
     * uses.
     */
    @e_2
    @o(a = "/api/sp/registerDeviceToken")
    a.b.e_2<ResponseBody> registerDeviceToken(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "devicetoken") String devicetoken
    );

    @e_2
    @o(a = "/api/sp/getAppAttendeeForm")
    a.b.e_2<k<ResponseBody>> getAppAttendeeForm(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "userid") int userid
    );

    @e_2
    @o(a = "/api/sp/getBmTimeAvailable")
    a.b.e_2<k<ResponseBody>> getBmTimeAvailable(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "duration") int duration
            , @c_2(a = "oppuserid") int oppuserid
    );

    /**
     * reload is an int flag on every call that has it: getInfopages, getProjects, getContents,
     * getFeeds, getPersonnels, getPersonnel, getProjectFolders and getSchedules.
     */
    @e_2
    @o(a = "/api/sp2/getInfopages")
    a.b.e_2<k<ResponseBody>> getInfopages(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "languageid") int languageid
            , @c_2(a = "moduleid") int moduleid
            , @c_2(a = "reload") int reload
    );

    /**
     * This uses the same path as updateBmStatus. It sends all four status fields together, so each
     * one must be filled in, not just the one being changed.
     */
    @e_2
    @o(a = "/api/sp/updateInstanceUser")
    a.b.e_2<k<ResponseBody>> updateInstanceUser(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "chatstatus") int chatstatus
            , @c_2(a = "bmstatus") int bmstatus
            , @c_2(a = "showContact") int showContact
            , @c_2(a = "showEmail") int showEmail
    );

    /**
     * password goes in the body as a plain field, as it also does in enterQuiz and getContents.
     */
    @e_2
    @o(a = "/api/sp2/getProjects")
    a.b.e_2<k<ResponseBody>> getProjects(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "languageid") int languageid
            , @c_2(a = "projectfolderid") int projectfolderid
            , @c_2(a = "reload") int reload
            , @c_2(a = "password") String password
    );

    @e_2
    @o(a = "/api/sp2/enterQuiz")
    a.b.e_2<k<ResponseBody>> enterQuiz(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "languageid") int languageid
            , @c_2(a = "quizid") int quizid
            , @c_2(a = "password") String password
    );

    @e_2
    @o(a = "/api/sp/msg")
    a.b.e_2<k<ResponseBody>> sendMessage(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "roomid") int roomid
            , @c_2(a = "parentid") int parentid
            , @c_2(a = "message") String message
            , @c_2(a = "anonymous") int anonymous
    );

    @e_2
    @o(a = "/api/sp/getRoom")
    a.b.e_2<k<ResponseBody>> getRoom(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "roomid") int roomid
            , @c_2(a = "type") String type
    );

    /**
     * last_timestamp is an int here and in getMessages and getMenu, so a value outside int range
     * cannot be sent.
     */
    @e_2
    @o(a = "/api/sp/getRooms")
    a.b.e_2<k<ResponseBody>> getRooms(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "screenid") int screenid
            , @c_2(a = "type") String type
            , @c_2(a = "last_timestamp") int last_timestamp
    );

    @e_2
    @o(a = "/api/sp2/getContents")
    a.b.e_2<k<ResponseBody>> getContents(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "languageid") int languageid
            , @c_2(a = "type") String type
            , @c_2(a = "objectid") int objectid
            , @c_2(a = "reload") int reload
            , @c_2(a = "password") String password
    );

    /**
     * WC question and answer ids are long, unlike the int ids used by the other calls.
     */
    @e_2
    @o(a = "/api/sp/removeWCAnswer")
    a.b.e_2<k<ResponseBody>> removeWCAnswer(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "wcanswerid") long wcanswerid
    );

    @e_2
    @o(a = "/api/sp/submitWCAnswer")
    a.b.e_2<k<ResponseBody>> submitWCAnswer(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "wcquestionid") long wcquestionid
            , @c_2(a = "answer") String answer
    );

    /**
     * rsvpGroupId is a boxed Integer, so callers may pass null. getAppOnboardingForm takes it the
     * same way.
     */
    @e_2
    @o(a = "/api/sp/getAppForm")
    a.b.e_2<k<ResponseBody>> getAppForm(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "rsvpGroupId") Integer rsvpGroupId
    );

    /**
     * This call uses the camelCase keys userId and instanceId, and sends apikey last. The key
     * spelling must stay as it is, even though it differs from the other calls.
     */
    @e_2
    @o(a = "/api/sp/getUserNotificationsCount")
    a.b.e_2<k<ResponseBody>> getUserNotificationsCount(
            @c_2(a = "userId") String userId
            , @c_2(a = "instanceId") String instanceId
            , @c_2(a = "apikey") String apikey
    );

    @e_2
    @o(a = "/api/sp/getLikeProfiles")
    a.b.e_2<k<ResponseBody>> getLikeProfiles(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "type") String type
            , @c_2(a = "objectid") int objectid
    );

    @e_2
    @o(a = "/api/email/emailContent")
    a.b.e_2<k<ResponseBody>> getEmailContent(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "email") String email
            , @c_2(a = "contentid") int contentid
            , @c_2(a = "languageid") int languageid
    );

    /**
     * The field key is "choices" while the Java parameter is choicesIdStr. Both pollid and choices
     * are sent as strings.
     */
    @e_2
    @o(a = "/api/sp/multivote")
    a.b.e_2<k<ResponseBody>> multivote(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "pollid") String pollid
            , @c_2(a = "choices") String choicesIdStr
    );

    /**
     * This has no e_2 annotation. The caller builds the whole body as one RequestBody, as it also
     * does for updateAppOnboardingForm, updateBmOnboardingForm, updateBmForm and
     * submitQuizAnswers.
     */
    @o(a = "/api/sp/updateAppFormFields")
    a.b.e_2<k<ResponseBody>> updateAppFormFields(@a_2 RequestBody requestBody);

    /**
     * apikey and instanceid are RequestBody parts here, not strings, because they travel alongside
     * the image part.
     */
    @l
    @o(a = "/api/sp/updateInstanceProfilePhoto")
    a.b.e_2<k<ResponseBody>> updateInstanceProfilePhoto(
            @q(a = "apikey") RequestBody apikey
            , @q(a = "instanceid") RequestBody instanceid
            , @q MultipartBody.Part image);

    /**
     * Sends neither apikey nor instanceid, so it can run before any session exists.
     */
    @e_2
    @o(a = "/api/mp/versionCheck")
    a.b.e_2<k<ResponseBody>> checkVersion(
            @c_2(a = "platform") String platform
            , @c_2(a = "packageName") String packageName
    );

    /**
     * Shares its path with updateInstanceUser but sends only bmstatus.
     */
    @e_2
    @o(a = "/api/sp/updateInstanceUser")
    a.b.e_2<k<ResponseBody>> updateBmStatus(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "bmstatus") int bmStatus
    );

    @e_2
    @o(a = "/api/sp2/getFeeds")
    a.b.e_2<k<ResponseBody>> getFeeds(
            @c_2(a = "apikey") String apikey,
            @c_2(a = "instanceid") String instanceid,
            @c_2(a = "languageid") int languageid,
            @c_2(a = "reload") int reload
    );

    @e_2
    @o(a = "/api/sp2/getPersonnels")
    a.b.e_2<k<ResponseBody>> getPersonnels(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "languageid") int languageid
            , @c_2(a = "moduleid") int moduleid
            , @c_2(a = "reload") int reload
    );

    @e_2
    @o(a = "/api/sp/like")
    a.b.e_2<k<ResponseBody>> likeObject(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "objectid") int objectid
            , @c_2(a = "type") String type
    );

    /**
     * roompassword is sent together with the room id on every fetch.
     */
    @e_2
    @o(a = "/api/sp/getMessages")
    a.b.e_2<k<ResponseBody>> getMessages(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "roomid") int roomid
            , @c_2(a = "roompassword") String roompassword
            , @c_2(a = "last_timestamp") int last_timestamp
    );

    @e_2
    @o(a = "/api/sp/getAppOnboardingForm")
    a.b.e_2<k<ResponseBody>> getAppOnboardingForm(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "rsvpGroupId") Integer rsvpGroupId
    );

    @e_2
    @o(a = "/api/sp/getScreens")
    a.b.e_2<k<ResponseBody>> getScreens(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "type") String type
    );

    @e_2
    @o(a = "/api/sp/postFeedMessage")
    a.b.e_2<k<ResponseBody>> postFeedMessage(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "message") String message
            , @c_2(a = "parentid") int parentid
    );

    @o(a = "/api/sp/updateAppOnboardingForm")
    a.b.e_2<k<ResponseBody>> updateAppOnboardingForm(@a_2 RequestBody requestBody);

    @e_2
    @o(a = "/api/sp/getSessionUserProfile")
    a.b.e_2<k<ResponseBody>> getSessionUserProfile(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
    );

    @e_2
    @o(a = "/api/sp/getUserProfileByUserId")
    a.b.e_2<k<ResponseBody>> getUserProfileByUserId(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "userid") int userid
    );

    @e_2
    @o(a = "/api/sp2/getQuiz")
    a.b.e_2<k<ResponseBody>> getQuiz(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "quizid") int quizid
            , @c_2(a = "languageid") int languageid
    );

    /**
     * The key is the lowercase "personnelid", although the Java parameter is personnelId.
     */
    @e_2
    @o(a = "/api/sp2/getPersonnel")
    a.b.e_2<k<ResponseBody>> getPersonnel(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "languageid") int languageid
            , @c_2(a = "personnelid") int personnelId
            , @c_2(a = "reload") int reload
    );

    @e_2
    @o(a = "/api/sp/getInstanceAttendee")
    a.b.e_2<k<ResponseBody>> getInstanceAttendee(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "userid") int userid
            , @c_2(a = "source") String source
    );

    /**
     * Scoped by organizationid instead of instanceid.
     */
    @e_2
    @o(a = "/api/mp/search")
    a.b.e_2<k<ResponseBody>> searchMeetings(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "term") String term
            , @c_2(a = "organizationid") String organizationid
    );

    @e_2
    @o(a = "/api/email/emailAllProjects")
    a.b.e_2<k<ResponseBody>> emailAllProjects(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "email") String email
            , @c_2(a = "languageid") int languageid
    );

    @o(a = "/api/sp/updateBmOnboardingForm")
    a.b.e_2<k<ResponseBody>> updateBmOnboardingForm(@a_2 RequestBody requestBody);

    @e_2
    @o(a = "/api/sp/getBMForm")
    a.b.e_2<k<ResponseBody>> getBMForm(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
    );

    @e_2
    @o(a = "/api/sp/getSessionMissionTasks")
    a.b.e_2<k<ResponseBody>> getSessionMissionTasks(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "missionid") int missionid
    );

    @e_2
    @o(a = "/api/sp2/getProjectFolders")
    a.b.e_2<k<ResponseBody>> getProjectFolders(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "languageid") int languageid
            , @c_2(a = "moduleid") int moduleid
            , @c_2(a = "reload") int reload
    );

    @e_2
    @o(a = "/api/sp2/searchEventObjects")
    a.b.e_2<k<ResponseBody>> searchEventObjects(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "languageid") int languageid
            , @c_2(a = "term") String term
    );

    @e_2
    @o(a = "/api/email/emailScannedItems")
    a.b.e_2<k<ResponseBody>> emailScannedItems(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "email") String email
            , @c_2(a = "languageid") int languageid
    );

    @o(a = "/api/sp/updateBmForm")
    a.b.e_2<k<ResponseBody>> updateBmForm(@a_2 RequestBody requestBody);

    @e_2
    @o(a = "/api/sp/getAppAttendeeFilters")
    a.b.e_2<k<ResponseBody>> getAppAttendeeFilters(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
    );

    @e_2
    @o(a = "/api/sp/getLive")
    a.b.e_2<k<ResponseBody>> getLive(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "liveid") int liveid
    );

    @e_2
    @o(a = "/api/sp2/getSchedules")
    a.b.e_2<k<ResponseBody>> getSchedules(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "languageid") int languageid
            , @c_2(a = "moduleid") int moduleid
            , @c_2(a = "reload") int reload
    );

    @e_2
    @o(a = "/api/email/emailNotes")
    a.b.e_2<k<ResponseBody>> emailNotes(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "email") String email
            , @c_2(a = "languageid") int languageid
    );

    @o(a = "/api/sp2/submitQuizAnswers")
    a.b.e_2<k<ResponseBody>> submitQuizAnswers(@a_2 RequestBody requestBody);

    @e_2
    @o(a = "/api/sp/settings")
    a.b.e_2<k<ResponseBody>> getSettings(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
    );

    @e_2
    @o(a = "/api/sp/getLivePollResult")
    a.b.e_2<k<ResponseBody>> getLivePollResult(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "pollid") int pollid
    );

    @e_2
    @o(a = "/api/sp/getLiveSlideStatus")
    a.b.e_2<k<ResponseBody>> getLiveSlideStatus(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
    );

    @e_2
    @o(a = "/api/sp/getMenu")
    a.b.e_2<k<ResponseBody>> getMenu(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "last_timestamp") int last_timestamp
    );

    @e_2
    @o(a = "/api/sp/getLives")
    a.b.e_2<k<ResponseBody>> getLives(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
    );

    @e_2
    @o(a = "/api/sp/deleteMessage")
    a.b.e_2<k<ResponseBody>> deleteMessage(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "messageid") int messageid
    );

    @e_2
    @o(a = "/api/sp/getInstanceAttendees")
    a.b.e_2<k<ResponseBody>> getInstanceAttendees(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
    );

    /**
     * Shares its path with clearSearchHistory. The only difference is the id field.
     */
    @e_2
    @o(a = "/api/sp2/clearSearchHistory")
    a.b.e_2<k<ResponseBody>> clearSearchHistoryById(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "id") int id
    );

    /**
     * The path ends in upper-case "RequestorID", unlike the method name.
     */
    @e_2
    @o(a = "/api/sp/getBMMeetingByRequestorID")
    a.b.e_2<k<ResponseBody>> getBMMeetingByRequestorId(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
    );

    @e_2
    @o(a = "/api/sp/deleteFeedComment")
    a.b.e_2<k<ResponseBody>> deleteFeedComment(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "feedid") int feedid
    );

    @e_2
    @o(a = "/api/sp2/searchHistory")
    a.b.e_2<k<ResponseBody>> searchHistory(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
    );

    @e_2
    @o(a = "/api/sp2/getBookmarks")
    a.b.e_2<k<ResponseBody>> getBookmarks(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "languageid") int languageid
    );

    @e_2
    @o(a = "/api/sp2/clearSearchHistory")
    a.b.e_2<k<ResponseBody>> clearSearchHistory(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
    );

    @e_2
    @o(a = "/api/sp2/getQuizzes")
    a.b.e_2<k<ResponseBody>> getQuizzes(
            @c_2(a = "apikey") String apikey
            , @c_2(a = "instanceid") String instanceid
            , @c_2(a = "languageid") int languageid
    );
}
