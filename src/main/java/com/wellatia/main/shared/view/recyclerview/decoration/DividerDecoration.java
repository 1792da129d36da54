package com.wellatia.main.shared.view.recyclerview.decoration;

import android.content.Context;

/**
 * The list divider of DividerItemDecoration, under the name some screens use.
 */
public class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context context, boolean showLastDivider) {
        super(context, showLastDivider);
    }
}
