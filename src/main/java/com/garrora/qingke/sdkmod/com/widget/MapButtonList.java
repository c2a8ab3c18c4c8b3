/*
 * Fills an expandable linear layout with one MapButtonItem for each MapButtonItemBean and
 * registers one click listener for the items.
 */
package com.garrora.qingke.sdkmod.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.qingke.sdkbase.wdt.exend.ExpandableLinearLayout;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.MapButtonItemBean;

import java.util.List;

public class MapButtonList extends ExpandableLinearLayout {

    public MapButtonList(Context context) {
        this(context, null);
    }

    public MapButtonList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapButtonList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<MapButtonItemBean> mapButtonItemList, OnItemClickListener listener) {
        // Returns without change when AppUtil.isIllegalIndex rejects index 0 for the list.
        if (AppUtil.isIllegalIndex(mapButtonItemList, 0)) {
            return;
        }
        for (MapButtonItemBean mapButtonItemBean : mapButtonItemList) {
            // The root of qkcom_map_button_list_item must be a MapButtonItem or this cast throws;
            // inflating it runs onFinishInflate, so its views are found before initView.
            MapButtonItem mapButtonItem = (MapButtonItem) View.inflate(getContext(), R.layout.qkcom_map_button_list_item, null);
            mapButtonItem.initView(mapButtonItemBean);
            // This method removes no existing items before adding.
            addItem(mapButtonItem);
        }
        setOnItemClickListener(listener);
    }

}
