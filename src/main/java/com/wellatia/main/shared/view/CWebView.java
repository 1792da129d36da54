/*
 * WebView that, on each touch event, tells its parents they may intercept touches again before
 * handling the event normally, which undoes any earlier request to block interception.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CWebView extends WebView {
  public CWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    requestDisallowInterceptTouchEvent(false);
    return super.onTouchEvent(event);
  }
}
