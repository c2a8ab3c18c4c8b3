/*
 * FragmentPagerAdapter whose page count and page contents come from a fragment list handed in at
 * construction.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.teacher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments; page i shows fragmentList.get(i).
 */
public class ClassChooseCourseFmPageAdapter extends FragmentPagerAdapter {

    /**
     * The reference passed in is kept as it is, so later changes to that list change the pages.
     */
    private List<Fragment> fragmentList;

    public ClassChooseCourseFmPageAdapter(List<Fragment> fragmentList, FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager stays empty instead of failing.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
