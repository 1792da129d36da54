/*
 * A themed text badge that shows a count. setBadge stores the value, reshapes the padding and
 * background by digit count, then sets the text and visibility. One-digit values get a circular
 * drawable with 3dp padding all round, and larger values get a rounded rectangle with 7dp
 * horizontal padding. The theme is re-applied after every background swap. Values above 99 show
 * "99+", and the badge starts invisible until setBadge makes it visible.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

public class CBadgeView extends MpTextView {

    /**
     * Padding in dp, converted to pixels through AppUtils.dpToPx. setBadgeShape overwrites both
     * fields, so the vertical value of 5 applies only until the first setBadge.
     */
    private int paddingVertical = 5;
    private int paddingHorizontal = 3;

    private long badge = 0;
    private ThemeHelper theme;

    private boolean hideWhenZero =true; // Hide the badge while its value is zero

    public CBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.theme = ServiceLocator.getThemeHelper();

        setBackgroundResource(R.drawable.rectangle_circular_textview);
        // The theme is applied after the background resource is set. setBadgeShape repeats this
        // call each time it swaps the drawable.
        theme.applyToViews(new View[]{this});
        setTextColor(theme.getTextColor());

        setPadding(AppUtils.dpToPx(paddingHorizontal),
                   AppUtils.dpToPx(paddingVertical),
                   AppUtils.dpToPx(paddingHorizontal),
                   AppUtils.dpToPx(paddingVertical));

        setGravity(Gravity.CENTER);

        setVisibility(INVISIBLE);
        setMinLines(1);
        // The minimum width is two digits' text width plus the horizontal padding, so a one-digit
        // badge is no narrower than a two-digit one.
        setMinWidth(getPaddingLeft() + getPaddingRight() + (int) getPaint().measureText("00"));
    }

    /**
     * Set badge's background
     */
    public void setBackground(int resid){
        setBackgroundResource(resid);
    }

    /**
     * Set the number shown in the badge
     */
    public void setBadge(long value){
        // The raw value is kept even when the text is capped. For example, 150 displays "99+"
        // while getBadge returns 150.
        badge =  value;
        setBadgeShape(value);
        setText(badge+"");
        // The text is set before this check and overwritten only when the value is above 99. With
        // hideWhenZero false, zero shows a visible "0". Negative values fall to the last branch
        // and are shown as they are.
        if(value == 0 && hideWhenZero){
            setVisibility(INVISIBLE);
        } else if(value>99){
            setVisibility(VISIBLE);
            setText(99 + "+");
        } else {
            setVisibility(VISIBLE);
        }
        // Text, padding and background may all have changed, so the view is redrawn and
        // re-measured.
        invalidate();
        requestLayout();
    }

    /**
     * Set the padding of the border of the badge accordingly by how many notifications is there.
     * Making it look like a circle when only 1-digit and rectangle when more than 1-digit
     */
    private void setBadgeShape(long value){
        // For example, 7 takes the else branch (circle, 3dp all round), while 10 takes this branch
        // (rectangle, 7dp left and right, 3dp top and bottom).
        if(value > 9){
            paddingVertical = 3; paddingHorizontal = 7;
            setPadding(AppUtils.dpToPx(paddingHorizontal),
                       AppUtils.dpToPx(paddingVertical),
                       AppUtils.dpToPx(paddingHorizontal),
                       AppUtils.dpToPx(paddingVertical));

            setBackgroundResource(R.drawable.rectangle_circular_textview);
        } else {
            paddingVertical = 3; paddingHorizontal = 3;
            setPadding(AppUtils.dpToPx(paddingHorizontal),
                       AppUtils.dpToPx(paddingVertical),
                       AppUtils.dpToPx(paddingHorizontal),
                       AppUtils.dpToPx(paddingVertical));

            setBackgroundResource(R.drawable.circular_textview);
        }

        // Re-applies the theme to the newly set background drawable.
        theme.applyToViews(new View[]{this});
    }

    /**
     * Returns the current value of the badge
     */
    public long getBadge() {
        return badge;
    }
}
