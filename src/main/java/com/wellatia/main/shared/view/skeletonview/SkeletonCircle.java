/*
 * A circular skeleton shape. It passes the circle_grey drawable to CSkeletonImageView, which sets
 * it as the inner image's background and then applies the theme's skeleton color.
 */
package com.wellatia.main.shared.view.skeletonview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;

public class SkeletonCircle extends CSkeletonImageView {

    Context context2;

    public SkeletonCircle(Context context, AttributeSet attrs) {
        super(context, attrs, R.drawable.circle_grey,
                ColorStateList.valueOf(ServiceLocator.getThemeHelper().getSkeletonColor()));
        context2 = context;
    }
}
