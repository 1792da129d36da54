package com.wellatia.main.shared.callback;

/**
 * Called once a piece of work has succeeded, with its result.
 */
public interface SuccessCallback {
    void success(Object param);
}
