/*
 * Lists plain summary strings, one row per item, and starts with an empty list.
 */
package com.cyvitec.tiku.classes.ui.adapter

import com.cyvitec.tiku.classes.R
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder

//学习计划总结适配器
class ClasPlanSummaryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.clas_recycle_item_plan_summary, ArrayList<String>()) {


    /**
     * Each row's tv_text shows the item string as is.
     */
    override fun convert(helper: BaseViewHolder, item: String, position: Int) {
        helper.setText(R.id.tv_text, item)

    }


}
