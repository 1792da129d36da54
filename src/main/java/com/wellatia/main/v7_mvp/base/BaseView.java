package com.wellatia.main.v7_mvp.base;

/**
 * View side of a screen contract, driven by the presenter type P. The feedback calls presenters
 * make on any screen are declared here; a screen overrides the ones it shows.
 */
public interface BaseView<P> {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void showMessage(int messageId) {
    }

    default void showToast(int messageId) {
    }

    default void showError() {
    }

    default void showError(int messageId) {
    }

    default void showErrorMessage() {
    }

    default void showErrorMessage(int messageId) {
    }

    default void showNetworkError() {
    }

    default void showErrorDialog() {
    }

    default void showConnectionStatus() {
    }

    default void dismissProgress() {
    }

    default void onLoadStarted() {
    }

    default void onLoadFinished() {
    }

    default void onDataEmpty() {
    }

    default void refreshVisibility() {
    }

    default void onPageShown() {
    }

    default void onPageHidden() {
    }

    default void onViewDestroyed() {
    }

    default String getToolbarTitle() {
        return null;
    }

    default void onLoadError() {
    }

    default void onRetry() {
    }

    default void hideKeyboard() {
    }

    default void onRequestPermission() {
    }

    default void onItemRemoved(int position) {
    }

    default void setCalendarButtonVisible(boolean visible) {
    }
}
