package com.wellatia.main.v7_mvp.attendee.profile;

import android.content.Context;

import com.wellatia.main.shared.util.AppUtils;

/**
 * Answers whether an event module is switched on, through the caller's MessageCallback: the
 * module key comes back as the message text and the answer as the flag.
 */
public class ProfileActionLoader {
    private static final String MODULE_PREFIX = "ipad_module_";

    private final Context context;
    private final MessageCallback callback;

    public ProfileActionLoader(Context context, MessageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * moduleKey is a full key such as "ipad_module_businessmatching".
     */
    public void checkModule(String moduleKey) {
        if (callback == null || moduleKey == null) return;

        callback.setLoading(true);
        String name = moduleKey.startsWith(MODULE_PREFIX) ? moduleKey.substring(MODULE_PREFIX.length()) : moduleKey;
        boolean enabled = AppUtils.isModuleEnabled(name);
        callback.setLoading(false);
        callback.showMessageText(moduleKey, enabled);
    }
}
