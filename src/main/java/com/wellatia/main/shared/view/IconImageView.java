package com.wellatia.main.shared.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.wellatia.main.shared.util.ThemeHelper;

/**
 * ImageView that tints every image set on it with the theme's primary color.
 */
public class IconImageView extends ImageView {

  //region Constructors
  public IconImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyAttributes(context, attrs);
  }

  public IconImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyAttributes(context, attrs);
  }
  //endregion

  //region Draw & Size
  @Override
  public void setImageDrawable(Drawable drawable) {
    // Mutate first, so the tint stays on this drawable and does not spread to other views sharing
    // the same resource. A null drawable clears the image.
    if (drawable != null) {
      drawable.mutate();
      drawable.setColorFilter(ThemeHelper.getInstance().getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);
    }
    super.setImageDrawable(drawable);
  }

  @Override
  public void setImageResource(int resId) {
    // Resources go through setImageDrawable, so they are tinted too.
    Drawable drawable = resId == 0 ? null : getResources().getDrawable(resId);
    setImageDrawable(drawable);
  }
  //endregion

  //region Attributes
  private void applyAttributes(Context context, AttributeSet attrs) {
    if (attrs == null) return;

    for (int i = 0; i < attrs.getAttributeCount(); i++){
      if (attrs.getAttributeName(i) == null) continue;
      if (attrs.getAttributeName(i).equals("src")) {

      }
    }
  }
  //endregion
}
