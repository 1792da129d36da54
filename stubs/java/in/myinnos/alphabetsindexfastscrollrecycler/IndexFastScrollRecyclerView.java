/*
 * Stand-in for in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView (its
 * library is not served by a registry). Own code with only what the project uses: a RecyclerView
 * that draws the sections of its SectionIndexer adapter as a bar along its right edge; touching a
 * section scrolls the list to it.
 */
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The bar shows only while it is visible, wider than zero and the adapter gives at least one
 * section, and each section gets an equal share of the height. A touch that goes down on the bar
 * keeps scrolling until it is lifted or cancelled. Each touch y maps to a section clamped to the
 * range, so y 150 in a 600-pixel view with 4 sections picks section 1.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;
    private float indexBarWidthDp = 20f;
    private boolean indexBarVisible = true;
    private boolean touchingBar = false;

    public IndexFastScrollRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.BLACK);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /**
     * Width of the index bar in dp; 0 leaves no bar to draw or touch
     */
    public void setIndexbarWidth(float widthDp) {
        this.indexBarWidthDp = widthDp;
        invalidate();
    }

    public void setIndexBarVisibility(boolean visible) {
        this.indexBarVisible = visible;
        invalidate();
    }

    /**
     * Bar colour as a colour string such as "#000000"
     */
    public void setIndexBarColor(String color) {
        barPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    /**
     * Colour of the section letters (a colour value, not a resource id)
     */
    public void setIndexBarTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    private Object[] getSections() {
        if (!(getAdapter() instanceof SectionIndexer)) {
            return null;
        }
        Object[] sections = ((SectionIndexer) getAdapter()).getSections();
        return sections == null || sections.length == 0 ? null : sections;
    }

    private float barWidth() {
        return indexBarWidthDp * density;
    }

    private boolean hasBar() {
        return indexBarVisible && barWidth() > 0 && getSections() != null;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!hasBar()) {
            return;
        }
        Object[] sections = getSections();
        float left = getWidth() - barWidth();
        canvas.drawRect(left, 0, getWidth(), getHeight(), barPaint);
        float rowHeight = (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            float baseline = rowHeight * i + rowHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(sections[i]), left + barWidth() / 2, baseline, textPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (hasBar() && e.getActionMasked() == MotionEvent.ACTION_DOWN && e.getX() >= getWidth() - barWidth()) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (hasBar()) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && e.getX() >= getWidth() - barWidth()) {
                touchingBar = true;
            }
            if (touchingBar) {
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    scrollToSection(e.getY());
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    touchingBar = false;
                }
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    private void scrollToSection(float y) {
        Object[] sections = getSections();
        if (sections == null || getHeight() == 0) {
            return;
        }
        int section = (int) (y / getHeight() * sections.length);
        section = Math.max(0, Math.min(sections.length - 1, section));
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
