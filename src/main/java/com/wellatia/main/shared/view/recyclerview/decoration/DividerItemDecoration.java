/*
 * Draws row dividers in a vertical RecyclerView. getItemOffsets reserves height pixels under each
 * row, and onDraw paints a rectangle into that gap for every attached child. Both go through
 * hasDivider, so the reserved space and the drawn line agree.
 */
package com.wellatia.main.shared.view.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatia.main.shared.util.ThemeHelper;

/**
 * A thin line (half a dp, at least one pixel) in the theme's border colour under each row of a
 * vertical list. The last row gets one only when showLastDivider is true.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final boolean showLastDivider;

    public DividerItemDecoration(Context context, boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
        // Half the screen density, rounded, never below 1. At density 3 this is 1.5, which rounds
        // to 2 px; at density 0.75 it is 0.375, which rounds to 0 and is raised to 1.
        this.height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2f));
        paint.setColor(ThemeHelper.getInstance().getBorderColor());
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge gets space, exactly the line's height.
        outRect.set(0, 0, 0, hasDivider(view, parent, state) ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list's width inside its padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            // Adding translationY makes the line follow a row while it is being moved by an
            // animation.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position and gets neither space nor a line.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        // With 5 items, positions 0 to 3 always get a line; position 4 gets one only when
        // showLastDivider is true.
        return showLastDivider || position < state.getItemCount() - 1;
    }
}
