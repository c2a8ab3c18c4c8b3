/*
 * Binds each MapStudyData row into a MapStudyListContent widget, giving it the listener passed to
 * the constructor and the row's synYwListItemList; the adapter keeps no other state.
 */
package com.garrora.qingke.sdkmod.com.ui.adapter;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.MapStudyData;
import com.garrora.qingke.sdkmod.com.widget.MapStudyListContent;
import com.garrora.qingke.sdkmod.com.widget.mapitem.listener.MapContentListener;

import java.util.ArrayList;

public class MapStudyListAdapter extends BaseQuickAdapter<MapStudyData, BaseViewHolder>{

    private MapContentListener mapContentListener;

    public MapStudyListAdapter(MapContentListener mapContentListener) {
        // Starts with an empty list, so nothing shows until data is supplied.
        super(R.layout.qkcom_map_study_list_item,new ArrayList<MapStudyData>());
        this.mapContentListener=mapContentListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MapStudyData item,int position) {
        MapStudyListContent viewById = helper.getView(R.id.synYwListContent);
        viewById.setMapContentListener(mapContentListener);
        viewById.setData(item.synYwListItemList);
    }
}
