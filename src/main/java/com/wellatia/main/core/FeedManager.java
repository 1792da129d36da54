package com.wellatia.main.core;

import android.util.Log;

import com.wellatia.main.shared.model.Feed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The event's home feed, as built by the home screen's FeedItemLoader. The loader is looked up by
 * name, so this registry does not depend on the screens (the loader reaches every module screen
 * through its redirect intents).
 */
public class FeedManager {
    private static final String LOADER = "com.wellatia.main.v7_mvp.home.feed.FeedItemLoader";

    @SuppressWarnings("unchecked")
    public List<Feed> getFeeds() {
        try {
            Class<?> loaderClass = Class.forName(LOADER);
            Object loader = loaderClass.getMethod("getInstance").invoke(null);
            Method loadFeeds = loaderClass.getMethod("loadFeeds");
            return (List<Feed>) loadFeeds.invoke(loader);
        } catch (ReflectiveOperationException e) {
            Log.e("FeedManager", "feeds could not be loaded", e);
            return new ArrayList<>();
        }
    }
}
