package com.wellatia.main.v7_mvp.base;

/**
 * Result of one server call. Requesters report success through onSuccess, a failed call through
 * onFailure(Throwable, String) and a missing network through onNoConnection.
 * <p>
 * The failure hooks fall through to each other, so a callback only overrides the ones it cares
 * about: onNoConnection goes to onFailure(Throwable, String), which goes to
 * onError(Throwable, String), then onError(), then onFailure().
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T result);

    public void onFailure(Throwable t, String message) {
        onError(t, message);
    }

    public void onError(Throwable t, String message) {
        onError();
    }

    public void onError() {
        onFailure();
    }

    public void onFailure() {
    }

    public void onNoConnection() {
        onFailure(null, "No internet connection");
    }
}
