/*
 * Tests CRatingBar taps and drawing. A tap at x sets the rating to the star under it, counted from
 * 1. An indicator bar leaves the rating as it was on a tap, and onTouchEvent still returns true.
 * onDraw is given a recording Canvas, and each star bitmap is compared pixel by pixel with the
 * drawables scaled to the star size from a dimension resource.
 */
package com.wellatia.main.shared.view;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CRatingBarTest {

    @Test
    public void tapsGiveWholeStarsAndOnlyWholeStarsAreDrawnFilled() {
        Application app = RuntimeEnvironment.getApplication();
        AppConstants.appContext = app;
        CRatingBar bar = new CRatingBar(app);
        int star = AppUtils.getDimen(R.dimen.feedback_rating_star_default);

        // 2.3 star widths into the bar lies within the third star, so the rating is 3.
        tapAt(bar, 2.3f * star);
        assertEquals(3f, bar.getRating(), 0f);
        // A tap at x 0 gives 1, not 0: a tap always selects at least the first star.
        tapAt(bar, 0f);
        assertEquals(1f, bar.getRating(), 0f);
        bar.setIsIndicator(true);
        // The indicator bar still returns true for the tap, but the rating stays at 1.
        assertTrue(tapAt(bar, 4.5f * star));
        assertEquals(1f, bar.getRating(), 0f);

        // 2.5 of 5: two filled stars, then three empty ones, side by side
        bar.setRating(2.5f);
        final List<Bitmap> drawn = new ArrayList<>();
        final List<Float> xs = new ArrayList<>();
        // The overridden Canvas records each bitmap and its left edge instead of drawing.
        bar.onDraw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(bitmap);
                xs.add(left);
            }
        });
        Bitmap filled = star(app, R.drawable.survey_star_selected, star);
        Bitmap empty = star(app, R.drawable.icon_surveystar, star);
        assertEquals(5, drawn.size());
        for (int i = 0; i < 5; i++) {
            assertTrue("star " + i, drawn.get(i).sameAs(i < 2 ? filled : empty));
            // Stars sit edge to edge: star i starts at i times the star size in pixels.
            assertEquals(i * star, xs.get(i), 0.01f);
        }
    }

    private static Bitmap star(Application app, int drawable, int size) {
        // The expected bitmap is the drawable decoded and scaled to star by star pixels, which
        // sameAs must match exactly.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(app.getResources(), drawable), size, size, true);
    }

    private static boolean tapAt(CRatingBar bar, float x) {
        // A DOWN followed by an UP at the same x makes one tap; the result of the UP is returned.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5f, 0));
        return bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5f, 0));
    }
}
