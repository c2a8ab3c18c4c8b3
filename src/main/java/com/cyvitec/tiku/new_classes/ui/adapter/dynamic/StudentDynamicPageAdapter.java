/*
 * Supplies three StudentDynamicFragment pages for one class, each built with source 3, and hands
 * every page the same refresh-finish listener.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.dynamic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.BaseDynamicFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.StudentDynamicFragment;

public class StudentDynamicPageAdapter extends FragmentPagerAdapter {

    /**
     * Set only in the constructor, so showing a different class needs a new adapter.
     */
    private String classId;
    private BaseDynamicFragment.OnRefreshFinishListener listener;

    public StudentDynamicPageAdapter(FragmentManager fm, String classId, BaseDynamicFragment.OnRefreshFinishListener listener) {
        super(fm);
        this.classId = classId;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // The second argument is not the position: positions 0, 1 and 2 pass 0, 1 and 3.
        if (position == 0) {
            fragment = StudentDynamicFragment.newInstance(classId, 0, 3);
        } else if (position == 1) {
            fragment = StudentDynamicFragment.newInstance(classId, 1, 3);
        } else if (position == 2) {
            fragment = StudentDynamicFragment.newInstance(classId, 3, 3);
        }

        // Positions outside 0 to 2 give null and skip the listener. getCount of 3 keeps the pager
        // within that range.
        if (fragment != null) {
            ((BaseDynamicFragment) fragment).setOnRefreshFinishListener(listener);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
