/*
 * Animates visibility changes with each view's ViewPropertyAnimator and styles the loading
 * shimmer. crossFade shows the incoming view and fades the outgoing one through fadeOut, which
 * hides the view when its fade ends, while hide skips the animation. setShimmerColor builds a
 * Shimmer whose highlight is the theme background colour. The remaining alias methods forward to
 * these.
 */
package com.wellatia.main.shared.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Short animations between a screen's loading, empty and content views, and the colour of the
 * loading shimmer.
 */
public class ViewTransitions {
    /**
     * Milliseconds, used for both halves of crossFade and for the one-argument fadeOut.
     */
    private static final long DURATION = 300;

    /**
     * Fades the first view out (then hides it) while the second fades in.
     */
    public static void crossFade(View from, View to) {
        if (to != null) {
            // Removes the listener before cancelling, so a fade-out still running on the incoming
            // view cannot set it GONE after it has been shown again.
            to.animate().setListener(null).cancel();
            // A view that is already visible fades up from its current alpha; a hidden one starts
            // fully transparent.
            if (to.getVisibility() != View.VISIBLE) {
                to.setAlpha(0f);
                to.setVisibility(View.VISIBLE);
            }
            // Clearing the listener keeps an earlier end action from firing when this animation
            // finishes.
            to.animate().alpha(1f).setDuration(DURATION).setListener(null);
        }
        fadeOut(from, DURATION);
    }

    public static void crossfade(View from, View to) {
        crossFade(from, to);
    }

    public static void switchViews(View from, View to) {
        crossFade(from, to);
    }

    public static void transition(View from, View to) {
        crossFade(from, to);
    }

    public static void fadeOut(View view) {
        fadeOut(view, DURATION);
    }

    public static void fadeOut(final View view, long duration) {
        // Null or already hidden views are left alone, so no fade is started on a view that cannot
        // be seen.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden and its alpha reset to 1, so a later plain
                // setVisibility(VISIBLE) shows it opaque. The listener is then cleared because the
                // animator is reused for later animations.
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
                view.animate().setListener(null);
            }
        });
    }

    public static void hide(View view) {
        if (view != null) {
            // Cancelling first stops a running fade, whose end action would otherwise act on the
            // view later.
            view.animate().cancel();
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the shimmer sweep in the given colour.
     */
    public static void setShimmerColor(ShimmerFrameLayout layout, int color) {
        if (layout == null) {
            return;
        }
        // A solid base in the given colour with a highlight in the background colour, both at full
        // alpha, so the sweep reads as background passing over the colour.
        Shimmer shimmer = new Shimmer.ColorHighlightBuilder()
                .setBaseColor(color)
                .setHighlightColor(ThemeHelper.getInstance().getBackgroundColor())
                .setBaseAlpha(1f)
                .setHighlightAlpha(1f)
                .build();
        layout.setShimmer(shimmer);
    }

    public static void applyShimmerColor(ShimmerFrameLayout layout, int color) {
        setShimmerColor(layout, color);
    }

    public static void applySkeletonStyle(ShimmerFrameLayout layout, int color) {
        setShimmerColor(layout, color);
    }

    public static void setColor(ShimmerFrameLayout layout, int color) {
        setShimmerColor(layout, color);
    }
}
