package com.wellatia.main.event.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the live event screens, which are driven by command intents. initView(Bundle) builds
 * the screen inside onCreate; every later intent delivered to the running screen goes to
 * handleIntentAction(false, intent).
 */
public abstract class BaseEventActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntentAction(false, intent);
    }

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * restoredReceiver is true when the intent is the one the screen was started with.
     */
    protected abstract void handleIntentAction(boolean restoredReceiver, Intent intent);

    protected void log(String message) {
        Log.d(getClass().getSimpleName(), message);
    }

    /**
     * True when the intent carries every one of the given extras.
     */
    protected boolean hasExtras(Intent intent, String... keys) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return false;
        }
        for (String key : keys) {
            if (!extras.containsKey(key)) {
                log("Missing extra: " + key);
                return false;
            }
        }
        return true;
    }
}
