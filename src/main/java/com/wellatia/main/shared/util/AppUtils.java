/*
 * Static helpers that read process-wide state: the contexts, current activity, event id,
 * translations and tab mode from AppConstants, settings from PrefsUtils, and modules from the
 * greenDAO session. Most user-visible text passes through translate, which looks up the
 * upper-cased text and falls back to the text itself. Toasts are moved onto the main thread by
 * onMain. Dialogs, title changes and fragment transactions run on the calling thread, which must
 * be the main one. runInBackground hands work to one shared cached pool. Many public methods are
 * one-line aliases of a core method, so changing the core changes all of them.
 */
package com.wellatia.main.shared.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.config.LogType;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.greendao.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: messages, keyboard, fragment navigation, titles, the
 * event's settings and translations, text formatting, analytics records and background work.
 * <p>
 * The event's settings are kept by PrefsUtils under their setting names; an option is on when its
 * value is "1" or "true". Translations come from AppConstants.translations, keyed by the upper-case
 * source text.
 */
public final class AppUtils {
    private static final String TAG = "AppUtils";
    private static final String ANALYTICS_TAG = "Analytics";
    /**
     * Every fragment helper adds or replaces in this container, so a host activity needs a view
     * with this id.
     */
    private static final int FRAGMENT_CONTAINER = R.id.activity_mainframe;
    private static final long DELAY_MILLIS = 1000;
    /**
     * Preference key under which setBadgeCount stores the count.
     */
    private static final String BADGE_KEY = "badgecount";

    /**
     * A cached pool starts threads on demand and reuses idle ones, with no upper bound, so many
     * long tasks at once mean many threads.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    /**
     * Created when the class loads; every main-thread hop and delayed run goes through this
     * handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Group 1 is the video id that follows "watch?v=", "embed/" or the short "youtu.be/" host.
     * Other query pairs may come before v. The id needs at least six characters and stops at the
     * first other character, such as "&" or "?".
     */
    private static final Pattern YOUTUBE = Pattern.compile(
            "(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/)|youtu\\.be/)([A-Za-z0-9_-]{6,})");

    private AppUtils() {
    }

    private static Context context() {
        // Prefers the application context and falls back to AppConstants.context. The result may
        // still be null, which most callers below check before use.
        return AppConstants.appContext != null ? AppConstants.appContext : AppConstants.context;
    }

    private static void onMain(Runnable runnable) {
        // On the main thread the runnable runs at once, synchronously; from any other thread it is
        // queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static SharedPreferences getPreferences() {
        return PrefsUtils.getPreferences();
    }

    // ---- the event's settings

    public static String getSetting(String name) {
        return PrefsUtils.getString(name);
    }

    public static String getStringOption(String name) {
        return getSetting(name);
    }

    public static String getOption(String name) {
        return getSetting(name);
    }

    public static boolean isOptionEnabled(String name) {
        // The value is trimmed first, so " TRUE " counts as on, while "yes", "2" or an empty value
        // count as off.
        String value = getSetting(name).trim();
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public static boolean isFeatureEnabled(String name) {
        return isOptionEnabled(name);
    }

    public static boolean getBooleanOption(String name) {
        return isOptionEnabled(name);
    }

    public static boolean isSettingEnabled(String name) {
        return isOptionEnabled(name);
    }

    /**
     * True when the entered event's menu has the module "ipad_module_" + name.
     */
    public static boolean isModuleEnabled(String name) {
        try {
            // The query matches both the setting name and the current event, so a module of
            // another event does not count. limit(1) keeps unique() from failing when a name
            // repeats. Any runtime failure, such as a missing DAO session, yields false.
            CDModule module = AppDatabase.daoSession.getCDModuleDao().queryBuilder()
                    .where(CDModuleDao.Properties.SettingName.eq("ipad_module_" + name),
                            CDModuleDao.Properties.EventId.eq(AppConstants.eventId))
                    .limit(1)
                    .unique();
            return module != null;
        } catch (RuntimeException e) {
            Log.w(TAG, "module lookup failed", e);
            return false;
        }
    }

    public static boolean isEnabled(String name) {
        return isModuleEnabled(name);
    }

    /**
     * A colour setting as "#RRGGBB" (or "#AARRGGBB"); the theme's colour when the setting is unset.
     */
    public static String getColorHex(String name) {
        String value = getSetting(name).trim();
        // An unset setting falls back to the theme's primary colour, turned into hex by
        // ThemeHelper.
        if (value.isEmpty()) {
            return ThemeHelper.getInstance().toHex(ThemeHelper.getInstance().getPrimaryColor());
        }
        // Example: "FF8800" becomes "#FF8800", and "#FF8800" is kept as it is.
        return value.startsWith("#") ? value : "#" + value;
    }

    /**
     * True when the screens are hosted by the tab bar navigation.
     */
    public static boolean isTabMode() {
        // Only the value 1 counts as tab mode. isTablet reports this same flag, not the screen
        // size.
        return AppConstants.tabBarMode == 1;
    }

    public static boolean isTablet() {
        return isTabMode();
    }

    // ---- translations and text

    public static String translate(String text) {
        if (text == null) {
            return "";
        }
        // Locale.ROOT makes the upper-casing the same on every device locale. Example: "Save" and
        // "save" both look up "SAVE", and a miss returns the text in its own case.
        String key = text.toUpperCase(Locale.ROOT);
        if (AppConstants.translations != null && AppConstants.translations.containsKey(key)) {
            return AppConstants.translations.get(key);
        }
        return text;
    }

    public static String localize(String text) {
        return translate(text);
    }

    public static String formatText(String text) {
        return translate(text);
    }

    public static String formatTitle(String text) {
        return translate(text);
    }

    public static String formatLabel(String text) {
        return translate(text);
    }

    public static String toDisplayText(String text) {
        return translate(text);
    }

    public static CharSequence formatSubtitle(CharSequence text) {
        return text == null ? "" : translate(text.toString());
    }

    /**
     * The translation of a text or of a string resource name (e.g. "email_disclaimer_body").
     */
    public static String getLocalizedString(CharSequence text) {
        if (text == null) {
            return "";
        }
        String value = text.toString();
        String key = value.toUpperCase(Locale.ROOT);
        if (AppConstants.translations != null && AppConstants.translations.containsKey(key)) {
            return AppConstants.translations.get(key);
        }
        Context context = context();
        // Only text made of lower-case letters, digits and underscores is tried as a string
        // resource name. getIdentifier returns 0 when no such resource exists, and the text is
        // then returned unchanged. A resource that is found has its text passed through translate.
        if (context != null && value.matches("[a-z0-9_]+")) {
            int id = context.getResources().getIdentifier(value, "string", context.getPackageName());
            if (id != 0) {
                return translate(context.getString(id));
            }
        }
        return value;
    }

    /**
     * The text with its web addresses, e-mail addresses and phone numbers made clickable.
     */
    public static CharSequence formatText(String text, Context context) {
        SpannableString spannable = new SpannableString(translate(text));
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        return spannable;
    }

    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        // Only the first character changes: "hello world" gives "Hello world".
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Plain text from a server value: HTML entities decoded, tags removed, ends trimmed.
     */
    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        // Example: "<p>Tom &amp; Ann</p>" becomes "Tom & Ann"; the trim also drops the line breaks
        // that paragraph tags leave behind.
        return fromHtml(text).trim();
    }

    public static String fromHtml(String html) {
        if (html == null) {
            return "";
        }
        return toSpanned(html).toString();
    }

    public static CharSequence formatDescription(String html) {
        return html == null ? "" : toSpanned(html);
    }

    @SuppressWarnings("deprecation")
    private static Spanned toSpanned(String html) {
        // API 24 added the overload that takes a flag; older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static String getDisplayName(User user) {
        if (user == null) {
            // With no context, the literal "Guest" is translated instead of the resource string.
            return translate(context() == null ? "Guest" : context().getString(R.string.guest));
        }
        if (!TextUtils.isEmpty(user.getFullName())) {
            return user.getFullName();
        }
        // Joining and then trimming leaves no stray space when one name is missing: null and
        // "Smith" give "Smith". With both missing, the e-mail is used, or "" when that is null
        // too.
        String name = (emptyIfNull(user.getFirstname()) + " " + emptyIfNull(user.getLastname())).trim();
        return name.isEmpty() ? emptyIfNull(user.getEmail()) : name;
    }

    public static String toDisplayName(User user) {
        return getDisplayName(user);
    }

    public static String getAvatarUrl(User user) {
        if (user == null) {
            return "";
        }
        // The profile photo wins over the stored photo path, and both empty gives "".
        if (!TextUtils.isEmpty(user.getProfilephoto())) {
            return user.getProfilephoto();
        }
        return emptyIfNull(user.getPhotoPath());
    }

    /**
     * The title of the event module whose id is the given type id, or "Note".
     */
    public static String getTypeName(Integer typeId) {
        if (typeId != null) {
            try {
                // Looks the module up by primary id. A missing module, an empty title or a failed
                // query all fall back to the translated "Note".
                CDModule module = AppDatabase.daoSession.getCDModuleDao().queryBuilder()
                        .where(CDModuleDao.Properties.Id.eq(typeId.longValue()))
                        .limit(1)
                        .unique();
                if (module != null && !TextUtils.isEmpty(module.getTitle())) {
                    return translate(module.getTitle());
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "module lookup failed", e);
            }
        }
        return translate("Note");
    }

    /**
     * Escapes a web address for use inside a single-quoted value.
     */
    public static String encodeUrl(String url) {
        if (url == null) {
            return "";
        }
        // Backslashes are doubled before quotes are escaped; in the other order, the backslash
        // added before each quote would be doubled as well. Example: it's becomes it\'s.
        return url.replace("\\", "\\\\").replace("'", "\\'");
    }

    public static String escapeUrl(String url) {
        return encodeUrl(url);
    }

    /**
     * The preview image of a video link (YouTube), or null when the link has none.
     */
    public static String getLinkPreviewUrl(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = YOUTUBE.matcher(url);
        return matcher.find() ? "https://img.youtube.com/vi/" + matcher.group(1) + "/hqdefault.jpg" : null;
    }

    // ---- dates (server times are Unix seconds)

    /**
     * How long ago, e.g. "5 minutes ago"; a time in the future gives its date.
     */
    public static String formatTime(long seconds) {
        long millis = seconds * 1000L;
        long now = System.currentTimeMillis();
        if (millis > now) {
            return formatDate(seconds);
        }
        // MINUTE_IN_MILLIS sets the smallest unit, so the result counts minutes, hours or days,
        // never seconds.
        return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static CharSequence formatTimestamp(long seconds) {
        return formatTime(seconds);
    }

    /**
     * The date and time, e.g. "12 Mar 2024, 14:05".
     */
    public static String formatDate(long seconds) {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe. The output follows the device's locale and time zone.
        return new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    // ---- sizes

    public static int dpToPx(float dp) {
        Context context = context();
        // Without an app context, the system resources' density is used. Example: 16 dp at density
        // 2.75 gives 44 px after rounding.
        float density = context != null ? context.getResources().getDisplayMetrics().density
                : android.content.res.Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public static int getDimen(int resId) {
        return context().getResources().getDimensionPixelSize(resId);
    }

    // ---- messages

    public static void showToast(final String message) {
        final Context context = context();
        // Skipped without notice when no context is known yet or the message is null.
        if (context == null || message == null) {
            return;
        }
        // The text is translated when the toast is built, which happens on the main thread.
        onMain(() -> Toast.makeText(context, translate(message), Toast.LENGTH_SHORT).show());
    }

    public static void showToast(int resId) {
        Context context = context();
        if (context != null) {
            // The resource text is resolved first, then translated like any other string.
            showToast(context.getString(resId));
        }
    }

    public static void showLongToast(final String message) {
        final Context context = context();
        if (context == null || message == null) {
            return;
        }
        onMain(() -> Toast.makeText(context, translate(message), Toast.LENGTH_LONG).show());
    }

    public static void toast(int resId) {
        showToast(resId);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showMessage(int resId) {
        showToast(resId);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showErrorMessage(int resId) {
        showToast(resId);
    }

    public static void showErrorMessage() {
        showToast(R.string.error_message_rest);
    }

    public static void showError(int resId) {
        showToast(resId);
    }

    public static void showError(String message) {
        showToast(message);
    }

    public static void showErrorToast(String message) {
        showToast(message);
    }

    public static void showDefaultError() {
        showToast(R.string.error_message_rest);
    }

    public static void showNetworkError() {
        showToast(R.string.error_message_internet);
    }

    private static void showDialog(Activity activity, int titleId, int messageId) {
        // No dialog is shown for a null or finishing activity, since a window cannot be added to
        // an activity that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The title, the message and the OK label are each resource strings run through translate.
        new AlertDialog.Builder(activity)
                .setTitle(translate(activity.getString(titleId)))
                .setMessage(translate(activity.getString(messageId)))
                .setPositiveButton(translate(activity.getString(R.string.ok)), null)
                .show();
    }

    public static void showErrorDialog(Context context, Activity activity) {
        showDialog(activity, R.string.error, R.string.error_message_rest);
    }

    public static void showError(Context context, Activity activity) {
        showErrorDialog(context, activity);
    }

    public static void showNetworkError(Context context, Activity activity) {
        showDialog(activity, R.string.title_no_connection, R.string.error_message_internet);
    }

    public static void showConnectionError(Context context, Activity activity) {
        showNetworkError(context, activity);
    }

    /**
     * Tells the user when there is no connection.
     */
    public static void checkConnection(Context context, Activity activity) {
        // ConnectivityUtils decides; only a disconnected state shows the dialog, and otherwise
        // nothing happens.
        if (!ConnectivityUtils.isConnected()) {
            showNetworkError(context, activity);
        }
    }

    public static void checkAccess(Context context, Activity activity) {
        showDialog(activity, R.string.error, R.string.no_permission_granted);
    }

    /**
     * Tells the user that no app on the device can do what was asked.
     */
    public static void showPrompt(Context context, Activity activity) {
        showToast(R.string.error_message_noactivity);
    }

    public static void showProgress(Context context, Activity activity) {
        showToast(R.string.loading);
    }

    public static void showHelp(Context context, Activity activity) {
        showDialog(activity, R.string.sort_by, R.string.empty_state_search_atendee);
    }

    // ---- keyboard

    public static void hideKeyboard(Context context, Activity activity) {
        if (activity == null) {
            return;
        }
        // With nothing focused, the decor view still supplies the window token that the input
        // method manager needs.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Context context, Activity activity) {
        hideKeyboard(context, activity);
    }

    public static void hideSoftInput(Context context, Activity activity) {
        hideKeyboard(context, activity);
    }

    public static void showSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The keyboard only opens for the view that holds focus, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(Context context, EditText editText) {
        showSoftKeyboard(context, editText);
    }

    // ---- fragments (shown in the host's R.id.activity_mainframe)

    public static void openFragment(FragmentActivity activity, Fragment fragment) {
        if (activity != null) {
            // The fragment's simple class name serves as both the transaction tag and the back
            // stack name, so the fragment must be non-null.
            openFragment(activity.getSupportFragmentManager(), fragment, fragment.getClass().getSimpleName());
        }
    }

    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        openFragment(activity, fragment);
    }

    public static void addFragment(FragmentActivity activity, Fragment fragment) {
        openFragment(activity, fragment);
    }

    /**
     * Adds the fragment over the current one; Back returns to it.
     */
    public static void openFragment(FragmentManager manager, Fragment fragment, String tag) {
        // The fragment is added on top, so the previous one stays in the container underneath, and
        // Back plays the last two animations. commit() is asynchronous and throws if the
        // activity's state has already been saved.
        manager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .add(FRAGMENT_CONTAINER, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public static void showFragment(FragmentManager manager, Fragment fragment, String tag) {
        openFragment(manager, fragment, tag);
    }

    public static void addFragment(FragmentManager manager, Fragment fragment, String tag) {
        openFragment(manager, fragment, tag);
    }

    /**
     * Puts the fragment in place of the current one, without a back stack entry.
     */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, String tag) {
        // Removes whatever the container holds; with no back stack entry, Back cannot bring it
        // back.
        manager.beginTransaction()
                .replace(FRAGMENT_CONTAINER, fragment, tag)
                .commit();
    }

    // ---- titles

    public static void setActivityTitle(Activity activity, String title) {
        if (activity != null) {
            activity.setTitle(translate(title));
        }
    }

    public static void setTitle(Activity activity, String title) {
        setActivityTitle(activity, title);
    }

    public static void setTitle(Activity activity, int titleId) {
        if (activity != null) {
            setActivityTitle(activity, activity.getString(titleId));
        }
    }

    public static void setActionBarTitle(Activity activity, String title) {
        setActivityTitle(activity, title);
    }

    public static void setToolbarTitle(Activity activity, String title) {
        setActivityTitle(activity, title);
    }

    public static void showHint(Activity activity, String title) {
        setActivityTitle(activity, title);
    }

    /**
     * Shows the screen's name as its title and records the screen view.
     */
    public static void setScreenName(Activity activity, String name) {
        // Example: "Agenda" titles the screen with the translation of "Agenda" and logs "screen
        // Agenda" under TRANSACTION.
        setActivityTitle(activity, name);
        logScreen(name, LogType.TRANSACTION);
    }

    /**
     * Colours the status bar of the screen in front.
     */
    public static void setToolbarColor(int color) {
        Activity activity = AppConstants.currentActivity;
        // setStatusBarColor exists from API 21 on. Earlier devices keep their colour, and nothing
        // happens when no activity is in front.
        if (activity != null && Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    // ---- opening things

    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        String target = url.contains("://") ? url : "http://" + url;
        try {
            // The only failure caught is that no installed app can view the link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        } catch (ActivityNotFoundException e) {
            showToast(R.string.error_message_noactivity);
        }
    }

    /**
     * Opens the event's agenda link (setting "agenda_externallink"), if it has one.
     */
    public static void openExternalLinks(Context context, Activity activity) {
        String url = getSetting("agenda_externallink");
        // The value is trimmed before the test, so a blank setting opens nothing.
        if (!url.trim().isEmpty()) {
            openUrl(activity, url.trim());
        }
    }

    /**
     * Opens the event's introduction page in the browser when the event has one (setting
     * "introduction_url").
     */
    public static void openIntroduction(Context context, Activity activity) {
        String url = getSetting("introduction_url");
        if (!url.trim().isEmpty()) {
            openUrl(activity, url.trim());
        }
    }

    /**
     * Opens the app's page in the system settings, where permissions are granted.
     */
    public static void openNavigation(Context context, Activity activity) {
        if (activity == null) {
            return;
        }
        // The "package" URI points the settings screen at this app's own entry.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(R.string.error_message_noactivity);
        }
    }

    /**
     * Opens a content item's file in an app that can show it.
     */
    public static void openContent(ContentEntity content) {
        Context context = context();
        if (context == null || content == null) {
            return;
        }
        String url = FileUtils.getContentUrl(content);
        if (TextUtils.isEmpty(url)) {
            showToast(R.string.no_content_available);
            return;
        }
        // NEW_TASK is needed because the context may be the application context rather than an
        // activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(R.string.error_message_noapps_operation);
        }
    }

    public static void openEntity(ContentEntity content) {
        openContent(content);
    }

    /**
     * The text shared for a photo-wall post: its caption (when it has one) and the file name.
     */
    public static String buildShareText(MeetingRecord canvas, String fileName) {
        // A null caption and the placeholder "NOMESSAGE" both count as no caption. Example: " Fun
        // day " with "p.jpg" gives "Fun day", a line break, then "p.jpg"; with no caption the
        // result is "p.jpg".
        String caption = canvas == null || canvas.getCaption() == null || "NOMESSAGE".equalsIgnoreCase(canvas.getCaption())
                ? "" : canvas.getCaption().trim();
        String name = fileName == null ? "" : fileName.trim();
        if (caption.isEmpty()) {
            return name;
        }
        return name.isEmpty() ? caption : caption + "\n" + name;
    }

    public static void share(Context context, String text) {
        if (context == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, translate(context.getString(R.string.canvas_share_title)));
        // Starting an activity from a context that is not an activity requires a new task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            showToast(R.string.error_message_noapps_operation);
        }
    }

    /**
     * Keeps the unread count shown on the app's badge.
     */
    public static void setBadgeCount(int count) {
        // Negative counts are stored as 0, so -3 becomes 0.
        PrefsUtils.putInt(BADGE_KEY, Math.max(0, count));
    }

    public static void setBadgeCount(Context context, int count) {
        setBadgeCount(count);
    }

    // ---- background work

    public static void runInBackground(Runnable runnable) {
        // The runnable runs on a pool thread, so any view work it does must be posted back to the
        // main thread.
        BACKGROUND.execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        runInBackground(runnable);
    }

    /**
     * Runs on the main thread after a second.
     */
    public static void runDelayed(Runnable runnable) {
        MAIN.postDelayed(runnable, DELAY_MILLIS);
    }

    // ---- logs and analytics

    public static void log(String message) {
        Log.w(TAG, message);
    }

    public static void log(String name, LogType type) {
        // Analytics records go only to logcat, at info level, prefixed with the type's string
        // form.
        Log.i(ANALYTICS_TAG, type + ": " + name);
    }

    public static void logEvent(String name, LogType type) {
        log(name, type);
    }

    public static void logScreen(String name, LogType type) {
        log("screen " + name, type);
    }

    public static void logScreenView(String name, LogType type) {
        logScreen(name, type);
    }

    public static void trackScreen(String name, LogType type) {
        logScreen(name, type);
    }

    public static void logTransaction(String name, LogType type) {
        log(name, type);
    }

    public static void logScreen(Context context, Activity activity) {
        if (activity != null) {
            // The activity's simple class name is used as the screen name.
            logScreen(activity.getClass().getSimpleName(), LogType.TRANSACTION);
        }
    }

    public static void trackScreen(Context context, Activity activity) {
        logScreen(context, activity);
    }
}
