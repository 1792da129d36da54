package com.wellatia.main.v7_mvp.login;

/**
 * Told when the account changed after a login step, such as a completed sign-up, so the screen
 * loads its data again.
 */
public interface LoginListener {

    void reloadData();
}
