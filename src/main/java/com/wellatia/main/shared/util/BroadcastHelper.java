/*
 * Lets screens publish and subscribe to in-app broadcasts through LocalBroadcastManager. register
 * listens for one action and files the receiver under its owner in a shared static map.
 * unregister(owner) takes the owner's whole list out of the map and unregisters each receiver in
 * it. send posts an Intent that carries only the action. Registering and unregistering are
 * synchronized on the class, so the map stays consistent across threads.
 */
package com.wellatia.main.shared.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.wellatia.main.config.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app broadcasts between screens. The receivers are kept per owner (a screen or context), so
 * unregister(owner) removes all of an owner's receivers.
 */
public class BroadcastHelper {
    /**
     * Maps each owner to its receivers in registration order. An owner stays a key, holding its
     * receivers, until unregister(owner) is called, and keys match by the owner's equals and
     * hashCode.
     */
    private static final Map<Object, List<BroadcastReceiver>> RECEIVERS = new HashMap<>();

    public static class BroadcastAction {
        public static final String CHANNEL_UPDATE = "com.wellatia.main.CHANNEL_UPDATE";
        public static final String FEED_UPDATE = "com.wellatia.main.FEED_UPDATE";
        public static final String ROOM_UPDATE = "com.wellatia.main.ROOM_UPDATE";
    }

    private static LocalBroadcastManager manager() {
        return LocalBroadcastManager.getInstance(AppConstants.appContext);
    }

    static synchronized void register(Object owner, String action, BroadcastReceiver receiver) {
        manager().registerReceiver(receiver, new IntentFilter(action));
        List<BroadcastReceiver> receivers = RECEIVERS.get(owner);
        if (receivers == null) {
            receivers = new ArrayList<>();
            RECEIVERS.put(owner, receivers);
        }
        receivers.add(receiver);
    }

    public static void register(Context owner, String action, BroadcastReceiver receiver) {
        // The cast selects the Object overload. Without it, the call would resolve to this same
        // Context method and recurse without end; the Fragment overload below needs the same cast.
        register((Object) owner, action, receiver);
    }

    public static void register(Fragment owner, String action, BroadcastReceiver receiver) {
        register((Object) owner, action, receiver);
    }

    static synchronized void unregister(Object owner) {
        List<BroadcastReceiver> receivers = RECEIVERS.remove(owner);
        if (receivers != null) {
            for (BroadcastReceiver receiver : receivers) {
                manager().unregisterReceiver(receiver);
            }
        }
    }

    public static void unregister(Context owner) {
        unregister((Object) owner);
    }

    public static void unregister(Fragment owner) {
        unregister((Object) owner);
    }

    /**
     * LocalBroadcastManager.sendBroadcast delivers asynchronously, so matching receivers run later
     * on the main thread, not inside this call.
     */
    public static void send(String action) {
        manager().sendBroadcast(new Intent(action));
    }
}
