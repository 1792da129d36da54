package com.wellatia.main.shared.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.FontUtils;

/**
 * Button with no theme, but able to translate and use custom fonts
 */
public class CButtonPlain extends androidx.appcompat.widget.AppCompatButton {
    public CButtonPlain(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public CButtonPlain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs){
        FontUtils.applyAttributes(this,attrs);
    }

    /**
     * Set the font of this button by passing the name of the Typeface
     */
    public void setFontFamily(String typefaceName){
        FontUtils.setFontFamily(this, typefaceName);
    }

    /**
     * Upper-cased text is the lookup key; with an empty map or no entry the text passes through
     * unchanged. Also runs from TextView's constructor for layout text.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Translate the text
        text = (text != null && AppConstants.translations.size() > 0 && AppConstants.translations.containsKey(text.toString().toUpperCase()) ? AppConstants.translations.get(text.toString().toUpperCase()) : text);

        super.setText(text, type);
    }
}
