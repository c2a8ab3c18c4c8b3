/*
 * Lists cached SensorsEvent records, one row per event, showing the event name and its save time.
 * The name turns red when the event's info text contains the character 无.
 */
package com.cyvitec.tiku.base.ui.adapter.sensors;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.sensors.cache.SensorsEvent;

import java.util.ArrayList;

public class SensorsEventListAdapter extends BaseQuickAdapter<SensorsEvent, BaseViewHolder> {

    public SensorsEventListAdapter() {
        super(R.layout.sensors_event_list_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SensorsEvent item, int position) {
        TextView tvEvetName = (TextView) helper.getView(R.id.tv_event_name);
        // Black is set first on every bind, so a recycled row that was red for an earlier item
        // goes back to black unless this item matches too.
        tvEvetName.setTextColor(Color.BLACK);
        helper.setText(R.id.tv_event_name, item.eventName);
        // saveTimestamp is treated as milliseconds and passed on in seconds; integer division
        // drops the remainder, e.g. 90500 becomes 90.
        helper.setText(R.id.tv_event_date, DateUtils.getYMDHMS(item.saveTimestamp / 1000L));

        if (!TextUtils.isEmpty(item.info) && item.info.contains("无")) {
            tvEvetName.setTextColor(Color.RED);
        }


    }

}
