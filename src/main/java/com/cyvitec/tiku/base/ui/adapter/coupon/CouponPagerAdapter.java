/*
 * Supplies a ViewPager with one coupon list page per HomeRColumn. Each page is a new
 * CouponListFragment whose bundle carries that column's couponType under the "couponTYpe" key. A
 * null list gives zero pages.
 */
package com.cyvitec.tiku.base.ui.adapter.coupon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeRColumn;
import com.cyvitec.tiku.libpay.ui.fragment.CouponListFragment;

import java.util.List;

public class CouponPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so changes the caller makes to this list show up in later getCount and
     * getItem calls.
     */
    private List<HomeRColumn> mList;

    public CouponPagerAdapter(FragmentManager fm, List<HomeRColumn> couponType) {
        super(fm);
        mList = couponType;
    }

    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("couponTYpe", mList.get(i).couponType);
        return CouponListFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
