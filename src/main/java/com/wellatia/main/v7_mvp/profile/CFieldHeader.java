package com.wellatia.main.v7_mvp.profile;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

/**
 * A heading or paragraph between the fields of a form: type h1 (large, bold), h2 (medium, bold) or
 * p (body text). index is the row's place in the form; a header takes no taps.
 */
public class CFieldHeader extends LinearLayout {

    public CFieldHeader(Context context, String label, String type, int index) {
        super(context);
        setOrientation(VERTICAL);
        int padding = AppUtils.dpToPx(16);
        setPadding(padding, padding / 2, padding, padding / 4);

        MpTextView tvHeader = new MpTextView(context);
        tvHeader.setText(label == null ? "" : label);
        ThemeHelper theme = ServiceLocator.getThemeHelper();
        if ("h1".equalsIgnoreCase(type)) {
            tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tvHeader.setTypeface(true);
            theme.applyPrimaryText(tvHeader);
        } else if ("h2".equalsIgnoreCase(type)) {
            tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvHeader.setTypeface(true);
            theme.applyPrimaryText(tvHeader);
        } else {
            tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            theme.applySecondaryText(tvHeader);
        }
        addView(tvHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
