package com.wellatia.main.v7_mvp.canvas;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scrolling whose duration grows with the pixel distance up to 10000 px and uses
 * fixedDuration beyond that, so long jumps don't take too long.
 */
public class ScrollingLinearLayoutManager extends LinearLayoutManager
{

    /**
     * Fixed duration of scrolling, used for long distances
     **/
    private final int fixedDuration;

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int fixedDuration) {
        super(context, orientation, reverseLayout);
        this.fixedDuration = fixedDuration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
    {
        // The first attached child is the height sample, so items are assumed to share one height.
        // With no children attached, nothing scrolls.
        View child = recyclerView.getChildAt(0);
        if(null != child)
        {
            int itemHeight = child.getHeight();

            // most of the times we need to scroll, but in some cases we already are in the right place
            int diff = (findFirstVisibleItemPosition() - position);
            // Example: item height 200, first visible 3, target 8 gives diff -5 and distance 1000.
            int distance = Math.abs(itemHeight * diff);

            // Zero when the target is already the first visible item or the sampled child has no
            // height.
            if(distance == 0)
            {
                // it could be a very small distance too
                if(position == 0)
                {
                    // we simply need to reach zero
                    scrollToPosition(0);
                    return;
                }
                // we can't make any assumption about the scroll length, let's use what we see in this page
                distance = (int) Math.abs(child.getY());
            }

            ScrollingLinearLayoutManager.DurationSmoothScroller smoothScroller = new ScrollingLinearLayoutManager.DurationSmoothScroller(recyclerView.getContext(), distance, fixedDuration);
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

    private class DurationSmoothScroller extends LinearSmoothScroller
    {
        private final float totalDistance;
        private final float scrollDuration;

        public DurationSmoothScroller(Context context, int distance, int fixedDuration) {
            super(context);
            totalDistance = distance;

            float millisecondsPerPx = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
            // Distances from 10000 px up use fixedDuration instead of the per-pixel speed.
            if(distance < 10000)
            {
                // The int cast drops fractions, so the duration is whole milliseconds.
                scrollDuration = (int) (Math.abs(distance) * millisecondsPerPx);
            }
            else
            {
                // fixed duration
                scrollDuration = fixedDuration;
            }
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Calculate the ratio of the already covered distance over the total scrolling distance and based on that calculate the progressive dt
            float proportion = (float)dx / totalDistance;
            // Example: totalDistance 2000, scrollDuration 500 and dx 400 give 100 ms.
            return (int)(scrollDuration * proportion);
        }
    }
}
