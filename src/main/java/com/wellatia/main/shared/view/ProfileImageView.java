package com.wellatia.main.shared.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Round profile picture. It remembers whose picture it shows, so a view reused for another
 * profile drops the old picture before the new one is loaded into it.
 */
public class ProfileImageView extends androidx.appcompat.widget.AppCompatImageView {
    private Object profile;

    public ProfileImageView(Context context) {
        super(context);
        init();
    }

    public ProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    /**
     * Set the profile (its id or picture reference) this view shows
     */
    public void setProfile(Object profile) {
        if (this.profile == null ? profile != null : !this.profile.equals(profile)) {
            setImageDrawable(null);
        }
        this.profile = profile;
    }
}
