/*
 * Builds the announcement dialog once in onCreate from the layout's text and button views and
 * keeps no other state.
 */
package com.wellatia.main.event.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.util.AppUtils;

/**
 * Shows an announcement of the current event: the "message" extra, with a button that closes it.
 */
public class EventAnnouncementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_dialog);
        // A touch outside the window closes the screen just as the button does.
        setFinishOnTouchOutside(true);

        // A missing extra shows as empty text rather than null.
        String message = getIntent().getStringExtra("message");
        ((TextView) findViewById(R.id.tvMessageDialogText)).setText(message == null ? "" : message);
        TextView btnClose = findViewById(R.id.tvMessageDialogButton);
        // The close label is passed through AppUtils.localize before it is shown.
        btnClose.setText(AppUtils.localize(getString(R.string.close)));
        btnClose.setOnClickListener(v -> finish());
    }
}
