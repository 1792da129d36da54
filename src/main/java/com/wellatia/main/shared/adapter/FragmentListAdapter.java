package com.wellatia.main.shared.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Keeps the caller's list itself, not a copy, so later changes to it change getItemCount and
 * createFragment(position).
 */
public class FragmentListAdapter extends FragmentStateAdapter {
    private List<Fragment> frags;

    public FragmentListAdapter(FragmentActivity activity, List<Fragment> lst) {
        super(activity);
        frags = lst;
    }

    @Override
    public Fragment createFragment(int position) {
        return frags.get(position);
    }

    @Override
    public int getItemCount() {
        return frags.size();
    }
}
