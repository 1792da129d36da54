/*
 * Builds Retrofit implementations of ApiService on one shared OkHttpClient. Each request first
 * passes HeaderInterceptor, which adds the build and version headers, then ResponseInterceptor,
 * which fails the call when offline and reacts to 401 and 403 answers. getApiService builds a new
 * Retrofit from a static builder on each call and replaces that builder once ApiEndpoints.baseUrl
 * no longer matches, so a changed base URL takes effect on the next call. Bodies pass through the
 * scalars converter, and calls come back as RxJava 2 Observables.
 */
package com.wellatia.main.shared.util.network;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.event.EventManager;
import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.SessionUtils;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient {
    /**
     * Application interceptors run in the order added, so the headers are already on the request
     * when ResponseInterceptor sends it.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(new HeaderInterceptor())
            .addInterceptor(new ResponseInterceptor())
            .build();

    /**
     * getApiService sets the client on this builder and swaps in a new builder when the base URL
     * changes.
     */
    private static Retrofit.Builder retrofit =
            new Retrofit.Builder()
                    .baseUrl(ApiEndpoints.baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

    public static ApiService getApiService() {
        // A new Retrofit instance is built on every call; only the builder and the OkHttpClient
        // are reused.
        Retrofit retrofit = ApiClient.retrofit.client(httpClient).build();


        // If the built instance does not match the current base URL,
        // rebuild the builder and the instance
        if (!retrofit.baseUrl().toString().equals(ApiEndpoints.baseUrl)) {
            ApiClient.retrofit =
                    new Retrofit.Builder()
                            .baseUrl(ApiEndpoints.baseUrl)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofit = ApiClient.retrofit.client(httpClient).build();
        }
        return retrofit.create(ApiService.class);
    }

    /**
     * The same client for ApiRequest, so its calls carry the headers and the session handling too.
     */
    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    // Checks connectivity before each request and handles auth failures in responses
    private static class ResponseInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            // If network connection is lost
            if (!ApiRequest.isOnline()) {
                // Posted to the UI thread of the current activity because the interceptor may run
                // on a background thread.
                AppConstants.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showToast(R.string.error_message_internet);
                    }
                });
                // Thrown before chain.proceed, so nothing is sent; the caller's Observable
                // receives this IOException as an error.
                throw new IOException("No network connection");
            }

            // Send the request and intercept the response
            Response response = chain.proceed(chain.request());

            // Only 401 and 403 get handling here; every response, these included, is still
            // returned unchanged so callers see the status code.
            switch (response.code()) {
                case 401: // unauthorized
                    SessionUtils.clearSession(AppConstants.appContext, AppConstants.currentActivity);
                    break;
                case 403: // forbidden
                    try {
                        // On 403 the session is refreshed for the stored instanceid and
                        // EventManager reloads; any exception from either is printed and dropped
                        // so the response still reaches the caller.
                        SessionUtils.refreshSession(AppConstants.currentActivity
                                , PrefsUtils.getString("instanceid"), true);
                        EventManager
                                .getInstance(AppConstants.currentActivity)
                                .refresh();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            return response;
        }
    }

    // Appends app build and version headers to each request
    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // addHeader appends rather than replaces, and the build number and version are fixed
            // literals here rather than read from elsewhere.
            Request request = chain.request().newBuilder()
                    .addHeader("x-mpandroid-build"
                            , String.valueOf(3206))
                    .addHeader("x-mpandroid-version"
                            , "8.12.3")
                    .build();

            return chain.proceed(request);
        }
    }
}
