package com.wellatia.main.shared.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.FontUtils;

/**
 * The app's text view: applies the font attributes of the layout and translates the text
 * given there.
 */
public class MpTextView extends androidx.appcompat.widget.AppCompatTextView {

    public MpTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public MpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        FontUtils.applyAttributes(this, attrs);

        // Only text from the layout is translated; text set from code is shown as given.
        if (attrs != null && getText() != null && getText().length() > 0) {
            setText(AppUtils.translate(getText().toString()));
        }
    }

    /**
     * Show the text in the app's bold or regular font
     */
    public void setTypeface(boolean bold) {
        setTypeface(FontUtils.getTypeface(bold ? "bold" : "regular"));
    }
}
