package com.wellatia.main.v7_mvp.chat;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatia.main.v7_mvp.chat.room.ChatRoomActivity;

/**
 * Entry point of a chat notification: passes the "channelId" and "chatHistory" extras on to the
 * chat room and closes.
 */
public class ChatRedirectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, ChatRoomActivity.class);
        intent.putExtra("channelId", getIntent().getIntExtra("channelId", -1));
        intent.putExtra("chatHistory", getIntent().getSerializableExtra("chatHistory"));
        startActivity(intent);
        finish();
    }
}
