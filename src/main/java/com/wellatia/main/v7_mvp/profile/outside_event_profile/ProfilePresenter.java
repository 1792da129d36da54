/*
 * Loads the user's profile to fill in the fragment's email, and checks and submits password
 * changes. start calls loadProfile, an RxJava request that runs on the io scheduler and is
 * observed on the main thread. On success the body's email is parsed; on failure a default is
 * used; either way setEmail comes before initViews. changePassword checks for empty values and
 * that the new and verify values match, then calls the profile API with the stored api key. Every
 * callback returns early once detachView has cleared the view.
 */
package com.wellatia.main.v7_mvp.profile.outside_event_profile;

import android.annotation.SuppressLint;
import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.v7_mvp.base.ApiCallback;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ProfilePresenter implements ProfileContract.Presenter {
    private final Context context;
    private ProfileContract.View view;
    /**
     * Kept so detachView can call dispose() on the latest profile request.
     */
    private io.reactivex.disposables.Disposable disposable;

    private ProfileApi api;

    ProfilePresenter(Context context, ProfileContract.View view) {
        this.context = context;
        this.view = view;
        this.api = new ProfileApi(context);
    }

    @Override public void attachView(ProfileContract.View view) {
        this.view = view;
    }

    @Override public void detachView() {
        this.view = null;

        if(disposable != null) {
            disposable.dispose();
        }
    }

    @Override public void start() {
        if(view == null) {
            return;
        }
        loadProfile();
    }

    @SuppressLint("CheckResult")
    @Override public void changePassword(String currentPwd, String newPwd, String verifyPwd) {
        if(view == null) {
            return;
        }
        // Empty values return with no message. The fragment trims input first, so fields holding
        // only spaces end up here.
        if(currentPwd.length() == 0 || newPwd.length() == 0 || verifyPwd.length() == 0) {
            return;
        }
        // Example: new "abc" and verify "abd" show the mismatch toast and send nothing. The
        // current password is never compared here.
        if(!newPwd.equals(verifyPwd)) {
            view.showToast(R.string.warn_password_not_match);
            return;
        }

        view.showLoading();

        if(api != null) {
            // The api key is read from preferences when the call is made. Only the profile request
            // is kept in disposable, so replies to this call rely on the view checks below.
            api.updatePassword(PrefsUtils.getString("apikey"), currentPwd, newPwd, new ApiCallback<JSONObject>() {
                @Override public void onError(Throwable t, String message) {
                    if(view == null) {
                        return;
                    }
                    view.hideLoading();
                    view.showError(message);
                }

                @Override public void onFailure() {
                    if(view == null) {
                        return;
                    }
                    view.hideLoading();
                    view.showToast(R.string.error_message_rest);
                }

                @Override public void onSuccess(JSONObject result) {
                    if(view == null) {
                        return;
                    }
                    view.hideLoading();
                    view.showToast(R.string.password_updated);
                    // The toast is shown first, then goBack pops this screen.
                    view.goBack();
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    public void loadProfile() {
        if(view == null) {
            return;
        }
        // Reassigning replaces any earlier disposable, so detachView disposes only the most recent
        // profile request.
        disposable = ServiceLocator.getApiService().get(AppConstants.PROFILE_ENDPOINT, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onProfileLoaded, this::onProfileError);
    }

    private void onProfileLoaded(Response response) throws Exception {
        if(view == null) {
            return;
        }
        // A missing body or a missing email key throws here. RxJava sends that exception to
        // onProfileError, which falls back to the default email.
        JSONObject body = new JSONObject(((ResponseBody) response.body()).string());
        view.setEmail(body.getString("email"));
        view.initViews();
    }

    private void onProfileError(Throwable throwable) {
        if(view == null) {
            return;
        }
        throwable.printStackTrace();
        // Fall back to the default address so the screen still opens
        view.setEmail(AppConstants.DEFAULT_EMAIL);
        view.initViews();
    }
}
