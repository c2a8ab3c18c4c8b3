/*
 * Pager adapter that serves fragments from a replaceable list. When AppUtil.isEmptyColls reports
 * the list empty, it reports zero pages and a null item.
 */
package com.garrora.qingke.sdkbas.bse.base.fragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garrora.qingke.sdklib.som.util.sys.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ComnVDPagerAdapter extends FragmentPagerAdapter {
    private List<BaseQkFragment> list=new ArrayList<>();

    public ComnVDPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    /**
     * A null list replaces the default empty list; the getters then report no pages.
     */
    public ComnVDPagerAdapter(FragmentManager fm,@Nullable List<BaseQkFragment> list) {
        super(fm);
        this.list=list;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount, because list.get throws for an index past the end.
        return AppUtil.isEmptyColls(list)?null:list.get(position);
    }

    @Override
    public int getCount() {
        return AppUtil.isEmptyColls(list)?0:list.size();
    }


    /**
     * Only swaps the reference; the pager is not told that the data changed.
     */
    public void setList(List<BaseQkFragment> list) {
        this.list = list;
    }
}
