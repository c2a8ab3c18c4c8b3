/*
 * Binds each NodelistBeanData row into a MapLessonBigResListContent widget with its position, the
 * current skin path and the row's nodelistBeanList; unlike the other lesson list it passes no
 * click listener and no item count.
 */
package com.garrora.qingke.sdkmod.com.ui.adapter;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBeanData;
import com.garrora.qingke.sdkmod.com.widget.MapLessonBigResListContent;

public class LessonLandBigResAdapter extends BaseQuickAdapter<NodelistBeanData, BaseViewHolder>{
    public String skinPath;
    public LessonLandBigResAdapter() {
        super(R.layout.qkcom_lesson_land_big_res_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NodelistBeanData item,int position) {
        MapLessonBigResListContent viewById = helper.getView(R.id.synYwListContent);
        viewById.setPosition(position);
        viewById.setSkinPath(skinPath);
        viewById.setData(item.nodelistBeanList);
    }
    /**
     * Stores the path for later binds only; nothing already on screen is refreshed.
     */
    public void setSkinPath(String skinPath) {
        this.skinPath = skinPath;
    }

}
