package com.wellatia.main.shared.util;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps a horizontal list so that one item comes to rest in the centre.
 */
public class RecyclerSnapHelper extends LinearSnapHelper {
}
