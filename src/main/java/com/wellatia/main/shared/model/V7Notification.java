package com.wellatia.main.shared.model;

/**
 * A notification of an organisation, listed on its profile.
 */
public class V7Notification {
}
