package com.wellatia.main.shared.view.recyclerview.decoration;

import android.content.Context;

/**
 * The list divider of DividerItemDecoration, under the name some screens use.
 */
public class ListItemDecoration extends DividerItemDecoration {
    public ListItemDecoration(Context context, boolean showLastDivider) {
        super(context, showLastDivider);
    }
}
