/*
 * Supplies a two-page pager whose pages come from a caller-given fragment array and whose tabs are
 * titled "Logos" and "Drawing", in that order.
 */
package com.app.postermaker.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FragmentPagerAdapter extends FragmentStatePagerAdapter {

    private String[] tabTitles = {"Logos", "Drawing"};
    Fragment[] fragments;

    public FragmentPagerAdapter(@NonNull FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        // Fixed at two to match tabTitles, so the fragments array needs at least two entries or
        // getItem fails with an index error.
        return 2;
    }
}
