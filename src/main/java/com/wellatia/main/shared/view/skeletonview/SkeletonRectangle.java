/*
 * A rectangular skeleton shape backed by rounded_corner_2dp. CSkeletonImageView puts that drawable
 * on its inner image and colors it with the theme, and CSkeletonView reveals this shape as the
 * event row.
 */
package com.wellatia.main.shared.view.skeletonview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;

public class SkeletonRectangle extends CSkeletonImageView {

    Context context3;

    public SkeletonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs, R.drawable.rounded_corner_2dp,
                ColorStateList.valueOf(ServiceLocator.getThemeHelper().getSkeletonColor()));

        context3 = context;
    }
}
