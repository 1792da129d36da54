/*
 * Collects a request's target, method, parameters, files and two callbacks in one mutable object
 * through chained setters. execute then turns that state into an OkHttp request and enqueues it on
 * the shared client from ApiClient. The setters must run before execute, because buildRequest
 * reads the fields only at send time. Each factory method returns a fresh instance, so two
 * requests share only that client. The network callbacks arrive on an OkHttp worker thread, and
 * deliverResponse and deliverError move to the main looper before calling the listeners.
 */
package com.wellatia.main.shared.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.network.ApiClient;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to a path of ApiEndpoints, for the calls that ApiService does not hold. Parameters
 * go as form fields (POST, the default), as query parameters (GET) or, once a file is added, as
 * multipart parts. The answer reaches the listeners on the main thread: a JSON object or array
 * when the body is one, else the body text. An error gets the body text, or "NoConnectionError"
 * when the server was not reached.
 */
public class ApiRequest {

    /**
     * The argument is a JSONObject, a JSONArray or a String, as chosen by parseBody, so
     * implementations must check its type.
     */
    public interface ResponseListener {
        void onResponse(Object response);
    }

    /**
     * errorMessage is the response body, the status code as text, the exception's message, or that
     * message prefixed with "NoConnectionError: ".
     */
    public interface ErrorListener {
        void onErrorResponse(Exception error, String errorMessage);
    }

    /**
     * Adds nothing, so an instance fits wherever the base listener is expected.
     */
    public interface ApiResponseListener extends ResponseListener {
    }

    public interface ApiErrorListener extends ErrorListener {
    }

    private String url;
    /**
     * Starts as POST; get() flips it, which moves the parameters into the query string.
     */
    private boolean post = true;
    /**
     * Holds every parameter as a JSON value; buildRequest reads each back with getString, so a
     * stored number is sent as its text.
     */
    private final JSONObject params = new JSONObject();
    /**
     * Maps a part name to a file path only; the file is read when OkHttp writes the body, so it
     * must still exist at that moment.
     */
    private final JSONObject files = new JSONObject();
    private ResponseListener responseListener;
    private ErrorListener errorListener;

    /**
     * Not a singleton: like newRequest and create, each call returns a new, empty request.
     */
    public static ApiRequest getInstance() {
        return new ApiRequest();
    }

    public static ApiRequest newRequest() {
        return new ApiRequest();
    }

    public static ApiRequest create() {
        return new ApiRequest();
    }

    /**
     * True when no context is known yet, so a request is still tried.
     */
    public static boolean isOnline() {
        Context context = AppConstants.appContext;
        if (context == null) {
            return true;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        // A null active network means there is no default connection, which gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public ApiRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public ApiRequest url(String url) {
        return setUrl(url);
    }

    public ApiRequest setEndpoint(String endpoint) {
        return setUrl(endpoint);
    }

    public ApiRequest endpoint(String endpoint) {
        return setUrl(endpoint);
    }

    public ApiRequest get() {
        post = false;
        return this;
    }

    public ApiRequest post() {
        post = true;
        return this;
    }

    public ApiRequest usePost() {
        return post();
    }

    /**
     * A boolean goes as 1 or 0, as the server's flags do.
     */
    public ApiRequest addParam(String key, Object value) throws JSONException {
        if (value instanceof Boolean) {
            // Example: addParam("notify", true) stores 1, which is sent as "1". A null value
            // stores "", so the key is still sent, but empty.
            value = ((Boolean) value) ? 1 : 0;
        }
        params.put(key, value == null ? "" : value);
        return this;
    }

    public ApiRequest param(String key, Object value) throws JSONException {
        return addParam(key, value);
    }

    public ApiRequest addJsonParam(String key, JSONObject value) throws JSONException {
        // value must be non-null. It is stored as JSON text, so it travels as a string field and,
        // in a multipart request, can describe the file under the same key.
        params.put(key, value.toString());
        return this;
    }

    public ApiRequest addFile(String key, File file) throws JSONException {
        files.put(key, file.getPath());
        return this;
    }

    public ApiRequest build() {
        return this;
    }

    public ApiRequest setResponseListener(ResponseListener listener) {
        this.responseListener = listener;
        return this;
    }

    public ApiRequest onSuccess(ResponseListener listener) {
        return setResponseListener(listener);
    }

    public ApiRequest setOnSuccess(ResponseListener listener) {
        return setResponseListener(listener);
    }

    public ApiRequest setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public ApiRequest onError(ErrorListener listener) {
        return setErrorListener(listener);
    }

    public ApiRequest setOnError(ErrorListener listener) {
        return setErrorListener(listener);
    }

    public void send() {
        execute();
    }

    public void execute() {
        Request request;
        try {
            // A bad base or url, a null url, or a file description that is not JSON throws here.
            // The exception reaches the error listener instead of the caller.
            request = buildRequest();
        } catch (Exception e) {
            deliverError(e, String.valueOf(e.getMessage()));
            return;
        }
        // enqueue returns at once; one of the two callbacks below runs later on an OkHttp thread.
        ApiClient.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs when no HTTP response arrived at all, such as a refused connection, a
                // timeout or a cancelled call.
                deliverError(e, "NoConnectionError: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before close() releases the connection; after that only
                // the status code is used.
                String body = response.body() == null ? "" : response.body().string();
                response.close();
                if (response.isSuccessful()) {
                    deliverResponse(parseBody(body));
                } else {
                    // Any status outside 200..299 lands here. Example: a 404 with an empty body
                    // reports "404", while a body with text reports that text.
                    deliverError(new IOException("HTTP " + response.code() + " " + url)
                            , body.isEmpty() ? String.valueOf(response.code()) : body);
                }
            }
        });
    }

    private Request buildRequest() throws JSONException {
        HttpUrl base = HttpUrl.get(ApiEndpoints.baseUrl);
        // An absolute URL is used as given. Otherwise resolve follows URL reference rules: a path
        // starting with "/" replaces the base's whole path, and one without replaces only the base
        // path's last segment. resolve returns null when the result is not a valid URL.
        HttpUrl target = url.startsWith("http") ? HttpUrl.get(url) : base.resolve(url);
        if (target == null) {
            throw new IllegalArgumentException("Bad URL: " + url);
        }
        Iterator<String> keys = params.keys();
        // For GET, every parameter becomes a query parameter and the files are not sent.
        if (!post) {
            HttpUrl.Builder query = target.newBuilder();
            while (keys.hasNext()) {
                String key = keys.next();
                query.addQueryParameter(key, params.getString(key));
            }
            return new Request.Builder().url(query.build()).get().build();
        }
        RequestBody body;
        // A single file switches the whole body to multipart form data, and every plain parameter
        // becomes a text part as well.
        if (files.length() > 0) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            while (keys.hasNext()) {
                String key = keys.next();
                multipart.addFormDataPart(key, params.getString(key));
            }
            Iterator<String> fileKeys = files.keys();
            while (fileKeys.hasNext()) {
                String key = fileKeys.next();
                File file = new File(files.getString(key));
                // The JSON param of the same name, when there is one, names the file and its type.
                JSONObject describe = params.has(key) ? new JSONObject(params.getString(key)) : new JSONObject();
                // Without "mimetype" the part is sent as generic binary; without "filename" it
                // takes the file's own name.
                String type = describe.optString("mimetype", "application/octet-stream");
                multipart.addFormDataPart(key, describe.optString("filename", file.getName())
                        , RequestBody.create(MediaType.parse(type), file));
            }
            body = multipart.build();
        } else {
            // Without files, the parameters are URL-encoded as an ordinary form body.
            FormBody.Builder form = new FormBody.Builder();
            while (keys.hasNext()) {
                String key = keys.next();
                form.add(key, params.getString(key));
            }
            body = form.build();
        }
        return new Request.Builder().url(target).post(body).build();
    }

    private static Object parseBody(String body) {
        // Only the first non-space character decides: "{" tries an object and "[" an array.
        // Anything else, or JSON that fails to parse, returns the untrimmed original text.
        String text = body.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    private void deliverResponse(final Object response) {
        if (responseListener == null) {
            return;
        }
        // Posts to the main looper so listeners may touch views. The listener field is read again
        // when the runnable runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                responseListener.onResponse(response);
            }
        });
    }

    private void deliverError(final Exception error, final String message) {
        // With no error listener set, failures are dropped without notice.
        if (errorListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                errorListener.onErrorResponse(error, message);
            }
        });
    }
}
