/*
 * An editable text field that translates its hint, applies font attributes and maps its layout
 * text color to a theme color. During construction the hint from the layout is translated first
 * and fonts are applied next. applyTextColor then compares the current default text color with
 * twelve neutral color resources (light and dark variants of six shades) and swaps in the matching
 * theme color. The back key clears focus before the input method handles it.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.FontUtils;
import com.wellatia.main.shared.util.ThemeHelper;

//Edit text with default themes and font
public class CEditText extends androidx.appcompat.widget.AppCompatEditText {

    /**
     * Field initializers run after the superclass constructor returns but before each
     * constructor's initAttributes call, so theme is set by the time applyTextColor reads it.
     */
    ThemeHelper theme = ServiceLocator.getThemeHelper();

    public CEditText(Context context) {
        super(context);
        initAttributes(getContext(), null);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(getContext(), attrs);
    }

    public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(getContext(), attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs){
        if (getHint() != null && getHint().length() > 0) {
            // Only a non-empty layout hint is translated. A missing or empty hint is left alone.
            setHint(AppUtils.translate(getHint().toString()));
        }

        FontUtils.applyAttributes(this,attrs);
        applyTextColor(context);
    }

    /**
     * Set the font of this view by passing the name of the Typeface
     */
    public void setFontFamily(String typefaceName){
        FontUtils.setFontFamily(this, typefaceName);
    }

    /**
     * Set the brand color of this view
     */
    public void setBrandColor(String brandColor) {
        FontUtils.setBrandColor(this, brandColor);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Pressing back while the keyboard is up drops focus from the field. The event is
            // still passed to super, so default handling continues.
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * The cast makes the call resolve to TextView's setHint(CharSequence) rather than back into
     * this String overload.
     */
    public void setHint(String hint) {
        // Translate the hints
        setHint((CharSequence) AppUtils.translate(hint));
    }

    /**
     * Set default text color accordingly to predefined colors
     */
    private void applyTextColor(Context context){
        // Compares the default text color against the resources in order, and the first match
        // wins. For example, a layout color equal to colorNeutral300Dark becomes the theme's
        // neutral 300 color. A color matching none of the twelve is left unchanged.
        if (getResources().getColor(R.color.colorNeutral50) == getTextColors().getDefaultColor() ||
                getResources().getColor(R.color.colorNeutral50Dark) == getTextColors().getDefaultColor()) {
            setTextColor(theme.getTextColorNeutral50());
        } else if (getResources().getColor(R.color.colorNeutral100) == getTextColors().getDefaultColor() ||
                getResources().getColor(R.color.colorNeutral100Dark) == getTextColors().getDefaultColor()) {
            setTextColor(theme.getTextColorNeutral100());
        } else if (getResources().getColor(R.color.colorNeutral200) == getTextColors().getDefaultColor() ||
                getResources().getColor(R.color.colorNeutral200Dark) == getTextColors().getDefaultColor()) {
            setTextColor(theme.getTextColorNeutral200());
        } else if (getResources().getColor(R.color.colorNeutral300) == getTextColors().getDefaultColor() ||
                getResources().getColor(R.color.colorNeutral300Dark) == getTextColors().getDefaultColor()) {
            setTextColor(theme.getTextColorNeutral300());
        } else if (getResources().getColor(R.color.colorNeutral400) == getTextColors().getDefaultColor() ||
                getResources().getColor(R.color.colorNeutral400Dark) == getTextColors().getDefaultColor()) {
            setTextColor(theme.getTextColorNeutral400());
        } else if (getResources().getColor(R.color.colorNeutral500) == getTextColors().getDefaultColor() ||
                getResources().getColor(R.color.colorNeutral500Dark) == getTextColors().getDefaultColor()) {
            setTextColor(theme.getTextColorNeutral500());
        }

        // The hint color is set to theme neutral 200 in every case, whichever branch above
        // matched.
        setHintTextColor(theme.getTextColorNeutral200());
    }
}
