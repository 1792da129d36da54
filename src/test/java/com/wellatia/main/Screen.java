package com.wellatia.main;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * What the host and the job tests share: the backend stand-in started as its README says, time for
 * the app's background calls to answer, and the screen read as a person sees it.
 */
public final class Screen {

    private Screen() {
    }

    /** Starts stubs/backend on the port and waits until it answers. */
    public static Process startBackend(int port) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "stubs/backend/Backend.java", String.valueOf(port), "stubs/backend/data")
                .redirectErrorStream(true)
                .redirectOutput(new File("target/backend.log"))
                .start();
        for (int i = 0; i < 300; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return process;
            } catch (java.io.IOException notYet) {
                Thread.sleep(50);
            }
        }
        process.destroy();
        throw new IllegalStateException("the backend stand-in did not start; see target/backend.log");
    }

    /** Runs the main looper while background calls answer, until the screen shows the text or time runs out. */
    public static List<String> settle(Activity activity, String until, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        List<String> shown = read(activity);
        while (System.currentTimeMillis() < end && (until == null || !shown.contains(until))) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            shown = read(activity);
        }
        return shown;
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
