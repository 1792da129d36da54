package com.wellatia.main.shared.event;

/**
 * Asks the screens that receive it to reload their data from the server.
 */
public class ForceRefreshEvent {
}
