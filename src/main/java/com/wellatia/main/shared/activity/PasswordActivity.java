/*
 * Dialog-styled activity that asks for a password and reports the outcome through setResult, which
 * runs inside its overridden finish. Intent extras pick one of three modes. isPassingOnly returns
 * the typed text with code 31632. unlock posts userEmail and the text to the login endpoint and
 * finishes with -1 when the response has a non-empty instance_list. Otherwise the text is compared
 * with the "password" extra; on a match a RoomUnlock_<id> preference is set and the room details
 * are returned with code 31631. Okay and the keyboard Done action both submit.
 */
package com.wellatia.main.shared.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.base.BaseActivity;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.textview.MpTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordActivity extends BaseActivity {

    @BindView(R.id.etPassword)
    CEditText etPassword;
    @BindView(R.id.llBtmOptions)
    LinearLayout llBtmOptions;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.root)
    CardView root;
    @BindView(R.id.tvCancel)
    MpTextView tvCancel;
    @BindView(R.id.tvMessage)
    MpTextView tvMessage;
    @BindView(R.id.tvOkay)
    MpTextView tvOkay;
    @BindView(R.id.tvTitle)
    MpTextView tvTitle;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.vDividerMessage)
    View vDividerMessage;

    private Intent resultIntent;
    private int resultCode;
    private boolean passwordOnly = false;
    private boolean submitting = false;
    private boolean unlockMode;
    private int position;
    private int roomId;
    private String moduleName;
    private String settingName;
    private String userEmail;
    private String registrationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before the content view is set, so it comes ahead
        // of super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Touching outside the dialog finishes it through the overridden finish below, which sets
        // whatever result is current at that moment.
        setFinishOnTouchOutside(true);
        ThemeHelper themeSettings = ServiceLocator.getThemeHelper();
        setContentView(R.layout.segment_dialog_password);
        ButterKnife.bind(this);
        themeSettings.styleDialogButtons(this.tvOkay, this.tvCancel);
        themeSettings.applyDialogColors(this.etPassword, this.tvTitle, this.root);
        themeSettings.applyDialogLayout(this.llContent, this.tvCancel, this.tvOkay, this.llBtmOptions);
        themeSettings.styleDividers(this.vDivider, this.vDividerMessage);
        themeSettings.styleDialogMessage(this.tvMessage);
        themeSettings.styleDialogText(this.tvTitle, this.etPassword);
        this.etPassword.setHintTextColor(themeSettings.getHintColor());
        // resultIntent starts as the incoming intent and resultCode starts at 0. Finishing before
        // any outcome, for example by touching outside, therefore returns code 0 with the original
        // intent.
        this.resultIntent = getIntent();
        this.passwordOnly = this.resultIntent.getBooleanExtra("isPassingOnly", false);
        this.userEmail = this.resultIntent.getStringExtra("password");
        // Reads the moduleName extra when it is present, and the roomName extra otherwise.
        this.moduleName = this.resultIntent.getStringExtra(this.resultIntent.getStringExtra("moduleName") != null ? "moduleName" : "roomName");
        this.unlockMode = this.resultIntent.getBooleanExtra("unlock", false);
        this.settingName = this.resultIntent.getStringExtra("settingName");
        // Both id and position default to -1 when absent; a position of -1 is left out of the
        // success result.
        this.roomId = this.resultIntent.getIntExtra("id", -1);
        this.registrationId = this.resultIntent.getStringExtra("regid");
        this.position = this.resultIntent.getIntExtra("position", -1);
        // finish() only schedules the close, so onCreate carries on and still sets up the input.
        if (this.userEmail == null && !this.passwordOnly) {
            AppUtils.showToast("Invalid Input");
            finish();
        }
        setupPasswordInput();
    }

    private void setupPasswordInput() {
        this.etPassword.setImeActionLabel("Submit", EditorInfo.IME_ACTION_DONE);
        this.etPassword.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * Returning false leaves the action unconsumed, so the editor's default handling still runs.
     * Unlike onOkayClicked, this path neither checks nor sets submitting.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.etPassword.clearFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (this.passwordOnly) {
                returnPassword(this.etPassword.getText().toString());
            } else {
                submitPassword(this.etPassword.getText().toString());
            }
        }
        return false;
    }

    /**
     * Checks run in this order: empty text, then a missing calling activity (the screen was not
     * started for a result), then unlock mode, then comparison with the stored value. Each failure
     * shows a toast and shows Okay again.
     */
    private void submitPassword(String password) {
        if ("".equals(password)) {
            AppUtils.showToast("Please check your input");
            unlockSubmit();
        } else if (getCallingActivity() == null) {
            AppUtils.showToast("Invalid Process");
            unlockSubmit();
            // super.finish skips the overridden finish, so no result is set here.
            super.finish();
        } else if (this.unlockMode) {
            loginWithPassword(password);
        } else if (this.userEmail.equals(password)) {
            try {
                // Builds the key from the room id, for example id 12 gives "RoomUnlock_12".
                PrefsUtils.putBoolean("RoomUnlock_" + this.roomId, true);
                this.resultIntent = new Intent();
                this.resultIntent.putExtra("id", this.roomId);
                this.resultIntent.putExtra("moduleName", this.moduleName);
                this.resultIntent.putExtra("settingName", this.settingName);
                if (this.position != -1) {
                    this.resultIntent.putExtra("position", this.position);
                }
                // 31631 tells the caller the room was unlocked; the extras carry id, moduleName,
                // settingName and, when known, position.
                this.resultCode = 31631;
                finish();
            } catch (Exception e) {
                unlockSubmit();
                e.printStackTrace();
            } finally {
                // Runs even if storing fails, so the activity always closes on a match. It uses
                // super.finish, so the result is not set a second time.
                super.finish();
            }
        } else {
            AppUtils.showToast("Wrong password");
            unlockSubmit();
        }
    }

    /**
     * On success the code is 31632 with a "password" extra. Cancel in this mode also uses 31632
     * but without the extra, so the extra is how a caller tells the two apart.
     */
    private void returnPassword(String paramString) {
        if (paramString.isEmpty()) {
            AppUtils.showToast(getString(R.string.login_error_emptypassword));
            unlockSubmit();
        } else {
            this.resultIntent = new Intent();
            this.resultIntent.putExtra("password", paramString);
            this.resultCode = 31632;
            finish();
        }
    }

    /**
     * The submitting flag and the hidden Okay button stop a second submission while one is in
     * progress; unlockSubmit undoes both.
     */
    private void lockSubmit() {
        this.submitting = true;
        this.tvOkay.setVisibility(View.GONE);
    }

    private void unlockSubmit() {
        this.submitting = false;
        this.tvOkay.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the stored apikey, with "" when none is saved, the messaging token, and a device label
     * such as "Android Pixel 5" built from Build.MODEL.
     */
    private void loginWithPassword(final String password) {
        try {
            final String token = FirebaseInstanceId.getInstance().getToken();
            Log.d("Firebase", "Refreshed token received");

            String savedApiKey = AppUtils.getPreferences().getString("apikey", "");

            ApiRequest.getInstance()
                    .setUrl(ApiEndpoints.login)
                    .post()
                    .addParam("username", this.userEmail)
                    .addParam("password", password)
                    .addParam("apikey", savedApiKey)
                    .addParam("devicetoken", token)
                    .addParam("device", "Android ".concat(Build.MODEL))
                    .onSuccess(
                            new ApiRequest.ApiResponseListener() {
                                @Override
                                public void onResponse(Object response) {
                                    JSONObject respObj = (JSONObject) response;
                                    // When handleInstanceList reports a missing or empty list, it
                                    // has already shown the error and re-enabled Okay, so nothing
                                    // else runs.
                                    if (PasswordActivity.this.handleInstanceList(respObj.optJSONArray("instance_list"))) {
                                        return;
                                    }
                                    // optString returns "" when qrcode is missing, so an empty
                                    // value is stored in that case.
                                    String qrCode = respObj.optString("qrcode");
                                    SharedPreferences.Editor editor = AppUtils.getPreferences().edit();
                                    editor.putString("user_email", PasswordActivity.this.userEmail);
                                    editor.putString("qrcode", qrCode);
                                    editor.apply();
                                    PasswordActivity.this.resultIntent = new Intent();
                                    // -1 is Activity.RESULT_OK; the result carries a new, empty
                                    // intent.
                                    PasswordActivity.this.resultCode = -1;
                                    PasswordActivity.this.finish();
                                }
                            })
                    .onError(new ApiRequest.ApiErrorListener() {
                        @Override
                        public void onErrorResponse(Exception error, String statusCode) {
                            // Every error, whatever its cause or status code, is shown to the user
                            // as a wrong password, and Okay is re-enabled for another try.
                            AppUtils.showToast("Wrong password");
                            unlockSubmit();
                            error.printStackTrace();
                        }
                    }).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true, after showing the invalid-password message and re-enabling Okay, when the list
     * is null or empty; returns false otherwise so the login continues.
     */
    private boolean handleInstanceList(JSONArray instanceList) {
        if (instanceList == null || instanceList.length() == 0) {
            AppUtils.showToast(getString(R.string.login_error_invalidpassword));
            unlockSubmit();
            return true;
        }

        return false;
    }

    @OnClick()
    public void onCancelClicked() {
        this.resultIntent = new Intent();
        // Cancel returns 31632 in password-only mode and 0 otherwise, each with an empty intent.
        this.resultCode = this.passwordOnly ? 31632 : 0;
        finish();
    }

    @OnClick()
    public void onOkayClicked() {
        // Ignores taps while submitting is set, so one password goes out at a time.
        if (!this.submitting) {
            String password = this.etPassword.getText().toString();
            lockSubmit();
            if (this.passwordOnly) {
                returnPassword(password);
            } else {
                submitPassword(password);
            }
        }
    }

    @Override
    public void finish() {
        // Every finish through this override sets a result first. It falls back to 31632 with an
        // empty intent only when resultIntent is null.
        if (this.resultIntent != null) {
            setResult(this.resultCode, this.resultIntent);
        } else {
            setResult(31632, new Intent());
        }
        super.finish();
    }
}
