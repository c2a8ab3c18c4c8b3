/*
 * Binds each recorded analytics event to a list row showing its name and formatted save time. It
 * starts from an empty list that the activity replaces through setNewData.
 */
package com.garrora.qingke.sdklib.sor.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdklib.sor.R;
import com.garrora.qingke.sdklib.sor.cache.SensorsEvent;

import java.util.ArrayList;

public class SensorsEventListAdapter extends BaseQuickAdapter<SensorsEvent, BaseViewHolder> {
    public SensorsEventListAdapter() {
        super(R.layout.qksor_sensors_event_list_item, new ArrayList<SensorsEvent>());
    }


    @Override
    protected void convert(BaseViewHolder helper, SensorsEvent item, int position) {
        TextView tvEventName = helper.getView(R.id.tv_event_name);
        // The color is reset to black first because rows are reused, and a red name would
        // otherwise carry over to the next event bound there.
        tvEventName.setTextColor(Color.BLACK);
        helper.setText(R.id.tv_event_name, item.eventName);
        // saveTimestamp is divided by 1000 before DateUtils.getYMDHMS formats it.
        helper.setText(R.id.tv_event_date, DateUtils.getYMDHMS(item.saveTimestamp / 1000L));

        // An event gets a red name when its info is non-empty and contains 无.
        if (!TextUtils.isEmpty(item.info) && item.info.contains("无")) {
            tvEventName.setTextColor(Color.RED);
        }

    }
}
