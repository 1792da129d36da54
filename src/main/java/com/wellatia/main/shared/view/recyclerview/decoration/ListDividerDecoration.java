package com.wellatia.main.shared.view.recyclerview.decoration;

import android.content.Context;

/**
 * The list divider of DividerItemDecoration, under the name some screens use.
 */
public class ListDividerDecoration extends DividerItemDecoration {
    public ListDividerDecoration(Context context, boolean showLastDivider) {
        super(context, showLastDivider);
    }
}
