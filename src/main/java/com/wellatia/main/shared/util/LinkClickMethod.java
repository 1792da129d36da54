package com.wellatia.main.shared.util;

import android.text.method.LinkMovementMethod;

/**
 * Makes the links in a text view open when tapped.
 */
public class LinkClickMethod extends LinkMovementMethod {
}
