/*
 * Draws a rating bar with its own star bitmaps, tinting filled stars with the theme's primary
 * color and empty ones with its accent color, and sets whole-star ratings from taps. init builds
 * the paints and loads stars at a default size. onMeasure recomputes starSize from a shared
 * maximum width and reloads the bitmaps. onDraw lays the stars out left to right using that same
 * starSize, and onTouchEvent uses it to map a tap to a star. If either bitmap fails to decode,
 * drawing falls back to the platform RatingBar.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RatingBar;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;

public class CRatingBar extends RatingBar {

  //region Variables
  private Bitmap StarEmpty;
  private Bitmap StarFilled;
  private Paint emptyPaint;
  private Paint filledPaint;

  private ThemeHelper theme;

  private int starSize;
  //endregion

  //region Constructors
  public CRatingBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public CRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CRatingBar(Context context) {
    super(context);
    init();
  }
  //endregion

  //region Init
  private void init() {
    starSize = AppUtils.getDimen(R.dimen.feedback_rating_star_default);

    theme = ServiceLocator.getThemeHelper();

    filledPaint = new Paint();
    // SRC_IN replaces the star's pixels with the primary color while keeping the star's shape from
    // its alpha.
    filledPaint.setColorFilter(new PorterDuffColorFilter(theme.getPrimaryColor(), PorterDuff.Mode.SRC_IN));
    emptyPaint = new Paint();
    emptyPaint.setColorFilter(new PorterDuffColorFilter(theme.getAccentColor(), PorterDuff.Mode.SRC_ATOP));

    loadStars(starSize);
  }

  private void loadStars(int size) {
    // load empty star image
    StarEmpty = BitmapFactory.decodeResource(getResources(), R.drawable.icon_surveystar);
    // The decoded bitmap is scaled to a square of size pixels; a failed decode leaves the field
    // null, which onDraw checks.
    if (StarEmpty != null) StarEmpty = Bitmap.createScaledBitmap(StarEmpty, size, size, true);

    // load filled star image
    StarFilled = BitmapFactory.decodeResource(getResources(), R.drawable.survey_star_selected);
    if (StarFilled != null) StarFilled = Bitmap.createScaledBitmap(StarFilled, size, size, true);

    // refresh stars
    invalidate();
  }
  //endregion

  //region Draw & Size
  @Override
  protected synchronized void onDraw(Canvas canvas) {
    int numStars = getNumStars();
    float rating = getRating();

    if (StarEmpty == null || StarFilled == null) {
      super.onDraw(canvas);
      return;
    }

    float starX = 0.0f;
    for (int i = 0; i < numStars; i++) {
      // Only whole stars are filled: a rating of 3.5 with 5 stars fills stars 0 to 2 and leaves
      // stars 3 and 4 empty.
      if (i < (int)rating)
        canvas.drawBitmap(StarFilled, starX, 0f, filledPaint);
      else
        canvas.drawBitmap(StarEmpty, starX, 0f, emptyPaint);
      // Stars sit edge to edge at y 0 with no gap, each starSize wide.
      starX += starSize * 1.0;
    }

    canvas.save();
  }

  @Override
  protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // dynamically size stars to fill available space (up to max width)
    int maxWidth = AppConstants.ScreenMetrics.maxRatingWidth;
    if (maxWidth > 0) {
      // For example, a max width of 550 with 5 stars gives round(550 / 5.5) = 100, which the next
      // line then caps at the feedback_rating_star_max dimension. When maxWidth is not positive,
      // the earlier starSize stays.
      starSize = (int)Math.round(maxWidth / (getNumStars() * 1.1));
      if (starSize > AppUtils.getDimen(R.dimen.feedback_rating_star_max)) starSize = AppUtils.getDimen(R.dimen.feedback_rating_star_max);
    }

    // load stars with new size
    loadStars(starSize);
  }
  //endregion

  //region Touch Event
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // An indicator bar ignores the gesture but still returns true, so the event is consumed either
    // way.
    if (!isIndicator()) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        float touchPositionX = event.getX();
        // With starSize 100 and 5 stars the bar spans 500, so a tap at x 230 gives 230 / 500 * 5 =
        // 2.3, which is truncated to 2 and then gives a rating of 3. A tap anywhere inside a star
        // selects that star.
        long touchScaledValue = Math.round(starSize * getNumStars() * 1.0);
        float touchRating = ((touchPositionX / touchScaledValue) * getNumStars());
        float starsRating = (int)(touchRating) + 1;

        this.setRating(starsRating);
        this.setPressed(false);
      }
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        this.setPressed(true);
      }
      if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        this.setPressed(false);
      }
    }
    return true;
  }
  //endregion

}
