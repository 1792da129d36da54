package com.wellatia.main.shared.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellatia.main.shared.util.ThemeHelper;

/**
 * Separator or border that uses the theme's border color when no background is set
 */
public class CBorder extends View {
    public CBorder(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Sets default theme border color if background is not set
        if(getBackground() == null) {
            // Read once at inflation; a later change of the theme's border color does not reach an
            // existing view.
            setBackgroundColor(ThemeHelper.getInstance().getBorderColor());
        }
    }

    public CBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //Sets default theme border color if background is not set
        if(getBackground() == null) {
            // Same default as the two-argument constructor.
            setBackgroundColor(ThemeHelper.getInstance().getBorderColor());
        }
    }
}
