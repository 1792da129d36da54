/*
 * Shows a themed no-connection screen and moves to LandingActivity, in a new task that clears the
 * back stack, once connectivity returns. A Timer checks connectivity at once and then every 10
 * seconds, and finishes this activity when the network is up. The Retry button shows a spinner and
 * runs one check on the main thread 5 seconds later. Close opens LandingActivity with the
 * isTerminateApp extra set. onDestroy cancels the Timer, its task and any pending retry.
 */
package com.wellatia.main.shared.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.landing.LandingActivity;

import java.util.Timer;
import java.util.TimerTask;

public class NetworkExceptionActivity extends BaseActivity {

    private ThemeHelper themeSettings;

    @BindView(R.id.btnClose)
    MpTextView btnClose;
    @BindView(R.id.btnRetry)
    MpTextView btnRetry;
    @BindView(R.id.ivIcon)
    ImageView icon;
    @BindView(R.id.pbPost)
    ProgressBar pbPost;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tvMessage)
    MpTextView tvMessage;
    @BindView(R.id.tvTitle)
    MpTextView tvTitle;

    private Handler handler;
    private Runnable retryTask;
    private Timer pollTimer;
    private TimerTask pollTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate so the screen starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
        ButterKnife.bind(this);
        applyTheme();

        // A Handler built with no arguments posts to the looper of the thread that creates it,
        // here the thread running onCreate, so retryTask runs there.
        this.handler = new Handler();
        this.retryTask = new Runnable() {
            @Override
            public void run() {
                // When still offline, shows a toast and stays on this screen; the poll keeps
                // running.
                if (!isNetworkAvailable()) {
                    AppUtils.showToast(getResources().getString(R.string.no_connection));
                    return;
                }
                Intent intent = new Intent(NetworkExceptionActivity.this, LandingActivity.class);
                // new task, clearing the back stack
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };

        // Polling starts as soon as the screen is built, so the user does not need to press Retry.
        startPolling();
    }

    /**
     * Cancels any earlier Timer and task before making new ones, so a repeated call never leaves
     * two polls running.
     */
    private void startPolling() {
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
        }
        this.pollTimer = new Timer();
        if (this.pollTask != null) {
            this.pollTask.cancel();
        }

        // TimerTask.run executes on the Timer's own background thread, not the main thread.
        this.pollTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // Cancelling the timer first stops later ticks from opening LandingActivity a
                    // second time.
                    if (isNetworkAvailable()) {
                        //stop polling
                        pollTimer.cancel();

                        //open the landing screen once the network is back
                        Intent intent = new Intent(NetworkExceptionActivity.this, LandingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // Unlike the Retry path, the poll also finishes this activity after
                        // starting LandingActivity.
                        finish();
                    }

                } catch (Exception e) {
                    Log.e("NetworkException", "error: " + e.toString());
                }
            }
        };
        // A delay of 0 and a period of 10000 ms: the first check runs at once, then one runs every
        // 10 seconds until it is cancelled.
        this.pollTimer.schedule(this.pollTask, 0, 10000L);
    }

    public void applyTheme() {
        this.themeSettings = ServiceLocator.getThemeHelper();
        this.themeSettings.tintIcon(this.icon);
        this.themeSettings.applyBackground(this.root);
        this.btnRetry.getBackground().setColorFilter(this.themeSettings.getPrimaryButtonColor(), PorterDuff.Mode.SRC_ATOP);
        this.btnRetry.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.btnClose.getBackground().setColorFilter(this.themeSettings.getSecondaryButtonColor(), PorterDuff.Mode.SRC_ATOP);
        this.btnClose.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.themeSettings.styleTitle(this.tvTitle);
        this.themeSettings.styleMessage(this.tvMessage);
    }

    /**
     * Also hides pbPost on every call, so any check, from a poll or from Retry, ends the spinner
     * that onRetry shows.
     */
    public boolean isNetworkAvailable() {
        boolean z = false;
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            this.pbPost.setVisibility(View.GONE);
            // isConnectedOrConnecting counts a network that is still connecting as available; a
            // null NetworkInfo means no active network.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shows the spinner, then runs retryTask 5000 ms later. Each click posts another run.
     */
    @OnClick()
    public void onRetry() {
        this.pbPost.setVisibility(View.VISIBLE);
        if (this.handler != null && this.retryTask != null) {
            this.handler.postDelayed(this.retryTask, 5000);
        }
    }

    /**
     * Goes to LandingActivity with isTerminateApp set to true and clears the back stack; any
     * exception is only printed.
     */
    @OnClick()
    public void close() {
        try {
            Intent intent = new Intent(this, LandingActivity.class);
            intent.putExtra("isTerminateApp", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the Timer, its task and any pending retryTask, so neither can start
        // LandingActivity after this activity is destroyed.
        super.onDestroy();
        try {
            if (this.pollTimer != null) {
                this.pollTimer.cancel();
            }
            if (this.pollTask != null) {
                this.pollTask.cancel();
            }
            if (!(this.handler == null || this.retryTask == null)) {
                this.handler.removeCallbacks(this.retryTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
