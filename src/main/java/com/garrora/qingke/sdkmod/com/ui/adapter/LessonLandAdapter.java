/*
 * Binds each NodelistBeanData row into a MapLessonListContent widget, handing it the shared click
 * listener, the current skin path, its position together with the total item count, and the row's
 * nodelistBeanList.
 */
package com.garrora.qingke.sdkmod.com.ui.adapter;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBeanData;
import com.garrora.qingke.sdkmod.com.widget.MapLessonListContent;
import com.garrora.qingke.sdkmod.com.widget.land.LessonResBaseItem;

public class LessonLandAdapter extends BaseQuickAdapter<NodelistBeanData, BaseViewHolder>{
    public String skinPath;
     LessonResBaseItem.LessonItemClick lessonItemClick;
    public LessonLandAdapter(LessonResBaseItem.LessonItemClick lessonItemClick) {
        super(R.layout.qkcom_lesson_land_list_item);
        this.lessonItemClick = lessonItemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, NodelistBeanData item,int position) {
        MapLessonListContent viewById = helper.getView(R.id.synYwListContent);
        viewById.setOnItemClick(lessonItemClick);
        viewById.setSkinPath(skinPath);
        viewById.setPosition(position,getItemCount());
        viewById.setData(item.nodelistBeanList);
    }
    /**
     * Only stores the path; rows already bound keep the old value until they are bound again, so
     * set it before data arrives or follow it with a notify.
     */
    public void setSkinPath(String skinPath) {
        this.skinPath = skinPath;
    }

}
