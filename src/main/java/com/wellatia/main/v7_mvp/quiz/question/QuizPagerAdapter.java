/*
 * Feeds a caller-built list of fragments to a view pager, so the page count and each page's
 * content come straight from that list's size and order.
 */
package com.wellatia.main.v7_mvp.quiz.question;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class QuizPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;

    QuizPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // Tell the pager that the items changed
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        // The pager asks only for positions below getCount, so i maps directly onto the list
        // index.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
