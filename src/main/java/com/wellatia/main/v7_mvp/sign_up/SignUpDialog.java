/*
 * Collects a first and last name and posts them with the user id and email to the sign-up
 * endpoint. The constructor reads args, builds a non-cancelable layout, pre-fills the names from a
 * "userProfile" parcelable when present and shows the dialog itself. save() validates both names,
 * swaps Save for a spinner through setSaving and sends the request; onSaved or onFailed restores
 * the button, and only a response whose status is not "error" closes the dialog and calls
 * listener.reloadData().
 */
package com.wellatia.main.v7_mvp.sign_up;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.model.V7ProfileItem;
import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.login.LoginListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes a new account after its first login: the user gives a first and a last name for the
 * account of args "email" / "userId". The dialog shows itself; after a successful save the
 * listener reloads its screen.
 */
public class SignUpDialog extends Dialog {

    private static final String SIGN_UP = "/api/mp/signUp";

    private final LoginListener listener;
    private final String email;
    private final String userId;
    private final EditText etFirstName;
    private final EditText etLastName;
    private final MpTextView tvSave;
    private final ProgressBar pbSave;

    public SignUpDialog(Context context, Bundle args, LoginListener listener) {
        super(context);
        this.listener = listener;
        // Null args yield empty strings rather than nulls, so the request then sends empty userid
        // and email values.
        this.email = args == null ? "" : args.getString("email", "");
        this.userId = args == null ? "" : args.getString("userId", "");

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_up);
        // Back presses and outside taps do not close the dialog; only Cancel or a completed save
        // do.
        setCancelable(false);

        MpTextView tvEmail = findViewById(R.id.tvEmail);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        tvSave = findViewById(R.id.tvSave);
        pbSave = findViewById(R.id.pbSave);

        tvEmail.setText(email);
        V7ProfileItem profile = args == null ? null : args.getParcelable("userProfile");
        if (profile != null && profile.user != null) {
            etFirstName.setText(profile.user.getFirstname());
            etLastName.setText(profile.user.getLastname());
        }

        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        tvSave.setOnClickListener(v -> save());

        // The constructor shows the dialog, so callers only need to create it.
        show();
    }

    private void save() {
        String firstName = etFirstName.getText().toString().trim();
        String lastName = etLastName.getText().toString().trim();
        // Both names are required after trimming, so "  " counts as empty and sends nothing.
        if (firstName.isEmpty() || lastName.isEmpty()) {
            AppUtils.showToast(R.string.sign_up_error_names);
            return;
        }
        // Save is hidden while the request runs, so it cannot be tapped again until a callback
        // brings it back.
        setSaving(true);
        try {
            ApiRequest.getInstance()
                    .setUrl(SIGN_UP)
                    .post()
                    .addParam("apikey", PrefsUtils.getString("apikey"))
                    .addParam("userid", userId)
                    .addParam("email", email)
                    .addParam("firstname", firstName)
                    .addParam("lastname", lastName)
                    .onSuccess(this::onSaved)
                    .onError((error, message) -> onFailed())
                    .execute();
        } catch (JSONException e) {
            e.printStackTrace();
            setSaving(false);
        }
    }

    private void onSaved(Object response) {
        // Any response that is not a JSONObject counts as success; a JSONObject whose "status" is
        // "error" in any letter case counts as failure.
        if (response instanceof JSONObject && "error".equalsIgnoreCase(((JSONObject) response).optString("status"))) {
            onFailed();
            return;
        }
        setSaving(false);
        dismiss();
        if (listener != null) {
            listener.reloadData();
        }
    }

    private void onFailed() {
        setSaving(false);
        AppUtils.showToast(R.string.error_message_rest);
    }

    private void setSaving(boolean saving) {
        pbSave.setVisibility(saving ? View.VISIBLE : View.GONE);
        tvSave.setVisibility(saving ? View.GONE : View.VISIBLE);
    }
}
