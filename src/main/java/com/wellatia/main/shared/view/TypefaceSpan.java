package com.wellatia.main.shared.view;

import android.graphics.Typeface;

/**
 * The same span as CustomTypefaceSpan, under the name some adapters use.
 */
public class TypefaceSpan extends CustomTypefaceSpan {
    public TypefaceSpan(Typeface typeface) {
        super(typeface);
    }
}
