/*
 * Fills a RecyclerView from one mixed List<Any>, picking the row layout from each element's
 * runtime class. A String becomes a week divider, a ClassesStudyPlanShowEntity the plan header, a
 * DaysBean a day card and a ClassesCourseNoDataEntity an empty-state row. getItemViewType turns
 * the class into an int, onCreateViewHolder inflates the matching layout, and the view holder
 * looks up only that layout's views. onBindViewHolder then dispatches on the class again to fill
 * them. Day cards inflate one child view per task and call setLabel to tag live and interactive
 * lessons, and the `type` field is read only while binding the header.
 */
package com.cyvitec.tiku.classes.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyvitec.tiku.classes.R
import com.cyvitec.tiku.classes.customview.calendar.CalendarUtil
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesCoursePlanListActivity
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil
import com.cyvitec.tiku.core.util.com.SpannableStringUtils
import com.cyvitec.tiku.core.util.com.UiUtil
import com.cyvitec.tiku.core.util.sys.DeviceUtil
import com.cyvitec.tiku.lib.entity.ClassesCourseTaskEntity
import com.cyvitec.tiku.lib.entity.classes.ClassesCourseNoDataEntity
import com.cyvitec.tiku.lib.entity.classes.ClassesStudyPlanShowEntity

import java.text.SimpleDateFormat

/**
 * 课程计划班级Adapter
 */
class ClassesCoursePlanListAdapter(val context: Context, val list: List<Any>) :
    RecyclerView.Adapter<ClassesCoursePlanListAdapter.CoursePlanViewHolder>() {

    /**
     * View type codes. The same values choose the layout in onCreateViewHolder and which lateinit
     * views the holder initializes, so they must stay distinct.
     */
    val HEADER = 0
    val WEEK = 1
    val COURSE = 2
    val NODATA = 3

    /**
     * Compared with ClassesCoursePlanListActivity.COMPLETE when the header binds; a later change
     * shows only after the header is rebound.
     */
    var type: Int = 0

    override fun onBindViewHolder(holder: CoursePlanViewHolder, position: Int) {
        // This class check must agree with getItemViewType. A holder has only its own layout's
        // views initialized, so filling another type's fields would throw.
        val any = list[position]
        //暂定是周
        when (any) {
            is String -> {
                holder.tvWeek.text = any
                // The existing params are changed in place. Position 1 gets a 30dp top gap, and
                // every other divider is reset to zero so a recycled holder drops the old gap.
                val layoutParams = holder.viewLine.layoutParams as LinearLayout.LayoutParams
                if (position == 1) {
                    layoutParams.setMargins(DensityUtil.dp2px(3.5f), DensityUtil.dp2px(30f), 0, 0)
                } else {
                    layoutParams.setMargins(DensityUtil.dp2px(3.5f), 0, 0, 0)
                }
            }
            is ClassesStudyPlanShowEntity.ListBean.DaysBean -> {
                courseList(any, holder)
            }
            is ClassesStudyPlanShowEntity -> {
                header(any, holder)
            }
            is ClassesCourseNoDataEntity -> {
                holder.tvTitle.text = any.title
            }
        }
    }

    /**
     * 头部
     */
    private fun header(any: ClassesStudyPlanShowEntity, holder: ClassesCoursePlanListAdapter.CoursePlanViewHolder) {
        holder.tvCourseName.text = any.title
        // stime and etime are in seconds, so they are scaled to milliseconds before formatting.
        val startDate = CalendarUtil.fromatTime("yyyy.MM.dd", any.stime * 1000L)
        val endDate = CalendarUtil.fromatTime("yyyy.MM.dd", any.etime * 1000L)
        holder.tvCourseDate.text = "${startDate}-${endDate}"
        // Counts whole days inclusively: a span of 518400 seconds gives 518400 / 86400 = 6, plus 1
        // = 7 days. Integer division drops any partial day.
        val diff = ((any.etime - any.stime) / (24 * 60 * 60) + 1).toInt()
        // The count is appended between a plain prefix and suffix, with setFontSize called right
        // after the number's append so it sets the number at 16sp.
        val dayBuilder = SpannableStringUtils.getBuilder("总天数 ").append(diff.toString()).setFontSize(DeviceUtil.sp2px(16f)).append(" 天")
            .create()
        holder.tvCountDay.text = dayBuilder
        // The font is applied after the spanned text is set; the two later counters repeat this
        // pattern.
        UiUtil.setFonntsBebasNeue(context, holder.tvCountDay)
        val courseBuilder =
            SpannableStringUtils.getBuilder("总课数 ").append(any.cnums.toString()).setFontSize(DeviceUtil.sp2px(16f))
                .append(" 讲").create()
        holder.tvCountCourse.text = courseBuilder
        UiUtil.setFonntsBebasNeue(context, holder.tvCountCourse)
        val weekBuilder =
            SpannableStringUtils.getBuilder("共 ").append(any.weeks.toString()).setFontSize(DeviceUtil.sp2px(16f))
                .append(" 周").create()
        holder.tvCountWeek.text = weekBuilder
        UiUtil.setFonntsBebasNeue(context, holder.tvCountWeek)
        // Both branches set visibility because a recycled header may still show the badge from an
        // earlier bind.
        if (type == ClassesCoursePlanListActivity.COMPLETE) {
            holder.ivPlanComplete.visibility = View.VISIBLE
        } else {
            holder.ivPlanComplete.visibility = View.GONE
        }
    }

    /**
     * 每天的计划
     */
    private fun courseList(any: ClassesStudyPlanShowEntity.ListBean.DaysBean, holder: ClassesCoursePlanListAdapter.CoursePlanViewHolder) {
        val llCourseView = holder.llCourseView
        // Chooses the card background from the day's place in its run: first and last together,
        // first only, last only, or middle. Top padding is always 19dp, and the 18dp bottom
        // padding is given only when the day is last.
        if (any.isFirst && any.isEnd) {
            llCourseView.background =
                llCourseView.context.resources.getDrawable(R.drawable.clas_plan_preview_course_bg)
            llCourseView.setPadding(0, DensityUtil.dp2px(19f), 0, DensityUtil.dp2px(18f))
        } else if (any.isFirst) {
            llCourseView.background =
                llCourseView.context.resources.getDrawable(R.drawable.clas_plan_first_course_bg)
            llCourseView.setPadding(0, DensityUtil.dp2px(19f), 0, 0)
        } else if (any.isEnd) {
            llCourseView.background =
                llCourseView.context.resources.getDrawable(R.drawable.clas_plan_end_course_bg)
            llCourseView.setPadding(0, DensityUtil.dp2px(19f), 0, DensityUtil.dp2px(18f))
        } else {
            llCourseView.setBackgroundColor(llCourseView.context.resources.getColor(R.color.color_fafafa))
            llCourseView.setPadding(0, DensityUtil.dp2px(19f), 0, 0)
        }
        // any.date must match yyyy-MM-dd or parse throws ParseException; a new formatter is built
        // on each bind.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = simpleDateFormat.parse(any.date)
        val week = CalendarUtil.getWeek(date)
        val format = CalendarUtil.fromatTime("MM.dd", date.time)
        // Shows the date as MM.dd followed by the weekday that CalendarUtil.parseWeek returns for
        // the computed week index.
        holder.tvTime.text = "$format " + CalendarUtil.parseWeek(week)
        val tasks = any.tasklist
        // The holder is reused, so earlier task views are removed first; without this, tasks from
        // other days would pile up.
        holder.llCourseContent.removeAllViews()
        for (i in tasks.indices) {
            val task = tasks[i]
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.clas_include_preview_course, null, false)
            val tvCourseName = itemView.findViewById<TextView>(R.id.tv_course_name)
            val tvCourseType = itemView.findViewById<TextView>(R.id.tv_course_type)
            val llCourse = itemView.findViewById<LinearLayout>(R.id.ll_course)
            tvCourseName.text = task.name
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Tasks after the first are spaced 19dp apart, and the first sits flush at the top.
            if (i > 0) {
                layoutParams.setMargins(0, DensityUtil.dp2px(19f), 0, 0)
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
            }
            llCourse.layoutParams = layoutParams
            setLabel(task, tvCourseType, tvCourseName)

            holder.llCourseContent.addView(itemView)
        }
    }

    /**
     * 设置直播和互动课的标签
     */
    private fun setLabel(
        task: ClassesCourseTaskEntity,
        tvCourseType: TextView,
        tvCourseName: TextView
    ) {
        // Codes depend on cid. For cid 1 or 3, type "4" is live and "5" interactive; for cid 2,
        // "5" is live and "6" interactive. A labeled task caps its name at 126dp and an unlabeled
        // one at 187dp. Any other cid leaves the label and width at the layout defaults.
        if (task.cid == 1 || task.cid == 3) {
            when (task.type) {
                "4" -> {
                    tvCourseType.background =
                        tvCourseType.context.resources.getDrawable(R.drawable.clas_live_course_tv)
                    tvCourseType.text = "直播课"
                    tvCourseName.maxWidth = DensityUtil.dp2px(126f)
                }
                "5" -> {
                    tvCourseType.background =
                        tvCourseType.context.resources.getDrawable(R.drawable.clas_interact_course_tv)
                    tvCourseType.text = "互动课"
                    tvCourseName.maxWidth = DensityUtil.dp2px(126f)
                }
                else -> {
                    tvCourseType.background = null
                    tvCourseType.text = ""
                    tvCourseName.maxWidth = DensityUtil.dp2px(187f)
                }
            }
        } else if (task.cid == 2) {
            when (task.type) {
                "5" -> {
                    tvCourseType.background =
                        tvCourseType.context.resources.getDrawable(R.drawable.clas_live_course_tv)
                    tvCourseType.text = "直播课"
                    tvCourseName.maxWidth = DensityUtil.dp2px(126f)
                }
                "6" -> {
                    tvCourseType.background =
                        tvCourseType.context.resources.getDrawable(R.drawable.clas_interact_course_tv)
                    tvCourseType.text = "互动课"
                    tvCourseName.maxWidth = DensityUtil.dp2px(126f)
                }
                else -> {
                    tvCourseType.background = null
                    tvCourseType.text = ""
                    tvCourseName.maxWidth = DensityUtil.dp2px(187f)
                }
            }
        }
        //平板改变最大长度
        if (DeviceUtil.isTablet(tvCourseType.context)) {
            // On tablets the width cap is lifted, overriding whatever the branches above set.
            tvCourseName.maxWidth = Integer.MAX_VALUE
        }
    }

    override fun getItemViewType(position: Int): Int {
        val any = list[position]
        // Any unlisted class falls back to COURSE, although onBindViewHolder binds nothing for it.
        return when (any) {
            is String -> WEEK
            is ClassesStudyPlanShowEntity.ListBean.DaysBean -> COURSE
            is ClassesStudyPlanShowEntity -> HEADER
            is ClassesCourseNoDataEntity -> NODATA
            else -> COURSE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoursePlanViewHolder {
        // getItemViewType yields only these four codes, so one branch always sets the layout id.
        var id = 0
        when (viewType) {
            WEEK -> id = R.layout.clas_recycle_item_course_plan_week
            COURSE -> id = R.layout.clas_recycle_item_course_plan_course
            HEADER -> id = R.layout.clas_recycle_item_course_header
            NODATA -> id = R.layout.clas_recycle_item_course_no_data
        }
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params resolve.
        val view = LayoutInflater.from(context).inflate(id, parent, false)
        return CoursePlanViewHolder(view, viewType)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * An inner class so it can read the adapter's type codes. Only the fields for its viewType get
     * assigned, and reading any other lateinit field throws UninitializedPropertyAccessException.
     */
    inner class CoursePlanViewHolder(itemView: View, viewType: Int) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var tvWeek: TextView
        lateinit var viewLine: View
        lateinit var llCourseContent: LinearLayout
        lateinit var llCourseView: LinearLayout
        lateinit var tvTime: TextView

        lateinit var tvCourseName: TextView
        lateinit var tvCourseDate: TextView
        lateinit var tvCountDay: TextView
        lateinit var tvCountCourse: TextView
        lateinit var tvCountWeek: TextView
        lateinit var ivPlanComplete: ImageView

        lateinit var tvTitle: TextView
        init {
            if (viewType == WEEK) {
                tvWeek = itemView.findViewById<TextView>(R.id.tv_week)
                viewLine = itemView.findViewById<View>(R.id.view_line)
            } else if (viewType == COURSE) {
                llCourseContent = itemView.findViewById<LinearLayout>(R.id.ll_course_content)
                llCourseView = itemView.findViewById<LinearLayout>(R.id.ll_course_view)
                tvTime = itemView.findViewById<TextView>(R.id.tv_time)
            } else if (viewType == HEADER) {
                tvCourseName = itemView.findViewById<TextView>(R.id.tv_course_name)
                tvCourseDate = itemView.findViewById<TextView>(R.id.tv_course_date)
                tvCountDay = itemView.findViewById<TextView>(R.id.tv_count_day)
                tvCountCourse = itemView.findViewById<TextView>(R.id.tv_count_course)
                tvCountWeek = itemView.findViewById<TextView>(R.id.tv_count_week)
                ivPlanComplete = itemView.findViewById<ImageView>(R.id.iv_plan_complete)
            } else if (viewType == NODATA) {
                tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
            }

        }
    }
}
