/*
 * Forwards the projector screens' registrations to BroadcastHelper. They land in its shared owner
 * map, so BroadcastHelper.unregister(fragment) removes them along with any other receivers that
 * fragment registered there.
 */
package com.wellatia.main.shared.util;

import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;

/**
 * The in-app broadcasts of the projector screens; see BroadcastHelper.
 */
public class BroadcastUtils {

    public static class Event {
        public static final String PROJECTOR = "com.wellatia.main.PROJECTOR";
    }

    public static void register(Fragment owner, String action, BroadcastReceiver receiver) {
        BroadcastHelper.register(owner, action, receiver);
    }

    public static void unregister(Fragment owner) {
        BroadcastHelper.unregister(owner);
    }
}
