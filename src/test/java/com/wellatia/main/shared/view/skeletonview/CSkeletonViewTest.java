package com.wellatia.main.shared.view.skeletonview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CSkeletonViewTest {

    @Test
    public void layoutAttributesChooseTheKindAndNumberOfRows() {
        AppConstants.appContext = RuntimeEnvironment.getApplication();

        // attendee and personnel lists: profile rows with the default 50 dp circle, or the one asked for
        LinearLayout profiles = content(R.attr.skeletonProfile, "true", R.attr.skeletonRows, "5");
        assertEquals(5, profiles.getChildCount());
        View circle = profiles.getChildAt(4).findViewById(R.id.svCircle);
        assertEquals(View.VISIBLE, circle.getVisibility());
        assertEquals(AppUtils.dpToPx(50), circle.getLayoutParams().width);
        assertEquals(AppUtils.dpToPx(40), content(R.attr.skeletonProfile, "true",
                R.attr.skeletonCircleDiameter, "40").getChildAt(0).findViewById(R.id.svCircle).getLayoutParams().width);

        // agenda: event rows show the square, not the circle; the event flag wins over the list flag
        LinearLayout events = content(R.attr.skeletonList, "true", R.attr.skeletonEvent, "true", R.attr.skeletonRows, "3");
        assertEquals(3, events.getChildCount());
        assertEquals(View.VISIBLE, events.getChildAt(2).findViewById(R.id.svEventRect).getVisibility());
        assertEquals(View.GONE, events.getChildAt(2).findViewById(R.id.svCircle).getVisibility());

        assertEquals(4, content(R.attr.skeletonList, "true", R.attr.skeletonRows, "4").getChildCount());
        assertEquals(2, content(R.attr.skeletonImage, "true", R.attr.skeletonRows, "2").getChildCount());
        assertEquals(3, content(R.attr.skeletonRandom, "true", R.attr.skeletonRows, "3").getChildCount());
        assertEquals(0, content(R.attr.skeletonRows, "3").getChildCount());

        // canvas list: each row is a 40 dp profile, an image and three lines
        LinearLayout mixed = content(R.attr.skeletonMixed, "true", R.attr.skeletonRows, "2");
        assertEquals(6, mixed.getChildCount());
        assertEquals(AppUtils.dpToPx(40), mixed.getChildAt(3).findViewById(R.id.svCircle).getLayoutParams().width);

        // single lines 100 to 149 dp wide, 12 dp high
        LinearLayout lines = content(R.attr.skeletonSingleRect, "true", R.attr.skeletonRows, "2");
        assertEquals(2, lines.getChildCount());
        ViewGroup.LayoutParams line = ((ViewGroup) lines.getChildAt(1)).getChildAt(0).getLayoutParams();
        assertTrue(line.width >= AppUtils.dpToPx(100) && line.width <= AppUtils.dpToPx(149));
        assertEquals(AppUtils.dpToPx(12), line.height);

        // day strip: a horizontal row of 90 x 30 dp rects
        LinearLayout strip = content(R.attr.skeletonHorizontalRects, "true", R.attr.skeletonRows, "3");
        assertEquals(LinearLayout.HORIZONTAL, strip.getOrientation());
        View rect = ((ViewGroup) strip.getChildAt(0)).getChildAt(0);
        assertTrue(rect instanceof CSkeletonImageView);
        assertEquals(AppUtils.dpToPx(90), rect.getLayoutParams().width);
        assertEquals(AppUtils.dpToPx(30), rect.getLayoutParams().height);
    }

    /** Builds the view as a layout with these app: attributes would, and returns its rows container. */
    private static LinearLayout content(Object... attrs) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < attrs.length; i += 2) {
            builder.addAttribute((Integer) attrs[i], (String) attrs[i + 1]);
        }
        return new CSkeletonView(context, builder.build()).findViewById(R.id.llContent);
    }
}
