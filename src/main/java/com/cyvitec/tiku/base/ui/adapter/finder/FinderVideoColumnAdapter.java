/*
 * Pages the finder categories, one FinderColumnFragment per FinderCateList, built from the
 * category's seriesid and id. Pages come from FragmentStatePagerAdapter, which can destroy and
 * recreate them, so each one is rebuilt from these two ids.
 */
package com.cyvitec.tiku.base.ui.adapter.finder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvitec.tiku.base.ui.fragment.finder.FinderColumnFragment;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.finder.FinderCateList;

import java.util.List;

public class FinderVideoColumnAdapter extends FragmentStatePagerAdapter {


    private List<FinderCateList> catlist;
    public FinderVideoColumnAdapter(FragmentManager fm, List<FinderCateList> catlist) {
        super(fm);
        this.catlist=catlist;
    }

    @Override
    public int getCount() {
        return catlist == null ? 0 : catlist.size();
    }

    @Override
    public Fragment getItem(int i) {
        String id = "";
        String  seriesId = "";
        // If AppUtil.isIllegalIndex rejects the index, a fragment is still returned, built with
        // empty strings for both ids.
        if(!AppUtil.isIllegalIndex(catlist,i)){
            id=catlist.get(i).id;
            seriesId=catlist.get(i).seriesid;
        }
        return FinderColumnFragment.newInstance(seriesId,id);
    }
}
