/*
 * Runs the RSVP onboarding screen. It reads three boolean flags from the launching intent, shows a
 * GuestFieldFragment built from them in flProfileFragment, and themes the toolbar and status bar.
 * goToNextStep moves the flow on: it either swaps in a second form step or opens the welcome or
 * navigation screen and finishes. requiredBmOnboard is shared state that goToNextStep clears
 * between steps. Back, from the system or the toolbar arrow, closes the screen in privacy-redirect
 * mode and otherwise leaves the current event through SessionUtils.
 */
package com.wellatia.main.v7_mvp.onboard.rsvp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.SessionUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.onboard.welcome_page.WelcomeActivity;
import com.wellatia.main.v7_mvp.profile.event_profile.custom_fields.GuestFieldFragment;

public class RsvpOnboardActivity extends BaseActivity2 implements RsvpOnboardContract.RsvpOnboardView{

    @BindView(R.id.rlToolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.eventLogo)
    ImageView eventLogo;
    @BindView(R.id.tvTitle)
    MpTextView tvTitle;

    private Context context;
    private CustomTextLoadingDialog loadingDialog;
    private RsvpOnboardContract.RsvpOnboardPresenter presenter;
    /**
     * Copied from the intent extras by readIntentExtras, and each defaults to false when its extra
     * is missing.
     */
    private boolean requiredBmOnboard = false;
    private boolean requiredEventOnboard = false;
    private boolean isRedirectPrivacy = false;

    private ThemeHelper theme;

    @Override
    protected void init(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.fragment_onboard_rsvp);

        ButterKnife.bind(this);

        // Extras are read before the fragment is built because their values are passed into
        // GuestFieldFragment.newInstance.
        readIntentExtras();

        initViews();

        // applyTheme also assigns the theme field, which onCreate reads for the title colour in
        // privacy-redirect mode.
        applyTheme();

        // The fragment is added only on a fresh start. After recreation the FragmentManager
        // restores the one already in flProfileFragment, so adding it again would stack a second
        // copy.
        if (savedInstanceState == null) {
            GuestFieldFragment fragment = GuestFieldFragment.newInstance(requiredEventOnboard, requiredBmOnboard, isRedirectPrivacy, null);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flProfileFragment, fragment)
                    .commit();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        super.onCreate(savedInstanceState);

        context = this;

        loadingDialog = new CustomTextLoadingDialog(context, AppUtils.localize(getString(R.string.loading)));

        // Shows the logo from the user_logo setting, or the bundled drawable when that setting is
        // null or empty. In privacy-redirect mode the logo is hidden and a themed title is shown
        // instead.
        String logoUrl = AppUtils.getSetting("user_logo");
        if(!isRedirectPrivacy) {
            tvTitle.setVisibility(View.GONE);
            eventLogo.setVisibility(View.VISIBLE);
            if(logoUrl != null && !logoUrl.isEmpty()) {
                ImageLoader.load(context, logoUrl, ServiceLocator.getImageOptions().eventLogo(), eventLogo, null);
            }
            else {
                eventLogo.setImageResource(R.drawable.logo_micepadtop);
            }
        } else {
            eventLogo.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(theme.getTitleColor());
        }

        presenter = new RsvpOnboardPresenterImpl(context, this);
    }

    public void initViews() {

    }

    @Override
    public void showLoading() {
        // The isShowing guards mean repeated calls never show the dialog twice or dismiss one that
        // is not open.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void hideKeyboard() {
        AppUtils.hideKeyboard(context, this);
    }

    @Override
    public void showError(int error) {
        AppUtils.showError(error);
    }

    public void applyTheme() {
        theme = ServiceLocator.getThemeHelper();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(theme.getStatusBarColor());
            getWindow().getDecorView().setSystemUiVisibility(theme.getSystemUiFlags());
        }
        theme.applyToolbarTheme(rlToolbar, new View[]{imgBack});

    }

    public void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // A null extras bundle leaves all three flags at false.
        if(bundle != null) {
            requiredBmOnboard = bundle.getBoolean("requiredBmOnboard", false);
            requiredEventOnboard = bundle.getBoolean("requiredEventOnboard", false);
            isRedirectPrivacy = bundle.getBoolean("isRedirectPrivacy", false);
        }
    }

    public void setToolbarVisibility(int visibility) {
        rlToolbar.setVisibility(visibility);
    }

    /**
     * Trace with both required flags true: the first call clears requiredBmOnboard and replaces
     * the form with newInstance(false, true, ...), and the second call takes the inner else branch
     * and leaves. With requiredEventOnboard false, the first call leaves at once.
     */
    public void goToNextStep() {
        if(requiredEventOnboard) {
            if(requiredBmOnboard) {
                requiredBmOnboard = false;

                GuestFieldFragment fragment = GuestFieldFragment.newInstance(false, true, isRedirectPrivacy, null);

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flProfileFragment, fragment)
                        .commit();
            }
            else {
                // option_show_landingpage equal to "1" in any case opens WelcomeActivity, and any
                // other value opens SmNavigationActivity. finish then removes onboarding from the
                // back stack.
                Class activityToOpen = WelcomeActivity.class;
                if(AppUtils.getSetting("option_show_landingpage").equalsIgnoreCase("1")) {
                    activityToOpen = WelcomeActivity.class;
                }
                else {
                    activityToOpen = SmNavigationActivity.class;
                }

                Intent intent = new Intent(this, activityToOpen);
                startActivity(intent);
                finish();
            }
        }
        else
        {
            Class activityToOpen = WelcomeActivity.class;
            if(AppUtils.getSetting("option_show_landingpage").equalsIgnoreCase("1")) {
                activityToOpen = WelcomeActivity.class;
            }
            else {
                activityToOpen = SmNavigationActivity.class;
            }

            Intent intent = new Intent(this, activityToOpen);
            startActivity(intent);
            finish();
        }
    }

    public void leaveOnboarding() {
        // The loading dialog stays up while the event is left, because nothing here hides it
        // again.
        showLoading();

        SessionUtils.leaveEvent(this, AppConstants.currentEventId, false);
    }

    /**
     * Also bound to the toolbar arrow by the generated binding. super.onBackPressed is never
     * called, so the screen finishes only in privacy-redirect mode and otherwise leaves the
     * current event.
     */
    @Override
    @OnClick
    public void onBackPressed() {
        if(isRedirectPrivacy) {
            finish();
        }
        else {
            leaveOnboarding();
        }
    }
}
