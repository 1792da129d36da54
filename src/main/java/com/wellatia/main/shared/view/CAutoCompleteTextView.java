/*
 * An auto-complete field that applies the layout's font attributes, translates its hint through
 * AppConstants.translations and opens its suggestion list as soon as it gains focus.
 * enoughToFilter always returns true, so filtering runs for any text length, including empty text.
 * As a result, focusing the field while an adapter is set shows suggestions before anything is
 * typed.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.FontUtils;

public class CAutoCompleteTextView extends AutoCompleteTextView {
    public CAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public CAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs){
        FontUtils.applyAttributes(this,attrs);

        if (getHint() != null && getHint().length() > 0) { // Re-apply the hint so it gets translated
            // The String argument makes this call resolve to the setHint(String) method below,
            // which does the translation lookup.
            setHint(getHint().toString());
        }
    }

    /**
     * Set the font of this view by passing the name of the Typeface
     */
    public void setFontFamily(String typefaceName){
        FontUtils.setFontFamily(this, typefaceName);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if(focused && getAdapter()!=null){
            // Filters the adapter against the current text with keycode 0 before opening the list,
            // so the drop-down reflects what is already typed.
            performFiltering(getText(), 0);
            showDropDown();
        }
    }

    @Override
    public boolean enoughToFilter(){
        return true;
    }

    public void setHint(String hint) {
        // The lookup key is the upper-cased hint, so "email" and "Email" both look up "EMAIL". A
        // hint with no entry is kept as given, and the hint is expected to be non-null.
        super.setHint(
                (AppConstants.translations.size() > 0 && AppConstants.translations.containsKey(hint.toUpperCase())
                        ? AppConstants.translations.get(hint.toUpperCase()) : hint));
    }
}
