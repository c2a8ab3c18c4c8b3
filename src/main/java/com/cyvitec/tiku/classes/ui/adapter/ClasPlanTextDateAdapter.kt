/*
 * Shows study-plan week dates as tags, with each tag's look set by its item's state.
 */
package com.cyvitec.tiku.classes.ui.adapter

import com.cyvitec.tiku.classes.R
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanWeeks

//学习计划日期组合
class ClasPlanTextDateAdapter : BaseQuickAdapter<ClassesPlanWeeks, BaseViewHolder>(R.layout.clas_recycle_item_plan_date, ArrayList<ClassesPlanWeeks>()) {

    override fun convert(helper: BaseViewHolder, item: ClassesPlanWeeks, position: Int) {
        // The label comes from item.getText(), not from a raw field.
        helper.setText(R.id.tv_date, item.getText())
        // State 0 gets the gray background with gray text. Every other state value, not only 1,
        // gets the blue background with white text. Both branches set both properties, so a
        // recycled view never keeps the previous item's look.
        if (item.state==0){
            helper.setBackgroundRes(R.id.tv_date, R.drawable.clas_activity_plan_text_date_gray_bg)
            helper.setTextColor(R.id.tv_date, mContext.resources.getColor(R.color.color_9AA2A6))
        }else{
            helper.setBackgroundRes(R.id.tv_date, R.drawable.clas_activity_plan_text_date_blue_bg)
            helper.setTextColor(R.id.tv_date, mContext.resources.getColor(R.color.white))

        }

    }

}
