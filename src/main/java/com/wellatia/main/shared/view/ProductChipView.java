/*
 * Styles a text view as an outlined pill in the constructor: a 1dp border in the theme's border
 * colour, 15dp corners and centred single-line text in the theme text colour.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

/**
 * Round outlined chip showing a product name.
 */
public class ProductChipView extends MpTextView {

    public ProductChipView(Context context) {
        super(context);
        ThemeHelper theme = ThemeHelper.getInstance();

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AppUtils.dpToPx(15));
        // No fill colour is set, so only the outline is drawn and whatever lies behind the chip
        // shows through.
        background.setStroke(AppUtils.dpToPx(1), theme.getBorderColor());
        setBackground(background);

        setTextColor(theme.getTextColor());
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }
}
