package com.rw.keyboardlistener;

// Stand-in for KeyboardUtils of the android-keyboardlistener library (served by no registry).
// Own code, with only the members the app calls.

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    // The keyboard counts as shown when the visible frame is below this share of the root height.
    private static final float KEYBOARD_RATIO = 0.85f;

    private static final Map<SoftKeyboardToggleListener, KeyboardUtils> added = new HashMap<>();

    private final View rootView;
    private final SoftKeyboardToggleListener listener;
    private boolean visible;

    private KeyboardUtils(Activity activity, SoftKeyboardToggleListener listener) {
        this.listener = listener;
        this.rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        added.put(listener, new KeyboardUtils(activity, listener));
    }

    public static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        KeyboardUtils utils = added.remove(listener);
        if (utils != null) {
            utils.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(utils);
        }
    }

    @Override
    public void onGlobalLayout() {
        int rootHeight = rootView.getRootView().getHeight();
        if (rootHeight == 0) {
            return;
        }
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        // The library instead treats the keyboard as shown when more than 200 dp of the root
        // height is hidden.
        boolean shown = frame.height() < rootHeight * KEYBOARD_RATIO;
        if (visible != shown) {
            visible = shown;
            listener.onToggleSoftKeyboard(shown);
        }
    }
}
