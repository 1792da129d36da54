package com.wellatia.main.shared.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.wellatia.main.shared.util.FontUtils;

/**
 * Collapsible text view (the library's expand and collapse) with the app's font attributes.
 */
public class ExpandableTextView extends at.blogc.android.views.ExpandableTextView {

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyAttributes(this, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontUtils.applyAttributes(this, attrs);
    }

    /**
     * Keep the current font and give it the style (Typeface.NORMAL, BOLD, ITALIC...)
     */
    public void setTypeface(int style) {
        setTypeface(Typeface.create(getTypeface(), style));
    }
}
