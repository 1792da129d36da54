/*
 * Fetches a form's field definitions and posts the user's answers back, both through one send
 * path. loadForm picks the fetch endpoint from the form number, sends it, then turns the returned
 * "fields" array into GuestItems with parseFields. saveForm builds a JSON body of apikey,
 * instanceid and the toJson answers, picks the update endpoint and sends it. send runs the call on
 * an io thread and hands the reply to onResponse on the main thread. onResponse either hides
 * loading and passes the raw text on, or routes the failure through onFailed. Both paths report to
 * the caller's callback even when no view is attached.
 */
package com.wellatia.main.v7_mvp.onboard.rsvp;

import android.annotation.SuppressLint;
import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.network.ApiService;
import com.wellatia.main.v7_mvp.attendee.FieldChoice;
import com.wellatia.main.v7_mvp.base.ApiCallback;
import com.wellatia.main.v7_mvp.profile.GuestItem;
import com.wellatia.main.v7_mvp.profile.GuestItems;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Loads a form's fields from the server and sends the answers back: the event onboarding form
 * (getAppOnboardingForm / updateAppOnboardingForm), the business-matching form (getBMForm /
 * updateBmOnboardingForm, or updateBmForm when only changing interests) and the profile form
 * (getAppForm / updateAppFormFields). The view shows loading for each call and the error message
 * of a failed one.
 */
@SuppressLint("CheckResult")
public class RsvpOnboardPresenterImpl implements RsvpOnboardContract.RsvpOnboardPresenter {

    private final Context context;
    /**
     * Replaced by attachView and cleared by detachView, so it can be null while a request is
     * running; every use is guarded for that.
     */
    private RsvpOnboardContract.RsvpOnboardView view;

    public RsvpOnboardPresenterImpl(Context context, RsvpOnboardContract.RsvpOnboardView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attachView(RsvpOnboardContract.RsvpOnboardView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loadForm(int form, Integer rsvpGroupId, ApiCallback<GuestItems> callback) {
        ApiService api = ServiceLocator.getApiService();
        // Read at call time, so a login or instance change applies to the next load.
        String apiKey = PrefsUtils.getString("apikey");
        String instanceId = PrefsUtils.getString("instanceid");
        Observable<Response<ResponseBody>> call;
        // FORM_BM and FORM_BM_UPDATE fetch the same form; FORM_PROFILE and any unknown number fall
        // to getAppForm. rsvpGroupId reaches only the event and profile endpoints.
        switch (form) {
            case FORM_EVENT:
                call = api.getAppOnboardingForm(apiKey, instanceId, rsvpGroupId);
                break;
            case FORM_BM:
            case FORM_BM_UPDATE:
                call = api.getBMForm(apiKey, instanceId);
                break;
            default:
                call = api.getAppForm(apiKey, instanceId, rsvpGroupId);
                break;
        }
        // send hands back the raw body text; a reply with no "fields" array still yields an empty
        // GuestItems, because parseFields accepts null.
        send(call, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    callback.onSuccess(parseFields(new JSONObject(result).optJSONArray("fields")));
                } catch (Exception e) {
                    // A 200 reply whose body is not a JSON object passes onResponse, where status
                    // defaults to "ok", but fails to parse here. Loading was already hidden and no
                    // error is shown, so only the caller's callback hears of it.
                    onFailure(e, e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t, String message) {
                callback.onFailure(t, message);
            }
        });
    }

    @Override
    public void saveForm(int form, GuestItems guestItems, ApiCallback<String> callback) {
        // Hidden before the body is built, so the keyboard goes away even if building fails.
        if (view != null) {
            view.hideKeyboard();
        }
        RequestBody body;
        try {
            JSONObject data = new JSONObject();
            data.put("apikey", PrefsUtils.getString("apikey"));
            data.put("instanceid", PrefsUtils.getString("instanceid"));
            data.put("fields", toJson(guestItems));
            body = RequestBody.create(MediaType.parse("application/json"), data.toString());
        } catch (Exception e) {
            callback.onFailure(e, e.getMessage());
            return;
        }

        ApiService api = ServiceLocator.getApiService();
        Observable<Response<ResponseBody>> call;
        // Unlike loading, the two business-matching forms save to different endpoints: FORM_BM to
        // the onboarding update, FORM_BM_UPDATE to the interests-only update.
        switch (form) {
            case FORM_EVENT:
                call = api.updateAppOnboardingForm(body);
                break;
            case FORM_BM:
                call = api.updateBmOnboardingForm(body);
                break;
            case FORM_BM_UPDATE:
                call = api.updateBmForm(body);
                break;
            default:
                call = api.updateAppFormFields(body);
                break;
        }
        send(call, callback);
    }

    /**
     * Shows loading first; onResponse or onFailed pairs it with exactly one hideLoading for each
     * outcome.
     */
    private void send(Observable<Response<ResponseBody>> call, ApiCallback<String> callback) {
        if (view != null) {
            view.showLoading();
        }
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponse(response, callback), throwable -> {
                    throwable.printStackTrace();
                    onFailed(callback, throwable, throwable.getMessage());
                });
    }

    private void onResponse(Response<ResponseBody> response, ApiCallback<String> callback) throws Exception {
        // For a non-2xx reply the error body is read instead, so the server's own error text can
        // become the message.
        ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
        String text = body == null ? "" : body.string();
        // Only text starting with "{" is parsed; anything else becomes an empty object, so the
        // status and error defaults apply.
        JSONObject json = text.trim().startsWith("{") ? new JSONObject(text) : new JSONObject();
        // Example: a 200 with {"status":"error","error":"Closed"} fails with message "Closed". A
        // 200 with no "status" key succeeds. A 500 with plain text fails, and that text is the
        // message.
        if (!response.isSuccessful() || !"ok".equalsIgnoreCase(json.optString("status", "ok"))) {
            onFailed(callback, null, json.optString("error", text));
            return;
        }
        if (view != null) {
            view.hideLoading();
        }
        callback.onSuccess(text);
    }

    /**
     * The view shows one fixed resource string whatever went wrong; the detailed message and
     * throwable (null for server-reported errors) go only to the callback.
     */
    private void onFailed(ApiCallback<String> callback, Throwable t, String message) {
        if (view != null) {
            view.hideLoading();
            view.showError(R.string.error_message_rest);
        }
        callback.onFailure(t, message);
    }

    /**
     * The same field shapes as the attendee profile: "choice" is a dropdown, a dropdown or mcq value
     * is a Long choice id, a checkbox value a list of Long ids, anything else text.
     */
    private static GuestItems parseFields(JSONArray fields) {
        GuestItems guestItems = new GuestItems();
        // A null array skips the loop and returns an empty GuestItems.
        for (int i = 0; fields != null && i < fields.length(); i++) {
            JSONObject field = fields.optJSONObject(i);
            if (field == null) continue;

            GuestItem item = new GuestItem();
            // A field without an id gets 0, and a required flag other than exactly 1 counts as
            // optional.
            item.id = field.optInt("id");
            item.label = AppUtils.translate(field.optString("label", ""));
            item.required = field.optInt("required", 0) == 1;
            JSONArray choices = field.optJSONArray("choices");
            for (int j = 0; choices != null && j < choices.length(); j++) {
                JSONObject json = choices.optJSONObject(j);
                if (json == null) continue;
                FieldChoice choice = new FieldChoice();
                // The choice id is kept twice, as int choiceId and long id, and the label copies
                // the title.
                choice.choiceId = json.optInt("id");
                choice.title = json.optString("title", "");
                choice.displayOrder = json.optInt("displayorder");
                choice.id = json.optLong("id");
                choice.label = choice.title;
                item.choices.add(choice);
            }

            String type = field.optString("type", "text");
            if (type.equals("choice")) {
                // Normalised before it is stored, so the value branch below and any later type
                // check see "dropdown".
                type = "dropdown";
            }
            item.type = type;
            Object value = field.opt("value");
            // Absent and JSON null values both become "", which toLong turns into null and text
            // turns into "".
            if (value == null || value == JSONObject.NULL) {
                value = "";
            }
            if (type.equals("dropdown") || type.equals("mcq")) {
                // Example: 12 or "12" gives 12L; "" or "abc" gives null.
                item.value = toLong(value);
            } else if (type.equals("checkbox")) {
                ArrayList<Long> ids = new ArrayList<>();
                // Both shapes are accepted: [3,5] or "3, 5" both give [3, 5]. In the string form a
                // non-numeric part is dropped; in the array form optLong turns it into 0.
                if (value instanceof JSONArray) {
                    for (int j = 0; j < ((JSONArray) value).length(); j++) {
                        ids.add(((JSONArray) value).optLong(j));
                    }
                } else {
                    for (String part : value.toString().split(",")) {
                        Long id = toLong(part);
                        if (id != null) ids.add(id);
                    }
                }
                item.value = ids;
            } else if (type.equals("date")) {
                // Dates are kept as a Long; a non-numeric value becomes null.
                item.value = toLong(value);
            } else {
                // Every other type is kept as text, so a numeric JSON value becomes its string
                // form.
                item.value = value.toString();
            }
            guestItems.items.add(item);
        }
        return guestItems;
    }

    /**
     * One {"id","value"} per answerable field; headers are left out and an empty answer is "".
     */
    private static JSONArray toJson(GuestItems guestItems) throws Exception {
        JSONArray fields = new JSONArray();
        for (GuestItem item : guestItems.items) {
            // Header and paragraph items carry no answer, so they are skipped whatever their case.
            if (item.type.equalsIgnoreCase("h1") || item.type.equalsIgnoreCase("h2") || item.type.equalsIgnoreCase("p")) {
                continue;
            }
            JSONObject field = new JSONObject();
            field.put("id", item.id);
            if (item.value instanceof List) {
                // Checkbox id lists are sent as a JSON array, for example [3,5].
                field.put("value", new JSONArray((List<?>) item.value));
            } else {
                // A null value is sent as "", so a cleared dropdown or date still sends its id
                // with an empty answer.
                field.put("value", item.value == null ? "" : item.value);
            }
            fields.put(field);
        }
        return fields;
    }

    /**
     * Trims first, so " 7" parses as 7. It returns null for anything non-numeric; callers must
     * pass a non-null value, which parseFields ensures.
     */
    private static Long toLong(Object value) {
        try {
            return Long.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
