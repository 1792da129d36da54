/*
 * Callback for showing messages by resource id or by text, and for switching a loading state.
 */
package com.wellatia.main.v7_mvp.attendee.profile;

/**
 * メッセージを表示するためのcallback interface
 */
public interface MessageCallback {

  void showMessageResource(int resource);

  void showMessageText(String msg, boolean close);

  void setLoading(boolean loading);
}
