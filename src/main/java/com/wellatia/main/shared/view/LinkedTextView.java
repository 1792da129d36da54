package com.wellatia.main.shared.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.view.textview.MpTextView;

public class LinkedTextView extends MpTextView {
  public LinkedTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LinkedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // Link movement makes links in the formatted text clickable and is set on every call. Null
    // text is passed on as is; other text passes through AppUtils.formatText before display.
    setMovementMethod(LinkMovementMethod.getInstance());
    super.setText(text == null ? null : AppUtils.formatText(text.toString(), getContext()), type);
  }
}
