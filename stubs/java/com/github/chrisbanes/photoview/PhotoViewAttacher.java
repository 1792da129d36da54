/*
 * Stand-in for the PhotoView library's attacher (com.github.chrisbanes:PhotoView is not served by
 * a registry). Own code with only what the project uses: pinch and double-tap zoom between the
 * minimum, medium and maximum scales, panning, and taps outside the photo.
 */
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private static final float MIN_SCALE = 1f;

    private final ImageView imageView;
    // Fits the drawable into the view; suppMatrix holds the user's zoom and pan on top of it.
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];

    private float mediumScale = 1.75f;
    private float maxScale = 3f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnOutsidePhotoTapListener outsidePhotoTapListener;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);

        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                            return false;
                        }
                        float scale = getScale();
                        float target = Math.max(MIN_SCALE, Math.min(maxScale, scale * factor));
                        suppMatrix.postScale(target / scale, target / scale,
                                detector.getFocusX(), detector.getFocusY());
                        applyMatrix();
                        return true;
                    }
                });

        // No onFling is handled, so the photo stops the moment the finger lifts. The library's
        // attacher keeps the photo moving after a fling.
        gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        if (scaleDetector.isInProgress()) {
                            return false;
                        }
                        suppMatrix.postTranslate(-dx, -dy);
                        applyMatrix();
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Steps minimum -> medium -> maximum -> minimum around the tapped point.
                        float scale = getScale();
                        float target;
                        if (scale < mediumScale) {
                            target = mediumScale;
                        } else if (scale < maxScale) {
                            target = maxScale;
                        } else {
                            target = MIN_SCALE;
                        }
                        // The zoom jumps straight to the new scale. The library animates the
                        // change.
                        suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                        applyMatrix();
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        RectF rect = getDisplayRect();
                        if (rect != null && !rect.contains(e.getX(), e.getY())
                                && outsidePhotoTapListener != null) {
                            outsidePhotoTapListener.onOutsidePhotoTap(PhotoViewAttacher.this.imageView);
                            return true;
                        }
                        return PhotoViewAttacher.this.imageView.performClick();
                    }
                });

        update();
    }

    /**
     * Nothing checks that the scales stay in order. The library throws IllegalArgumentException
     * when the maximum is not above the medium scale, or the medium is not above the minimum.
     */
    public void setMaximumScale(float maximumScale) {
        this.maxScale = maximumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        this.outsidePhotoTapListener = listener;
    }

    /**
     * Fits the current drawable into the view again and drops the zoom, e.g. after a new image
     */
    public void update() {
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        baseMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            // The photo is always fitted and centred, whatever scale type the view was given. The
            // library fits it according to the view's scale type.
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        suppMatrix.reset();
        applyMatrix();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        // Any zoom above the minimum keeps the drag away from the parent, even when the photo's
        // edge has been reached. By default the library hands the drag to the parent at an edge.
        if (v.getParent() != null && getScale() > MIN_SCALE) {
            // While zoomed in the photo keeps the drag instead of a scrolling parent.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    private float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    private void applyMatrix() {
        keepInBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * Centres a photo smaller than the view and keeps a larger one from leaving a gap at an edge
     */
    private void keepInBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
    }
}
