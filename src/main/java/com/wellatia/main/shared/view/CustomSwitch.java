/*
 * SwitchButton colored from the app's configured button colors. The checked state uses the
 * "user_color_button" hex for text and "user_color_buttonbg" for the background, unchecked falls
 * back to dark gray text on light gray, and the thumb stays white in both states.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import com.kyleduo.switchbutton.SwitchButton;
import com.wellatia.main.shared.util.AppUtils;

public class CustomSwitch extends SwitchButton {
  public CustomSwitch(Context context, AttributeSet attrs, int defStyleRes) {
    super(context, attrs, defStyleRes);
    init();
  }

  public CustomSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // This single-color background is replaced by the state list set at the end of init.
    setBackColor(ColorStateList.valueOf(Color.parseColor(AppUtils.getColorHex("user_color_button"))));
    // Each color array lists the checked color first and the unchecked one second, matching these
    // state rows. Color.parseColor throws if a hex string is malformed.
    int[][] states = new int[][] {
      new int[] { android.R.attr.state_checked}, // checked
      new int[] {-android.R.attr.state_checked}, // unchecked
    };
    int[] textColors = new int[] {
      Color.parseColor(AppUtils.getColorHex("user_color_button")),
      Color.DKGRAY
    };
    int[] backColors = new int[] {
      Color.parseColor(AppUtils.getColorHex("user_color_buttonbg")),
      Color.LTGRAY
    };
    int[] thumbColors = new int[] {
      Color.WHITE,
      Color.WHITE
    };
    ColorStateList textColor = new ColorStateList(states, textColors);
    ColorStateList backColor = new ColorStateList(states, backColors);
    ColorStateList thumbColor = new ColorStateList(states, thumbColors);
    setTextColor(textColor);
    setBackColor(backColor);
    setThumbColor(thumbColor);
  }
}
