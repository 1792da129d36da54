/*
 * Builds a palette from four colour settings read through PrefsUtils and paints views with it.
 * Each base colour falls back to a built-in default when its setting is missing, blank,
 * unparseable or unreadable. Derived colours come from blend or getContrastColor, and none of the
 * getters cache anything, so a changed setting shows up on the next call. The public apply/style
 * methods choose a text, icon and background colour for their role and pass them to paint, fill,
 * button, onPrimary or container, which handle each view by its type. The single instance from
 * getInstance holds only the status bar flag override, and that override lasts until it is set
 * again.
 */
package com.wellatia.main.shared.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Applies the event's colours to the views it is handed. The colours come from the event's
 * settings (kept by PrefsUtils under the setting name): "user_color_button" is the brand colour of
 * buttons, headers and accents, "user_color_buttonbg" the light colour paired with it,
 * "user_color_background" the page colour and "user_color_text" the text colour. The other colours
 * are derived from these four, so a new event's settings recolour every screen.
 * <p>
 * Each apply/style/tint method colours what it is given by the view's kind: text views get the
 * text colour of the method's role, image views are tinted, and other views get the role's
 * background colour when the role has one.
 */
public class ThemeHelper {
    /**
     * Marks a role that should not be set. Fully transparent black is also 0, so a colour with
     * zero alpha and zero RGB passed to paint is treated as "leave unchanged" rather than applied.
     */
    private static final int NONE = 0;

    /**
     * Keys handed to PrefsUtils.getString by setting(). They are package-visible, so other classes
     * in this package can read the same entries.
     */
    static final String SETTING_PRIMARY = "user_color_button";
    static final String SETTING_PRIMARY_LIGHT = "user_color_buttonbg";
    static final String SETTING_BACKGROUND = "user_color_background";
    static final String SETTING_TEXT = "user_color_text";

    /**
     * Used only when the matching setting cannot be turned into a colour.
     */
    private static final int DEFAULT_PRIMARY = 0xFF1E88E5;
    private static final int DEFAULT_BACKGROUND = Color.WHITE;
    private static final int DEFAULT_TEXT = 0xFF212121;
    /**
     * Fixed colours that no setting can override, so correct, wrong, delete and warning styles
     * look the same in every event.
     */
    private static final int ERROR = 0xFFE53935;
    private static final int SUCCESS = 0xFF43A047;

    /**
     * Created lazily by getInstance and then shared. Its only state is systemUiFlags.
     */
    private static ThemeHelper instance;

    // flags set by applyStatusBarStyle; -1 derives them from the status bar colour
    private int systemUiFlags = -1;

    /**
     * Synchronized, so two threads calling this for the first time at once cannot each create
     * their own instance and split the status bar override between them.
     */
    public static synchronized ThemeHelper getInstance() {
        if (instance == null) {
            instance = new ThemeHelper();
        }
        return instance;
    }

    /**
     * Trims the value and adds a leading '#' when it is missing, so " 1E88E5 " and "#1E88E5" parse
     * to the same opaque colour. A named colour such as "red" becomes "#red" and falls back. Null
     * or blank input returns the fallback without parsing.
     */
    static int parseColor(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        String hex = value.trim();
        if (hex.isEmpty()) {
            return fallback;
        }
        // Color.parseColor only reads hex digits after a '#', so settings stored without it still
        // parse.
        if (!hex.startsWith("#")) {
            hex = "#" + hex;
        }
        // Bad hex digits raise NumberFormatException and wrong lengths raise
        // IllegalArgumentException. The first is a subclass of the second, so this one catch sends
        // both to the fallback.
        try {
            return Color.parseColor(hex);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * Reads the setting anew on every call, so there is no stale copy to invalidate. An
     * IllegalStateException from PrefsUtils.getString is turned into the fallback instead of
     * reaching the caller.
     */
    private int setting(String name, int fallback) {
        try {
            return parseColor(PrefsUtils.getString(name), fallback);
        } catch (IllegalStateException e) {
            return fallback;
        }
    }

    /**
     * Scales only the alpha channel and rounds it. With an opaque colour and factor 0.5, 255 × 0.5
     * = 127.5 rounds to 128, while red, green and blue stay the same.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Mixes each channel in a straight line: ratio 0 gives from, ratio 1 gives to. The result is
     * always opaque, and the cast truncates. For example, a red of 255 blended toward black at 0.2
     * gives 255 × 0.8 = 204.
     */
    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        return Color.argb(255,
                (int) (Color.red(from) * inverse + Color.red(to) * ratio),
                (int) (Color.green(from) * inverse + Color.green(to) * ratio),
                (int) (Color.blue(from) * inverse + Color.blue(to) * ratio));
    }

    /**
     * Weighted luma with the Rec. 601 weights, ignoring alpha. For the default primary, red 30,
     * green 136 and blue 229 give (8.97 + 79.832 + 26.106) / 255 ≈ 0.45. That is not above 0.6, so
     * it counts as dark.
     */
    private static boolean isLight(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.6;
    }

    /**
     * Black or white, whichever reads better on the given colour.
     */
    public int getContrastColor(int color) {
        // The 0.6 threshold in isLight decides the result. The default primary (≈ 0.45) gets
        // white, and white (1.0) gets black.
        return isLight(color) ? Color.BLACK : Color.WHITE;
    }

    public String toHex(int color) {
        // Masks off alpha and always prints six upper-case digits, so 0x801E88E5 and 0xFF1E88E5
        // both give "#1E88E5".
        return String.format(Locale.ROOT, "#%06X", 0xFFFFFF & color);
    }

    public String getTextColorHex() {
        // Drops alpha, like toHex, so a translucent text setting reaches HTML as an opaque colour.
        return toHex(getTextColor());
    }

    /**
     * CSS for HTML shown in a web view: the given text colour, the page colour and the brand colour
     * for links.
     */
    public String buildHtmlStyle(String textColorHex) {
        // The argument is inserted into the CSS as given, unlike the page and link colours, which
        // go through toHex. Zero margin and padding let the HTML sit flush with the view that
        // hosts it.
        return "body{color:" + textColorHex + ";background-color:" + toHex(getBackgroundColor())
                + ";margin:0;padding:0;}a{color:" + toHex(getLinkColor()) + ";}";
    }

    // ---- base colours

    public int getPrimaryColor() {
        // All of the brand aliases below resolve through here, so each call reads the setting
        // again.
        return setting(SETTING_PRIMARY, DEFAULT_PRIMARY);
    }

    public int getBackgroundColor() {
        return setting(SETTING_BACKGROUND, DEFAULT_BACKGROUND);
    }

    public int getTextColor() {
        return setting(SETTING_TEXT, DEFAULT_TEXT);
    }

    public int getSecondaryButtonColor() {
        // The blend is worked out as the fallback argument even when the setting exists, and
        // getPrimaryColor reads its own setting to do so. With the default primary, the fallback
        // is 15% primary and 85% white: red 30 × 0.15 + 255 × 0.85 = 221.25, giving 221, then
        // green 237 and blue 251.
        return setting(SETTING_PRIMARY_LIGHT, blend(getPrimaryColor(), Color.WHITE, 0.85f));
    }

    // ---- brand colour

    public int getThemeColor() {
        // Aliases that only forward to getPrimaryColor. Changing what one of them returns
        // recolours only the callers of that name.
        return getPrimaryColor();
    }

    public int getAccentColor() {
        return getPrimaryColor();
    }

    public int accentColor() {
        return getPrimaryColor();
    }

    public int getButtonColor() {
        return getPrimaryColor();
    }

    public int getButtonTint() {
        return getPrimaryColor();
    }

    public int getPrimaryButtonColor() {
        return getPrimaryColor();
    }

    public int getSelectedColor() {
        return getPrimaryColor();
    }

    public int getHeaderColor() {
        return getPrimaryColor();
    }

    public int getCategoryBarColor() {
        return getPrimaryColor();
    }

    public int getIndicatorColor() {
        return getPrimaryColor();
    }

    public int getBadgeColor() {
        return getPrimaryColor();
    }

    public int getStrokeColor() {
        return getPrimaryColor();
    }

    public int getSearchStrokeColor() {
        return getPrimaryColor();
    }

    public int getDefaultColor() {
        return getPrimaryColor();
    }

    public int getLinkColor() {
        return getPrimaryColor();
    }

    public int getAccentTextColor() {
        return getPrimaryColor();
    }

    public int getSelectedTextColor() {
        return getPrimaryColor();
    }

    public int getActiveTextColor() {
        return getPrimaryColor();
    }

    public int tabTextColor() {
        return getPrimaryColor();
    }

    public int getShimmerColor() {
        // Unlike the aliases around it, this follows the skeleton colour, a background-to-text
        // blend, not the brand colour.
        return getSkeletonColor();
    }

    public int getSwipeColor() {
        return getPrimaryColor();
    }

    public int getRefreshColor() {
        return getPrimaryColor();
    }

    public int[] getColorScheme() {
        // A new two-element array on each call, brand colour first, then the light brand colour.
        // Callers may change it without affecting anyone else.
        return new int[]{getPrimaryColor(), getSecondaryButtonColor()};
    }

    public int[] getRefreshColors() {
        return getColorScheme();
    }

    // ---- text on the brand colour

    public int getButtonTextColor() {
        // Derived from the brand colour, so buttons stay readable whatever colour an event picks.
        // The default primary gives white.
        return getContrastColor(getPrimaryColor());
    }

    public int getActionBarTextColor() {
        return getContrastColor(getPrimaryColor());
    }

    public int getHeaderTextColor() {
        return getContrastColor(getPrimaryColor());
    }

    public int selectedTextColor() {
        return getContrastColor(getPrimaryColor());
    }

    public int correctTextColor() {
        // Measured against the fixed SUCCESS colour, so the result does not depend on any setting.
        return getContrastColor(SUCCESS);
    }

    // ---- text

    public int getPrimaryTextColor() {
        // Aliases that forward to the setting-backed text colour.
        return getTextColor();
    }

    public int getTitleColor() {
        return getTextColor();
    }

    public int getInputTextColor() {
        return getTextColor();
    }

    public int getSearchTextColor() {
        return getTextColor();
    }

    public int getSectionTextColor() {
        return getTextColor();
    }

    public int defaultTextColor() {
        return getTextColor();
    }

    int getSecondaryTextColor() {
        // Moves the text colour 30% toward the page. With the defaults (text channels 33, white
        // page), 33 × 0.7 + 255 × 0.3 = 99.6, which truncates to 99 in each channel.
        return blend(getTextColor(), getBackgroundColor(), 0.3f);
    }

    public int getLabelTextColor() {
        return getSecondaryTextColor();
    }

    public int getDescriptionColor() {
        return getSecondaryTextColor();
    }

    public int getIconColor() {
        return getSecondaryTextColor();
    }

    public int iconTint() {
        return getSecondaryTextColor();
    }

    public int getHintColor() {
        // Moves further than secondary text, 55% toward the page. With the defaults, 33 × 0.45 +
        // 255 × 0.55 = 155.1, giving 155, so hints read lighter than labels.
        return blend(getTextColor(), getBackgroundColor(), 0.55f);
    }

    public int getHintTextColor() {
        return getHintColor();
    }

    public int getSearchHintColor() {
        return getHintColor();
    }

    public int getInactiveTextColor() {
        return getHintColor();
    }

    public int getUnselectedColor() {
        return getHintColor();
    }

    public int getClearIconColor() {
        return getHintColor();
    }

    public int getTextColorNeutral50() {
        // The neutral scale runs the other way: it starts at the page colour and moves the given
        // fraction toward text, so 50 is 5% and 500 is 50%. With the defaults, 500 gives 255 × 0.5
        // + 33 × 0.5 = 144.
        return blend(getBackgroundColor(), getTextColor(), 0.05f);
    }

    public int getTextColorNeutral100() {
        return blend(getBackgroundColor(), getTextColor(), 0.1f);
    }

    public int getTextColorNeutral200() {
        return blend(getBackgroundColor(), getTextColor(), 0.2f);
    }

    public int getTextColorNeutral300() {
        return blend(getBackgroundColor(), getTextColor(), 0.3f);
    }

    public int getTextColorNeutral400() {
        return blend(getBackgroundColor(), getTextColor(), 0.4f);
    }

    public int getTextColorNeutral500() {
        return blend(getBackgroundColor(), getTextColor(), 0.5f);
    }

    // ---- surfaces

    public int getListBackgroundColor() {
        return getBackgroundColor();
    }

    public int defaultBackgroundColor() {
        return getBackgroundColor();
    }

    public int getCardColor() {
        // A page tinted 4% toward text. With the defaults, 255 × 0.96 + 33 × 0.04 = 246.12, giving
        // 246. On a dark page with light text, cards come out slightly lighter than the page.
        return blend(getBackgroundColor(), getTextColor(), 0.04f);
    }

    public int getItemBackgroundColor() {
        return getCardColor();
    }

    public int getInputBackgroundColor() {
        return getCardColor();
    }

    public int getSearchBackgroundColor() {
        return getCardColor();
    }

    public int getSectionBackgroundColor() {
        return getCardColor();
    }

    public int getHeaderBackgroundColor() {
        return getCardColor();
    }

    public int getIconBackgroundColor() {
        return getCardColor();
    }

    public int getBorderColor() {
        // A 12% tint, a little stronger than the card's 4%, so dividers show against both page and
        // cards. With the defaults, 228.
        return blend(getBackgroundColor(), getTextColor(), 0.12f);
    }

    public int getSkeletonColor() {
        // The same ratio as getTextColorNeutral100, so the two always match.
        return blend(getBackgroundColor(), getTextColor(), 0.1f);
    }

    // ---- states

    public int correctColor() {
        // Fixed constants: state colours ignore the event settings.
        return SUCCESS;
    }

    public int wrongColor() {
        return ERROR;
    }

    public int getDeleteColor() {
        return ERROR;
    }

    // ---- status bar

    public int getStatusBarColor() {
        // Darkens the brand colour by 20%, truncating each channel. The default primary gives red
        // 24, green 108 (136 × 0.8 = 108.8) and blue 183.
        return blend(getPrimaryColor(), Color.BLACK, 0.2f);
    }

    public int getDefaultStatusBarColor() {
        return getStatusBarColor();
    }

    public int getLightStatusBarColor() {
        // Returns the page colour unchanged, so a screen that uses it can pair it with
        // light-status flags from resolveStatusBarStyle.
        return getBackgroundColor();
    }

    /**
     * The system UI flags that keep the status bar icons readable on the given colour.
     */
    public int resolveStatusBarStyle(int statusBarColor) {
        // Asks for dark status bar icons only on a light colour and only on API 23 or later. Below
        // 23 the flag is not available, so this returns 0. The default status bar colour is dark
        // and also gives 0.
        return isLight(statusBarColor) && Build.VERSION.SDK_INT >= 23 ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
    }

    /**
     * Makes getSystemUiVisibility return these flags.
     */
    public void applyStatusBarStyle(int flags) {
        // Any non-negative value, 0 included, replaces the derived flags for every later caller of
        // the shared instance until it is changed. A negative value goes back to deriving them.
        systemUiFlags = flags;
    }

    public int getSystemUiVisibility() {
        // With no override, this recomputes from the current brand colour, so a new primary
        // setting changes the flags without any reset.
        return systemUiFlags >= 0 ? systemUiFlags : resolveStatusBarStyle(getStatusBarColor());
    }

    public int getSystemUiFlags() {
        return getSystemUiVisibility();
    }

    // ---- painting

    private void paint(int textColor, int iconColor, int backgroundColor, View... views) {
        // A null array does nothing and null entries are skipped, so callers can pass views that
        // are absent from a layout. Each role is set only when it is not NONE.
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            // The type checks are nested because EditText and CompoundButton are TextViews. A text
            // view never takes the ImageView branch or the background branch, so paint never
            // changes a text view's background.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // Link colour always follows the brand colour, whatever text colour the role uses.
                if (textColor != NONE) {
                    textView.setTextColor(textColor);
                    textView.setLinkTextColor(getLinkColor());
                }
                // Inputs get the hint colour even when textColor is NONE, as with the skeleton
                // style.
                if (view instanceof EditText) {
                    textView.setHintTextColor(getHintColor());
                }
                // Check marks and radio dots take the brand colour, not iconColor. This happens
                // only when the role has an icon colour and only on API 21 or later, where tint
                // lists exist.
                if (view instanceof CompoundButton && iconColor != NONE && Build.VERSION.SDK_INT >= 21) {
                    ((CompoundButton) view).setButtonTintList(ColorStateList.valueOf(getPrimaryColor()));
                }
                if (iconColor != NONE) {
                    for (Drawable drawable : textView.getCompoundDrawables()) {
                        if (drawable != null) {
                            // mutate() gives this view its own drawable state before filtering, so
                            // other views that use the same resource keep their colours. SRC_IN
                            // keeps the icon's shape and alpha but replaces its colours.
                            drawable.mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                        }
                    }
                }
            } else if (view instanceof ImageView) {
                // Images are only tinted and their backgrounds are left alone. A role with no icon
                // colour leaves them as they were.
                if (iconColor != NONE) {
                    ((ImageView) view).setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                }
            } else if (backgroundColor != NONE) {
                // Only views that are neither text nor image reach here, typically layouts and
                // plain views.
                setBackgroundColor(view, backgroundColor);
            }
        }
    }

    /**
     * A drawn shape keeps its shape and takes the colour, since screens cast it back to
     * GradientDrawable; any other background becomes the colour.
     */
    private static void setBackgroundColor(View view, int color) {
        // Mutating before setColor keeps the change on this view alone. setColor replaces any
        // gradient with a solid colour but keeps the corners and stroke. A background of any other
        // kind, or none, is replaced by a plain colour.
        if (view.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) view.getBackground().mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Sets the colour behind every view; text views with a drawn background keep its shape and
     * only tint it.
     */
    private void fill(int color, View... views) {
        // Null handling matches paint. Unlike paint, this sets a background on every view, text
        // views included.
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            // A background tint recolours the existing drawable, such as a rounded or ripple
            // background, instead of replacing it. Text views without a background, and any view
            // below API 21, get a plain colour.
            if (view instanceof TextView && view.getBackground() != null && Build.VERSION.SDK_INT >= 21) {
                view.setBackgroundTintList(ColorStateList.valueOf(color));
            } else {
                setBackgroundColor(view, color);
            }
        }
    }

    /**
     * Reads both colours once before the loop, so every view in one call gets the same pair. Text
     * views get the contrast colour as text and the brand colour behind them through fill. Images
     * are only tinted, and their background stays. Any other view gets the brand colour as its
     * background.
     */
    private void button(View... views) {
        if (views == null) {
            return;
        }
        int color = getPrimaryColor();
        int onColor = getButtonTextColor();
        for (View view : views) {
            if (view == null) {
                continue;
            }
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(onColor);
                fill(color, view);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(onColor, PorterDuff.Mode.SRC_IN);
            } else {
                setBackgroundColor(view, color);
            }
        }
    }

    private void onPrimary(View... views) {
        // For views drawn on the brand colour: text and icons take its contrast colour, and plain
        // views and layouts take the brand colour itself.
        int onColor = getContrastColor(getPrimaryColor());
        paint(onColor, onColor, getPrimaryColor(), views);
    }

    /**
     * The container gets the background colour (a text container gets it as its text's backdrop);
     * the views in it get the text and icon colours.
     */
    private void container(int backgroundColor, int textColor, int iconColor, View container, View... contents) {
        // The container is filled first, then the contents are painted with NONE as the
        // background. Layouts nested among the contents therefore keep their own backgrounds and
        // do not cover the container's colour.
        fill(backgroundColor, container);
        paint(textColor, iconColor, NONE, contents);
    }

    /**
     * Applies the colour exactly as given, with no link, hint or icon handling. A call with one
     * TextView and an int picks this overload, while a call with only views picks the View... one.
     */
    public void applyTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    public void applyTypeface(TextView view) {
        if (view != null) {
            view.setTypeface(FontUtils.getTypeface("regular"));
        }
    }

    public void applyTextSize(TextView view) {
        if (view != null) {
            // SP units follow the user's font-size setting, so the real size varies by device.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    public void applyTextColor(View... views) {
        // The usual text role: main text colour, icon colour, and NONE, so containers keep their
        // backgrounds.
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void styleDialogButtons(View... views) {
        // Dialog buttons use the same brand-filled style as every other button method.
        button(views);
    }

    public void applyDialogColors(View... views) {
        // Card-coloured surfaces: layouts passed here take the card tint, and text inside keeps
        // its normal colour.
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyDialogLayout(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void styleDividers(View... views) {
        // Goes through fill, not paint, so a text view used as a divider gets the border colour
        // behind it instead of a text colour.
        fill(getBorderColor(), views);
    }

    public void styleDialogMessage(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void styleDialogText(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void tintIcon(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyBackground(View... views) {
        // Page-level role: layouts take the page colour, and text and images get their usual
        // colours.
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void styleTitle(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void styleMessage(View... views) {
        // Secondary text for messages. Icons still use the icon colour, which is also the
        // secondary text colour.
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void styleRootView(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void styleInfoIcon(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void styleCompletionText(View... views) {
        // Brand colour for both text and icons; layouts are left untouched.
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void styleRegularText(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void styleBoldText(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void tintIcons(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyToViews(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void styleBadges(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applySecondaryText(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyPrimaryText(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyIconTint(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyDetailsTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyNameTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyBackgrounds(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyAnimationTint(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyTertiaryText(View... views) {
        // Hint colour for both text and icons, so tertiary text and its icons fade together.
        paint(getHintColor(), getHintColor(), NONE, views);
    }

    public void applyHintText(View... views) {
        paint(getHintColor(), getHintColor(), NONE, views);
    }

    public void applyWebViewTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyRefreshTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyCardTheme(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyHeaderTheme(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyButtonTheme(View... views) {
        button(views);
    }

    public void applyCheckBoxTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyTextTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyRootTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyActionBarTheme(View container, View... contents) {
        // The bar takes the brand colour, and its contents take whichever of black or white
        // contrasts with it. Text and icon colours are both computed by getContrastColor, so they
        // always match.
        container(getPrimaryColor(), getContrastColor(getPrimaryColor()), getContrastColor(getPrimaryColor()), container, contents);
    }

    public void applyBackButtonTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyIconTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyTitleTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyMessageTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyPrimaryColor(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void applyBackgroundColor(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyHeaderStyle(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyDialogStyle(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyButtonStyle(View... views) {
        button(views);
    }

    public void applyCardBackground(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyRootBackground(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyMessageText(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applySubtitleText(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyBodyText(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyTitleText(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyButtonText(View... views) {
        button(views);
    }

    public void applyTitleStyle(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applySubtitleStyle(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyDescriptionStyle(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyTextStyles(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyPanelStyle(View container, View... contents) {
        // A card-coloured container with normally coloured contents. Nested layouts in contents
        // keep their own background, as container passes NONE.
        container(getCardColor(), getTextColor(), getIconColor(), container, contents);
    }

    public void applySubHeaderStyle(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void styleListItemRoot(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void styleSearchHistoryIcon(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void styleSearchHistoryTerm(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void styleSearchHistoryDeleteIcon(View... views) {
        // Uses the fixed error colour, so delete icons look the same in every event.
        paint(getDeleteColor(), getDeleteColor(), NONE, views);
    }

    public void applyCardStyle(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyRootStyle(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyClearIconStyle(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyIconStyle(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyInputStyle(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyLabelStyle(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applySearchBoxStyle(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void styleRoot(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void styleDetails(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void styleViewProfile(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void styleDescription(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void styleBoothNumber(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void styleTitles(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyWrapperStyle(View container, View... contents) {
        container(getCardColor(), getTextColor(), getIconColor(), container, contents);
    }

    public void applyDividerStyle(View... views) {
        fill(getBorderColor(), views);
    }

    public void applyClearIconTint(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applySearchIconTint(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyEditTextStyle(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyTitleStyles(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyLabelStyles(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyRootStyles(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyLayoutBackgrounds(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyLinkStyle(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void applyMoreIconColor(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void applySubtitleColor(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyIconColor(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyTitleColor(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyItemBackground(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyListTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void styleToolbarAction(View... views) {
        // Toolbar pieces are handled as items on the brand colour, with contrast text and icons.
        // Plain views and layouts passed here take the brand colour as their background.
        onPrimary(views);
    }

    public void styleToolbarContent(View... views) {
        onPrimary(views);
    }

    public void styleToolbar(View... views) {
        onPrimary(views);
    }

    public void styleCard(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void styleInfoRow(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void styleLabel(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void styleHint(View... views) {
        paint(getHintColor(), getHintColor(), NONE, views);
    }

    public void styleInput(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void styleDangerText(View... views) {
        paint(getDeleteColor(), getDeleteColor(), NONE, views);
    }

    public void styleBorder(View... views) {
        fill(getBorderColor(), views);
    }

    public void applyPageBackground(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyEmptyStateTint(View... views) {
        paint(getHintColor(), getHintColor(), NONE, views);
    }

    public void applyTitleTextColor(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applySubtitleTextColor(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyHintTextColor(View... views) {
        paint(getHintColor(), getHintColor(), NONE, views);
    }

    public void applyAccentColor(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void applySearchTitleStyle(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void applyIconTextStyle(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyLoginStyle(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void applyContentBackground(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyDescriptionTextColor(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyButtonBackground(View... views) {
        button(views);
    }

    public void applyButtonTextColor(View... views) {
        button(views);
    }

    public void applyTimerBackground(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyTimerColors(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyLabelTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyTextColors(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyViewsTheme(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applySecondaryTextColor(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyButtonContentColor(View... views) {
        button(views);
    }

    public void styleAccent(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void styleBackground(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void stylePrimaryText(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void styleSecondaryText(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyTextStyle(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyHeaderTextStyle(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyQrStyle(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void applySearchStyle(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyPlaceholderStyle(View... views) {
        paint(getHintColor(), getHintColor(), NONE, views);
    }

    public void applyBannerBackground(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyDialogBackground(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void tintEmptyStateIcon(View... views) {
        paint(getHintColor(), getHintColor(), NONE, views);
    }

    public void applyEditTextColor(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyDeleteBackground(View... views) {
        // fill tints a text view's existing background red and leaves its text colour alone. Text
        // set in the error colour would be unreadable against this background.
        fill(getDeleteColor(), views);
    }

    public void applyAccentTint(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void tintPlaceholderIcon(View... views) {
        paint(getHintColor(), getHintColor(), NONE, views);
    }

    public void styleCardBackground(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void stylePlaceholder(View... views) {
        paint(getHintColor(), getHintColor(), NONE, views);
    }

    public void styleActionViews(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applySelectableStyle(View container, View... contents) {
        // Inverts the toolbar style: the container takes the page colour and its contents take the
        // brand colour for both text and icons.
        container(getBackgroundColor(), getPrimaryColor(), getPrimaryColor(), container, contents);
    }

    public void applyWarningText(View... views) {
        paint(getDeleteColor(), getDeleteColor(), NONE, views);
    }

    public void styleScrollView(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void styleEditText(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyActionColor(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyPlaceholderIcon(View... views) {
        paint(getHintColor(), getHintColor(), NONE, views);
    }

    public void applyPlaceholderBackground(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyWarningColor(View... views) {
        paint(getDeleteColor(), getDeleteColor(), NONE, views);
    }

    public void applyAccent(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void applyButtonTextStyle(View... views) {
        button(views);
    }

    public void tintCancelIcon(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void styleSubtitle(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void tintInfoIcon(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyInfoIcon(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyCancelIcon(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyInfoIconColor(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyLocationStyle(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyCancelIconColor(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void styleNavigationBar(View container, View... contents) {
        // Same colours as applyActionBarTheme and applyToolbarTheme, so the three bars always
        // match.
        container(getPrimaryColor(), getContrastColor(getPrimaryColor()), getContrastColor(getPrimaryColor()), container, contents);
    }

    public void applyControllerBackground(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyPageNumberStyle(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyDescriptionColor(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyLinkColor(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void applySecondaryColor(View... views) {
        paint(getSecondaryTextColor(), getIconColor(), NONE, views);
    }

    public void applyArrowTint(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void applyHeaderBackground(View container, View... contents) {
        container(getCardColor(), getTextColor(), getIconColor(), container, contents);
    }

    public void applyPrimaryTextColor(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applyToolbarTheme(View container, View... contents) {
        // The brand colour is read several times here, so a setting that changes during the call
        // could give the container and its contents different colours.
        container(getPrimaryColor(), getContrastColor(getPrimaryColor()), getContrastColor(getPrimaryColor()), container, contents);
    }

    public void styleButton(View... views) {
        button(views);
    }

    public void styleButtonText(View... views) {
        button(views);
    }

    public void styleProfileImage(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void styleSearch(View... views) {
        paint(getTextColor(), getIconColor(), getCardColor(), views);
    }

    public void applyListBackground(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void applyListStyle(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void setAccentViews(View... views) {
        // Brand colour for text and icons; plain views and layouts passed here are not changed.
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void setContentViews(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void setBackgroundView(View... views) {
        paint(getTextColor(), getIconColor(), getBackgroundColor(), views);
    }

    public void setTextView(View... views) {
        paint(getTextColor(), getIconColor(), NONE, views);
    }

    public void applySelectedIconStyle(View... views) {
        paint(getPrimaryColor(), getPrimaryColor(), NONE, views);
    }

    public void applySkeletonColor(View... views) {
        // Text colour is NONE, so text views keep their text colour while their compound
        // drawables, any images and plain views all take the skeleton tint. An EditText still has
        // its hint colour set.
        paint(NONE, getSkeletonColor(), getSkeletonColor(), views);
    }
}
