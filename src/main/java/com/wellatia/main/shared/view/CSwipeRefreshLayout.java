/*
 * Swipe-to-refresh layout whose spinner cycles through four color resources, set in the
 * constructor so every instance inflated from XML gets them.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.icrav2020.wellatia.R;

public class CSwipeRefreshLayout extends SwipeRefreshLayout {

  public CSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setColorSchemeResources(R.color.material_blue, R.color.material_green, R.color.material_yellow, R.color.material_red);
  }
}
