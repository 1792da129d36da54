/*
 * Shows the user's email and a three-field password-change form, and passes Save to the presenter.
 * onCreateView binds the views, creates and starts the presenter, then styles the views. When the
 * profile request settles, the presenter calls setEmail and then initViews. initViews builds the
 * loading and error dialogs, applies window styling and adds text watchers, so it runs after the
 * view is already on screen. The watchers recolor the Save action whenever all three inputs hold
 * non-blank text, and onDestroy resets the status bar that initViews styled.
 */
package com.wellatia.main.v7_mvp.profile.outside_event_profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.SessionUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.landing.LandingActivity;

public class ProfileFragment extends Fragment implements ProfileContract.View {
    @BindView(R.id.root) LinearLayout llRoot;
    @BindView(R.id.rlToolbar) ConstraintLayout rlToolbar;
    @BindView(R.id.tvTitle) MpTextView tvTitle;
    @BindView(R.id.imgBack) ImageView imgBack;
    @BindView(R.id.tvVersion) TextView tvVersion;
    @BindView(R.id.llCurrentPassword) LinearLayout llCurrentPassword;
    @BindView(R.id.llUserEmail) LinearLayout llUserEmail;
    @BindView(R.id.llNewPassword) LinearLayout llNewPassword;
    @BindView(R.id.llVerifyPassword) LinearLayout llVerifyPassword;
    @BindView(R.id.tvEmail) MpTextView tvEmail;
    @BindView(R.id.etCurrentPwd) CEditText etCurrentPwd;
    @BindView(R.id.etNewPwd) CEditText etNewPwd;
    @BindView(R.id.etVerifyPwd) CEditText etVerifyPwd;
    @BindView(R.id.labelCurrentPwd) MpTextView labelCurrentPwd;
    @BindView(R.id.labelNewPwd) MpTextView labelNewPwd;
    @BindView(R.id.labelVerifyPwd) MpTextView labelVerifyPwd;
    @BindView(R.id.tvLogout) MpTextView tvLogout;
    @BindView(R.id.tvSave) MpTextView tvSave;
    @BindView(R.id.rlLogOut) RelativeLayout rlLogOut;
    @BindView(R.id.llPassword) LinearLayout llPassword;
    @BindView(R.id.labelEmail) MpTextView labelEmail;
    @BindView(R.id.tvPasswordHint) MpTextView tvPasswordHint;

    /**
     * The context passed to onAttach, used for the presenter, the dialogs and the keyboard
     * helpers; onLogOutClicked casts it to LandingActivity.
     */
    private Context context;
    /**
     * Stays null until the presenter calls setEmail, which always happens just before initViews
     * copies it into tvEmail.
     */
    private String email;
    private CustomTextLoadingDialog loadingDialog;
    private CBaseCustomDialog errorDialog;
    private ProfileContract.Presenter presenter;
    /**
     * Assigned in setupStyles during onCreateView, so it is ready before any presenter callback
     * reaches initViews or the Save-color update.
     */
    private ThemeHelper viewStyler;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_edit, container, false);
        ButterKnife.bind(this, view);

        // The presenter gets this fragment as its view, and start sends the profile request. Its
        // result comes back later on the main thread and then drives setEmail and initViews.
        presenter = new ProfilePresenter(context, this);
        presenter.start();
        // This runs after start but before the asynchronous profile result is delivered, so
        // viewStyler is set by the time initViews reads the status bar colors.
        setupStyles();

        return view;
    }

    // region BaseView

    @Override public void showLoading() {
        // loadingDialog exists only after initViews has run. The isAdded check skips showing it
        // while the fragment is detached, and the isShowing check avoids a second show.
        if(!isAdded() || loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    @Override public void hideLoading() {
        if(loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override public void hideKeyboard() {
        AppUtils.hideSoftKeyboard(context, getActivity());
    }

    @Override public void showToast(int msgId) {
        AppUtils.toast(msgId);
    }

    /**
     * Reuses the single errorDialog built in initViews; its OK button closes it through
     * dismissError.
     */
    @Override public void showError(String error) {
        errorDialog.setMessageText(error);
        errorDialog.show();
    }

    // endregion

    // region ProfileContract.View

    @SuppressLint("SetTextI18n")
    @Override public void initViews() {
        // Returns early when the fragment is no longer attached, because getString and the dialogs
        // need a live host; in that case the dialogs and watchers are never created.
        if(!isAdded()) {
            return;
        }
        loadingDialog = new CustomTextLoadingDialog(context, AppUtils.formatLabel(getString(R.string.loading)));

        if(getActivity() != null) {
            // Makes the window resize when the keyboard opens, then applies the theme's status bar
            // color and system UI flags, which onDestroy later resets.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(viewStyler.getStatusBarColor());
            getActivity().getWindow().getDecorView().setSystemUiVisibility(viewStyler.getSystemUiVisibility());
        }

        tvVersion.setText("Eventra 8.12.3(3206)");
        tvEmail.setText(email);

        etCurrentPwd.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Each watcher checks all three fields again, so typing in any one of them can switch
            // the Save color.
            @Override public void afterTextChanged(Editable s) { updateSaveButton(); }
        });

        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { updateSaveButton(); }
        });

        etVerifyPwd.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { updateSaveButton(); }
        });

        errorDialog = new CBaseCustomDialog(context);
        errorDialog.setTitle(R.string.error);
        // The OK button only closes the dialog; the typed passwords stay in place so the user can
        // correct them.
        errorDialog.setPositiveButton(R.string.ok, this::dismissError);
    }

    private void dismissError(View v) {
        errorDialog.dismiss();
    }

    private void setupStyles() {
        viewStyler = ServiceLocator.getThemeHelper();
        viewStyler.styleToolbarAction(tvSave);
        viewStyler.styleToolbarContent(imgBack, tvTitle);
        viewStyler.styleToolbar(rlToolbar);
        viewStyler.styleRoot(llRoot);
        viewStyler.styleCard(llPassword, rlLogOut);
        viewStyler.styleInfoRow(llUserEmail);
        viewStyler.styleLabel(labelEmail, labelCurrentPwd, labelVerifyPwd, labelNewPwd, tvEmail);
        viewStyler.styleHint(tvPasswordHint);
        viewStyler.styleInput(etCurrentPwd, etNewPwd, etVerifyPwd);
        viewStyler.styleDangerText(tvLogout);
        viewStyler.styleBorder(rlLogOut, llPassword, rlToolbar);
    }

    @OnClick public void onBackPressed() {
        goBack();
    }

    @OnClick public void onLogOutClicked() {
        // Requires the host to be a LandingActivity, because the stored context is cast to it
        // before the session logout.
        SessionUtils.logout((LandingActivity) context);
    }

    public void focusField(View field) {
        field.requestFocus();
        // The keyboard request is posted to the view's message queue, so it runs after the focus
        // change has been processed.
        field.post(() -> showKeyboard(field));
    }

    private void showKeyboard(View view) {
        AppUtils.showSoftKeyboard(context, view);
    }

    @Override public void goBack() {
        if(getActivity() != null) {
            // The keyboard is hidden before the pop so it does not stay open over the screen that
            // becomes visible.
            hideKeyboard();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @OnClick public void onCurrentPwdClicked() {
        focusField(etCurrentPwd);
    }

    @OnClick public void onNewPwdClicked() {
        focusField(etNewPwd);
    }

    @OnClick public void onVerifyPwdClicked() {
        focusField(etVerifyPwd);
    }

    @OnClick public void onSave() {
        // Guards against null Editable values. The text is then trimmed, so a field holding only
        // spaces becomes empty and the presenter returns without any message.
        if(etCurrentPwd.getText() == null || etNewPwd.getText() == null || etVerifyPwd.getText() == null) {
            return;
        }
        String currentPwd = etCurrentPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String verifyPwd = etVerifyPwd.getText().toString().trim();
        presenter.changePassword(currentPwd, newPwd, verifyPwd);
    }

    /**
     * Only stores the value; the email appears on screen once initViews copies it into tvEmail.
     */
    @Override public void setEmail(String email) {
        this.email = email;
    }

    // endregion

    private void setSaveEnabled(boolean enabled) {
        // Only the text color changes. The click stays active, so onSave and the presenter's empty
        // check still guard the submission.
        tvSave.setTextColor(enabled ? viewStyler.getActiveTextColor() : viewStyler.getInactiveTextColor());
    }

    private void updateSaveButton() {
        // True only when all three fields are non-null and non-blank after trimming. For example,
        // current "a", new "b" and verify " " give false, so the inactive color is used.
        boolean enabled = etCurrentPwd.getText() != null
                && etNewPwd.getText() != null
                && etVerifyPwd.getText() != null
                && etCurrentPwd.getText().toString().trim().length() > 0
                && etVerifyPwd.getText().toString().trim().length() > 0
                && etNewPwd.getText().toString().trim().length() > 0;

        setSaveEnabled(enabled);
    }

    // region LifeCycle

    @Override public void onDestroy() {
        super.onDestroy();

        // On API 23 and above, resets the status bar color and sets light status bar icons,
        // undoing the styling from initViews for the screens shown after this one.
        if(getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().setStatusBarColor(viewStyler.getDefaultStatusBarColor());
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    // endregion
}
