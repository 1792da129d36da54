package com.wellatia.main.shared.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * count is fixed from the array length at construction. getPageTitle(int) yields an empty string whenever
 * titles is null.
 */
public class FragmentArrayAdapter extends FragmentStatePagerAdapter {
    int count = 0;
    Fragment[] fragments;

    String[] titles;

    public FragmentArrayAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
        count = fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? "" : titles[position];
    }
}
