/*
 * Pages a list of course fragments through FragmentPagerAdapter. Replacing the list removes the
 * old fragments from the manager first. Returning POSITION_NONE makes the pager drop and
 * re-request every page after notifyDataSetChanged, and item ids built from each fragment's
 * hashCode keep new instances apart from old ones.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.cyvitec.tiku.base.ui.fragment.home.HomeCourseFragment;

import java.util.List;

public class HomeCoursePagerAdapter extends FragmentPagerAdapter {

    private List<HomeCourseFragment> fragmentList;
    private FragmentManager fm;

    public HomeCoursePagerAdapter(List<HomeCourseFragment> fragmentList, FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
        this.fm = fm;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero pages.
        return fragmentList == null || fragmentList.isEmpty() ? 0 : fragmentList.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the fragment instance's hashCode, so a replacement fragment at the same
        // position gets a new id and is not matched to the old one.
        return fragmentList.get(position).hashCode();
    }

    public void setFragmentList(List<HomeCourseFragment> fragmentList) {
        // The old fragments are removed and the removal runs synchronously before the swap. This
        // is skipped when the new list is null or empty, or when there is no current list.
        if (fragmentList != null && fragmentList.size() > 0 && this.fragmentList != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (HomeCourseFragment fragment : this.fragmentList) {
                ft.remove(fragment);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    /**
     * Reporting every page as gone forces the pager to rebuild all pages on each data change.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
