/*
 * List item with no fields whose view type is always 0, a value that none of MapClassHour's
 * item-type constants use.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.MultiItemEntity;

/**
 * @description: 地图课次详情Item
 */
public class MapClassHourDetail implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
