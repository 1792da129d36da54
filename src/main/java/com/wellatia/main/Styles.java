package com.wellatia.main;

import com.icrav2020.wellatia.R;

/**
 * Attribute arrays of the app's custom views (res/values/attrs.xml). The views read the values by
 * position, so the attributes are declared there in that order.
 */
public class Styles {

    public static class StyleableSkeleton {
        // 0 themedButton
        public static final int[] CButton = R.styleable.CButton;
        // 0 skeletonCircleDiameter, 1 skeletonRandom, 2 skeletonRows, 3 skeletonMixed,
        // 4 skeletonEvent, 5 skeletonImage, 6 skeletonList, 7 skeletonProfile,
        // 8 skeletonSingleRect, 9 skeletonHorizontalRects, 10 skeletonThreeRect, 11 skeletonTwoRect
        public static final int[] SkeletonView = R.styleable.SkeletonView;
    }
}
