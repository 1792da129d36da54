/*
 * A static registry of the app's services. Most getters create their object on first call, while
 * holding the class lock, and keep it in a static field. Theme, content, article and exhibitor
 * repositories come from their own getInstance methods. Several short-named methods are aliases
 * that return exactly what their get counterpart returns. ReadTracker and ExhibitorService are
 * built from this class's own getters, so they share the objects those getters hand out.
 */
package com.wellatia.main.core;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.wellatia.main.api.ApiRequester;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.exhibitor.ExhibitorRepository;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.MarkerDrawer;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.network.ApiClient;
import com.wellatia.main.shared.util.network.ApiService;
import com.wellatia.main.v7_mvp.agenda.AgendaBookmarkStore;
import com.wellatia.main.v7_mvp.infopage.content.ContentCache;
import com.wellatia.main.v7_mvp.infopage.list.ArticleRepository;

/**
 * Hands out the app's shared services. Each is created on first use and then shared; the
 * ApiService comes from ApiClient on every call, so a changed server takes effect at once.
 */
public class ServiceLocator {
    /**
     * Each field stays null until its getter first runs, and this class never clears it
     * afterwards.
     */
    private static ImageLoader imageLoader;
    private static ApiRequester apiRequester;
    private static AgendaBookmarkStore bookmarkStore;
    private static MarkerDrawer markerDrawer;
    private static PersonnelStore personnelStore;
    private static PersonnelDbHelper dbHelper;
    private static ProjectRepository projectRepository;
    private static DiscussionRepository discussionRepository;
    private static ReadTracker readTracker;
    private static FeedManager feedManager;
    private static ExhibitorService exhibitorService;
    private static SyncService syncService;
    private static ScreenRepository screenRepository;
    private static RoomRepository roomRepository;
    private static ImageOptions imageOptions;
    private static ViewHelper viewHelper;

    /**
     * Reads AppConstants.appContext on every call, so it reflects whatever that field holds at the
     * time.
     */
    public static Context getContext() {
        return AppConstants.appContext;
    }

    // ---- server

    public static ApiService getApiService() {
        return ApiClient.getApiService();
    }

    /**
     * apiService(), getApi() and api() all go through getApiService, so none of them keeps an
     * ApiService of its own.
     */
    public static ApiService apiService() {
        return getApiService();
    }

    public static ApiService getApi() {
        return getApiService();
    }

    public static ApiService api() {
        return getApiService();
    }

    /**
     * Every synchronized static getter here locks the class. Two threads making a first call at
     * the same moment therefore cannot create two instances.
     */
    public static synchronized ApiRequester getApiRequester() {
        if (apiRequester == null) {
            apiRequester = new ApiRequester();
        }
        return apiRequester;
    }

    // ---- look

    public static ThemeHelper getThemeHelper() {
        // ThemeHelper manages its own single instance. getTheme() and themeHelper() only forward
        // to this method.
        return ThemeHelper.getInstance();
    }

    public static ThemeHelper getTheme() {
        return getThemeHelper();
    }

    public static ThemeHelper themeHelper() {
        return getThemeHelper();
    }

    /**
     * imageLoader() and getAvatarLoader() return this same loader, so avatars use the general
     * image loader.
     */
    public static synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader();
        }
        return imageLoader;
    }

    public static ImageLoader imageLoader() {
        return getImageLoader();
    }

    public static ImageLoader getAvatarLoader() {
        return getImageLoader();
    }

    public static synchronized ImageOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = new ImageOptions();
        }
        return imageOptions;
    }

    /**
     * Shared options; callers clone them before changing them.
     */
    public static RequestOptions getDefaultImageOptions() {
        // The object is the single ImageOptions' defaults field, with automatic disk caching and
        // centre crop. Each call returns the same instance.
        return getImageOptions().defaults();
    }

    public static synchronized ViewHelper getViewHelper() {
        if (viewHelper == null) {
            viewHelper = new ViewHelper();
        }
        return viewHelper;
    }

    public static synchronized MarkerDrawer getMarkerDrawer() {
        if (markerDrawer == null) {
            markerDrawer = new MarkerDrawer();
        }
        return markerDrawer;
    }

    // ---- stored data

    public static synchronized AgendaBookmarkStore getBookmarkStore() {
        // One bookmark store is shared by every agenda screen that asks for it.
        if (bookmarkStore == null) {
            bookmarkStore = new AgendaBookmarkStore();
        }
        return bookmarkStore;
    }

    /**
     * These repositories keep no field here; each call forwards to the class's own getInstance.
     */
    public static ContentCache getContentCache() {
        return ContentCache.getInstance();
    }

    public static ArticleRepository getArticleRepository() {
        return ArticleRepository.getInstance();
    }

    public static ExhibitorRepository getExhibitorRepository() {
        return ExhibitorRepository.getInstance();
    }

    public static synchronized ExhibitorService getExhibitorService() {
        if (exhibitorService == null) {
            // Built once from what getExhibitorRepository returns at that first call, and kept
            // afterwards.
            exhibitorService = new ExhibitorService(getExhibitorRepository());
        }
        return exhibitorService;
    }

    /**
     * repository() forwards here, so both names give the same PersonnelStore.
     */
    public static synchronized PersonnelStore getPersonnelRepository() {
        if (personnelStore == null) {
            personnelStore = new PersonnelStore();
        }
        return personnelStore;
    }

    public static PersonnelStore repository() {
        return getPersonnelRepository();
    }

    /**
     * One PersonnelDbHelper is shared; it keeps no state of its own.
     */
    public static synchronized PersonnelDbHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new PersonnelDbHelper();
        }
        return dbHelper;
    }

    public static synchronized ProjectRepository getProjectRepository() {
        if (projectRepository == null) {
            projectRepository = new ProjectRepository();
        }
        return projectRepository;
    }

    public static synchronized DiscussionRepository getDiscussionRepository() {
        if (discussionRepository == null) {
            discussionRepository = new DiscussionRepository();
        }
        return discussionRepository;
    }

    public static synchronized ReadTracker getReadTracker() {
        if (readTracker == null) {
            // Uses getDiscussionRepository, so the tracker and that getter share one
            // DiscussionRepository. The nested synchronized call is allowed because the class lock
            // is reentrant.
            readTracker = new ReadTracker(getDiscussionRepository());
        }
        return readTracker;
    }

    /**
     * FeedManager looks its loader up on each getFeeds call, so sharing one instance carries no
     * stale state.
     */
    public static synchronized FeedManager getFeedManager() {
        if (feedManager == null) {
            feedManager = new FeedManager();
        }
        return feedManager;
    }

    /**
     * SyncService, ScreenRepository and RoomRepository only run SQL updates, so one instance of
     * each is shared.
     */
    public static synchronized SyncService getSyncService() {
        if (syncService == null) {
            syncService = new SyncService();
        }
        return syncService;
    }

    public static synchronized ScreenRepository getScreenRepository() {
        if (screenRepository == null) {
            screenRepository = new ScreenRepository();
        }
        return screenRepository;
    }

    public static synchronized RoomRepository getRoomRepository() {
        if (roomRepository == null) {
            roomRepository = new RoomRepository();
        }
        return roomRepository;
    }
}
