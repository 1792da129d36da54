/*
 * Reads the event and the jump flag from the arguments in onCreate, then fills the detail views in
 * onCreateView. onEnterClicked checks for a stored apikey and, for a secured event, a prior
 * unlock, then calls enterEvent. On RESULT_OK, onActivityResult sets unlocked and calls
 * enterEvent. enterEvent chains four API calls on the io scheduler and, back on the main thread,
 * hands the event response to openEvent or the error to onEnterFailed. The entering Disposable
 * marks an entry in flight, blocks a second one, and is disposed in onDestroy.
 */
package com.wellatia.main.v7_mvp.event_details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.event.EventManager;
import com.wellatia.main.greendao.Banner;
import com.wellatia.main.greendao.CDBannerDao;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.shared.activity.PasswordActivity;
import com.wellatia.main.shared.model.V7Event;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.SessionUtils;
import com.wellatia.main.shared.util.network.ApiService;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.sync.InfoPageSync;
import com.wellatia.main.sync.LanguageSync;
import com.wellatia.main.sync.MissionSync;
import com.wellatia.main.sync.ModuleIconSync;
import com.wellatia.main.sync.ModuleSync;
import com.wellatia.main.sync.ProfileSync;
import com.wellatia.main.v7_mvp.login.LoginFragment;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.onboard.rsvp.RsvpOnboardActivity;
import com.wellatia.main.v7_mvp.onboard.welcome_page.WelcomeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * One event (args "selectedEvent") with the button that enters it. Entering needs a login; a
 * secured event first asks for the account's password. The event, its menu and its settings are
 * then loaded and kept as the current session, and the event opens at its onboarding form, its
 * welcome pages or its menu. With isJumpToEvent the event is entered at once.
 */
public class EventDetailsFragment extends Fragment {

    /**
     * Request code that onActivityResult matches to recognise the password screen's result.
     */
    private static final int REQUEST_UNLOCK = 11;

    private Context context;
    private V7Event event;
    /**
     * Taken from the arguments and cleared after the first automatic entry, so it triggers only
     * once.
     */
    private boolean jumpToEvent;
    /**
     * Set only by a RESULT_OK from the password screen. While this fragment instance lives, later
     * Enter taps skip the password.
     */
    private boolean unlocked;
    private MpTextView btnEnter;
    private ProgressBar pbEnter;
    /**
     * Non-null while an entry is running. openEvent and onEnterFailed reset it to null.
     */
    private Disposable entering;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the Glide call in onCreateView.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        Bundle args = getArguments();
        if (args != null) {
            event = args.getParcelable("selectedEvent");
            jumpToEvent = args.getBoolean("isJumpToEvent", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_details, container, false);
        // A clickable root consumes touches, so taps on empty areas don't reach views laid out
        // beneath this fragment.
        view.setClickable(true);
        btnEnter = view.findViewById(R.id.btnEnter);
        pbEnter = view.findViewById(R.id.pbEnter);
        view.findViewById(R.id.imgBack).setOnClickListener(v -> goBack());
        btnEnter.setOnClickListener(v -> onEnterClicked());

        // Without an event only the toast appears. The listeners are already wired, and
        // onEnterClicked returns early on a null event.
        if (event == null) {
            AppUtils.showToast(R.string.no_content_available);
            return view;
        }
        ((MpTextView) view.findViewById(R.id.tvEventName)).setText(event.getName());
        showText(view.findViewById(R.id.tvEventDate), EventAdapter.formatDates(event));
        showText(view.findViewById(R.id.tvEventLocation), event.getLocation());
        showText(view.findViewById(R.id.tvOrganisationName), event.getOrganisationName());
        showText(view.findViewById(R.id.tvDescription), event.getDescription());
        Glide.with(context)
                .load(event.getImageUrl())
                .placeholder(R.drawable.image_eventbanner)
                .error(R.drawable.image_eventbanner)
                .into((ImageView) view.findViewById(R.id.imgEvent));

        // savedInstanceState == null limits the jump to the first creation, so a recreated
        // fragment doesn't enter a second time. Posting runs the entry after the view has been
        // attached.
        if (jumpToEvent && savedInstanceState == null) {
            jumpToEvent = false;
            view.post(this::onEnterClicked);
        }
        return view;
    }

    private void showText(MpTextView textView, String text) {
        textView.setText(text);
        // Null or empty text hides the line, so no blank gap is left.
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void onEnterClicked() {
        // A missing event, an entry already running or a detached fragment each make the tap a
        // no-op.
        if (event == null || entering != null || getActivity() == null) {
            return;
        }
        // An empty stored apikey means no login. The login screen is stacked over this one, and
        // this tap ends without entering.
        if (PrefsUtils.getString("apikey").isEmpty()) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_landing, new LoginFragment(), "TAG_LOGIN")
                    .addToBackStack("")
                    .commit();
            return;
        }
        // Entry continues in onActivityResult. A cancelled password screen leaves unlocked false,
        // so the next tap asks again.
        if (event.getSecured() == 1 && !unlocked) {
            Intent intent = new Intent(getActivity(), PasswordActivity.class);
            intent.putExtra("unlock", true);
            intent.putExtra("password", PrefsUtils.getString("user_email"));
            intent.putExtra("moduleName", event.getName());
            startActivityForResult(intent, REQUEST_UNLOCK);
            return;
        }
        enterEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result is ignored here.
        if (requestCode == REQUEST_UNLOCK && resultCode == Activity.RESULT_OK) {
            unlocked = true;
            enterEvent();
        }
    }

    /**
     * The event's answer makes it the session's event; its menu and settings follow, and only
     * when all three arrived does the event open.
     */
    private void enterEvent() {
        // Shows the progress bar at once. openEvent or onEnterFailed hides it again.
        setEntering(true);
        final ApiService api = ServiceLocator.getApiService();
        // Captured once, so every request in the chain targets the same event.
        final int instanceId = event.getId();
        // The requests run one after another. Each flatMap starts only after the previous response
        // has been read and saved, and the event response (entry) is passed along unchanged to
        // openEvent. The apikey is read again for each call because saveSession may have stored a
        // new one. An exception at any step skips the later steps and ends in onEnterFailed, while
        // saves already made stay.
        entering = api.getEvent(PrefsUtils.getString("apikey"), instanceId)
                .subscribeOn(Schedulers.io())
                .map(response -> saveSession(instanceId, readBody(response)))
                .flatMap(entry -> api.getMenu(PrefsUtils.getString("apikey"), String.valueOf(instanceId), 0)
                        .map(response -> {
                            saveMenu(instanceId, readBody(response));
                            return entry;
                        }))
                .flatMap(entry -> api.getSettings(PrefsUtils.getString("apikey"), String.valueOf(instanceId))
                        .map(response -> {
                            saveSettings(readBody(response));
                            return entry;
                        }))
                // The event's people, so that feed and comment authors resolve to their profiles.
                .flatMap(entry -> api.getProfiles(PrefsUtils.getString("apikey"), String.valueOf(instanceId))
                        .map(response -> {
                            // Without a profiles array, both the parse and the loop below are
                            // skipped.
                            JSONArray profiles = readBody(response).optJSONArray("profiles");
                            if (profiles != null) {
                                new ProfileSync().parse(profiles);
                            }
                            // The user's own row holds whether the user's chat and business matching are on.
                            for (int i = 0; profiles != null && i < profiles.length(); i++) {
                                JSONObject own = profiles.getJSONObject(i);
                                // Compared with the userid that saveSession stored from the event
                                // response. A value of 1 turns a flag on, and any other value
                                // turns it off.
                                if (own.optInt("userid") == PrefsUtils.getInt("userid")) {
                                    PrefsUtils.putBoolean("chatstatus", own.optInt("chatstatus") == 1);
                                    PrefsUtils.putBoolean("bmstatus", own.optInt("bmstatus") == 1);
                                }
                            }
                            return entry;
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openEvent, this::onEnterFailed);
    }

    private static JSONObject readBody(Response<ResponseBody> response) throws Exception {
        // An error response's body is read as well, so that its "error" field can become the
        // message.
        ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
        String text = body == null ? "" : body.string().trim();
        // Only text starting with "{" is parsed. Empty text, HTML or an array becomes an empty
        // object. For example, a 500 with {"error":"Closed"} throws IOException("Closed"), and a
        // 404 with no body throws "HTTP 404".
        JSONObject json = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
        if (!response.isSuccessful()) {
            throw new IOException(json.optString("error", "HTTP " + response.code()));
        }
        return json;
    }

    private JSONObject saveSession(int instanceId, JSONObject body) throws Exception {
        // A new key in the event response replaces the stored one. A missing or empty key keeps
        // the old one.
        String apiKey = body.optString("apikey");
        if (!apiKey.isEmpty()) {
            PrefsUtils.putString("apikey", apiKey);
        }
        // Another event's values go; this one becomes the session's event.
        SessionUtils.refreshSession(null, String.valueOf(instanceId), false);
        // userid falls back to the stored value, and languageid defaults to 1. Both are written to
        // prefs and to AppConstants.
        int userId = body.optInt("userid", PrefsUtils.getInt("userid"));
        int languageId = body.optInt("languageid", 1);
        PrefsUtils.putInt("userid", userId);
        PrefsUtils.putInt("languageid", languageId);
        AppConstants.setUserId(userId);
        AppConstants.setLanguageId(languageId);

        // Each list is synced only if present. A missing key leaves the stored rows as they were.
        JSONArray languages = body.optJSONArray("languages");
        if (languages != null) {
            new LanguageSync().sync(languages);
        }
        JSONArray missions = body.optJSONArray("missions");
        if (missions != null) {
            new MissionSync().sync(missions);
        }
        // The welcome pages are read from the table as the event opens.
        JSONArray infoPages = body.optJSONArray("infopages");
        if (infoPages != null) {
            new InfoPageSync().sync(infoPages);
        }
        // The home's banner carousel, read from the table as the home opens: the event's whole list.
        JSONArray banners = body.optJSONArray("banners");
        if (banners != null) {
            // This event's banners are deleted first, so the inserted rows become the complete
            // set. An empty array leaves the event with no banners.
            CDBannerDao bannerDao = AppDatabase.daoSession.getCDBannerDao();
            bannerDao.queryBuilder().where(CDBannerDao.Properties.EventId.eq(instanceId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            for (int i = 0; i < banners.length(); i++) {
                JSONObject row = banners.getJSONObject(i);
                // getLong throws if a row has no "id", which fails the whole entry. The other
                // fields fall back to optX defaults.
                bannerDao.insertOrReplace(new Banner(row.getLong("id"), instanceId, row.optString("type"),
                        row.optLong("targetid"), row.optString("targeturl"), row.optString("image"),
                        row.optInt("displayorder")));
            }
        }
        return body;
    }

    /**
     * The menu is the event's whole list of modules, so modules it no longer names go.
     */
    private void saveMenu(int instanceId, JSONObject body) throws Exception {
        JSONArray modules = body.optJSONArray("modules");
        if (modules != null) {
            // The delete runs only when a modules array arrived, so a response without one keeps
            // the old menu.
            AppDatabase.daoSession.getCDModuleDao().queryBuilder()
                    .where(CDModuleDao.Properties.InstanceId.eq(instanceId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            new ModuleSync().sync(modules);
        }
        JSONArray icons = body.optJSONArray("moduleicons");
        if (icons != null) {
            new ModuleIconSync().sync(icons);
        }
        // Runs after both syncs, even when neither list was present.
        AppDatabase.DaoHolder.clearCache();
    }

    /**
     * The settings come as one JSON object (or its text) or as a list of name / value rows; each
     * is kept under its own name, and the names under EventManager.SETTINGS_KEY so that leaving
     * the event removes them.
     */
    private void saveSettings(JSONObject body) throws Exception {
        Object value = body.opt("settings");
        // Settings sent as JSON text are parsed first. Text not starting with "{" matches neither
        // branch, so only an empty name list is stored.
        if (value instanceof String && ((String) value).trim().startsWith("{")) {
            value = new JSONObject((String) value);
        }
        List<String> names = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject settings = (JSONObject) value;
            Iterator<String> keys = settings.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                saveSetting(names, key, settings.opt(key));
            }
        } else if (value instanceof JSONArray) {
            JSONArray settings = (JSONArray) value;
            for (int i = 0; i < settings.length(); i++) {
                JSONObject setting = settings.optJSONObject(i);
                if (setting != null) {
                    // A row names its key in "name" or else "settingname". A row with neither
                    // gives "", which saveSetting skips.
                    saveSetting(names, setting.optString("name", setting.optString("settingname")), setting.opt("value"));
                }
            }
        }
        // The list is rewritten on every entry. For example, {"a":1,"b":"x"} stores a="1" and
        // b="x", and the key holds a and b joined by a comma.
        PrefsUtils.putString(EventManager.SETTINGS_KEY, TextUtils.join(",", names));
    }

    private static void saveSetting(List<String> names, String name, Object value) {
        // A name containing a comma is skipped because the stored names are joined with commas,
        // and it would split apart when read back.
        if (name == null || name.isEmpty() || name.contains(",")) {
            return;
        }
        // JSON null and missing values are stored as "". Numbers and booleans are stored as text,
        // so 1 becomes "1" and true becomes "true".
        PrefsUtils.putString(name, value == null || value == JSONObject.NULL ? "" : String.valueOf(value));
        names.add(name);
    }

    private void openEvent(JSONObject entry) {
        // Cleared first, so that another entry can start.
        entering = null;
        setEntering(false);
        // The event's data is already saved. Only the navigation is skipped when the fragment has
        // no activity.
        if (getActivity() == null) {
            return;
        }
        boolean eventOnboard = isSet(entry, "requiredEventOnboard");
        boolean bmOnboard = isSet(entry, "requiredBmOnboard");
        Intent intent;
        // The onboarding flags win over the landing page. The welcome pages open only when
        // option_show_landingpage equals "1", ignoring case. Otherwise the menu opens.
        if (eventOnboard || bmOnboard) {
            intent = new Intent(getActivity(), RsvpOnboardActivity.class);
            intent.putExtra("requiredEventOnboard", eventOnboard);
            intent.putExtra("requiredBmOnboard", bmOnboard);
        } else if (AppUtils.getSetting("option_show_landingpage").equalsIgnoreCase("1")) {
            intent = new Intent(getActivity(), WelcomeActivity.class);
        } else {
            intent = new Intent(getActivity(), SmNavigationActivity.class);
        }
        startActivity(intent);
    }

    /**
     * true, any number whose int value is nonzero, and the strings "1" or "true" in any case count
     * as set. For example, 0, 0.5, "0", "yes" and a missing key all give false.
     */
    private static boolean isSet(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value instanceof String && ("1".equals(value) || "true".equalsIgnoreCase((String) value));
    }

    private void onEnterFailed(Throwable error) {
        // Reset before the isAdded check, so a later attempt isn't blocked even when the fragment
        // is gone.
        entering = null;
        error.printStackTrace();
        if (!isAdded()) {
            return;
        }
        setEntering(false);
        // Only a readBody IOException message is shown as-is. The "HTTP <code>" fallback, an empty
        // message and any non-IO error such as a JSONException all get the generic error text.
        String message = error instanceof IOException ? error.getMessage() : null;
        if (message == null || message.isEmpty() || message.startsWith("HTTP ")) {
            AppUtils.showToast(R.string.error_message_rest);
        } else {
            AppUtils.showToast(message);
        }
    }

    private void setEntering(boolean busy) {
        // Before onCreateView has run, the button is null and nothing changes.
        if (btnEnter == null) {
            return;
        }
        pbEnter.setVisibility(busy ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        btnEnter.setVisibility(busy ? View.INVISIBLE : View.VISIBLE);
    }

    private void goBack() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops the chain, so no callback reaches a destroyed fragment. Rows and prefs
        // already saved remain.
        if (entering != null) {
            entering.dispose();
            entering = null;
        }
        super.onDestroy();
    }
}
