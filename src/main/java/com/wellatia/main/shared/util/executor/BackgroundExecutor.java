package com.wellatia.main.shared.util.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Hands the results of background work (list diffs) back to the main thread, where views may be
 * changed; tasks run in the order given.
 */
public class BackgroundExecutor {
    private static Executor instance;

    public static synchronized Executor getInstance() {
        if (instance == null) {
            final Handler main = new Handler(Looper.getMainLooper());
            instance = main::post;
        }
        return instance;
    }
}
