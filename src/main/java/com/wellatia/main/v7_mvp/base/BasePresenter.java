package com.wellatia.main.v7_mvp.base;

/**
 * Presenter side of a screen contract, working for the view type V. Every lifecycle hook is
 * optional; a presenter overrides the ones its screen calls. attachView, setView, attach and
 * attachPresenter all hand the presenter its view; detachView and detach take it away.
 */
public interface BasePresenter<V> {

    default void attachView(V view) {
    }

    default void setView(V view) {
    }

    default void attach(V view) {
    }

    default void attachPresenter(V view) {
    }

    default void detachView() {
    }

    default void detach() {
    }

    default void start() {
    }

    default void stop() {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void onPause() {
    }

    default void onDestroy() {
    }

    default void destroy() {
    }

    default void release() {
    }
}
