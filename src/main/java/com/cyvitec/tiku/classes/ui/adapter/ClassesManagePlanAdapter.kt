/*
 * Binds each study-plan entry to a list row: a rounded course image, the name, today's planned
 * lecture count, a completed/total count with the numbers colored, and a progress bar. The delete
 * button does not remove the row itself. It posts an EvDelStudyPlan with the plan id on the
 * default RxBus, so a subscriber must update the list. Tapping the row body passes the entry's url
 * and the host activity to CyviTecProtocol.
 */
package com.cyvitec.tiku.classes.ui.adapter

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvitec.tiku.classes.R
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder
import com.cyvitec.tiku.core.util.com.SpannableStringUtils
import com.cyvitec.tiku.core.util.glide.GlideUtils
import com.cyvitec.tiku.core.util.sys.DeviceUtil
import com.cyvitec.tiku.lib.entity.classes.ClassStudyPlanEntity
import com.cyvitec.tiku.lib.util.rxbus.EvDelStudyPlan
import com.cyvitec.tiku.lib.util.rxbus.RxBus

/*
 * 功能简述:  学习计划填充器
 */
class ClassesManagePlanAdapter(val layoutId: Int, val list: List<ClassStudyPlanEntity>,  val activity: Activity) : BaseQuickAdapter<ClassStudyPlanEntity, BaseViewHolder>(layoutId, list) {

    override fun convert(viewHolder: BaseViewHolder?, item: ClassStudyPlanEntity?, position: Int) {
        // A null item leaves the row's views unchanged.
        if (viewHolder == null) return
        //课程图片部分
        val ivCourseImg = viewHolder.getView<ImageView>(R.id.iv_course_img)
        val tvCourseName = viewHolder.getView<TextView>(R.id.tv_course_name)
        val tvTodayCount = viewHolder.getView<TextView>(R.id.tv_today_count)
        val tvCompleteCount = viewHolder.getView<TextView>(R.id.tv_complete_count)
        val pbStudy = viewHolder.getView<ProgressBar>(R.id.pb_study)
        val btnDel = viewHolder.getView<Button>(R.id.btn_del)
        val clCourseContent = viewHolder.getView<ConstraintLayout>(R.id.cl_course_content)
        item?.let { it ->
            GlideUtils.loadImageViewCorners(mContext, it.pic, ivCourseImg, 9)
            // Only tablets lift the name's ems limit; other devices keep the layout's value.
            if (DeviceUtil.isTablet(this.activity)){
                tvCourseName.maxEms = Int.MAX_VALUE
            }
            tvCourseName.text = it.name
            // With tnums 5 this reads "今天计划共 5 讲", and only "5" takes the accent color.
            tvTodayCount.text = SpannableStringUtils.getBuilder("今天计划共 ")
                .append("${it.tnums}").setForegroundColor(mContext.resources.getColor(R.color.color_45c3ff))
                .append(" 讲").create()
            // With dnums 2 and cnums 10 this reads "已完成 2/10", and the fraction is colored.
            tvCompleteCount.text = SpannableStringUtils.getBuilder("已完成 ")
                .append("${it.dnums}/${it.cnums}").setForegroundColor(mContext.resources.getColor(R.color.color_45c3ff)).create()
            pbStudy.progress = it.progress

            // Each bind replaces the listener, so a click always sends the plan id of the item
            // currently shown.
            btnDel.setOnClickListener { _ ->
                val evDelStudyPlan = EvDelStudyPlan()
                evDelStudyPlan.planId = it.planid
                RxBus.getDefault().post(evDelStudyPlan)
            }
            clCourseContent.setOnClickListener { _ ->
                CyviTecProtocol.protocolGoActivity(activity, it.url, 3, "1")
                
            }
        }
    }
}
