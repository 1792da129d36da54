/*
 * Implements the discussion room model by delegating local reads and deletions to the discussion
 * repository and by running server calls with RxJava. fetchMessages and postMessage send the
 * request on an IO thread and get the response on the main thread. They then parse the JSON and
 * call back into the fragment given to the constructor, which refreshes its state and reloads
 * messages. That fragment is the only state the callbacks share.
 */
package com.wellatia.main.v7_mvp.discussion.room;

import android.annotation.SuppressLint;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.data.parser.MessageJsonParser;
import com.wellatia.main.sync.RoomJsonParser;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.Identity;
import com.wellatia.main.shared.util.ErrorCodeParser;
import com.wellatia.main.shared.util.PrefsUtils;

import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscussionRoomModelImpl implements DiscussionRoomContract.DiscussionRoomModel {
  /**
   * The fragment that receives every result; set once in the constructor.
   */
  private DiscussionRoomFragment view;

  DiscussionRoomModelImpl(DiscussionRoomFragment view) {
    this.view = view;
  }

  @SuppressLint("CheckResult")
  @Override
  public RoomEntity findRoom(long serverRoomId) {
    // Matches both the server id and the current scope, so a room with the same id in another
    // scope is not returned; unique gives null when no row matches.
    return AppDatabase
        .session
        .getCDRoomDao()
        .queryBuilder()
        .where(CDRoomDao.Properties.Id.eq(serverRoomId),
            CDRoomDao.Properties.Scope.eq(AppConstants.CURRENT_SCOPE))
        .unique();
  }

  @Override
  public DiscussionMessage findMessage(int objectId, boolean recursive) {
    return ServiceLocator.getDiscussionRepository().findMessage(objectId, recursive);
  }

  @SuppressLint("CheckResult")
  @Override
  public void fetchMessages(int roomId, int lastTimestamp, String roomPassword) {
    // Credentials are read from preferences on every call. The request runs on the IO scheduler
    // while both callbacks run on the main thread, which is why they can touch the fragment's
    // views directly.
    ServiceLocator.getApiService()
        .getDiscussionMessages(
            PrefsUtils.getString("apikey"),
            PrefsUtils.getString("instanceid"),
            roomId,
            roomPassword,
            lastTimestamp)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(response -> handleFetchResponse(roomId, lastTimestamp, response), throwable -> {
          throwable.printStackTrace();
          // Ends a pull to refresh and leaves the skeleton, as a successful fetch does.
          view.refreshRoomState();
          view.loadMessages(false);
          view.showToast(R.string.error_message_rest);
        });
  }

  /**
   * A missing "metadata", "room", "messages" or "timestamp" key throws JSONException and stops the
   * handler; the error handler in fetchMessages then updates the view.
   */
  private void handleFetchResponse(int roomId, int lastTimestamp, Response response)
      throws Exception {
    // Retrofit fills body for a successful status and errorBody otherwise, so only one branch
    // runs; when both are null nothing reaches the view.
    if (response.body() != null) {
      ResponseBody body = (ResponseBody) response.body();
      // string() consumes the response stream, so the body is read exactly once here.
      JSONObject rsp = new JSONObject(body.string());
      JSONObject metadata = rsp.getJSONObject("metadata");
      JSONObject roomJson = metadata.getJSONObject("room");
      RoomJsonParser pr = new RoomJsonParser();
      pr.parseRoom(roomJson);

      JSONArray feeds = rsp.getJSONArray("messages");
      MessageJsonParser ds = new MessageJsonParser();
      ds.parseMessages(feeds);

      // The response's "timestamp" is handed to the view for the next fetch.
      view.setLastTimestamp(rsp.getInt("timestamp"));

      // The room is read back only after both parse steps; then the fragment refreshes its room
      // state and reloads its messages.
      view.setRoom(findRoom(roomId));
      view.refreshRoomState();

      view.loadMessages(false);

      if (lastTimestamp == 0) {
        view.loadMessages(false);
      }

    } else if (response.errorBody() != null) {
      // UNAUTHORISED, INVALID_OBJECT_ACCESS and INVALID_OBJECT open the error dialog; any other
      // parsed code falls through to the generic REST error toast.
      switch (ErrorCodeParser.parse(response.errorBody().string())) {
        case UNAUTHORISED:
        case INVALID_OBJECT_ACCESS:
        case INVALID_OBJECT:
          view.showErrorDialog();
          break;
        default:
          view.showToast(R.string.error_message_rest);
      }
    }
  }

  @Override
  public List<DiscussionMessage> loadMessages(
      int roomId, int parentId, boolean subsequentLevels, boolean shouldBeHidden) {
    return ServiceLocator.getDiscussionRepository().loadMessages(roomId, parentId, subsequentLevels, shouldBeHidden);
  }

  @SuppressLint("CheckResult")
  @Override
  public void postMessage(String body, int roomId, int parentId, boolean isAnonymous) {
    // Uses the same threading as fetchMessages. isAnonymous is sent as 1 or 0. A network failure
    // is only printed, so the view shows no toast and does not reload.
    ServiceLocator.getApiService()
        .postDiscussionMessage(
            PrefsUtils.getString("apikey"),
            PrefsUtils.getString("instanceid"),
            roomId,
            parentId,
            body,
            isAnonymous ? 1 : 0)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::handlePostResponse, Throwable::printStackTrace);
  }

  private void handlePostResponse(Response response) throws Exception {
    if (response.body() != null) {
      ResponseBody body = (ResponseBody) response.body();
      JSONObject rsp = new JSONObject(body.string());
      MessageJsonParser ds = new MessageJsonParser();
      ds.parseMessage(rsp);

      // The list reloads after the returned message is parsed, then the success toast shows; an
      // error body shows only the generic error toast.
      view.loadMessages(false);

      view.showToast(R.string.discussion_toast_successfulpost);
    } else if (response.errorBody() != null) {
      view.showToast(R.string.error_message_rest);
    }
  }

  @SuppressLint("CheckResult")
  @Override
  public List<Identity> loadIdentities() {
    return ServiceLocator.getDiscussionRepository().loadIdentities();
  }

  @Override
  public void removeMessage(int messageId) {
    // Removal and restore go only through the repository; no server call is made here.
    ServiceLocator.getDiscussionRepository().removeMessage(messageId);
  }

  @Override
  public void restoreMessage(int messageId) {
    ServiceLocator.getDiscussionRepository().restoreMessage(messageId);
  }

  @Override
  public void attachPresenter(DiscussionRoomContract.DiscussionRoomPresenter presenter) {

  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {

  }
}
