/*
 * A CheckBox that, in both constructors, applies the layout's font attributes through FontUtils
 * once the superclass has read its attributes.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.wellatia.main.shared.util.FontUtils;

//Custom checkbox
public class CCheckBox extends CheckBox {
    public CCheckBox (Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyAttributes(this,attrs);
    }

    public CCheckBox (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontUtils.applyAttributes(this,attrs);
    }
}
