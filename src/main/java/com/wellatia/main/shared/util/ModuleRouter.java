/*
 * Maps event modules stored in the local greenDAO database to screens and icons. Module rows are
 * always filtered by the current event id in AppConstants.eventId; the title, fragment and
 * title-bar helpers also require the row to be activated. createModuleFragment and openModule work
 * with a SmNavigationActivity whose screen and room counters must already be filled, since they
 * decide between single-room screens and projector lists. Notification records pass through
 * getNotificationIntent into createRedirectIntentForData, the central dispatcher that turns a
 * short redirect key, an object id and a JSON data string into an Intent built on
 * AppConstants.context. The icon helpers resolve a module's icon row to a bundled drawable, a
 * remote image or a per-key default.
 */
package com.wellatia.main.shared.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.icrav2020.wellatia.R;
import com.wellatia.main.AppConfig;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.event.activity.EventAnnouncementActivity;
import com.wellatia.main.greendao.CDChatParticipant;
import com.wellatia.main.greendao.CDChatParticipantDao;
import com.wellatia.main.greendao.CDMissionDao;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.greendao.CDModuleIcon;
import com.wellatia.main.greendao.CDModuleIconDao;
import com.wellatia.main.greendao.CDQuizDao;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.CDScheduleDao;
import com.wellatia.main.greendao.CDSurveyDao;
import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.greendao.CDSchedule;
import com.wellatia.main.greendao.CDSurvey;
import com.wellatia.main.greendao.CheckinRecord;
import com.wellatia.main.greendao.Mission;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.activity.RedirectionActivity;
import com.wellatia.main.shared.dialog.NoContentDialogActivity;
import com.wellatia.main.shared.model.InAppItemInfo;
import com.wellatia.main.shared.model.V7ChatHistory;
import com.wellatia.main.shared.view.FullWebView;
import com.wellatia.main.shared.view.FullWebViewFragment;
import com.wellatia.main.v7_mvp.agenda.details.AgendaDetailsActivity;
import com.wellatia.main.v7_mvp.agenda.list.AgendaActivity;
import com.wellatia.main.v7_mvp.agenda.list.AgendaListFragment;
import com.wellatia.main.v7_mvp.attendee.list.AttendeeListFragment;
import com.wellatia.main.v7_mvp.bookmark.BookmarkFragment;
import com.wellatia.main.v7_mvp.business_matching.history.BmHistoryFragment;
import com.wellatia.main.v7_mvp.business_matching.view_meeting.BMMeetingsActivity;
import com.wellatia.main.v7_mvp.canvas.canvas_room_list.v7CanvasRoomListFragment;
import com.wellatia.main.v7_mvp.canvas.single_canvas.SingleCanvasActivity;
import com.wellatia.main.v7_mvp.canvas.v7CanvasListFragment;
import com.wellatia.main.v7_mvp.chat.ChatRedirectActivity;
import com.wellatia.main.v7_mvp.chat.room_list.ChatRoomListFragment;
import com.wellatia.main.v7_mvp.checkin.CheckInMainFragment;
import com.wellatia.main.v7_mvp.discussion.list.DiscussionListFragment;
import com.wellatia.main.v7_mvp.discussion.room.DiscussionRoomFragment;
import com.wellatia.main.v7_mvp.discussion.room.RoomActivity;
import com.wellatia.main.v7_mvp.documents.content.DocumentContentActivity;
import com.wellatia.main.v7_mvp.documents.content.ProjectFolderFragmentActivity;
import com.wellatia.main.v7_mvp.documents.document_list.DocumentListActivity;
import com.wellatia.main.v7_mvp.documents.folder_list.FolderListFragment;
import com.wellatia.main.v7_mvp.exhibitor.details.ExhibitorDetailsActivity;
import com.wellatia.main.v7_mvp.exhibitor.list.ExhibitorListActivity;
import com.wellatia.main.v7_mvp.exhibitor.list.ExhibitorListFragment;
import com.wellatia.main.v7_mvp.feedback.FeedbackListFragment;
import com.wellatia.main.v7_mvp.floorplan.floorplanList.FloorplanFragmentActivity;
import com.wellatia.main.v7_mvp.floorplan.floorplanList.FloorplanListFragment;
import com.wellatia.main.v7_mvp.floorplan.floorplanView.FloorplanViewActivity;
import com.wellatia.main.v7_mvp.gamification.content.GamificationContentFragment;
import com.wellatia.main.v7_mvp.gamification.list.GamificationListFragment;
import com.wellatia.main.v7_mvp.home.HomeActivity;
import com.wellatia.main.v7_mvp.home.HomeFragment;
import com.wellatia.main.v7_mvp.infopage.content.InfoContentActivity;
import com.wellatia.main.v7_mvp.infopage.list.ArticlesActivity;
import com.wellatia.main.v7_mvp.infopage.list.ArticlesFragment;
import com.wellatia.main.v7_mvp.interactive.view.InteractiveFragment;
import com.wellatia.main.v7_mvp.live_slides.LiveSlideActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.note_taking.notes_list.v7NoteMainFragment;
import com.wellatia.main.v7_mvp.notification.inside_event.NotificationActivity;
import com.wellatia.main.v7_mvp.personnel.list.V7PersonnelListFragment;
import com.wellatia.main.v7_mvp.personnel.profile.V7PersonnelDetailActivity;
import com.wellatia.main.v7_mvp.profile.event_profile.AdvEditProfileActivity;
import com.wellatia.main.v7_mvp.projector.ProjectorListActivity;
import com.wellatia.main.v7_mvp.projector.ProjectorListFragment;
import com.wellatia.main.v7_mvp.quiz.QuizActivity;
import com.wellatia.main.v7_mvp.quiz.list.QuizListFragment;
import com.wellatia.main.view.delegate.DelegateFragment;
import com.wellatia.main.view.feedback.FeedbackQuestionActivity;
import com.wellatia.main.view.feedback.FeedbackTwoPanelListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleRouter {

  /**
   * Room type tags are put into "roomType" extras and handed to ProjectorListFragment, so
   * receiving screens compare against these exact strings.
   */
  public static String roomTypeMessage = "message";
  public static String roomTypeCanvas = "canvas";
  public static String roomTypeInteractive = "interactive";

  /**
   * Conditions are the current event, Activated 1 and the given key as setting name. Callers treat
   * a null result as no such module.
   */
  public static CDModule findModule(String moduleKey) {
    // limit(1) keeps greenDAO's unique(), which throws when more than one row matches, from
    // failing on duplicate setting names; it returns null when nothing matches.
    return AppDatabase.DaoHolder.getModuleDao().queryBuilder()
            .where(CDModuleDao.Properties.Eventid.eq(AppConstants.eventId),
                    CDModuleDao.Properties.Activated.eq(1),
                    CDModuleDao.Properties.SettingName.eq(moduleKey))
            .limit(1).unique();
  }

  /**
   * Returns the event's activated modules sorted by Displayorder ascending, the order used for
   * menus.
   */
  public static ArrayList<CDModule> getAllModules() {
    ArrayList<CDModule> moduleListDB = (ArrayList<CDModule>) AppDatabase.DaoHolder.getModuleDao().queryBuilder()
            .where(CDModuleDao.Properties.Eventid.eq(AppConstants.eventId),
                    CDModuleDao.Properties.Activated.eq(1))
            .orderAsc(CDModuleDao.Properties.Displayorder).list();
    // Falls back to an empty list so callers can iterate without a null check.
    if (moduleListDB == null) {
      return new ArrayList<CDModule>();
    } else {
      return moduleListDB;
    }
  }

  /**
   * moduleId 0 means match by key only; a non-zero id must match together with the key, so a wrong
   * pairing yields an empty title. moduleKey must be non-null, as equals is called on it.
   */
  public static String getModuleTitle(String moduleKey, int moduleId) {
    // The homepage title comes from string resources, so it exists even without a database row.
    if (moduleKey.equals("ipad_module_homepage")) {
      return AppUtils.formatTitle(ServiceLocator.getContext().getString(R.string.title_home));
    }
    CDModule module;
    if (moduleId == 0) {
      module = findModule(moduleKey);
    } else {
      module = AppDatabase.DaoHolder.getModuleDao().queryBuilder()
              .where(CDModuleDao.Properties.Eventid.eq(AppConstants.eventId),
                      CDModuleDao.Properties.SettingName.eq(moduleKey),
                      CDModuleDao.Properties.Activated.eq(1),
                      CDModuleDao.Properties.Id.eq(moduleId)).limit(1).unique();
    }
    // Missing modules give an empty string rather than null, so callers can set it as a title
    // directly.
    if (module == null) {
      return "";
    } else {
      return AppUtils.formatTitle(module.getTitle());
    }
  }

  public static String getModuleTitleByKey(String moduleKey) {
    return getModuleTitle(moduleKey, 0);
  }

  /**
   * Builds the fragment shown for a module inside the navigation activity. It returns null for
   * leaderboard, profile and any unlisted key, so callers must handle null. module.getId() must be
   * non-null because it is unboxed.
   */
  public static Fragment createModuleFragment(SmNavigationActivity context, CDModule module) {
    Fragment newFragment = null;
    Bundle bundle;
    int moduleId = module.getId().intValue();
    switch (module.getKey()) {

      case "ipad_module_checkin":
        newFragment = CheckInMainFragment.newInstance();
        break;
      case "ipad_module_introduction":
        newFragment = ArticlesFragment.newInstance(moduleId);
        break;
      case "ipad_module_personnel":
        newFragment = V7PersonnelListFragment.newInstanceWithModule(moduleId);
        break;
      // Leaderboard, and profile further down, deliberately leave the fragment null.
      case "ipad_module_leaderboard":
        break;
      case "ipad_module_bookmark":
        newFragment = BookmarkFragment.newInstance();
        break;
      case "ipad_module_attendee":
        newFragment = AttendeeListFragment.newInstance();
        break;
      case "ipad_module_exhibitor":
        newFragment = ExhibitorListFragment.newInstance();
        break;
      case "ipad_module_floorplan":
        newFragment = FloorplanListFragment.newInstance();
        break;
      case "ipad_module_agenda":
        newFragment = AgendaListFragment.newInstance();
        break;
      case "ipad_module_survey":
        newFragment = FeedbackListFragment.newInstance();
        break;
      case "ipad_module_discussion":
        // One screen with exactly one message room opens that room directly; one screen with
        // several rooms lists them with "screenId"; more than one screen shows the projector list
        // filtered to message rooms.
        if (context.screenCount == 1) {
          if (context.messageRoomCount == 1) {
            newFragment = DiscussionRoomFragment.newInstance(context.messageRoomId);
          } else {
            bundle = new Bundle();
            bundle.putInt("screenId", context.roomId);
            newFragment = DiscussionListFragment.newInstance();
            newFragment.setArguments(bundle);
          }
        } else {
          newFragment = ProjectorListFragment.newInstance(ModuleRouter.roomTypeMessage);
        }
        break;
      case "ipad_module_canvas":
        // Same split as discussions: a single canvas room gets its canvas list via "roomid",
        // several rooms get the room list via "screenId", and multiple screens get the canvas
        // projector list.
        if (context.screenCount == 1) {
          bundle = new Bundle();
          if (context.canvasRoomCount == 1) {
            bundle.putInt("roomid", context.canvasRoomId);
            newFragment = v7CanvasListFragment.newInstance();
            newFragment.setArguments(bundle);
          } else {
            bundle.putInt("screenId", context.roomId);
            newFragment = v7CanvasRoomListFragment.newInstance();
            newFragment.setArguments(bundle);
          }
        } else {
          newFragment = ProjectorListFragment.newInstance(ModuleRouter.roomTypeCanvas);
        }
        break;
      case "ipad_module_project":
        newFragment = FolderListFragment.newInstanceForModule(moduleId);
        break;
      case "ipad_module_quiz":
        newFragment = QuizListFragment.newInstance();
        break;
      case "ipad_module_chat":
        newFragment = ChatRoomListFragment.newInstance();
        break;
      case "ipad_module_delegate":
        newFragment = DelegateFragment.newInstance();
        break;
      case "ipad_module_businessmatching":
        newFragment = BmHistoryFragment.newInstance();
        break;
      case "ipad_module_profile":
        break;
      case "ipad_module_homepage":
        newFragment = HomeFragment.newInstance();
        break;
      // Refresh reuses the home fragment, so selecting it rebuilds the home screen.
      case "ipad_module_refresh":
        newFragment = HomeFragment.newInstance();
        break;
      case "ipad_module_mission":
        // Only non-hidden missions of the current event count, in display order.
        List<Mission> missionList = AppDatabase.DaoHolder.getMissionDao().queryBuilder()
                .where(CDMissionDao.Properties.Eventid.eq(AppConstants.eventId),
                        CDMissionDao.Properties.Hidden.eq(0))
                .orderAsc(CDMissionDao.Properties.Displayorder).list();
        // Exactly one mission skips the list and opens its content with "missionId"; zero or
        // several show the list.
        if (missionList.size() == 1) {
          newFragment = GamificationContentFragment.newInstance();
          bundle = new Bundle();
          bundle.putInt("missionId", missionList.get(0).getId().intValue());
          newFragment.setArguments(bundle);
        } else {
          newFragment = GamificationListFragment.newInstance();
        }
        break;
      case "ipad_module_interactive":
        // A single screen opens the interactive view for that screen, passing the activity's
        // screen colours as "pollColor".
        if (context.screenCount == 1) {
          newFragment = InteractiveFragment.newInstance();
          bundle = new Bundle();
          bundle.putInt("screenId", context.roomId);
          bundle.putIntArray("pollColor", context.screenColors);
          newFragment.setArguments(bundle);
        } else {
          newFragment = ProjectorListFragment.newInstance(ModuleRouter.roomTypeInteractive);
        }
        break;
      case "ipad_module_weblink":
        String url = "";
        // url stays empty unless params contains the text url and parses as JSON; the module's
        // params must be non-null.
        if (module.getParams().contains("url")) {
          JSONObject jsonObjs = null;
          try {
            jsonObjs = new JSONObject(module.getParams().trim());
            // org.json's get throws JSONException when the key is absent. For example, params
            // {"title":"urls"} contain the text url but no url key, so the catch runs and the
            // fragment gets an empty url.
            if (jsonObjs.get("url") != null) {
              url = jsonObjs.getString("url");
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        newFragment = FullWebViewFragment.newInstance(url, module.getTitle(),module.getId());
        break;
      case "ipad_module_notetaking":
        newFragment = v7NoteMainFragment.newInstance();
        break;
      default:
        break;
    }
    return newFragment;
  }

  /**
   * Adjusts the navigation activity's title bar for the selected module key. It must be called
   * with the same key the fragment was built for.
   */
  public static void openModule(String moduleKey, SmNavigationActivity context) {
    switch (moduleKey) {
      // Homepage shows the notification badge and logo and skips the title handling below.
      case "ipad_module_homepage":
        context.showNotificationBadge();
        context.showLogo();
        break;
      case "ipad_module_checkin":
      case "ipad_module_bookmark":
      case "ipad_module_agenda":
      case "ipad_module_discussion":
      case "ipad_module_delegate":
      case "ipad_module_floorplan":
      case "ipad_module_quiz":
      case "ipad_module_poll":
      case "ipad_module_survey":
      case "ipad_module_attendee":
      case "ipad_module_canvas":
      case "ipad_module_exhibitor":
      case "ipad_module_businessmatching":
      case "ipad_module_notetaking":
      case "ipad_module_mission":
      case "ipad_module_interactive":
        // The title is looked up by key among the event's activated modules and is empty when none
        // exists.
        context.setFragmentTitle(getModuleTitleByKey(moduleKey));
        context.restoreTitle();
      // The listed keys fall through into this branch, so they also show the title text and hide
      // the badge; unlisted keys only get these two steps.
      default:
        context.showTitleText();
        context.hideNotificationBadge();
        break;
    }

    // Only the agenda, matched case-insensitively, keeps the right toolbar icon.
    if (moduleKey.equalsIgnoreCase("ipad_module_agenda")) {
      context.showRightIcon();
    } else {
      context.hideRightIcon();
    }

  }

  /**
   * Turns a stored check-in or notification record into an Intent, or null when there is nothing
   * to open. Any exception, including nulls from the record's getters, is caught and printed and
   * yields null; it is sent to Crashlytics only when AppConfig.debugMode is set.
   */
  public static Intent getNotificationIntent(CheckinRecord mCheckinRecord) {
    try {
      Intent intent;
      if (mCheckinRecord.getModuleKey().equals("announcement")) {
        String message = mCheckinRecord.getMessage();
        // An empty announcement text is replaced by the record's fallback message before the
        // announcement screen is built.
        if (message.isEmpty()) {
          message = mCheckinRecord.getFallbackMessage();
        }
        intent = createAnnouncementIntent(message);
      } else {
        // A record with an empty module key has no destination and produces null.
        if (!(mCheckinRecord.getModuleKey().isEmpty())) {
          long objectId = 0;
          // Non-positive module ids stay 0, which the dispatcher reads as open the list rather
          // than one item. For example, module id 42 with key "schedule" opens schedule 42's
          // details.
          if (mCheckinRecord.getModuleId().intValue() > 0) {
            objectId = mCheckinRecord.getModuleId().intValue();
          }

          String data = "{}";
          // matches("") is true only for the empty string, so null and empty data both become
          // "{}".
          if ((mCheckinRecord.getData() != null) && (!mCheckinRecord.getData().matches(""))) {
            data = mCheckinRecord.getData();
          }

          // The record's own event id goes in as notificationId; in this class that parameter is
          // only forwarded to the nested weblink calls.
          intent = createRedirectIntentForData(
                  mCheckinRecord.getModuleKey(),
                  objectId,
                  data,
                  mCheckinRecord.getEventId().toString());

        } else {
          return null;
        }
      }

      return intent;
    } catch (Exception ex) {
      ex.printStackTrace();
      if (AppConfig.debugMode) {
        Crashlytics.logException(ex);
      }
    }
    return null;
  }

  /**
   * Built on the shared application context; the announcement text travels in the "message" extra.
   */
  public static Intent createAnnouncementIntent(String message) {
    Intent intent = new Intent(AppConstants.context, EventAnnouncementActivity.class);
    intent.putExtra("message", message);
    return intent;
  }

  public static Intent createModuleIntent(String moduleKey, int moduleId) {
    // Passing empty data means the callee substitutes "{}", so no module id is read from data and
    // moduleId extras are 0.
    return createRedirectIntentForData(moduleKey, moduleId, "", AppConstants.eventId);
  }

  /**
   * objectId is unboxed, so it must be non-null.
   */
  public static Intent createRedirectIntent(String moduleKey, Long objectId, String data) {
    return createRedirectIntentForData(moduleKey, objectId, data, AppConstants.eventId);
  }

  /**
   * Central dispatcher. It normalises data, reads an optional moduleid, reloads the saved API
   * selection, then picks the target by comparing moduleKey against each known key in turn.
   * Unknown keys, failed lookups in some branches, and JSONExceptions give null; other runtime
   * exceptions propagate to the caller. objectId 0 generally means open the list screen.
   */
  public static Intent createRedirectIntentForData(String moduleKey, long objectId, String data,
                                                   String notificationId) {
    try {

      // Empty data becomes "{}" so the JSON parsing below always has an object to read.
      if (data.matches("")) {
        data = "{}";
      }

      int moduleId = 0;
      JSONObject dataObjects = new JSONObject();
      // Data is parsed only when it contains both braces. For example, "{\"moduleid\":7}" sets
      // moduleId to 7, while a plain string leaves dataObjects empty and moduleId 0. Text with
      // braces that is not valid JSON throws, and the method returns null.
      if (data.contains("{") && data.contains("}")) {
        dataObjects = new JSONObject(data);
        if (dataObjects.has("moduleid")) {
          moduleId = dataObjects.getInt("moduleid");
        }
      }

      // Each call restores the persisted API selection into ApiEndpoints' static state before any
      // intent is built, using the default selection when none is saved.
      SharedPreferences prefs = AppUtils.getPreferences();
      ApiEndpoints.selection = prefs.getString("selection", ApiEndpoints.getDefaultSelection());
      ApiEndpoints.setSelection(ApiEndpoints.selection);

      Intent intent = null;

      if (moduleKey == null || "".equals(data)) {
        return null;
      } else if (moduleKey.equals("schedule")) {
        // Object id 0 opens the agenda list; otherwise the schedule must exist in the current
        // event, or the no-content dialog is shown.
        if (objectId == 0) {
          intent = new Intent(AppConstants.context, AgendaActivity.class);
        } else {
          CDSchedule schedule = AppDatabase.DaoHolder.getScheduleDao().queryBuilder()
                  .where(CDScheduleDao.Properties.Id.eq(objectId),
                          CDScheduleDao.Properties.Eventid.eq(AppConstants.eventId))
                  .unique();
          if (schedule != null) {
            intent = new Intent(AppConstants.context, AgendaDetailsActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("scheduleid", schedule.getId().intValue());
          } else {
            intent = new Intent(AppConstants.context, NoContentDialogActivity.class);
          }
        }
      } else if (moduleKey.equals("discussion")) {
        if (objectId == 0) {
          intent = new Intent(AppConstants.context, ProjectorListActivity.class);
          intent.putExtra("roomType", roomTypeMessage);
          intent.putExtra("title", getModuleTitleByKey("ipad_module_discussion"));
        } else {

          // Discussion rooms are the event's rooms of type 1 or 3; other types are not found here.
          RoomEntity room = AppDatabase.DaoHolder.getRoomDao().queryBuilder()
                  .where(CDRoomDao.Properties.Id.eq(objectId),
                          AppDatabase.DaoHolder.getRoomDao().queryBuilder().or(
                                  CDRoomDao.Properties.Type.eq(1),
                                  CDRoomDao.Properties.Type.eq(3)
                          ),
                          CDRoomDao.Properties.Eventid.eq(AppConstants.eventId))
                  .unique();
          if (room != null) {
            // parentid is passed only when both messageid and parentid are present, so the room
            // can open that thread; the long is narrowed to int.
            if (dataObjects.has("messageid") && dataObjects.has("parentid")) {
              intent = new Intent(AppConstants.context, RoomActivity.class);
              intent.putExtra("roomType", roomTypeMessage);
              intent.putExtra("roomid", (int) objectId);
              intent.putExtra("name", room.getName());
              intent.putExtra("parentid", (int) dataObjects.getLong("parentid"));
            } else {
              intent = new Intent(AppConstants.context, RoomActivity.class);
              intent.putExtra("roomType", roomTypeMessage);
              intent.putExtra("roomid", (int) objectId);
              intent.putExtra("name", room.getName());
            }

          } else {
            intent = new Intent(AppConstants.context, NoContentDialogActivity.class);
          }
        }
      } else if (moduleKey.equals("canvas")) {

        // This projector list intent is the result only when data is "{}" and either objectId is 0
        // or the room is missing; every other path replaces it.
        intent = new Intent(AppConstants.context, ProjectorListActivity.class);
        intent.putExtra("roomType", roomTypeCanvas);
        intent.putExtra("title", getModuleTitleByKey("ipad_module_canvas"));
        intent.putExtra("roomId", (int) objectId);

        // Canvas rooms are rooms whose type is neither 1 nor 3, the complement of the discussion
        // query above.
        RoomEntity room = AppDatabase.DaoHolder.getRoomDao().queryBuilder()
                .where(CDRoomDao.Properties.Id.eq(objectId),
                        AppDatabase.DaoHolder.getRoomDao().queryBuilder().and(
                                CDRoomDao.Properties.Type.notEq(1),
                                CDRoomDao.Properties.Type.notEq(3)
                        ),
                        CDRoomDao.Properties.Eventid.eq(AppConstants.eventId))
                .unique();

        // Only the exact text "{}" counts as no extra data; any other JSON goes through the id
        // handling below.
        if (!data.matches("\\{\\}")) {
          JSONObject dataObject = new JSONObject(data);
          int parentId = -1;
          int messageId = -1;
          if (dataObject.has("parentid")) {
            parentId = dataObject.getInt("parentid");
          }

          if (dataObject.has("messageid")) {
            messageId = dataObject.getInt("messageid");
          }

          if (room != null) {
            int canvasId = -1;
            int commentId = -1;
            boolean redirectCommentView = true;
            // Worked cases: parent 0 with message 15 gives canvas 15 and comment -1; parent 0 with
            // message 0 gives canvas 0 and comment 0; parent 8 with message 15 gives canvas 8 and
            // comment 15; absent ids give -1 for both.
            if (parentId == 0){
              // A zero parent id with a message id points at the canvas itself
              if (messageId != 0) {
                canvasId = messageId;
              }else {
                canvasId = parentId;
                commentId = messageId;
              }
            }else {
              canvasId = parentId;
              commentId = messageId;
            }

            // The comment view opens only when both ids were resolved. In the cases above it stays
            // off for canvas 15 with comment -1 and for the -1 pair.
            if (commentId == -1 || canvasId == -1){
              redirectCommentView = false;
            }

            intent = new Intent(AppConstants.context, SingleCanvasActivity.class);
            intent.putExtra("roomId", (int) objectId);
            intent.putExtra("canvasId", canvasId);
            intent.putExtra("msgId", commentId);
            intent.putExtra("redirectCommentView",redirectCommentView);
          } else {
            // Without a matching room the object id itself is used as the canvas id, stored here
            // as a long extra rather than the int used above.
            intent = new Intent(AppConstants.context, SingleCanvasActivity.class);
            intent.putExtra("canvasId", objectId);
          }
        } else {
          // With no extra data, a known canvas room opens as a room screen; otherwise the
          // projector list built above stays.
          if ((objectId != 0) && (room != null)) {
            intent = new Intent(AppConstants.context, RoomActivity.class);
            intent.putExtra("roomType", roomTypeCanvas);
            intent.putExtra("roomid", (int) objectId);
            intent.putExtra("name", room.getName());
          }
        }

      } else if (moduleKey.equals("survey")) {
        // Object id 0 lists all surveys; otherwise the survey must belong to the current event, or
        // the no-content dialog appears.
        if (objectId == 0) {
          intent = new Intent(AppConstants.context, FeedbackTwoPanelListActivity.class);
        } else {
          CDSurvey survey = AppDatabase.DaoHolder.getSurveyDao().queryBuilder()
                  .where(CDSurveyDao.Properties.Id.eq(objectId),
                          CDSurveyDao.Properties.Eventid.eq(AppConstants.eventId))
                  .unique();
          if (survey != null) {
            intent = new Intent(AppConstants.context, FeedbackQuestionActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("surveyid", survey.getId().intValue());
            intent.putExtra("surveyname", survey.getName());
          } else {
            intent = new Intent(AppConstants.context, NoContentDialogActivity.class);
          }
        }
      } else if (moduleKey.equals("quiz")) {
        if (objectId == 0) {
          intent = new Intent(AppConstants.context, QuizActivity.class);
          intent.putExtra("isMainPage", true);
        } else {
          // Quizzes are matched by Instanceid against the event id, and the "id" extra carries the
          // quiz's own quiz id rather than the row id.
          CDQuiz quiz = AppDatabase.DaoHolder.getQuizDao().queryBuilder()
                  .where(CDQuizDao.Properties.Id.eq(objectId),
                          CDQuizDao.Properties.Instanceid.eq(AppConstants.eventId))
                  .unique();
          if (quiz != null) {
            intent = new Intent(AppConstants.context, QuizActivity.class);
            intent.putExtra("id", quiz.getQuizId());
            intent.putExtra("isMainPage", false);
          } else {
            intent = new Intent(AppConstants.context, NoContentDialogActivity.class);
          }
        }
      } else if (moduleKey.equals("page")) {
        // Info pages take moduleId from the data JSON; the page id is passed as a long extra.
        if (objectId == 0) {
          intent = new Intent(AppConstants.context, ArticlesActivity.class);
          intent.putExtra("moduleId", moduleId);
        } else {
          intent = new Intent(AppConstants.context, InfoContentActivity.class);
          intent.putExtra("infopageid", objectId);
          intent.putExtra("moduleId", moduleId);
        }
      } else if (moduleKey.equals("project")) {
        if (objectId == 0) {
          intent = new Intent(AppConstants.context, ProjectFolderFragmentActivity.class);
          intent.putExtra("moduleId", moduleId);
        } else {
          intent = new Intent(AppConstants.context, DocumentContentActivity.class);
          intent.putExtra("projectid", (int) objectId);
          intent.putExtra("activityFrom", "Overview");
        }
      } else if (moduleKey.equals("projectfolder")) {
        // Object id 0 opens the same folder screen as "project"; otherwise the id is the parent
        // folder whose documents are listed.
        if (objectId == 0) {
          intent = new Intent(AppConstants.context, ProjectFolderFragmentActivity.class);
          intent.putExtra("moduleId", moduleId);
        } else {
          intent = new Intent(AppConstants.context, DocumentListActivity.class);
          intent.putExtra("parentId", (int) objectId);
        }
      } else if (moduleKey.equals("weblink")) {
        String params = "";

        // With a moduleid, the URL comes from that module's params, looked up by id in the current
        // event without checking activation; a missing module gives null. Data without braces but
        // containing the text moduleid makes getInt throw, and the result is null.
        if (data.contains("moduleid")) {
          int weblinkModuleId = dataObjects.getInt("moduleid");
          CDModule module = AppDatabase.DaoHolder.getModuleDao().queryBuilder()
                  .where(CDModuleDao.Properties.Id.eq(weblinkModuleId),
                          CDModuleDao.Properties.Eventid.eq(AppConstants.eventId))
                  .unique();

          if (module == null) {
            return null;
          }
          params = module.getParams();
        } else {
          params = data;
        }

        // Params without the text url are treated as a bare URL and wrapped; org.json accepts the
        // unquoted key. For example, data "abc" becomes {url: "abc"} and opens "abc". A value
        // containing a double quote breaks the JSON and the method returns null.
        if (!params.contains("url")) {
          params = "{url: \"" + params + "\"}";
        }
        JSONObject jsonObjs = new JSONObject(params.trim());

        if (jsonObjs.get("url") != null) {
          intent = new Intent(AppConstants.context, FullWebView.class);
          intent.putExtra("url", (String) jsonObjs.get("url"));
        }
      } else if (moduleKey.equals("room")) {
        // Room type 1 means a message room; any other value, or none at all, means a canvas room.
        int roomType = 0;
        if (data.contains("{") && data.contains("}")) {
          JSONObject jObject = new JSONObject(data);
          if (jObject.has("roomType")) {
            roomType = jObject.getInt("roomType");
          }
        }

        if (roomType == 1) {
          intent = new Intent(AppConstants.context, RedirectionActivity.class);
          intent.putExtra("roomType", roomTypeMessage);
        } else {
          intent = new Intent(AppConstants.context, RedirectionActivity.class);
          intent.putExtra("roomType", roomTypeCanvas);
        }

        // Object id 0 lets the redirection screen pick the room; otherwise it jumps to the given
        // room id, passed as a long.
        if (objectId == 0) {
          intent.putExtra("isJumpToRoom", false);
        } else {
          intent.putExtra("isJumpToRoom", true);
          intent.putExtra("objectId", objectId);
        }
      } else if (moduleKey.equals("slides") || moduleKey.equals("slide")) {
        intent = new Intent(AppConstants.context, LiveSlideActivity.class);
      } else if (moduleKey.equals("chat")) {

        // Finds the most recent participant of the channel other than the signed-in user. A
        // channel with no such participant, or a participant whose user is not found, leaves the
        // intent null.
        CDChatParticipant chatParticipant = AppDatabase.DaoHolder.getChatParticipantDao().queryBuilder()
                .where(CDChatParticipantDao.Properties.Channelid.eq(objectId))
                .where(CDChatParticipantDao.Properties.Eventid.eq(AppConstants.eventId))
                .where(CDChatParticipantDao.Properties.Userid.notEq(AppConstants.userId))
                .orderDesc(CDChatParticipantDao.Properties.Timestamp)
                .limit(1)
                .unique();

        if (chatParticipant != null) {
          User user = UserUtils.getUserById(chatParticipant.getUserId());

          if (user != null) {
            V7ChatHistory chatHistory = new V7ChatHistory();
            chatHistory.setUserId(user.getUserId());
            chatHistory.setDisplayName(AppUtils.getDisplayName(user));
            chatHistory.setAvatarUrl(AppUtils.getAvatarUrl(user));
            intent = new Intent(AppConstants.context, ChatRedirectActivity.class);
            intent.putExtra("channelId", (int) objectId);
            intent.putExtra("chatHistory", chatHistory);
          }
        }
      } else if (moduleKey.equals("personnel")) {
        intent = new Intent(AppConstants.context, V7PersonnelDetailActivity.class);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("personnelid", (int) objectId);
      } else if (moduleKey.equals("exhibitor")) {
        if (objectId == 0) {
          intent = new Intent(AppConstants.context, ExhibitorListActivity.class);
        } else {
          intent = new Intent(AppConstants.context, ExhibitorDetailsActivity.class);
          intent.putExtra("id", (int) objectId);
        }


      } else if (moduleKey.equals("poll") || moduleKey.equals("wordcloud")) {
        intent = new Intent(AppConstants.context, ProjectorListActivity.class);
        intent.putExtra("roomType", roomTypeInteractive);
        intent.putExtra("title", getModuleTitleByKey("ipad_module_interactive"));
      } else if (moduleKey.equals("live")) {
        intent = new Intent(AppConstants.context, RedirectionActivity.class);
        intent.putExtra("liveID", (int) objectId);
        intent.putExtra("isInteractive", true);
      } else if (moduleKey.startsWith("bm-meeting")) {
        intent = new Intent(AppConstants.context, BMMeetingsActivity.class);
        intent.putExtra("bmmeetingid", (int) objectId);
      } else if (moduleKey.startsWith("floorplan")) {
        if (objectId == 0) {
          intent = new Intent(AppConstants.context, FloorplanFragmentActivity.class);
        } else {
          intent = new Intent(AppConstants.context, FloorplanViewActivity.class);
          intent.putExtra("id", (int) objectId);
        }

      } else if (moduleKey.equals("profile")) {
        intent = new Intent(AppConstants.context, V7PersonnelDetailActivity.class);
        intent.putExtra("moduleId", moduleId);
        // The personnel id is added only when positive, so 0 leaves the detail screen without one.
        if (objectId > 0) {
          intent.putExtra("personnelid", (int) objectId);
        }
      } else if (moduleKey.equals("announcement")) {
        intent = new Intent(AppConstants.context, NotificationActivity.class);
      } else if (moduleKey.equals("feeduserpost")) {
        // A non-zero object id needs a non-zero parentid in data to become a feed id; otherwise
        // the intent stays null.
        if (objectId == 0) {
          intent = new Intent(AppConstants.context, HomeActivity.class);
        } else {

          if (dataObjects.has("parentid")) {
            int feedId = dataObjects.getInt("parentid");

            if (feedId != 0) {
              intent = new Intent(AppConstants.context, HomeActivity.class);
              intent.putExtra("feedId", feedId);
            }
          }
        }
      } else if (moduleKey.equals("instagram")) {
        // With in-app opening enabled, the same arguments are re-dispatched as a weblink, so data
        // must hold a URL or a moduleid.
        if (AppUtils.isFeatureEnabled("option_opensocialwithinapp")) {
          // Open website in in-app browser
          intent = createRedirectIntentForData(
                  "weblink",
                  objectId,
                  data,
                  notificationId
          );
        } else {
          // Try to open in Instagram app
          String url = data;
          if (objectId != -1) {
            url = "instagram://media?id=" + objectId;
          }

          intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          // resolveActivity returns null when no installed app handles the URI, in which case the
          // weblink path is used instead.
          if (intent.resolveActivity(AppConstants.context.getPackageManager()) == null) {
            // If user has not installed Instagram app. Open website in in-app browser
            intent = createRedirectIntentForData(
                    "weblink",
                    objectId,
                    data,
                    notificationId
            );
          }
        }
      } else if (moduleKey.equals("facebook")) {
        // Open website in in-app browser
        intent = createRedirectIntentForData(
                "weblink",
                objectId,
                data,
                notificationId
        );
      } else if (moduleKey.equals("twitter")) {
        if (AppUtils.isFeatureEnabled("option_opensocialwithinapp")) {
          // Open website in in-app browser
          intent = createRedirectIntentForData(
                  "weblink",
                  objectId,
                  data,
                  notificationId
          );
        } else {
          // Try to open in Twitter app
          String url = "twitter://status?id=" + String.valueOf(objectId);

          intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          DebugLogger.log(url);
        }
        // Runs after either branch, so an app URI with no handler falls back to the weblink path;
        // a null result from the in-app branch skips this check.
        if (intent != null && intent.resolveActivity(AppConstants.context.getPackageManager()) == null) {
          // If no app can handle the intent. Open website in in-app browser
          intent = createRedirectIntentForData(
                  "weblink",
                  objectId,
                  data,
                  notificationId
          );
        }
      } else if (moduleKey.equalsIgnoreCase("profilephoto")) {
        intent = new Intent(AppConstants.context, AdvEditProfileActivity.class);
      }

      // Null for any key not matched above.
      return intent;

    } catch (JSONException e) {
      // JSON errors are printed and give null; other exceptions are not caught.
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Id 0 skips the id lookup, so the icon is resolved by key only.
   */
  public static void loadModuleIcon(String moduleKey, Context context, final ImageView moduleIcon) {
    loadModuleIconById(moduleKey, 0, context, moduleIcon);
  }

  // Looks up the module by id first, then by key, and falls back to a bundled icon
  public static void loadModuleIconById(String moduleKey, long id, Context context, final ImageView moduleIcon) {
    // Without a context the view is left unchanged.
    if (context == null) {
      return;
    }

    CDModule module = null;
    if (id != 0) {
      module = AppDatabase.DaoHolder.getModuleDao().queryBuilder()
              .where(CDModuleDao.Properties.Id.eq(id),
                      CDModuleDao.Properties.Eventid.eq(AppConstants.eventId))
              .limit(1)
              .unique();
    }

    if (module == null) {
      // The key is translated through InAppItemInfo.findByKey before matching SettingName;
      // activation is not checked, unlike findModule.
      module = AppDatabase.DaoHolder.getModuleDao().queryBuilder()
              .where(CDModuleDao.Properties.SettingName.eq(InAppItemInfo.findByKey(moduleKey)),
                      CDModuleDao.Properties.Eventid.eq(AppConstants.eventId))
              .limit(1)
              .unique();
    }

    if (module != null) {
      // The module's icon row is found by its icon id; a missing row falls back to the per-key
      // default.
      CDModuleIcon moduleIconList = AppDatabase.DaoHolder.getModuleIconDao().queryBuilder()
              .where(CDModuleIconDao.Properties.Id.eq(module.getIconId()))
              .unique();

      if (moduleIconList != null) {
        int resourceId = getDrawableId(context, moduleIconList.getIconName());
        // A bundled drawable with the icon's name wins; getIdentifier returns 0 when none exists,
        // and then the icon's remote image URL is loaded.
        if (resourceId != 0) {
          moduleIcon.setImageResource(resourceId);
        } else {
          ImageLoader.load(context, moduleIconList.getImageUrl(), moduleIcon);
        }
      } else {
        setDefaultIcon(moduleKey, moduleIcon);
      }
    } else {
      setDefaultIcon(moduleKey, moduleIcon);
    }
  }

  /**
   * iconName must be non-null. Only a dot after the first character starts an extension, and
   * everything from the last dot is cut. For example, "Agenda.PNG" looks up "drawable/agenda" and
   * "a.b.png" looks up "drawable/a.b", while ".png" is kept whole. Returns 0 when no drawable
   * matches.
   */
  public static int getDrawableId(Context context, String iconName) {
    // Remove extension name if it has one
    if (iconName.indexOf(".") > 0) {
      iconName = iconName.substring(0, iconName.lastIndexOf("."));
    }

    return context.getResources().getIdentifier(
            "drawable/" + iconName.toLowerCase(), null, context.getPackageName());
  }

  /**
   * Accepts both prefixed module keys and the short redirect keys, so either form gives the same
   * icon; unlisted keys get the generic icon.
   */
  private static void setDefaultIcon(String moduleKey, final ImageView moduleIcon) {
    switch (moduleKey) {
      case "ipad_module_checkin":
      case "qrcode":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_qrcode);
        break;
      case "ipad_module_introduction":
      case "page":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_page);
        break;
      case "ipad_module_bookmark":
      case "bookmark":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_bookmark);
        break;
      case "ipad_module_agenda":
      case "schedule":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_schedule);
        break;
      case "ipad_module_discussion":
      case "room":
      case "discussion":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_discussion);
        break;
      case "ipad_module_delegate":
      case "delegate":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_delegate);
        break;
      case "ipad_module_chat":
      case "chat":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_chat);
        break;
      case "ipad_module_floorplan":
      case "floorplan":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_floorplan);
        break;
      case "ipad_module_quiz":
      case "quiz":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_quizzes);
        break;
      case "ipad_module_poll":
      case "poll":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_poll);
        break;
      case "ipad_module_survey":
      case "survey":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_feedback);
        break;
      case "ipad_module_attendee":
      case "attendee":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_attendee);
        break;
      case "ipad_module_canvas":
      case "canvas":
      case "canvasComment":
      case "canvasRoomList":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_photogallery);
        break;
      case "ipad_module_exhibitor":
      case "exhibitor":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_exhibitor);
        break;
      case "ipad_module_notetaking":
      case "notetaking":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_notetaking);
        break;
      case "ipad_module_wordcloud":
      case "wordcloud":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_wordcloud);
        break;
      case "ipad_module_weblink":
      case "weblink":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_weblink);
        break;
      case "ipad_module_mission":
      case "mission":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_mission);
        break;
      case "ipad_module_personnel":
      case "ipad_module_profile":
      case "personnel":
      case "profile":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_profile);
        break;
      case "ipad_module_liveslide":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_live_slide);
        break;
      case "ipad_module_interactive":
      case "interactive":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_interactive);
        break;
      case "ipad_module_project":
      case "project":
        moduleIcon.setImageResource(R.drawable.wellatia_icon_document);
        break;

      // These keys are not modules; they pick illustrations for search and organisation empty
      // states.
      case "eventSearch":
      case "orgProfile":
      case "featuredPage":
        moduleIcon.setImageResource(R.drawable.ic_empty_state_organisation);
        break;
      case "emptySearch":
        moduleIcon.setImageResource(R.drawable.ic_search_60dp);
        break;
      default:
        moduleIcon.setImageResource(R.drawable.wellatia_icon_default);
        break;
    }
  }
}
