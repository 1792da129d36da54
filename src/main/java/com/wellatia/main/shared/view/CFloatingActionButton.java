/*
 * A themed button with an icon and a label, whose showing and hiding are animated by overriding
 * setVisibility. Showing waits for the next pre-draw so the root's height is known, then slides
 * the root up from below. It posts hideAction five seconds after the slide ends. hideAction hides
 * the view by calling setVisibility(GONE), which fades the root out; when the fade ends, the root
 * is set GONE and any pending hideAction is removed.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

public class CFloatingActionButton extends LinearLayout {
    public CFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Length in milliseconds of both the slide-in and the fade-out.
     */
    private final int animationDuration = 250;


    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    @BindView(R.id.tvDisplayText)
    MpTextView tvDisplayText;

    private Context context;

    /**
     * Called from both constructors; because it inflates with attachToRoot true, a second call
     * would add another copy of the layout.
     */
    public void init(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.component_floating_action_button, this, true);
        ButterKnife.bind(this, v);

        this.context = context;

        ThemeHelper helper = ServiceLocator.getThemeHelper();
        helper.applyIconTint(ivIcon);
        helper.applyPrimaryText(tvDisplayText);

        // SRC_ATOP keeps the background drawable's shape and alpha but paints it in the theme
        // colour.
        root.getBackground().setColorFilter(helper.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Goes through the overridden setVisibility, so the timed hide fades out instead of vanishing
     * at once.
     */
    private void hide() {
        this.setVisibility(View.GONE);
    }

    /**
     * Kept in a field so the same instance can be posted with postDelayed and removed with
     * removeCallbacks.
     */
    private Runnable hideAction = () -> {
        CFloatingActionButton.this.hide();
    };

    // Slides the button in from the bottom and hides it again after five seconds;
    // GONE fades it out. Only the inner root changes visibility.
    @Override
    public void setVisibility(int visibility) {
        // Only VISIBLE and GONE are handled; INVISIBLE does nothing.
        if (visibility == View.VISIBLE) {
            root.setVisibility(View.VISIBLE);

            ViewTreeObserver observer = root.getViewTreeObserver();
            // If the observer is no longer alive, root becomes visible with no slide and no
            // auto-hide.
            if (observer.isAlive()) {
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so the slide runs once for each show.
                        root.getViewTreeObserver().removeOnPreDrawListener(this);

                        // Starts one root height below its place and moves to 0; a 48 px tall
                        // root, for example, slides up 48 px. The height is read here because
                        // before layout it can still be 0.
                        TranslateAnimation slide = new TranslateAnimation(
                            0,
                            0,
                            root.getHeight(),
                            0
                        );

                        slide.setDuration(animationDuration);
                        slide.setFillAfter(true);
                        slide.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Each show posts hideAction again; removeCallbacks at the end
                                    // of a fade clears every pending post at once.
                                    root.postDelayed(hideAction, 5000);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });


                        root.startAnimation(slide);

                        // Returning false cancels this draw pass, so the first drawn frame already
                        // has the slide applied.
                        return false;
                    }
                });
            }
        } else if (visibility == View.GONE && root.getVisibility() == View.VISIBLE) {
            // Runs only while root is VISIBLE, so hideAction firing after root is gone starts no
            // fade. During a fade, root still counts as VISIBLE, so another GONE request starts a
            // second fade.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(animationDuration);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    root.setVisibility(View.GONE);
                    // remove watchdog
                    root.removeCallbacks(hideAction);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            root.startAnimation(animation);

        }
    }

    public void setIcon(@DrawableRes int resId) {
        this.ivIcon.setImageResource(resId);
    }

    public void setText(@StringRes int resId) {
        this.tvDisplayText.setText(resId);
    }
}
