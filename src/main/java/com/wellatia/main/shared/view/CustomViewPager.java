package com.wellatia.main.shared.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off or limited to one direction.
 */
public class CustomViewPager extends ViewPager {

    /**
     * LEFT: only towards the pages on the left (the earlier ones); ALL: both ways.
     */
    public enum SwipeDirection {
        ALL, LEFT
    }

    private boolean pagingEnabled = true;
    private SwipeDirection direction = SwipeDirection.ALL;
    private float initialX;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }

    private boolean isSwipeAllowed(MotionEvent event) {
        if (!pagingEnabled) {
            return false;
        }
        if (direction == SwipeDirection.ALL) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = event.getX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A finger moving to the left brings the next page, which LEFT does not allow.
            return event.getX() - initialX >= 0;
        }
        return true;
    }
}
