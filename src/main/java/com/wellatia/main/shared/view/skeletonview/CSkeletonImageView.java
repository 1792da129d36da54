/*
 * A LinearLayout that inflates a single skeleton image into itself and binds it to ivSkeletonRect.
 * Subclasses use the four-argument constructor to give that image a background drawable colored by
 * the theme. setRadius can later reshape the corners of that drawable.
 */
package com.wellatia.main.shared.view.skeletonview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;

public class CSkeletonImageView extends LinearLayout {
    @BindView(R.id.svSkeletonRect)
    ImageView ivSkeletonRect;

    Context context;

    public CSkeletonImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout(context);
    }

    public CSkeletonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(context);
    }

    public CSkeletonImageView(Context context, AttributeSet attrs, int resId, ColorStateList secondary) {
        super(context, attrs);

        this.context = context;
        inflateLayout(context);
        invalidate();
        requestLayout();

        // The drawable is set first, so applySkeletonColor sees the image with its final
        // background.
        ivSkeletonRect.setBackgroundResource(resId);
        ServiceLocator.getThemeHelper().applySkeletonColor(ivSkeletonRect);
    }

    /**
     * Inflation attaches the layout to this view and must run before any use of ivSkeletonRect,
     * which stays null until ButterKnife binds it.
     */
    private void inflateLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.component_skeleton_rect, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * The radius is in pixels and alters the existing background in place. The background must be
     * a GradientDrawable, or the cast throws ClassCastException.
     */
    public void setRadius(int radiusPx) {
        GradientDrawable shape =  (GradientDrawable) ivSkeletonRect.getBackground();
        shape.setCornerRadius(radiusPx);
    }
}
