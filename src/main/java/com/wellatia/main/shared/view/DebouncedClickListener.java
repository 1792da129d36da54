package com.wellatia.main.shared.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes on one click and ignores the clicks that follow it within the
 * given interval.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private final long intervalMs;
    private long lastClickTime = 0;

    public DebouncedClickListener(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick(v);
    }
}
