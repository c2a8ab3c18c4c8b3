/*
 * Pages a caller-supplied list of fragments in a banner pager. setData swaps the list and notifies
 * the pager. Because getItemPosition always returns POSITION_NONE, every existing page is treated
 * as removed and rebuilt from the new list.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TrainingCampBannarAdapter extends
        FragmentStatePagerAdapter  {

    private List<Fragment> mlist;

    private Context mContext;

    private int listSize;

    private FragmentManager fragmetnmanager;


    public TrainingCampBannarAdapter(FragmentManager fm, List<Fragment> mList) {
        super(fm);
        this.mlist = mList;
        this.fragmetnmanager = fm;
    }

    public void setData(List<Fragment> mList) {
        this.mlist = mList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is not asked for a page until a list is
        // supplied.
        listSize = (mlist == null ? 0 : mlist.size());
        return listSize;
    }

    @Override
    public Fragment getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}
