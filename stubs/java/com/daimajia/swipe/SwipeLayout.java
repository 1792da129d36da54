/*
 * Stand-in for com.daimajia.swipe.SwipeLayout (com.daimajia.swipe:library is not served by a
 * registry). Own code with only what the project uses: the top child (the surface) is dragged
 * sideways to uncover a view added with addDrag at that edge; close() slides it back.
 */
package com.daimajia.swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.EnumMap;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    /**
     * Only the two sideways edges exist here. The library's DragEdge also has Top and Bottom.
     */
    public enum DragEdge {
        Left, Right
    }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final ViewDragHelper dragHelper;
    private boolean swipeEnabled = true;
    // Horizontal offset of the surface: negative uncovers the right edge, positive the left.
    private int surfaceOffset = 0;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * Make child the view uncovered when the surface is dragged away from edge
     */
    public void addDrag(DragEdge edge, View child) {
        dragViews.put(edge, child);
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    /**
     * Slide the surface back over the uncovered view
     */
    public void close() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (dragHelper.smoothSlideViewTo(surface, getPaddingLeft(), surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            surfaceOffset = 0;
            requestLayout();
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int dragWidth(DragEdge edge) {
        View view = dragViews.get(edge);
        return view == null ? 0 : view.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each hidden view stays fixed at its edge while the surface slides over it, as in the
        // library's LayDown show mode. The library's PullOut mode, which moves the hidden view
        // along with the surface, does not exist here.
        for (Map.Entry<DragEdge, View> entry : dragViews.entrySet()) {
            View view = entry.getValue();
            int width = view.getMeasuredWidth();
            int viewTop = view.getTop();
            int viewBottom = viewTop + view.getMeasuredHeight();
            if (entry.getKey() == DragEdge.Right) {
                int edgeRight = getWidth() - getPaddingRight();
                view.layout(edgeRight - width, viewTop, edgeRight, viewBottom);
            } else {
                view.layout(getPaddingLeft(), viewTop, getPaddingLeft() + width, viewBottom);
            }
        }
        View surface = getSurfaceView();
        if (surface != null && surfaceOffset != 0) {
            surface.offsetLeftAndRight(surfaceOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || dragViews.isEmpty()) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || dragViews.isEmpty()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return swipeEnabled && child == getSurfaceView() && !dragViews.isEmpty();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return Math.max(dragWidth(DragEdge.Left), dragWidth(DragEdge.Right));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = getPaddingLeft() - dragWidth(DragEdge.Right);
            int max = getPaddingLeft() + dragWidth(DragEdge.Left);
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            surfaceOffset = left - getPaddingLeft();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int offset = releasedChild.getLeft() - getPaddingLeft();
            int target = 0;
            // Opens when dragged past half the hidden view, or flung towards it.
            if (offset < 0 && (xvel < 0 || -offset > dragWidth(DragEdge.Right) / 2)) {
                target = -dragWidth(DragEdge.Right);
            } else if (offset > 0 && (xvel > 0 || offset > dragWidth(DragEdge.Left) / 2)) {
                target = dragWidth(DragEdge.Left);
            }
            if (dragHelper.settleCapturedViewAt(getPaddingLeft() + target, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    }
}
