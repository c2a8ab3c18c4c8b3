/*
 * Binds a list that mixes unit header rows and per-lesson wrong-question entry rows. Each item's
 * view type picks its layout, registered in init, and its branch in convert. An entry row also
 * accepts a partial refresh: when the first payload is "residualNum", only the wrong-question
 * count is redrawn. getItemId builds item ids from each item's hash code.
 */
package com.garrora.qingke.sdkmod.com.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseMultiItemQuickAdapter
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder
import com.garrora.qingke.sdkbase.wdt.switchunit.entity.UnitInfo
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils
import com.garrora.qingke.sdkmod.com.R
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonlistBean
import com.garrora.qingke.sdkmod.com.ui.entity.mistake.VDMistakenQue
import kotlinx.android.synthetic.main.qkcom_layout_mistaken_question_entrance_list_item.view.*
import kotlinx.android.synthetic.main.qkcom_layout_mistaken_question_unit_list_item.view.*

/**
 * @describe 错题列表适配器
 */
class MistakenQueListAdapter : BaseMultiItemQuickAdapter<VDMistakenQue, BaseViewHolder>(arrayListOf()) {

    // Each view type is mapped to a layout here, so convert can find the synthetic views that
    // belong to that layout.
    init {
        addItemType(VDMistakenQue.TYPE_UNIT, R.layout.qkcom_layout_mistaken_question_unit_list_item)
        addItemType(VDMistakenQue.TYPE_MISTAKEN_QUE, R.layout.qkcom_layout_mistaken_question_entrance_list_item)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: VDMistakenQue, position: Int) {
        if (helper.itemViewType == VDMistakenQue.TYPE_UNIT) {
            val unit: UnitInfo? = item.getData<UnitInfo>()
            // OR-ing in the bold flag keeps the existing paint flags. Repeating it when a recycled
            // view is bound again changes nothing.
            helper.itemView.rtvUnitNum.paintFlags = helper.itemView.rtvUnitNum.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
            // If the unit is null, the text is set to null, which clears text left over from a
            // recycled row.
            helper.itemView.rtvUnitNum.text = unit?.name
            helper.itemView.tvUnitTitle.paintFlags = helper.itemView.tvUnitTitle.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
            helper.itemView.tvUnitTitle.text = unit?.subName

        } else if (helper.itemViewType == VDMistakenQue.TYPE_MISTAKEN_QUE) {
            val mistakenQue = item.getData<MapLessonlistBean>()
            // 局部刷新：只更新错题数
            if (helper.payloads != null && helper.payloads.isNotEmpty()) {
                // Any other payload is ignored, but the return below still runs, so a payload
                // never triggers a full rebind.
                if (helper.payloads[0] is String && helper.payloads[0] == "residualNum") {
                    updateMistakenNum(helper, mistakenQue)
                }
                // Returning here leaves the label and title from the last full bind untouched.
                return
            }

            // A null bean or a null sort renders as "第null讲", because string templates print null
            // as "null".
            helper.itemView.rtvLessonLabel.text = "第${mistakenQue?.sort}讲"
            helper.itemView.tvLessonTitle.paintFlags = helper.itemView.tvLessonTitle.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
            helper.itemView.tvLessonTitle.text = mistakenQue?.title
            updateMistakenNum(helper, mistakenQue)
            helper.itemView.rtvCorrectBtn.paintFlags = helper.itemView.rtvCorrectBtn.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
        }
    }

    // Builds the count text as the qnums value followed by the fixed suffix, each part with its
    // own foreground color. For example, qnums 13 gives "13道错题". A null bean or a null qnums gives
    // "null道错题".
    private fun updateMistakenNum(holder: BaseViewHolder, mistakenQue: MapLessonlistBean?) {
        // 13道错题 number即qnums字段, 道错题为静态文信息
        val mistakenNum = SpannableStringUtils.getBuilder(mistakenQue?.qnums.toString())
                .setForegroundColor(0xFF269AFF.toInt())
                .append("道错题").setForegroundColor(0xFF797D80.toInt())
                .create()
        holder.itemView.rtvMistakenNum.text = mistakenNum
    }


    // An empty list returns 0. Otherwise the id is the item's Int hashCode widened to Long, so two
    // items with equal hashes get the same id.
    override fun getItemId(position: Int): Long {
        return if ( mData.isEmpty()) 0 else mData[position].hashCode().toLong()
    }
}
