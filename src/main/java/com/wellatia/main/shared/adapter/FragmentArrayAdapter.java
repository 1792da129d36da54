package com.wellatia.main.shared.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k;

/**
 * count is fixed from the array length at construction. b(int) yields an empty string whenever
 * titles is null.
 */
public class FragmentArrayAdapter extends k {
    int count = 0;
    Fragment[] fragments;

    String[] titles;

    public FragmentArrayAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
        count = fragments.length;
    }

    @Override
    public Fragment a(int position) {
        return fragments[position];
    }

    @Override
    public int b() {
        return count;
    }

    @Override
    public CharSequence b(int position) {
        return titles == null ? "" : titles[position];
    }
}
