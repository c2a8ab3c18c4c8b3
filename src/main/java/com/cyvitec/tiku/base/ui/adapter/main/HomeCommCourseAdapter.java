/*
 * Adapter for home menu course rows that takes its context and list at construction.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.content.Context;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeMenu;

import java.util.List;

public class HomeCommCourseAdapter extends BaseQuickAdapter<HomeMenu, BaseViewHolder> {

    public HomeCommCourseAdapter(Context mContext, List<HomeMenu> data) {
        super(R.layout.item_view_home_commcourse, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenu item, int position) {
    }
}
