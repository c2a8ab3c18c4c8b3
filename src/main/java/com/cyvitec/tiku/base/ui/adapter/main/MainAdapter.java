package com.cyvitec.tiku.base.ui.adapter.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.cyvitec.tiku.core.customview.ViewPagerNoScroll;

import java.util.List;

/**
 * Pager of the main screen's tabs. Each tab fragment is added once, tagged with its class's simple
 * name, and never removed, so MainActivity finds the same fragments by that tag after a restore
 * and every tab keeps its state while another is shown.
 */
public class MainAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<Fragment> fragmentList;
    private FragmentTransaction curTransaction;

    public MainAdapter(FragmentManager fragmentManager, ViewPagerNoScroll viewPager, List<Fragment> fragmentList) {
        this.fragmentManager = fragmentManager;
        this.fragmentList = fragmentList;
        // All tabs stay created, so switching tabs never rebuilds a page.
        viewPager.setOffscreenPageLimit(Math.max(1, fragmentList.size()));
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = fragmentList.get(position);
        // A fragment restored by the fragment manager is already added under its tag.
        if (!fragment.isAdded()) {
            if (curTransaction == null) {
                curTransaction = fragmentManager.beginTransaction();
            }
            curTransaction.add(container.getId(), fragment, fragment.getClass().getSimpleName());
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Tabs are kept for the life of the activity.
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (curTransaction != null) {
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }
}
