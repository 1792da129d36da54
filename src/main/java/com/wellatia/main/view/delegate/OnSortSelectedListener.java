package com.wellatia.main.view.delegate;

/**
 * Hears which row of the sort dialog was picked.
 */
public interface OnSortSelectedListener {
    void onSortSelected(int position);
}
