/*
 * Hands a ViewPager the given fragments in list order, one page each, with the list's size as the
 * page count.
 */
package com.cyvitec.tiku.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The guide's pages, one fragment each, in the given order.
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is kept by reference, not copied, so later changes to it are what the pager reads.
     */
    private final List<Fragment> fragments;

    public GuidePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
