/*
 * Supplies three TeacherDynamicFragment pages for a class, each built with the source value given
 * by the caller. Every page gets the same refresh-finish listener, and it also gets the scroll
 * listener when one was supplied.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.dynamic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.BaseDynamicFragment;
import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.TeacherDynamicFragment;

public class TeacherDynamicPageAdapter extends FragmentPagerAdapter {

    private String classId;
    private int source;
    private BaseDynamicFragment.OnRefreshFinishListener listener;
    /**
     * Optional: when it is null, pages are created without a scroll listener.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public TeacherDynamicPageAdapter(FragmentManager fm, String classId, int source,
                                     BaseDynamicFragment.OnRefreshFinishListener listener, RecyclerView.OnScrollListener scrollListener) {
        super(fm);
        this.classId = classId;
        this.source = source;
        this.listener = listener;
        this.scrollListener = scrollListener;
    }

    /**
     * FragmentPagerAdapter calls getItem only for pages it has not already created, so the new id
     * reaches only fragments built after this call.
     */
    public void updateClassId(String classId) {
        this.classId = classId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Position 2 passes 3, not 2, as the second argument, the same mapping the three-page
        // student adapter uses.
        if (position == 0) {
            fragment = TeacherDynamicFragment.newInstance(classId, 0, source);
        } else if (position == 1) {
            fragment = TeacherDynamicFragment.newInstance(classId, 1, source);
        } else if (position == 2) {
            fragment = TeacherDynamicFragment.newInstance(classId, 3, source);
        }

        // Positions outside 0 to 2 give null and skip all listener setup. getCount of 3 keeps the
        // pager within that range.
        if (fragment != null) {
            ((BaseDynamicFragment) fragment).setOnRefreshFinishListener(listener);
            if (scrollListener != null) {
                ((BaseDynamicFragment) fragment).setOnScrollListener(scrollListener);
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
