package com.wellatia.main.v7_mvp.live_slides;

import android.content.Intent;

/**
 * Handles one pushed live slide command; the intent carries the command's extras.
 */
public interface ActionHandler {
    void handle(Intent intent);
}
