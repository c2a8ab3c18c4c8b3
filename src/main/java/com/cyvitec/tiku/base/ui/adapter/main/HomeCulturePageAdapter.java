/*
 * Supplies one pager fragment per TitleMenu and picks the fragment class from the menu's id. Pages
 * are identified by the menu's hashCode, and getItemPosition reports every page as gone. As a
 * result, each notifyDataSetChanged(List) makes the pager drop its pages and rebuild them from the
 * new menus.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvitec.tiku.base.ui.fragment.home.HomeCourseFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureCommonListFragment;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureListFragment;
import com.cyvitec.tiku.base.ui.fragment.home.VipCourseFragment;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureMenuTitleRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程视图页面
 */
public class HomeCulturePageAdapter extends FragmentPagerAdapter {

    private List<HomeCultureMenuTitleRes.TitleMenu> mEntry = new ArrayList<>();

    public HomeCulturePageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags and reuses fragments by this id. Keying the id on the menu
        // rather than on the slot lets a different menu at the same position get its own fragment.
        if (!AppUtil.isEmptyColls(mEntry)) {
            return mEntry.get(position).hashCode();
        } else {
            return position;
        }
    }

    @Override
    public Fragment getItem(int position) {

        // Menus whose id matches none of the three constants fall through to
        // HomeCultureCommonListFragment.
        HomeCultureMenuTitleRes.TitleMenu menu = mEntry.get(position);

        //课程视图使用一个单独的Fragment
        if (TextUtils.equals(ID_TYPE_FREE_TITLE, menu.id)) {
            return HomeCourseFragment.newInstance(menu.id, menu.name);
        }

        //为你推荐页面使用一个Fragment
        if (TextUtils.equals(ID_TYPE_RECOMMEND_TITLE, menu.id)) {
            return HomeCultureListFragment.getNewInstance(menu);
        }

        if (TextUtils.equals(ID_TYPE_VIP_TITLE, menu.id)) {
            return VipCourseFragment.getInstance(menu);
        }

        return HomeCultureCommonListFragment.getNewInstance(menu);
    }

    @Override
    public int getCount() {
        return AppUtil.isEmptyColls(mEntry) ? 0 : mEntry.size();
    }

    public void notifyDataSetChanged(List<HomeCultureMenuTitleRes.TitleMenu> entry) {

        // If the current list is empty, it is replaced by the caller's list object. Otherwise it
        // is cleared and refilled in place, so after the first load mEntry can be the caller's own
        // list.
        if (AppUtil.isEmptyColls(mEntry)) {
            mEntry = entry;
        } else {
            mEntry.clear();
            mEntry.addAll(entry);
        }

        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create every page on each data change.
        return POSITION_NONE;
    }


    private static final String ID_TYPE_FREE_TITLE = "10007";

    public static final String ID_TYPE_RECOMMEND_TITLE = "10008";

    public static final String ID_TYPE_VIP_TITLE = "10009";


}
