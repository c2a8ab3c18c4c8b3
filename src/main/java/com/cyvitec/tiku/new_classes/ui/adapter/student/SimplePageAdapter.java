/*
 * Serves a replaceable list of fragments to a ViewPager through the activity's support
 * FragmentManager. notifyDataSetChanged(List) copies the given fragments into the internal list.
 * getItemPosition returns POSITION_NONE and item ids come from fragment hash codes, so after each
 * replacement the pager drops its old pages and matches fragments by identity rather than by
 * position.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.student;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimplePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();

    public SimplePageAdapter(FragmentActivity activity) {

        super(activity.getSupportFragmentManager());
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by item id, so using the hash code keeps an old
        // fragment from being reused when a different one lands at the same position.
        int hashcode = mFragments.get(position).hashCode();
        return hashcode;
    }

    public void notifyDataSetChanged(List<Fragment> result){
        // result must be non-null; addAll copies its references, so later changes to the caller's
        // list are not seen.
        mFragments.clear();
        mFragments.addAll(result);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every current page as stale, so each notifyDataSetChanged rebuilds all pages.
        return POSITION_NONE;
    }
}
