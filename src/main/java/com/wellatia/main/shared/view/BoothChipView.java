/*
 * Styles a text view as a filled pill, all in the constructor: rounded background in the theme's
 * primary colour, white centred single-line text and padding.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

/**
 * Round chip in the theme's primary colour showing a booth number; tapping it opens the map.
 */
public class BoothChipView extends MpTextView {

    public BoothChipView(Context context) {
        super(context);

        GradientDrawable background = new GradientDrawable();
        // A 15dp radius fully rounds the ends of a chip up to 30dp tall.
        background.setCornerRadius(AppUtils.dpToPx(15));
        // The colour is read once here, so a later theme change does not recolour an existing
        // chip.
        background.setColor(ThemeHelper.getInstance().getPrimaryColor());
        setBackground(background);

        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding(AppUtils.dpToPx(12), AppUtils.dpToPx(5), AppUtils.dpToPx(12), AppUtils.dpToPx(5));
        // A text view takes taps only once made clickable.
        setClickable(true);
    }
}
