/*
 * Builds one OrderListFragment page for each HomeRColumn in the list, passing that column's id
 * converted to a string. The page count follows the list size, so a null list yields zero pages
 * instead of failing.
 */
package com.cyvitec.tiku.base.ui.adapter.order;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvitec.tiku.base.ui.fragment.order.OrderListFragment;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeRColumn;

import java.util.List;

public class OrderCenterPagerAdapter extends FragmentPagerAdapter {
    private List<HomeRColumn> mList;


    public OrderCenterPagerAdapter(FragmentManager fm, List<HomeRColumn> mList) {
        super(fm);
        this.mList=mList;

    }

    @Override
    public Fragment getItem(int position) {
        return OrderListFragment.newInstance(String.valueOf(mList.get(position).id));

    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
    }
}
