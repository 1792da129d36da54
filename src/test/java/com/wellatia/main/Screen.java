package com.wellatia.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.icrav2020.wellatia.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What the host and the app's tests share: the backend stand-in started as its README says, time for
 * the app's background calls to answer, and the screen read as a person sees it.
 */
public final class Screen {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private Screen() {
    }

    /** Starts an activity up to resumed; close() ends it. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Ends the activities start() and next() began, so none outlives its test. */
    public static void close() {
        // Posted work runs first, e.g. ButterKnife's re-enabling of clicks after the last tap,
        // which would otherwise stay off for the next test.
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        started.clear();
    }

    /** Starts stubs/backend on the port and waits until it answers. */
    public static Process startBackend(int port) throws Exception {
        return startBackend(port, "stubs/backend/data", "target/backend.log");
    }

    /** A port that nothing on this machine listens on now. */
    public static int freePort() throws java.io.IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static Process startBackend(int port, String dataDir, String log) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "stubs/backend/Backend.java", String.valueOf(port), dataDir)
                .redirectErrorStream(true)
                .redirectOutput(new File(log))
                .start();
        for (int i = 0; i < 300; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return process;
            } catch (java.io.IOException notYet) {
                Thread.sleep(50);
            }
        }
        process.destroy();
        throw new IllegalStateException("the backend stand-in did not start; see " + log);
    }

    private static Process copyBackend;

    /**
     * Serves a temporary copy of stubs/backend/data from a second stand-in (the one a previous call
     * started ends) and points the app at it, so a test can add to what the server answers, e.g.
     * a row another user posted. Returns the copy's folder.
     */
    public static java.nio.file.Path serveDataCopy() throws Exception {
        if (copyBackend != null) {
            copyBackend.destroy();
        } else {
            Runtime.getRuntime().addShutdownHook(new Thread(() -> copyBackend.destroy()));
        }
        java.nio.file.Path data = java.nio.file.Paths.get("stubs", "backend", "data");
        java.nio.file.Path copy = java.nio.file.Files.createTempDirectory("backend-data");
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(data)) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                java.nio.file.Path target = copy.resolve(data.relativize(file).toString());
                if (!java.nio.file.Files.exists(target)) {
                    java.nio.file.Files.copy(file, target);
                }
            }
        }
        int port = freePort();
        copyBackend = startBackend(port, copy.toString(), "target/backend-copy.log");
        String baseUrl = "http://127.0.0.1:" + port + "/";
        System.setProperty(com.wellatia.main.config.ApiEndpoints.BASE_URL_PROPERTY, baseUrl);
        com.wellatia.main.config.ApiEndpoints.baseUrl = baseUrl;
        return copy;
    }

    /** Runs the main looper (its clock keeping pace) while background calls answer, until the screen shows the text or time runs out. */
    public static List<String> settle(Activity activity, String until, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        List<String> shown = read(activity);
        while (System.currentTimeMillis() < end && (until == null || !shown.contains(until))) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            shown = read(activity);
        }
        return shown;
    }

    /** Taps the shown view with this text, or the nearest clickable view holding it. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not on the screen: " + text + " in " + read(activity));
        }
        tap(view);
    }

    /** Taps the shown view with this text under root, or the nearest clickable view holding it. */
    public static void clickIn(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        tap(view);
    }

    /** Taps the text shown inside the module on top (the home under it may show the same text). */
    public static void clickInModule(Activity activity, String text) {
        clickIn(module(activity), text);
    }

    /** Runs the screen until the module on top shows the text or time runs out. */
    public static void settleInModule(Activity activity, String text, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && find(module(activity), text) == null) {
            settle(activity, null, 50);
        }
    }

    /** The module's view: the main frame's last shown child, drawn over the home. */
    public static View module(Activity activity) {
        ViewGroup frame = activity.findViewById(R.id.activity_mainframe);
        int last = frame.getChildCount() - 1;
        while (last > 0 && !frame.getChildAt(last).isShown()) {
            last--;
        }
        return frame.getChildAt(last);
    }

    /** The list row (a RecyclerView child) under root showing this text. */
    public static View rowOf(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The last shown view with this id under root (a fragment added later draws over earlier ones). */
    public static View lastShown(View root, int id) {
        View last = root.getId() == id && root.isShown() ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = lastShown(((ViewGroup) root).getChildAt(i), id);
                last = found != null ? found : last;
            }
        }
        return last;
    }

    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first shown view under view with this text, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the app to start an activity of that class (others started meanwhile are passed over), then runs it up to resumed. */
    public static <T extends Activity> T next(Class<T> type, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        List<String> passed = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(50);
            } else if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return start(type, intent);
            } else {
                passed.add(String.valueOf(intent.getComponent() != null ? intent.getComponent().getClassName() : intent));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started; started: " + passed);
    }

    /** The visible texts in order; a clickable view is shown in brackets, by its text or its id. */
    public static List<String> read(Activity activity) {
        List<String> shown = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), shown);
        return shown;
    }

    private static void collect(View view, List<String> shown) {
        if (!view.isShown()) {
            return;
        }
        String label = null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            label = ((TextView) view).getText().toString();
        } else if (view.isClickable() && !(view instanceof ViewGroup) && view.getId() != View.NO_ID) {
            try {
                label = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException unnamed) {
                label = null;
            }
        }
        if (label != null) {
            shown.add(view.isClickable() ? "[" + label + "]" : label);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), shown);
            }
        }
    }
}
