/*
 * Shows one row per PowerList record with its intro, the date and the score. The date comes from
 * ctime, a count of seconds held as a string, formatted as yyyy-MM-dd.
 */
package com.cyvitec.tiku.base.ui.adapter.studycoin;

import android.text.TextUtils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.newentity.PowerList;

import java.util.ArrayList;

/**
 * Description :学习币楼层adapter
 */
public class PowerListAdapter extends BaseQuickAdapter<PowerList, BaseViewHolder> {
    public PowerListAdapter() {
        super(R.layout.coin_power_list_item,new ArrayList<PowerList>());
    }

    @Override
    protected void convert(BaseViewHolder helper, PowerList item, int position) {
        helper.setText(R.id.tv_power_intro,item.intro);
        helper.setText(R.id.tv_power_date, DateUtils.getTimeBySecond(AppUtil.string2Int(item.ctime),"yyyy-MM-dd"));
        // Only tid "1" gets a "+" prefix, so scores "10" shows as "+10". Other tids show scores
        // unchanged.
        helper.setText(R.id.tv_power_num,TextUtils.equals("1",item.tid) ? ("+" + item.scores) : item.scores);
    }
}
