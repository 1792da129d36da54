package com.wellatia.main.v7_mvp.landing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.activity.NetworkExceptionActivity;
import com.wellatia.main.shared.event.LoginEvent;
import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.v7_mvp.featured.FeaturedFragment;
import com.wellatia.main.v7_mvp.search.SearchFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The launcher. Every screen outside an event goes into container_landing: at the bottom the
 * search screen while logged out, the featured screen while logged in. A login or logout swaps
 * that bottom screen once the screens stacked on it are gone. Started with isTerminateApp it
 * closes the app. Started without a connection it opens the no-connection screen instead.
 */
public class LandingActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener {

    private static final String TAG_ROOT = "TAG_LANDING_ROOT";

    private boolean rootPending;
    private Disposable versionCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTerminating(getIntent())) {
            return;
        }
        // Without a connection the no-connection screen waits for it and opens the landing again.
        if (!ApiRequest.isOnline()) {
            startActivity(new Intent(this, NetworkExceptionActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_landing);
        AppConstants.currentActivity = this;

        getSupportFragmentManager().addOnBackStackChangedListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // After recreation the fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_landing, createRoot(), TAG_ROOT)
                    .commit();
        }

        checkVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        isTerminating(intent);
    }

    private boolean isTerminating(Intent intent) {
        if (intent != null && intent.getBooleanExtra("isTerminateApp", false)) {
            finishAndRemoveTask();
            return true;
        }
        return false;
    }

    public boolean isLoggedIn() {
        return !PrefsUtils.getString("apikey").isEmpty();
    }

    private Fragment createRoot() {
        if (!isLoggedIn()) {
            return new SearchFragment();
        }
        FeaturedFragment fragment = new FeaturedFragment();
        Bundle args = new Bundle();
        args.putBoolean("isJumpToEvent", getIntent().getBooleanExtra("isJumpToEvent", false));
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        rootPending = true;
        showRootWhenIdle();
    }

    @Override
    public void onBackStackChanged() {
        showRootWhenIdle();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        showRootWhenIdle();
    }

    /**
     * Swaps the bottom screen for the one that fits the login state, but only when nothing is
     * stacked on it, so a login started from an organisation page returns to that page first.
     */
    private void showRootWhenIdle() {
        if (!rootPending || isFinishing()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0 || manager.isStateSaved()) {
            return;
        }
        rootPending = false;
        Fragment root = manager.findFragmentByTag(TAG_ROOT);
        boolean loggedIn = isLoggedIn();
        if ((loggedIn && root instanceof FeaturedFragment) || (!loggedIn && root instanceof SearchFragment)) {
            return;
        }
        manager.beginTransaction()
                .replace(R.id.container_landing, createRoot(), TAG_ROOT)
                .commit();
    }

    /**
     * Asks the server whether this build may still be used. An answer with forceupdate 1 blocks
     * the app behind a dialog; update 1 only tells the user. Without an answer the app runs on.
     */
    @SuppressLint("CheckResult")
    private void checkVersion() {
        versionCheck = ServiceLocator.getApiService().checkVersion("android", getPackageName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVersionChecked, Throwable::printStackTrace);
    }

    private void onVersionChecked(Response<ResponseBody> response) throws Exception {
        if (!response.isSuccessful() || response.body() == null || isFinishing()) {
            return;
        }
        String text = response.body().string().trim();
        if (!text.startsWith("{")) {
            return;
        }
        JSONObject body = new JSONObject(text);
        final boolean forced = body.optInt("forceupdate") == 1;
        if (!forced && body.optInt("update") != 1) {
            return;
        }
        String message = body.optString("message");
        new AlertDialog.Builder(this)
                .setTitle(R.string.update_available_title)
                .setMessage(message.isEmpty() ? getString(forced ? R.string.update_required_message : R.string.update_available_message) : message)
                .setCancelable(!forced)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (forced) {
                        finishAndRemoveTask();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        if (versionCheck != null) {
            versionCheck.dispose();
        }
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
