/*
 * Drives the login form. onLoginClicked checks the fields, blocks repeat taps through submitting,
 * and posts the credentials with the stored api key and the device's push token; ApiRequest then
 * calls onLoginResponse or onLoginFailed. A response with a non-empty apikey is written to
 * preferences together with the user id, e-mail and qrcode, and then the session is restored, the
 * device is registered, the screen pops itself and the events are posted. Any other response
 * counts as a failed login. setSubmitting keeps the spinner, the button and the flag in step.
 */
package com.wellatia.main.v7_mvp.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.firebase.iid.FirebaseInstanceId;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.event.ForceSubscribeEvent;
import com.wellatia.main.shared.event.LoginEvent;
import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.SessionUtils;
import com.wellatia.main.shared.view.textview.MpTextView;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with e-mail and password. A successful login keeps the account's api key and user id,
 * registers the device for push messages, closes this screen and posts LoginEvent. Opened with
 * isRedirect (from an organisation page) it also asks that page to subscribe once logged in.
 */
public class LoginFragment extends Fragment {

    private Context context;
    private EditText etEmail;
    private EditText etPassword;
    private MpTextView btnLogin;
    private ProgressBar pbLogin;
    private boolean redirect;
    /**
     * True while a request is pending. setSubmitting(false) clears it once a result is handled or
     * building the request fails.
     */
    private boolean submitting;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        if (getArguments() != null) {
            redirect = getArguments().getBoolean("isRedirect", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        etEmail = view.findViewById(R.id.etEmail);
        etPassword = view.findViewById(R.id.etPassword);
        btnLogin = view.findViewById(R.id.btnLogin);
        pbLogin = view.findViewById(R.id.pbLogin);

        // The screen is added over another one, so it takes the touches meant for the one below.
        view.setClickable(true);
        view.findViewById(R.id.imgBack).setOnClickListener(v -> goBack());
        btnLogin.setOnClickListener(v -> onLoginClicked());
        // The keyboard's Done key on the password field submits just like the button; other
        // actions fall through to the default handling.
        etPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onLoginClicked();
                return true;
            }
            return false;
        });

        // Prefills the e-mail that onLoginResponse stored after the last successful login.
        String lastEmail = PrefsUtils.getString("user_email");
        if (!lastEmail.isEmpty()) {
            etEmail.setText(lastEmail);
        }
        return view;
    }

    public void onLoginClicked() {
        // Ignores taps while a request is pending, so a double tap, or Done plus a tap, sends only
        // one login.
        if (submitting) {
            return;
        }
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (email.isEmpty()) {
            AppUtils.showToast(R.string.error_email_required);
            return;
        }
        if (password.isEmpty()) {
            AppUtils.showToast(R.string.login_error_emptypassword);
            return;
        }
        AppUtils.hideKeyboard(context, getActivity());
        // Set before the request is built, so a tap during it returns at the check above.
        setSubmitting(true);
        try {
            ApiRequest.getInstance()
                    .setUrl(ApiEndpoints.login)
                    .post()
                    .addParam("username", email)
                    .addParam("password", password)
                    .addParam("apikey", PrefsUtils.getString("apikey"))
                    .addParam("devicetoken", getDeviceToken())
                    .addParam("device", "Android ".concat(Build.MODEL))
                    .onSuccess(response -> onLoginResponse(email, response))
                    .onError((error, message) -> onLoginFailed())
                    .execute();
        } catch (JSONException e) {
            // addParam can throw while the request is being built; the flag is reset so the user
            // can try again.
            e.printStackTrace();
            setSubmitting(false);
        }
    }

    private void onLoginResponse(String email, Object response) {
        // The result may arrive after the screen has been popped, and then nothing is stored.
        if (!isAdded()) {
            return;
        }
        // A result that is not a JSON object, or one with no apikey, is reported as a wrong
        // password.
        JSONObject body = response instanceof JSONObject ? (JSONObject) response : null;
        String apiKey = body == null ? "" : body.optString("apikey");
        if (apiKey.isEmpty()) {
            onLoginFailed();
            return;
        }
        // optInt gives 0 when userid is absent.
        int userId = body.optInt("userid");
        // The account's key replaces the stored key that was sent as apikey in the request.
        PrefsUtils.putString("apikey", apiKey);
        PrefsUtils.putInt("userid", userId);
        PrefsUtils.putString("user_email", email);
        PrefsUtils.putString("qrcode", body.optString("qrcode"));
        SessionUtils.restoreSession(context);

        registerDevice(apiKey);

        setSubmitting(false);
        // This screen is popped before the events are posted, and ForceSubscribeEvent is posted
        // before LoginEvent.
        goBack();
        if (redirect) {
            EventBus.getDefault().post(new ForceSubscribeEvent(true));
        }
        EventBus.getDefault().post(new LoginEvent(true));
    }

    private void onLoginFailed() {
        if (!isAdded()) {
            return;
        }
        setSubmitting(false);
        AppUtils.showToast(R.string.login_error_invalidpassword);
    }

    /**
     * Push messages need the device's token; without one (no push service) nothing is sent.
     */
    @SuppressLint("CheckResult")
    private void registerDevice(String apiKey) {
        String token = getDeviceToken();
        if (token.isEmpty()) {
            return;
        }
        // Nothing waits for this call: it runs on io, closes the body to release the connection,
        // and only logs errors.
        ServiceLocator.getApiService().registerDeviceToken(apiKey, token)
                .subscribeOn(Schedulers.io())
                .subscribe(body -> body.close(), Throwable::printStackTrace);
    }

    private String getDeviceToken() {
        try {
            // getToken can return null before a token exists, and the call may throw at run time;
            // both cases yield an empty string.
            String token = FirebaseInstanceId.getInstance().getToken();
            return token == null ? "" : token;
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void setSubmitting(boolean submitting) {
        this.submitting = submitting;
        pbLogin.setVisibility(submitting ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the button's space, so the layout does not shift while the spinner
        // shows.
        btnLogin.setVisibility(submitting ? View.INVISIBLE : View.VISIBLE);
    }

    private void goBack() {
        // When the fragment is not attached there is no fragment manager to pop, so nothing
        // happens.
        if (getActivity() != null) {
            AppUtils.hideKeyboard(context, getActivity());
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
