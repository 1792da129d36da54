/*
 * Shows a dialog-styled screen where the user types a message and sends it through the API, then
 * stores the returned feed item and announces it before closing. onCreate themes and localises the
 * views. onPostClicked checks the text and starts the request on the io scheduler. Either
 * onPostResponse or onPostError then runs on the main thread, and both clear the in-flight state
 * through setPosting, which also locks the input while a request is running.
 */
package com.wellatia.main.v7_mvp.home.feed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.event.FeedPostedEvent;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.sync.FeedSync;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * A dialog for writing a post to the event's feed. The post is sent as a feed message without a
 * parent (postFeedMessage, parentid 0), stored in the feed table and announced with
 * FeedPostedEvent, on which the home feed reloads.
 */
@SuppressLint("CheckResult")
public class PostFeedActivity extends AppCompatActivity {

    LinearLayout llDialogContainer;
    LinearLayout llDialogContent;
    LinearLayout llButtonContainer;
    MpTextView tvDialogTitle;
    CEditText etFeedMessage;
    MpTextView tvCancel;
    MpTextView tvPost;
    ProgressBar pbPost;

    /**
     * True from the start of a request until its response or error is handled; onPostClicked
     * returns early while it is set, so a second tap cannot send the message twice.
     */
    private boolean posting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the dialog theme is in place when the window is created.
        setTheme(R.style.CustomDialogTheme);
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        setContentView(R.layout.activity_post_feed);
        ButterKnife.bind(this);
        // Touches outside the dialog do not close it, so a typed message is only dropped through
        // cancel.
        setFinishOnTouchOutside(false);

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyDialogBackground(llDialogContainer);
        theme.applyPrimaryText(tvDialogTitle);
        theme.applyLinkColor(tvCancel, tvPost);

        tvDialogTitle.setText(AppUtils.localize(getString(R.string.post_feed_title)));
        etFeedMessage.setHint(AppUtils.localize(getString(R.string.post_feed_hint)));
        tvPost.setText(AppUtils.localize(getString(R.string.post_feed_post)));
        tvCancel.setText(AppUtils.localize(getString(R.string.cancel)));
    }

    public void onCancelClicked() {
        AppUtils.hideKeyboard(this, this);
        finish();
    }

    public void onPostClicked() {
        // A null text counts as empty and the text is trimmed, so "   " becomes "" and only shows
        // the empty-post toast.
        String message = etFeedMessage.getText() == null ? "" : etFeedMessage.getText().toString().trim();
        if (posting) {
            return;
        }
        if (message.isEmpty()) {
            AppUtils.showToast(R.string.discussion_toast_emptypost);
            return;
        }
        // The flag is set before subscribing, so a tap arriving while the request runs is ignored.
        setPosting(true);
        // Both handlers touch views, so results are delivered on the main thread.
        ServiceLocator.getApiService()
                .postComment(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"), message, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPostResponse, this::onPostError);
    }

    private void onPostResponse(Response<ResponseBody> response) throws Exception {
        // A non-2xx status or missing body goes through onPostError, e.g. a 500 becomes "HTTP
        // 500", so the flag is cleared and the same toast shows as for a network failure.
        if (!response.isSuccessful() || response.body() == null) {
            onPostError(new IllegalStateException("HTTP " + response.code()));
            return;
        }
        // A body that is not JSON throws here; RxJava then passes the exception to onPostError.
        JSONObject json = new JSONObject(response.body().string());
        JSONObject feed = json.optJSONObject("feed");
        // Without a "feed" object nothing is stored, but the post still counts as sent.
        if (feed != null) {
            new FeedSync().saveFeed(feed);
        }
        setPosting(false);
        AppUtils.showToast(R.string.discussion_toast_successfulpost);
        // Posted only after saveFeed has been called for the returned item.
        EventBus.getDefault().post(new FeedPostedEvent());
        AppUtils.hideKeyboard(this, this);
        finish();
    }

    private void onPostError(Throwable throwable) {
        throwable.printStackTrace();
        setPosting(false);
        AppUtils.showToast(R.string.error_message_rest);
    }

    /**
     * The progress bar, post button and text field always change together with the flag.
     */
    private void setPosting(boolean posting) {
        this.posting = posting;
        pbPost.setVisibility(posting ? View.VISIBLE : View.GONE);
        tvPost.setEnabled(!posting);
        etFeedMessage.setEnabled(!posting);
    }
}
