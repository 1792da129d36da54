/*
 * Presents an attendee profile by combining local and server data. start first shows what is known
 * locally: a cached or placeholder profile, the bookmark row, the newest chat channel and the
 * action buttons. It then calls refresh, which fetches the profile and the form fields and renders
 * each as it arrives. With chat off, onChatClick sets chatRequested and asks the view to confirm;
 * the next refresh turns chat on and reenters onChatClick. With no known channel, one is fetched
 * before the room opens. Errors of the two profile loads are only logged.
 */
package com.wellatia.main.v7_mvp.attendee.profile;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDBookmark;
import com.wellatia.main.greendao.CDBookmarkDao;
import com.wellatia.main.greendao.CDChatParticipant;
import com.wellatia.main.greendao.CDChatParticipantDao;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.shared.util.Analytics;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.sync.ChatChannelSyncer;
import com.wellatia.main.v7_mvp.attendee.FieldChoice;
import com.wellatia.main.v7_mvp.base.ApiCallback;
import com.wellatia.main.v7_mvp.profile.GuestItem;
import com.wellatia.main.v7_mvp.profile.GuestItems;
import com.wellatia.main.v7_mvp.profile.event_profile.EventProfileService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Drives an attendee's profile: the profile itself and its form fields come from the server
 * (getUserProfileByUserId, getAppAttendeeForm), the bookmark from the bookmark table, and chat
 * through the user's chat channel (getChatChannel). On the user's own profile the bookmark button
 * edits instead, and chat and meetings are not offered.
 */
@SuppressLint("CheckResult")
public class AttendeeProfilePresenterImpl implements AttendeeProfileContract.AttendeeProfilePresenter {
    private final Context context;
    private AttendeeProfileContract.AttendeeProfileView view;
    /**
     * Set when chat was asked for while the user's own chat was off; the chat-disabled dialog's
     * confirmation then turns chat on (through refresh) and opens the room.
     */
    private boolean chatRequested;

    public AttendeeProfilePresenterImpl(Context context, AttendeeProfileContract.AttendeeProfileView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attachView(AttendeeProfileContract.AttendeeProfileView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void start() {
        if (view == null) return;

        view.loadArguments();
        // Without a profile from the arguments, a placeholder for the logged-in user is used, so
        // the calls below have a profile to read.
        if (view.getProfile() == null) {
            view.setProfile(new V7Profile(AppConstants.loginUserId));
        }

        boolean own = view.isOwnProfile();
        // The own profile always shows the button, where it edits instead of bookmarking.
        view.setBookmarkVisible(own || AppUtils.isModuleEnabled("bookmark"));
        // The own profile never shows as bookmarked, and the short-circuit skips the bookmark
        // query for it.
        view.setBookmarked(!own && findBookmark() != null);
        view.setChatEnabled(PrefsUtils.getBoolean("chatstatus"));
        // -1 when no local channel exists; onChatClick then fetches one.
        view.setChannelId(findChannelId());

        view.initDialogs();
        view.registerChannelReceiver();
        if (view.isBookmarkVisible()) {
            view.updateBookmarkIcon();
        }
        showActions();

        // A cached profile with a name is drawn at once, before the server copy from refresh
        // arrives.
        if (!view.getProfile().getFullName().isEmpty()) {
            view.renderProfile();
        }
        refresh();
    }

    private void showActions() {
        if (view.isOwnProfile()) {
            view.hideOptions();
            return;
        }
        boolean chat = AppUtils.isModuleEnabled("chat");
        boolean meeting = AppUtils.isModuleEnabled("businessmatching");
        if (chat) view.showChatButton(); else view.hideChatButton();
        if (meeting) view.showBusinessMatchingButton(); else view.hideBusinessMatchingButton();
        // The options area shows when at least one of the two actions is enabled.
        if (chat || meeting) view.showOptions(); else view.hideOptions();
    }

    @Override
    public void onResume() {
        if (view == null) return;

        // Set while the user was away, e.g. editing the own profile.
        if (view.isPendingUpdate()) {
            // Cleared before refreshing so a later resume does not reload again.
            view.setPendingUpdate(false);
            refresh();
        }
    }

    @Override
    public void onChannelUpdated() {
        if (view == null) return;

        int channelId = findChannelId();
        // A missing local channel keeps the current id rather than resetting it to -1.
        if (channelId != -1) {
            view.setChannelId(channelId);
        }
    }

    @Override
    public void onBookmarkClick() {
        // On the own profile the click is ignored here.
        if (view == null || view.isOwnProfile()) return;

        int userId = view.getProfile().getId();
        if (view.isBookmarked()) {
            // The change goes through Analytics, and the view flag is set to match right after.
            Analytics.removeBookmark("attendee", userId);
            view.setBookmarked(false);
        } else {
            Analytics.addBookmark("attendee", userId);
            view.setBookmarked(true);
            // The confirmation dialog appears only when adding.
            new AttendeeBookmarkedDialog(context, view.getProfile().getName()).show();
        }
        view.updateBookmarkIcon();
    }

    @Override
    public void onChatClick() {
        if (view == null) return;

        // Three cases in order: chat off leads to the confirmation, a known channel opens at once,
        // otherwise the channel is fetched first.
        if (!PrefsUtils.getBoolean("chatstatus")) {
            chatRequested = true;
            view.showChatDisabledDialog();
        } else if (view.getChannelId() != -1) {
            view.openChatRoom();
        } else {
            loadChatChannel();
        }
    }

    /**
     * Reloads the profile and its fields. After the chat-disabled dialog was confirmed, it first
     * turns the user's chat on and then opens the chat.
     */
    @Override
    public void refresh() {
        if (view == null) return;

        // While a chat request waits and chat is still off, this call turns chat on instead; the
        // profile and fields are not fetched on this pass.
        if (chatRequested && !PrefsUtils.getBoolean("chatstatus")) {
            enableChat();
            return;
        }
        loadProfile();
        loadFields();
    }

    private void loadProfile() {
        // Errors are only printed, so the view keeps whatever profile it already shows.
        ServiceLocator.getApi().getInstanceUserProfile(
                PrefsUtils.getString("apikey"),
                AppConstants.instanceId,
                view.getProfile().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileResponse, Throwable::printStackTrace);
    }

    private void onProfileResponse(Response<ResponseBody> response) throws Exception {
        // Retrofit gives a null body for unsuccessful responses, so those leave the view
        // unchanged.
        if (view == null || response.body() == null) return;

        // string() consumes the body, so it is read once. An exception thrown here goes to
        // RxJava's error consumer, which prints it.
        JSONObject json = new JSONObject(response.body().string());
        JSONObject profile = json.optJSONObject("instanceUserProfile");
        // A response without "instanceUserProfile" leaves the current profile as drawn.
        if (profile != null) {
            view.setProfile(LoganSquare.parse(profile.toString(), V7Profile.class));
            view.renderProfile();
        }
    }

    private void loadFields() {
        ServiceLocator.getApi().getAppAttendeeForm(
                PrefsUtils.getString("apikey"),
                AppConstants.instanceId,
                view.getProfile().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFieldsResponse, Throwable::printStackTrace);
    }

    /**
     * Each form field becomes one row; a single choice is kept as its Long id and several as a
     * list of Long ids, as the rows expect.
     */
    private void onFieldsResponse(Response<ResponseBody> response) throws Exception {
        if (view == null || response.body() == null) return;

        JSONObject json = new JSONObject(response.body().string());
        JSONArray fields = json.optJSONArray("fields");
        // A missing "fields" array still renders an empty list, replacing earlier rows.
        GuestItems guestItems = new GuestItems();
        guestItems.items = new ArrayList<>();
        if (fields != null) {
            for (int i = 0; i < fields.length(); i++) {
                JSONObject field = fields.optJSONObject(i);
                // Entries that are not objects are skipped.
                if (field != null) {
                    guestItems.items.add(toGuestItem(field));
                }
            }
        }
        view.setGuestItems(guestItems);
        view.renderFields();
    }

    private GuestItem toGuestItem(JSONObject field) {
        GuestItem item = new GuestItem();
        // A missing label becomes "" before translation.
        item.label = AppUtils.translate(field.optString("label", ""));
        // Only exactly 1 counts as required; a missing flag defaults to 0.
        item.required = field.optInt("required", 0) == 1;
        item.choices = new ArrayList<>();

        JSONArray choices = field.optJSONArray("choices");
        if (choices != null) {
            for (int i = 0; i < choices.length(); i++) {
                JSONObject json = choices.optJSONObject(i);
                if (json == null) continue;
                FieldChoice choice = new FieldChoice();
                // The same "id" fills both the int choiceId and the long id; a missing id or
                // displayorder becomes 0.
                choice.choiceId = json.optInt("id");
                choice.title = json.optString("title", "");
                choice.displayOrder = json.optInt("displayorder");
                choice.id = json.optLong("id");
                choice.label = choice.title;
                item.choices.add(choice);
            }
        }

        String type = field.optString("type", "text");
        Object value = field.opt("value");
        // JSON null and a missing value both become "", which parses to no id below.
        if (value == null || value == JSONObject.NULL) {
            value = "";
        }
        // "choice" is handled and stored as "dropdown".
        if (type.equals("choice")) {
            type = "dropdown";
        }
        if (type.equals("dropdown") || type.equals("mcq")) {
            // A single choice: "12" gives 12L; "" or text that is not a number gives null.
            item.value = toLong(value);
        } else if (type.equals("checkbox")) {
            ArrayList<Long> ids = new ArrayList<>();
            // For a JSON array, optLong gives 0 for entries that are not numbers.
            JSONArray array = value instanceof JSONArray ? (JSONArray) value : null;
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    ids.add(array.optLong(i));
                }
            } else {
                // Text is split on commas: "3, 5,x" gives [3, 5]; "" gives an empty list, since
                // its single empty part fails to parse.
                for (String part : value.toString().split(",")) {
                    Long id = toLong(part.trim());
                    if (id != null) ids.add(id);
                }
            }
            item.value = ids;
        } else {
            // Any other type keeps its value as text; a number becomes its string form.
            item.value = value.toString();
        }
        item.type = type;
        return item;
    }

    private static Long toLong(Object value) {
        try {
            // Trims, then parses; text that is not a whole number within long range gives null.
            return Long.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void loadChatChannel() {
        // Both the success and the error path hide this progress.
        view.showProgress();
        ServiceLocator.getApi().getChatChannel(
                PrefsUtils.getString("apikey"),
                AppConstants.instanceId,
                view.getProfile().getId(),
                1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChannelResponse, throwable -> {
                    throwable.printStackTrace();
                    // The view may have been detached by the time the error arrives.
                    if (view != null) {
                        view.hideProgress();
                        view.showMessage(R.string.error_message_rest);
                    }
                });
    }

    private void onChannelResponse(Response<ResponseBody> response) throws Exception {
        if (view == null) return;
        view.hideProgress();

        if (response.body() == null) {
            // A null body means an unsuccessful response, so the error is shown instead of the
            // room.
            view.showMessage(R.string.error_message_rest);
            return;
        }
        JSONObject json = new JSONObject(response.body().string());
        JSONObject channel = json.optJSONObject("chatchannel");
        if (channel != null) {
            new ChatChannelSyncer().save(channel);
            if (channel.has("id")) {
                view.setChannelId(channel.getInt("id"));
            }
        }
        // The room opens whether or not the response held a channel or an id.
        view.openChatRoom();
    }

    /**
     * Turns chat on at the server, keeping the user's business-matching state, then opens chat.
     */
    private void enableChat() {
        view.showProgress();
        // The current business-matching flag is resent as 1 or 0 alongside chat set to 1.
        final int bmStatus = PrefsUtils.getBoolean("bmstatus") ? 1 : 0;
        new EventProfileService(context).updateChatStatus(PrefsUtils.getString("apikey"), AppConstants.eventId, 1, bmStatus, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The preference and the flag are updated before the view check, so they hold even
                // if the screen is gone.
                PrefsUtils.putBoolean("chatstatus", true);
                chatRequested = false;
                if (view == null) return;
                view.hideProgress();
                view.setChatEnabled(true);
                // chatstatus is now true, so onChatClick opens the room or fetches the channel.
                onChatClick();
            }

            @Override
            public void onFailure(Throwable t, String message) {
                // Clearing the flag on failure lets the next refresh load the profile and fields
                // again instead of retrying chat.
                chatRequested = false;
                if (view == null) return;
                view.hideProgress();
                view.showMessage(R.string.error_message_rest);
            }
        });
    }

    private CDBookmark findBookmark() {
        // Matches type "attendee", this profile's id and the current instance; unique returns null
        // when no row matches.
        return AppDatabase.daoSession.getCDBookmarkDao().queryBuilder()
                .where(CDBookmarkDao.Properties.Type.eq("attendee"),
                        CDBookmarkDao.Properties.ItemId.eq(view.getProfile().getId()),
                        CDBookmarkDao.Properties.InstanceId.eq(AppConstants.instanceId))
                .limit(1).unique();
    }

    /**
     * The newest channel the attendee takes part in, or -1.
     */
    private int findChannelId() {
        List<CDChatParticipant> participants = AppDatabase.daoSession.getCDChatParticipantDao().queryBuilder()
                .where(CDChatParticipantDao.Properties.Userid.eq(view.getProfile().getId()),
                        CDChatParticipantDao.Properties.Eventid.eq(AppConstants.eventId))
                .orderDesc(CDChatParticipantDao.Properties.Timestamp)
                .limit(1).list();
        // -1 when the attendee has no participant row in this event or the newest row has no
        // channel id.
        if (participants.isEmpty() || participants.get(0).getChannelid() == null) {
            return -1;
        }
        return participants.get(0).getChannelid().intValue();
    }
}
