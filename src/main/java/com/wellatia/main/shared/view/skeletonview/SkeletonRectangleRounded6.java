/*
 * A skeleton rectangle backed by the rounded_corner_6dp drawable. The parent constructor sets it
 * as the inner image's background and applies the theme's skeleton color, and the context is kept
 * both in the parent's field and in context4.
 */
package com.wellatia.main.shared.view.skeletonview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;

public class SkeletonRectangleRounded6 extends CSkeletonImageView {

    Context context4;

    public SkeletonRectangleRounded6(Context context, AttributeSet attrs) {
        super(context, attrs, R.drawable.rounded_corner_6dp,
                ColorStateList.valueOf(ServiceLocator.getThemeHelper().getSkeletonColor()));

        context4 = context;
    }
}
