/*
 * Sets up the chat screen in init. If the "chatHistory" extra is missing it closes at once.
 * Otherwise it fills the partner header and loads messages, first asking for a channel when none
 * was passed. channelId is the state the methods share: loadChannel sets it before calling
 * loadMessages, and sendMessage does nothing while it is still -1. Each request runs on an io
 * thread and its result on the main thread. Every successful load clears and rebuilds the whole
 * message list, so a sent message appears through the same path as older ones.
 */
package com.wellatia.main.v7_mvp.chat.room;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.V7ChatHistory;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.sync.ChatChannelSyncer;
import com.wellatia.main.v7_mvp.attendee.profile.AttendeeProfileActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The private chat with one person ("chatHistory"), on channel "channelId". An unknown channel
 * (-1) is asked of the server and stored with its participants. The channel's messages come from
 * the server (getChatMessages), the user's own on the right; a sent message (sendChatMessage)
 * shows once the list is read again. The partner's profile opens from the header.
 */
@SuppressLint("CheckResult")
public class ChatRoomActivity extends BaseActivity2 {

    /**
     * Assigned in init before any request starts. Every later method reads it without a null
     * check.
     */
    private V7ChatHistory chatHistory;
    /**
     * -1 means no channel is known yet. loadChannel replaces it from the server's answer.
     */
    private int channelId;

    private View pbChannel;
    private View llEmpty;
    private ScrollView svMessages;
    private LinearLayout llMessages;
    private EditText etMessage;

    @Override
    protected void init(Bundle savedInstanceState) {
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        setContentView(R.layout.activity_chat_room);

        channelId = getIntent().getIntExtra("channelId", -1);
        Object history = getIntent().getSerializableExtra("chatHistory");
        // instanceof is also false for null, so a missing extra closes the screen. The return is
        // needed because finish does not stop the rest of init from running.
        if (!(history instanceof V7ChatHistory)) {
            AppUtils.showToast(R.string.no_content_available);
            finish();
            return;
        }
        chatHistory = (V7ChatHistory) history;

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        View llPartner = findViewById(R.id.llPartner);
        ImageView ivAvatar = findViewById(R.id.ivAvatar);
        MpTextView tvName = findViewById(R.id.tvName);
        MpTextView tvViewProfile = findViewById(R.id.tvViewProfile);
        MpTextView tvEmptyTitle = findViewById(R.id.tvEmptyTitle);
        MpTextView tvEmptyMessage = findViewById(R.id.tvEmptyMessage);
        pbChannel = findViewById(R.id.pbChannel);
        llEmpty = findViewById(R.id.llEmpty);
        svMessages = findViewById(R.id.svMessages);
        llMessages = findViewById(R.id.llMessages);
        etMessage = findViewById(R.id.etMessage);
        // The send button is live from the start but returns early until a channel id is known.
        findViewById(R.id.btnSend).setOnClickListener(v -> sendMessage());

        theme.applyBackground(findViewById(R.id.llRoot));
        theme.applyCardBackground(llPartner);
        theme.applyTitleText(tvName, tvEmptyTitle);
        theme.applyLinkColor(tvViewProfile);
        theme.applyMessageText(tvEmptyMessage);

        // emptyIfNull keeps null out of the title, the header text and the avatar call.
        String name = AppUtils.emptyIfNull(chatHistory.getName());
        setTitle(name);
        tvName.setText(name);
        ServiceLocator.getImageLoader().loadAvatar(name, chatHistory.getImageUrl(), ivAvatar, 4);
        llPartner.setOnClickListener(v -> openProfile());

        if (channelId == -1) {
            loadChannel();
        } else {
            loadMessages();
        }
    }

    private void loadChannel() {
        pbChannel.setVisibility(View.VISIBLE);
        ServiceLocator.getApi().getChatChannel(
                PrefsUtils.getString("apikey"),
                AppConstants.instanceId,
                chatHistory.getUserId(),
                1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChannelResponse, throwable -> {
                    throwable.printStackTrace();
                    // After a failure channelId stays -1, so sending stays blocked and nothing
                    // retries.
                    pbChannel.setVisibility(View.GONE);
                    AppUtils.showToast(R.string.error_message_rest);
                });
    }

    private void onChannelResponse(Response<ResponseBody> response) throws Exception {
        pbChannel.setVisibility(View.GONE);
        if (response.body() == null) {
            AppUtils.showToast(R.string.error_message_rest);
            return;
        }
        // optJSONObject returns null when "chatchannel" is missing. The spinner is then hidden and
        // no message or toast appears.
        JSONObject channel = new JSONObject(response.body().string()).optJSONObject("chatchannel");
        if (channel != null) {
            // The channel and its participants are stored before the id is read from the same
            // object.
            new ChatChannelSyncer().save(channel);
            // optInt falls back to -1 when "id" is absent, and the send button then stays
            // disabled.
            channelId = channel.optInt("id", -1);
            loadMessages();
        }
    }

    private void loadMessages() {
        ServiceLocator.getApi().getChatMessages(PrefsUtils.getString("apikey"), AppConstants.instanceId, channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMessages, throwable -> {
                    throwable.printStackTrace();
                    AppUtils.showToast(R.string.error_message_rest);
                });
    }

    /**
     * The answer is {"messages": [{"userid", "message", ...}]}.
     */
    private void showMessages(Response<ResponseBody> response) throws Exception {
        if (response.body() == null) {
            AppUtils.showToast(R.string.error_message_rest);
            return;
        }
        JSONArray messages = new JSONObject(response.body().string()).optJSONArray("messages");
        // Clearing first makes each load replace the list, so after a send the list is rebuilt
        // with the new message in it.
        llMessages.removeAllViews();
        // A missing "messages" array gives no iterations, and the empty panel is shown.
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            MpTextView tvMessage = new MpTextView(this);
            tvMessage.setText(message.optString("message"));
            tvMessage.setPadding(0, 8, 0, 8);
            // A message is the user's own when its "userid" equals the stored user id. A missing
            // "userid" reads as 0.
            boolean own = message.optInt("userid") == PrefsUtils.getInt("userid");
            tvMessage.setGravity(own ? Gravity.END : Gravity.START);
            ServiceLocator.getThemeHelper().applyMessageText(tvMessage);
            llMessages.addView(tvMessage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        boolean empty = llMessages.getChildCount() == 0;
        llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        svMessages.setVisibility(empty ? View.GONE : View.VISIBLE);
        // post runs after layout has measured the new rows, so fullScroll reaches the real bottom.
        svMessages.post(() -> svMessages.fullScroll(View.FOCUS_DOWN));
    }

    private void sendMessage() {
        // Trimming means text made only of spaces is never sent.
        String text = etMessage.getText().toString().trim();
        if (text.isEmpty() || channelId == -1) {
            return;
        }
        ServiceLocator.getApi().sendChatMessage(PrefsUtils.getString("apikey"), AppConstants.instanceId, channelId, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.isSuccessful()) {
                        AppUtils.showToast(R.string.error_message_rest);
                        return;
                    }
                    // The field is cleared only after a successful send, so a failed send keeps
                    // the typed text for another try.
                    etMessage.setText("");
                    loadMessages();
                }, throwable -> {
                    throwable.printStackTrace();
                    AppUtils.showToast(R.string.error_message_rest);
                });
    }

    private void openProfile() {
        // An attendee's chat names the user id, a speaker's its profile id (the speaker's user id).
        int userId = chatHistory.getUserId() != 0 ? chatHistory.getUserId() : chatHistory.getProfileId();
        // When neither id is set, the header tap does nothing.
        if (userId == 0) {
            return;
        }
        Intent intent = new Intent(this, AttendeeProfileActivity.class);
        intent.putExtra("V7Profile", new V7Profile(userId));
        startActivity(intent);
    }
}
