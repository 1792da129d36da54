/*
 * Declares the app's HTTP API for Retrofit; ApiClient.getApiService creates the implementation, so
 * every call goes through its shared client and interceptors. Most endpoints are form-encoded
 * POSTs whose parameters are sent as fields under the annotated names, with numbers sent as
 * decimal text and null objects left out; a few take a prebuilt RequestBody, one is multipart and
 * one is a GET of any URL. Each method returns an RxJava Observable that makes the request when
 * subscribed, and most wrap the raw body in a Response so callers can check the status code before
 * parsing. Paths begin with a slash, so they resolve from the host root of the base URL.
 */
package com.wellatia.main.shared.util.network;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.Response;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ApiService {

    /**
     * One of the few calls under /api/mp, and one of the few taking instanceid as an int; either
     * way the server receives the same decimal text in the form.
     */
    @FormUrlEncoded
    @POST("/api/mp/event")
    Observable<Response<ResponseBody>> getEvent(
            @Field("apikey") String apikey
            , @Field("instanceid") int instanceid
    );

    /**
     * The result type is the bare ResponseBody, without the Response wrapper that every other method here
     * uses.
     */
    @FormUrlEncoded
    @POST("/api/sp/registerDeviceToken")
    Observable<ResponseBody> registerDeviceToken(
            @Field("apikey") String apikey
            , @Field("devicetoken") String devicetoken
    );

    /**
     * Besides apikey and instanceid it sends only userid, as an int; the body comes back unparsed
     * for the caller to read.
     */
    @FormUrlEncoded
    @POST("/api/sp/getAppAttendeeForm")
    Observable<Response<ResponseBody>> getAppAttendeeForm(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("userid") int userid
    );

    /**
     * duration and oppuserid are ints; requestBmMeeting sends a field under the same duration
     * name.
     */
    @FormUrlEncoded
    @POST("/api/sp/getBmTimeAvailable")
    Observable<Response<ResponseBody>> getBmTimeAvailable(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("duration") int duration
            , @Field("oppuserid") int oppuserid
    );

    /**
     * reload is an int flag on every call that has it: getInfoPages, getProjects, fetchContents,
     * fetchHomeContent, getPersonnelList, getPersonnelDetail, getProjectFolders and getSchedules.
     */
    @FormUrlEncoded
    @POST("/api/sp2/getInfopages")
    Observable<Response<ResponseBody>> getInfoPages(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("languageid") int languageid
            , @Field("moduleid") int moduleid
            , @Field("reload") int reload
    );

    /**
     * This uses the same path as setBmStatus. It sends all four status fields together, so each
     * one must be filled in, not just the one being changed.
     */
    @FormUrlEncoded
    @POST("/api/sp/updateInstanceUser")
    Observable<Response<ResponseBody>> updateInstanceUser(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("chatstatus") int chatstatus
            , @Field("bmstatus") int bmstatus
            , @Field("showContact") int showContact
            , @Field("showEmail") int showEmail
    );

    /**
     * password goes in the body as a plain field, as it also does in startQuiz and fetchContents.
     */
    @FormUrlEncoded
    @POST("/api/sp2/getProjects")
    Observable<Response<ResponseBody>> getProjects(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("languageid") int languageid
            , @Field("projectfolderid") int projectfolderid
            , @Field("reload") int reload
            , @Field("password") String password
    );

    /**
     * The method name differs from its path, enterQuiz; getQuizDetails sends the same quizid field
     * to getQuiz.
     */
    @FormUrlEncoded
    @POST("/api/sp2/enterQuiz")
    Observable<Response<ResponseBody>> startQuiz(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("languageid") int languageid
            , @Field("quizid") int quizid
            , @Field("password") String password
    );

    /**
     * anonymous is an int flag, not a boolean, so the form carries a number; the six-argument
     * postComment posts exactly these field names to the same path.
     */
    @FormUrlEncoded
    @POST("/api/sp/msg")
    Observable<Response<ResponseBody>> postDiscussionMessage(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("roomid") int roomid
            , @Field("parentid") int parentid
            , @Field("message") String message
            , @Field("anonymous") int anonymous
    );

    /**
     * type is free text chosen by the caller, as in getRooms and getScreens; roomid selects one
     * room.
     */
    @FormUrlEncoded
    @POST("/api/sp/getRoom")
    Observable<Response<ResponseBody>> getRoom(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("roomid") int roomid
            , @Field("type") String type
    );

    /**
     * last_timestamp is an int here and in getDiscussionMessages and getMenu, so a value outside int range
     * cannot be sent.
     */
    @FormUrlEncoded
    @POST("/api/sp/getRooms")
    Observable<Response<ResponseBody>> getRooms(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("screenid") int screenid
            , @Field("type") String type
            , @Field("last_timestamp") int last_timestamp
    );

    /**
     * type together with objectid picks what to load; a null password or type is left out of the
     * form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/sp2/getContents")
    Observable<Response<ResponseBody>> fetchContents(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("languageid") int languageid
            , @Field("type") String type
            , @Field("objectid") int objectid
            , @Field("reload") int reload
            , @Field("password") String password
    );

    /**
     * wcanswerid is a long, where most ids in this interface are ints.
     */
    @FormUrlEncoded
    @POST("/api/sp/removeWCAnswer")
    Observable<Response<ResponseBody>> removeWCAnswer(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("wcanswerid") long wcanswerid
    );

    /**
     * answer is sent as the text given; form encoding escapes it, so spaces and symbols need no
     * handling by the caller.
     */
    @FormUrlEncoded
    @POST("/api/sp/submitWCAnswer")
    Observable<Response<ResponseBody>> submitWCAnswer(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("wcquestionid") long wcquestionid
            , @Field("answer") String answer
    );

    /**
     * rsvpGroupId is a boxed Integer, so passing null drops the field from the form rather than
     * sending 0.
     */
    @FormUrlEncoded
    @POST("/api/sp/getAppForm")
    Observable<Response<ResponseBody>> getAppForm(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("rsvpGroupId") Integer rsvpGroupId
    );

    /**
     * The field names userId and instanceId are camel case here, unlike the lower-case instanceid
     * elsewhere, and both are sent as text.
     */
    @FormUrlEncoded
    @POST("/api/sp/getUserNotificationsCount")
    Observable<Response<ResponseBody>> getUserNotificationsCount(
            @Field("userId") String userId
            , @Field("instanceId") String instanceId
            , @Field("apikey") String apikey
    );

    /**
     * objectid is an int here, while toggleLike sends the same field name as a long.
     */
    @FormUrlEncoded
    @POST("/api/sp/getLikeProfiles")
    Observable<Response<ResponseBody>> getLikeProfiles(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("type") String type
            , @Field("objectid") int objectid
    );

    /**
     * email is sent as form text; no check of its format happens here.
     */
    @FormUrlEncoded
    @POST("/api/email/emailContent")
    Observable<Response<ResponseBody>> sendEmail(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("email") String email
            , @Field("contentid") int contentid
            , @Field("languageid") int languageid
    );

    /**
     * The parameter choicesIdStr goes out under the field name choices, in whatever format the
     * caller built; pollid is a String here though getLivePollResult takes it as an int.
     */
    @FormUrlEncoded
    @POST("/api/sp/multivote")
    Observable<Response<ResponseBody>> multivote(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("pollid") String pollid
            , @Field("choices") String choicesIdStr
    );

    /**
     * This has no FormUrlEncoded annotation. The caller builds the whole body as one RequestBody, as it also
     * does for updateAppOnboardingForm, updateBmOnboardingForm, updateBmForm and
     * submitQuiz.
     */
    @POST("/api/sp/updateAppFormFields")
    Observable<Response<ResponseBody>> updateAppFormFields(@Body RequestBody requestBody);

    @Multipart
    @POST("/api/sp/updateInstanceProfilePhoto")
    Observable<Response<ResponseBody>> updateInstanceProfilePhoto(
            @Part("apikey") RequestBody apikey
            , @Part("instanceid") RequestBody instanceid
            , @Part MultipartBody.Part image);

    /**
     * Sends no apikey or instanceid, so it can run before any session exists; its answer still
     * passes through the 401 and 403 handling in ApiClient.
     */
    @FormUrlEncoded
    @POST("/api/mp/versionCheck")
    Observable<Response<ResponseBody>> checkVersion(
            @Field("platform") String platform
            , @Field("packageName") String packageName
    );

    /**
     * Sends only the field bmstatus, though the Java parameter is bmStatus; the three other status
     * fields are absent from this form.
     */
    @FormUrlEncoded
    @POST("/api/sp/updateInstanceUser")
    Observable<Response<ResponseBody>> setBmStatus(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("bmstatus") int bmStatus
    );

    /**
     * The name differs from its path, getFeeds; languageid and reload are sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/api/sp2/getFeeds")
    Observable<Response<ResponseBody>> fetchHomeContent(
            @Field("apikey") String apikey,
            @Field("instanceid") String instanceid,
            @Field("languageid") int languageid,
            @Field("reload") int reload
    );

    /**
     * Sends the same five fields as getInfoPages and getProjectFolders, to a different path.
     */
    @FormUrlEncoded
    @POST("/api/sp2/getPersonnels")
    Observable<Response<ResponseBody>> getPersonnelList(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("languageid") int languageid
            , @Field("moduleid") int moduleid
            , @Field("reload") int reload
    );

    /**
     * objectid is a long here but an int in fetchItem, which posts the same four field names to
     * this path.
     */
    @FormUrlEncoded
    @POST("/api/sp/like")
    Observable<Response<ResponseBody>> toggleLike(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("objectid") long objectid
            , @Field("type") String type
    );

    /**
     * A null roompassword is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/sp/getMessages")
    Observable<Response<ResponseBody>> getDiscussionMessages(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("roomid") int roomid
            , @Field("roompassword") String roompassword
            , @Field("last_timestamp") int last_timestamp
    );

    /**
     * Same fields as getAppForm; a null rsvpGroupId is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/api/sp/getAppOnboardingForm")
    Observable<Response<ResponseBody>> getAppOnboardingForm(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("rsvpGroupId") Integer rsvpGroupId
    );

    /**
     * type is the only selector besides apikey and instanceid.
     */
    @FormUrlEncoded
    @POST("/api/sp/getScreens")
    Observable<Response<ResponseBody>> getScreens(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("type") String type
    );

    /**
     * Overloaded with the six-argument postComment, which posts to /api/sp/msg; Java picks between
     * them by argument list, and this one takes message before parentid.
     */
    @FormUrlEncoded
    @POST("/api/sp/postFeedMessage")
    Observable<Response<ResponseBody>> postComment(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("message") String message
            , @Field("parentid") int parentid
    );

    /**
     * The Content-Type comes from the media type of the RequestBody the caller built, since no
     * FormUrlEncoded annotation sets one.
     */
    @POST("/api/sp/updateAppOnboardingForm")
    Observable<Response<ResponseBody>> updateAppOnboardingForm(@Body RequestBody requestBody);

    /**
     * Sends only apikey and instanceid, unlike getInstanceUserProfile, which also names a userid.
     */
    @FormUrlEncoded
    @POST("/api/sp/getSessionUserProfile")
    Observable<Response<ResponseBody>> getSessionUserProfile(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
    );

    /**
     * The name differs from its path, getUserProfileByUserId.
     */
    @FormUrlEncoded
    @POST("/api/sp/getUserProfileByUserId")
    Observable<Response<ResponseBody>> getInstanceUserProfile(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("userid") int userid
    );

    @FormUrlEncoded
    @POST("/api/sp2/getQuiz")
    Observable<Response<ResponseBody>> getQuizDetails(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("quizid") int quizid
            , @Field("languageid") int languageid
    );

    /**
     * The Java parameter personnelId goes out as the field personnelid.
     */
    @FormUrlEncoded
    @POST("/api/sp2/getPersonnel")
    Observable<Response<ResponseBody>> getPersonnelDetail(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("languageid") int languageid
            , @Field("personnelid") int personnelId
            , @Field("reload") int reload
    );

    /**
     * Sends only description; updatePersonnelField changes one field chosen by fieldid instead.
     */
    @FormUrlEncoded
    @POST("/api/sp2/updatePersonnel")
    Observable<Response<ResponseBody>> updatePersonnel(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("personnelid") int personnelid
            , @Field("description") String description
    );

    /**
     * value is always a String, so callers convert numbers or dates to text before the call.
     */
    @FormUrlEncoded
    @POST("/api/sp2/updatePersonnelField")
    Observable<Response<ResponseBody>> updatePersonnelField(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("personnelid") int personnelid
            , @Field("fieldid") int fieldid
            , @Field("value") String value
    );

    /**
     * Sends userid as an int and source as text to the singular getInstanceAttendee path;
     * getProfiles reads getInstanceAttendees.
     */
    @FormUrlEncoded
    @POST("/api/sp/getInstanceAttendee")
    Observable<Response<ResponseBody>> getInstanceAttendee(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("userid") int userid
            , @Field("source") String source
    );

    /**
     * Under /api/mp with no instanceid; organizationid is text and term is sent form-escaped.
     */
    @FormUrlEncoded
    @POST("/api/mp/search")
    Observable<Response<ResponseBody>> searchMeetings(
            @Field("apikey") String apikey
            , @Field("term") String term
            , @Field("organizationid") String organizationid
    );

    /**
     * The name differs from its path, emailAllProjects; like sendLink and sendReport it sends only
     * the address and languageid, with no item id.
     */
    @FormUrlEncoded
    @POST("/api/email/emailAllProjects")
    Observable<Response<ResponseBody>> sendPdf(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("email") String email
            , @Field("languageid") int languageid
    );

    /**
     * The request carries nothing but the caller-built body, as in updateAppOnboardingForm.
     */
    @POST("/api/sp/updateBmOnboardingForm")
    Observable<Response<ResponseBody>> updateBmOnboardingForm(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("/api/sp/getBMForm")
    Observable<Response<ResponseBody>> getBMForm(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
    );

    /**
     * The name differs from its path, getSessionMissionTasks; missionid is an int.
     */
    @FormUrlEncoded
    @POST("/api/sp/getSessionMissionTasks")
    Observable<Response<ResponseBody>> fetchMissionTasks(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("missionid") int missionid
    );

    @FormUrlEncoded
    @POST("/api/sp2/getProjectFolders")
    Observable<Response<ResponseBody>> getProjectFolders(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("languageid") int languageid
            , @Field("moduleid") int moduleid
            , @Field("reload") int reload
    );

    /**
     * The name differs from its path, searchEventObjects; term is sent form-escaped, and no reload
     * flag is sent.
     */
    @FormUrlEncoded
    @POST("/api/sp2/searchEventObjects")
    Observable<Response<ResponseBody>> searchContent(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("languageid") int languageid
            , @Field("term") String term
    );

    /**
     * The name differs from its path, emailScannedItems.
     */
    @FormUrlEncoded
    @POST("/api/email/emailScannedItems")
    Observable<Response<ResponseBody>> sendLink(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("email") String email
            , @Field("languageid") int languageid
    );

    @POST("/api/sp/updateBmForm")
    Observable<Response<ResponseBody>> updateBmForm(@Body RequestBody requestBody);

    /**
     * The name differs from its path, getAppAttendeeFilters.
     */
    @FormUrlEncoded
    @POST("/api/sp/getAppAttendeeFilters")
    Observable<Response<ResponseBody>> getCustomFields(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
    );

    /**
     * Sends liveid as an int; getLives sends no id at all.
     */
    @FormUrlEncoded
    @POST("/api/sp/getLive")
    Observable<Response<ResponseBody>> getLive(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("liveid") int liveid
    );

    /**
     * languageid is a long here, unlike the int it is elsewhere; the form text is the same for
     * values in int range.
     */
    @FormUrlEncoded
    @POST("/api/sp2/getSchedules")
    Observable<Response<ResponseBody>> getSchedules(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("languageid") long languageid
            , @Field("moduleid") int moduleid
            , @Field("reload") int reload
    );

    /**
     * The name differs from its path, emailNotes.
     */
    @FormUrlEncoded
    @POST("/api/email/emailNotes")
    Observable<Response<ResponseBody>> sendReport(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("email") String email
            , @Field("languageid") int languageid
    );

    /**
     * A note has content id 0; an annotation of a slide names its content and page. The answer
     * gives the new annotation's "id".
     */
    @FormUrlEncoded
    @POST("/api/sp/addAnnotation")
    Observable<Response<ResponseBody>> addAnnotation(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("contentid") int contentid
            , @Field("page") int page
            , @Field("title") String title
            , @Field("typeid") int typeid
            , @Field("sortorder") int sortorder
    );

    /**
     * annotationid is a long, and title is the only other field sent besides apikey and
     * instanceid.
     */
    @FormUrlEncoded
    @POST("/api/sp/updateAnnotation")
    Observable<Response<ResponseBody>> updateAnnotation(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("annotationid") long annotationid
            , @Field("title") String title
    );

    /**
     * Posts only the caller-built body; submitSurvey instead sends its answers as a form field.
     */
    @POST("/api/sp2/submitQuizAnswers")
    Observable<Response<ResponseBody>> submitQuiz(@Body RequestBody requestBody);

    /**
     * answers is a JSON array of {"itemid", "answer"}.
     */
    @FormUrlEncoded
    @POST("/api/sp2/submitSurveyAnswers")
    Observable<Response<ResponseBody>> submitSurvey(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("surveyid") int surveyid
            , @Field("answers") String answers
    );

    /**
     * The name differs from its path, settings.
     */
    @FormUrlEncoded
    @POST("/api/sp/settings")
    Observable<Response<ResponseBody>> getSettings(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
    );

    /**
     * pollid is an int here, though multivote sends it as a String.
     */
    @FormUrlEncoded
    @POST("/api/sp/getLivePollResult")
    Observable<Response<ResponseBody>> getLivePollResult(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("pollid") int pollid
    );

    @FormUrlEncoded
    @POST("/api/sp/getLiveSlideStatus")
    Observable<Response<ResponseBody>> getLiveSlideStatus(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
    );

    @FormUrlEncoded
    @POST("/api/sp/getMenu")
    Observable<Response<ResponseBody>> getMenu(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("last_timestamp") int last_timestamp
    );

    @FormUrlEncoded
    @POST("/api/sp/getLives")
    Observable<Response<ResponseBody>> getLives(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
    );

    /**
     * The name differs from its path, deleteMessage; messageid is an int here but a long in
     * deleteComment and deleteItem.
     */
    @FormUrlEncoded
    @POST("/api/sp/deleteMessage")
    Observable<Response<ResponseBody>> removeCanvas(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("messageid") int messageid
    );

    /**
     * The name differs from its path, getInstanceAttendees.
     */
    @FormUrlEncoded
    @POST("/api/sp/getInstanceAttendees")
    Observable<Response<ResponseBody>> getProfiles(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
    );

    /**
     * Same path as clearSearchHistory, but this form adds an id field; clearSearchHistory sends
     * none.
     */
    @FormUrlEncoded
    @POST("/api/sp2/clearSearchHistory")
    Observable<Response<ResponseBody>> deleteSearchHistory(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("id") int id
    );

    /**
     * The name differs from its path, getBMMeetingByRequestorID; no user id is sent.
     */
    @FormUrlEncoded
    @POST("/api/sp/getBMMeetingByRequestorID")
    Observable<Response<ResponseBody>> getBmMeetings(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
    );

    /**
     * Asks the other user (requestee_userid) for a meeting in a free slot; times in Unix seconds.
     */
    @FormUrlEncoded
    @POST("/api/sp/requestBMMeeting")
    Observable<Response<ResponseBody>> requestBmMeeting(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("requestee_userid") int requesteeUserId
            , @Field("timestamp_start") long timestampStart
            , @Field("timestamp_end") long timestampEnd
            , @Field("duration") int duration
    );

    /**
     * The requestee's answer: status 1 accepts the meeting, 2 declines it.
     */
    @FormUrlEncoded
    @POST("/api/sp/updateBMMeetingStatus")
    Observable<Response<ResponseBody>> answerBmMeeting(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("bmmeetingid") long bmmeetingid
            , @Field("status") int status
    );

    /**
     * The name differs from its path, deleteFeedComment; feedid is a long.
     */
    @FormUrlEncoded
    @POST("/api/sp/deleteFeedComment")
    Observable<Response<ResponseBody>> deleteFeed(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("feedid") long feedid
    );

    @FormUrlEncoded
    @POST("/api/sp2/searchHistory")
    Observable<Response<ResponseBody>> getSearchHistory(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
    );

    /**
     * languageid is an Object, so whatever is passed goes out as its toString text, and null drops
     * the field.
     */
    @FormUrlEncoded
    @POST("/api/sp2/getBookmarks")
    Observable<Response<ResponseBody>> getBookmarks(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("languageid") Object languageid
    );

    /**
     * itemid and type together name the item; removeBookmark sends the same four fields to its own
     * path.
     */
    @FormUrlEncoded
    @POST("/api/sp2/addBookmark")
    Observable<Response<ResponseBody>> addBookmark(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("itemid") int itemid
            , @Field("type") String type
    );

    @FormUrlEncoded
    @POST("/api/sp2/removeBookmark")
    Observable<Response<ResponseBody>> removeBookmark(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("itemid") int itemid
            , @Field("type") String type
    );

    @FormUrlEncoded
    @POST("/api/sp2/clearSearchHistory")
    Observable<Response<ResponseBody>> clearSearchHistory(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
    );

    @FormUrlEncoded
    @POST("/api/sp2/getQuizzes")
    Observable<Response<ResponseBody>> getQuizzes(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("languageid") int languageid
    );

    /**
     * Shares its path with toggleLike.
     */
    @FormUrlEncoded
    @POST("/api/sp/like")
    Observable<Response<ResponseBody>> fetchItem(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("objectid") int objectid
            , @Field("type") String type
    );

    /**
     * Shares its path with postDiscussionMessage; a comment on a canvas is a message whose parent
     * is the canvas.
     */
    @FormUrlEncoded
    @POST("/api/sp/msg")
    Observable<Response<ResponseBody>> postComment(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("roomid") int roomid
            , @Field("parentid") int parentid
            , @Field("message") String message
            , @Field("anonymous") int anonymous
    );

    /**
     * Shares its path with removeCanvas and deleteItem.
     */
    @FormUrlEncoded
    @POST("/api/sp/deleteMessage")
    Observable<Response<ResponseBody>> deleteComment(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("messageid") long messageid
    );

    /**
     * Same path as deleteComment, with an extra type field; messageid is a long.
     */
    @FormUrlEncoded
    @POST("/api/sp/deleteMessage")
    Observable<Response<ResponseBody>> deleteItem(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("messageid") long messageid
            , @Field("type") String type
    );

    /**
     * Shares its path with getRooms.
     */
    @FormUrlEncoded
    @POST("/api/sp/getRooms")
    Observable<Response<ResponseBody>> fetchRooms(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("screenid") int screenid
            , @Field("type") String type
            , @Field("last_timestamp") int last_timestamp
    );

    /**
     * Shares its path with getDiscussionMessages; the canvas room's key is its password.
     */
    @FormUrlEncoded
    @POST("/api/sp/getMessages")
    Observable<Response<ResponseBody>> fetchCanvases(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("roomid") int roomid
            , @Field("roompassword") String roompassword
            , @Field("last_timestamp") int last_timestamp
    );

    @FormUrlEncoded
    @POST("/api/sp/getSelectedCount")
    Observable<Response<ResponseBody>> getSelectedCount(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
    );

    /**
     * A GET of any path relative to the base URL. A null apikey is left out of the query.
     */
    @GET
    Observable<Response<ResponseBody>> get(
            @Url String url
            , @Query("apikey") String apikey
    );

    /**
     * The messages of a private chat channel, oldest first.
     */
    @FormUrlEncoded
    @POST("/api/sp/getChatMessages")
    Observable<Response<ResponseBody>> getChatMessages(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("channelid") int channelid
    );

    /**
     * channelid is an int here, while getChatChannel sends a long userid and an int type.
     */
    @FormUrlEncoded
    @POST("/api/sp/sendChatMessage")
    Observable<Response<ResponseBody>> sendChatMessage(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("channelid") int channelid
            , @Field("message") String message
    );

    /**
     * type is an int here, where every other type field in this interface is a String.
     */
    @FormUrlEncoded
    @POST("/api/sp/getChatChannel")
    Observable<Response<ResponseBody>> getChatChannel(
            @Field("apikey") String apikey
            , @Field("instanceid") String instanceid
            , @Field("userid") long userid
            , @Field("type") int type
    );
}
