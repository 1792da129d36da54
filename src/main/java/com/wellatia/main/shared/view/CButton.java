/*
 * A button that applies the layout's font attributes, tints itself with theme colors and
 * translates all text it receives. Theming happens once, during construction, in two independent
 * checks. A layout background that is one of three rounded green drawables gets the theme's button
 * text color, a SRC_ATOP tint and no state-list animator. The custom themedButton attribute set to
 * true applies the same text color and tint.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.TextView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.FontUtils;
import com.wellatia.main.shared.util.ThemeHelper;

/**
 * Button with the selected theme applied
 */
public class CButton extends androidx.appcompat.widget.AppCompatButton {
    /**
     * Assigned from ServiceLocator in applyButtonStyle, which each constructor reaches through
     * initAttributes.
     */
    private ThemeHelper theme;

    public CButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public CButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        FontUtils.applyAttributes(this,attrs);
        applyButtonStyle(context, attrs);
    }

    /**
     * Set the font of this button by passing the name of the Typeface
     */
    public void setFontFamily(String typefaceName) {
        FontUtils.setFontFamily(this, typefaceName);
    }

    /**
     * Apply theme of selected button
     */
    private void applyButtonStyle(Context context, AttributeSet attrs){
        this.theme = ServiceLocator.getThemeHelper();

        if(attrs!=null) {
            // Background resource declared in the layout
            int background = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);

            if (background == R.drawable.custom_button_lessrounded_green ||
                background == R.drawable.custom_button_morerounded_green ||
                background == R.drawable.custom_button_rounded_green){
                setTextColor(theme.getButtonTextColor());
                // SRC_ATOP keeps the drawable's shape and transparency while replacing its colors
                // with the theme tint.
                getBackground().setColorFilter(theme.getButtonTint(), PorterDuff.Mode.SRC_ATOP);
                // Removing the state-list animator drops the default pressed-state animation for
                // these backgrounds.
                setStateListAnimator(null);
            }
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CButton);

        // getIndexCount covers only the CButton attributes actually present in the layout, so
        // buttons without themedButton skip the loop body.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i){
            int attr = a.getIndex(i);

            switch (attr) {
                case R.styleable.CButton_themedButton:
                    // A restricted context is only logged, and theming below still runs.
                    if (context.isRestricted()) {
                        AppUtils.log("The " + getClass().getCanonicalName() + ": required attribute cannot be used within a restricted context");
                    }

                    // themedButton="false" does nothing here, so it cannot undo a tint already
                    // applied by the background check above.
                    if(a.getBoolean(attr, false)){
                        setTextColor(theme.getButtonTextColor());
                        getBackground().setColorFilter(theme.getButtonTint(), PorterDuff.Mode.SRC_ATOP);
                    }
                    break;
            }
        }

        // The TypedArray goes back to the system after recycle and must not be read afterwards.
        a.recycle();
    }

    /**
     * TextView's constructor also calls this, so text from the layout is translated at inflation.
     * A null text is passed on untranslated.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Translate the text
        if (text != null) {
            text = AppUtils.translate(text.toString());
        }

        // setText(CharSequence) and the other public text setters route through this overload, so
        // text is translated whichever one a caller uses.
        super.setText(text, type);
    }
}
