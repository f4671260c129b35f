/*
 * Pager adapter that serves a fixed list of fragments and a parallel array of tab titles.
 */
package com.garverix.android.ywmj.client.function;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabWithPagerAdapter extends FragmentPagerAdapter {
    /**
     * Parallel to fragments, so titles[i] labels fragments.get(i). Fewer titles than fragments
     * makes getPageTitle throw for the later pages.
     */
    private String[] titles;
    private List<Fragment> fragments;

    public TabWithPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone, so extra titles are ignored.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
