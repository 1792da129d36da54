package com.wellatia.main.shared.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Switch whose change listener is handed the CSwitchButton itself.
 */
public class CSwitchButton extends SwitchButton {

    /**
     * A CompoundButton listener too, so the switch can hand it on as one.
     */
    public interface OnSwitchCheckedChangeListener extends CompoundButton.OnCheckedChangeListener {
        void onCheckedChanged(CSwitchButton view, boolean isChecked);

        @Override
        default void onCheckedChanged(CompoundButton view, boolean isChecked) {
            onCheckedChanged((CSwitchButton) view, isChecked);
        }
    }

    public CSwitchButton(Context context) {
        super(context);
    }

    public CSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
    }
}
