/*
 * Wraps Glide for two uses. Static helpers load a URL into a view or target, with optional request
 * options and listener, and convert a drawable to a bitmap. Instance methods show a person's
 * avatar or a logo. Every avatar alias funnels into loadImage(name, url, view, size, square),
 * which builds an InitialsDrawable from the name, the theme's primary colour and a size-derived
 * text size. That drawable is shown directly when there is no URL, and is otherwise Glide's
 * placeholder and error image.
 */
package com.wellatia.main.shared.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.Locale;

/**
 * Loads images with Glide. Avatars fall back to the person's initials on the event's colour when
 * there is no picture or it cannot be loaded.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void load(Context context, String url, ImageView view, RequestListener<Drawable> listener) {
        Glide.with(context).load(url).listener(listener).into(view);
    }

    public static void load(Context context, String url, RequestOptions options, ImageView view,
                            RequestListener<Drawable> listener) {
        request(context, url, options, listener).into(view);
    }

    public static void load(Context context, String url, RequestOptions options, Target<Drawable> target,
                            RequestListener<Drawable> listener) {
        request(context, url, options, listener).into(target);
    }

    public static void loadWithTarget(Context context, String url, RequestOptions options, Target<Drawable> target,
                                      RequestListener<Drawable> listener) {
        load(context, url, options, target, listener);
    }

    private static RequestBuilder<Drawable> request(Context context, String url, RequestOptions options,
                                                    RequestListener<Drawable> listener) {
        // Options and listener are applied only when given, so null for either leaves Glide's
        // defaults in place.
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        if (options != null) {
            builder = builder.apply(options);
        }
        if (listener != null) {
            builder = builder.listener(listener);
        }
        return builder;
    }

    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        // A bitmap-backed drawable hands back its own bitmap, not a copy, so changing the result
        // changes the drawable's pixels.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as plain colours, report -1, and createBitmap
        // rejects zero or negative sizes. Each side is therefore at least one pixel.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This resets the drawable's own bounds to the bitmap's size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap toBitmap(Context context, Drawable drawable) {
        return drawableToBitmap(context, drawable);
    }

    // ---- avatars: size 1 (smallest) to 4 (largest) sets the initials' text size

    /**
     * A round picture of a person, or their initials.
     */
    public void loadAvatar(CharSequence name, String url, ImageView view, int size) {
        // A null name becomes empty, which yields no initials. Avatars from this path are always
        // round, never square.
        loadImage(name == null ? "" : name.toString(), url, view, size, false);
    }

    public void loadProfileImage(String name, String url, ImageView view, int size) {
        loadAvatar(name, url, view, size);
    }

    public void loadProfile(String name, String url, ImageView view, int size) {
        loadAvatar(name, url, view, size);
    }

    public void load(String name, String url, ImageView view, int size) {
        loadAvatar(name, url, view, size);
    }

    public void loadImage(String name, String url, ImageView view, int size) {
        loadAvatar(name, url, view, size);
    }

    public void load(String name, String url, ImageView view, int size, boolean square) {
        loadImage(name, url, view, size, square);
    }

    /**
     * A picture (a logo when square, cropped to a circle otherwise), or the name's initials.
     */
    public void loadImage(String name, String url, ImageView view, int size, boolean square) {
        if (view == null) {
            return;
        }
        Drawable initials = new InitialsDrawable(initials(name), ThemeHelper.getInstance().getPrimaryColor(),
                textSize(view.getContext(), size), square);
        if (TextUtils.isEmpty(url)) {
            // Clearing first cancels any earlier Glide load on this view, so that load cannot
            // later replace the initials.
            Glide.with(view.getContext()).clear(view);
            view.setImageDrawable(initials);
            return;
        }
        // The initials show while loading and stay if the load fails.
        RequestOptions options = new RequestOptions().placeholder(initials).error(initials);
        // fitCenter keeps a logo whole inside the view, while circleCrop cuts a photo to a circle
        // to match the round initials.
        options = square ? options.fitCenter() : options.circleCrop();
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    static String initials(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder letters = new StringBuilder();
        for (String part : name.trim().split("\\s+")) {
            // Takes the first character of each whitespace-separated word that starts with a
            // letter or digit, up to two of them. For example, "ada lovelace king" gives "AL",
            // "@bob smith" gives "S", and a blank name gives "".
            if (!part.isEmpty() && letters.length() < 2 && Character.isLetterOrDigit(part.charAt(0))) {
                letters.append(part.charAt(0));
            }
        }
        return letters.toString().toUpperCase(Locale.getDefault());
    }

    private static float textSize(Context context, int size) {
        // Clamps size to 1..4 and maps it to 12, 16, 20 or 24 sp, e.g. 0 gives 12 sp and 9 gives
        // 24 sp. scaledDensity then converts this to pixels and follows the user's font scale.
        int level = Math.max(1, Math.min(4, size));
        float sp = 8 + level * 4;
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Initials centred on a filled circle (or square).
     */
    private static class InitialsDrawable extends Drawable {
        private final String text;
        private final boolean square;
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint letters = new Paint(Paint.ANTI_ALIAS_FLAG);

        InitialsDrawable(String text, int color, float textSize, boolean square) {
            this.text = text;
            this.square = square;
            fill.setColor(color);
            letters.setColor(ThemeHelper.getInstance().getContrastColor(color));
            letters.setTextSize(textSize);
            letters.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Half the shorter side, so the circle fits inside bounds that are not square.
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            if (square) {
                canvas.drawRect(bounds, fill);
            } else {
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, fill);
            }
            // ascent is negative and descent positive, so this moves the baseline down to centre
            // the glyphs vertically. For example, ascent -30 and descent 8 put the baseline 11 px
            // below the centre.
            float baseline = bounds.exactCenterY() - (letters.descent() + letters.ascent()) / 2f;
            canvas.drawText(text, bounds.exactCenterX(), baseline, letters);
        }

        @Override
        public void setAlpha(int alpha) {
            // Both paints take the alpha, so a fade affects the shape and the letters alike.
            fill.setAlpha(alpha);
            letters.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            fill.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the area outside the circle stays transparent and the alpha can
            // be lowered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
