package com.wellatia.main.shared.event;

/**
 * Posted when the user logs in or out.
 */
public class LoginEvent {

    private final boolean loggedIn;

    public LoginEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
