/*
 * Shows a study plan as a RecyclerView list built from a mixed list of entity objects, with one of
 * four row layouts chosen by each element's runtime class. getItemViewType maps an element to a
 * type constant, onCreateViewHolder inflates the matching layout, and StudyViewHolder looks up
 * only that layout's views. onBindViewHolder then checks the element's class again to fill those
 * views. Course rows show progress, a completed or go-study status and a course-type badge, and
 * they open the entity's url when tapped. Every row also reports its position to an optional
 * item-click listener, using the view tag set during binding.
 */
package com.cyvitec.tiku.classes.ui.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cyvitec.tiku.classes.R
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil
import com.cyvitec.tiku.core.util.com.UiUtil
import com.cyvitec.tiku.core.util.sys.DeviceUtil
import com.cyvitec.tiku.lib.entity.classes.ClassNotPlanEntity
import com.cyvitec.tiku.lib.entity.classes.ClassPlanSubjectEntity
import com.cyvitec.tiku.lib.entity.classes.ClassPlanSubjectHeaderEntity
import com.cyvitec.tiku.lib.entity.classes.ClassesTodayPlanCourseEntity
import com.cyvitec.tiku.lib.util.ClickUtil

class ClassesStudyPlanListAdapter(val context: Context, val list: List<Any>) :
    RecyclerView.Adapter<ClassesStudyPlanListAdapter.StudyViewHolder>() {

    /**
     * These four view-type ids are returned by getItemViewType and matched in onCreateViewHolder
     * and in the holder's init, so they must stay distinct.
     */
    val HEADER = 0
    val SUBJECT = 1
    val COURSE = 2
    val NOTPLAN = 3
    var grade = ""
    /**
     * This listener is called by the click handler attached in onCreateViewHolder; while it is
     * null, row clicks do nothing.
     */
    var mOnItemClickListener: OnItemClickListener? = null

    /**
     * A ClassNotPlanEntity row matches none of these branches, so only its tag is set and its
     * layout is shown as inflated.
     */
    override fun onBindViewHolder(holder: StudyViewHolder, position: Int) {
        val any = list[position]
        // The click handler is created once per inflated view, so the position is stored here on
        // every bind; after recycling, a click then reports the row the view currently shows.
        holder.itemView.tag = position
        if (any is ClassesTodayPlanCourseEntity) {
            todayPlanCourse(any, holder)
        } else if (any is ClassPlanSubjectEntity) {
            holder.tvSubject.text = any.title
            holder.tvSubject.setOnClickListener {
                // The cast requires the adapter to be built with an Activity context; any other
                // Context throws ClassCastException on the first tap.
                CyviTecProtocol.protocolGoActivity(context as Activity, any.url, 3, "1")
            }
            // An empty or null header hides the view, and the VISIBLE branch restores it, so a
            // recycled row never keeps the previous subject's header.
            if (TextUtils.isEmpty(any.header)) {
                holder.tvHeader.visibility = View.GONE
            } else {
                holder.tvHeader.visibility = View.VISIBLE
                holder.tvHeader.text = any.header
            }
        } else if (any is ClassPlanSubjectHeaderEntity) {
            // A count of 0 hides the line; for example, a count of 3 renders "-  以下是您" + day +
            // "的3次课程  -".
            if (any.count == 0) {
                holder.tvCourseCount.visibility = View.GONE
            } else {
                holder.tvCourseCount.text =
                    "-  以下是您" + any.day + "的" + any.count + "次课程  -"
                holder.tvCourseCount.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 今日学习
     */
    private fun todayPlanCourse(course: ClassesTodayPlanCourseEntity, holder: StudyViewHolder) {

        // The same value drives the bar and the label, so 45 gives a bar at 45 and the text "45%".
        holder.pbCourse.progress = course.progress
        holder.tvCourseName.text = course.name
        holder.tvCoursePercent.text = course.progress.toString() + "%"
        UiUtil.setFonntsBebasNeue(context, holder.tvCoursePercent)

        var tvCourseStatus = holder.tvCourseStatus
        // Any state other than 1 takes the study branch. Both branches set gravity, padding, icon,
        // text and colours, so a recycled holder never mixes the two looks.
        if (course.state == 1)//已完成
        {

            tvCourseStatus.gravity = Gravity.CENTER
            tvCourseStatus.text = "已完成"
            tvCourseStatus.setPadding(0, 0, 0, 0)
            tvCourseStatus.setTextColor(tvCourseStatus.context.resources.getColor(R.color.color_CDD3D7))
            // This clears the go-study icon that a previous binding may have attached to this
            // holder.
            tvCourseStatus.setCompoundDrawables(null, null, null, null)
            tvCourseStatus.compoundDrawablePadding = DensityUtil.dp2px(0.0F)




            holder.tvCoursePercent.setTextColor(
                tvCourseStatus.context.resources.getColor(
                    R.color.color_7ed321
                )
            )
        } else//学习
        {

            tvCourseStatus.gravity = Gravity.CENTER_VERTICAL
            tvCourseStatus.setPadding(DensityUtil.dp2px(12.0F), 0, 0, 0)
            val study = tvCourseStatus.context.resources.getDrawable(R.drawable.clas_bg_go_study)
            // setCompoundDrawables uses the drawable's own bounds, so without this call the icon
            // would have empty bounds and would not be drawn.
            study.setBounds(0, 0, study.minimumWidth, study.minimumHeight)
            tvCourseStatus.setCompoundDrawables(study, null, null, null)
            tvCourseStatus.compoundDrawablePadding = DensityUtil.dp2px(6.0F)
            tvCourseStatus.text = "去学习"
            tvCourseStatus.setTextColor(tvCourseStatus.context.resources.getColor(R.color.color_1DB4FE))
            holder.tvCoursePercent.setTextColor(tvCourseStatus.context.resources.getColor(R.color.color_dedfdf))
        }


        // The codes for the badge depend on cid. For cid 1 or 3, "4" means live and "5" means
        // interactive. For cid 2, "5" means live and "6" means interactive. Any other cid changes
        // neither the badge nor the name width here.
        if (course.cid == 1 || course.cid == 3)
        {

            when (course.type) {
                "4" -> {
                    holder.tvCourseType.background = holder.tvCourseType.context.resources.getDrawable(R.drawable.clas_live_course_tv)
                    holder.tvCourseType.text = "直播课"
                    holder.tvCourseType.visibility = View.VISIBLE
                    // The name is capped at 150dp when a badge is shown and at 200dp without one,
                    // so the two fit on one row.
                    holder.tvCourseName.maxWidth = DensityUtil.dp2px(150.0f)
                }
                "5" -> {
                    holder.tvCourseType.background = holder.tvCourseType.context.resources.getDrawable(R.drawable.clas_interact_course_tv)
                    holder.tvCourseType.text = "互动课"
                    holder.tvCourseType.visibility = View.VISIBLE
                    holder.tvCourseName.maxWidth = DensityUtil.dp2px(150.0f)
                }
                else -> {
                    holder.tvCourseType.background = null
                    holder.tvCourseType.text = ""
                    holder.tvCourseType.visibility = View.GONE
                    holder.tvCourseName.maxWidth = DensityUtil.dp2px(200.0f)
                }
            }
        } else if (course.cid == 2)
        {

            when (course.type) {
                "5" -> {
                    holder.tvCourseType.background = holder.tvCourseType.context.resources.getDrawable(R.drawable.clas_live_course_tv)
                    holder.tvCourseType.text = "直播课"
                    holder.tvCourseType.visibility = View.VISIBLE
                    holder.tvCourseName.maxWidth = DensityUtil.dp2px(150.0f)
                }
                "6" -> {
                    holder.tvCourseType.background = holder.tvCourseType.context.resources.getDrawable(R.drawable.clas_interact_course_tv)
                    holder.tvCourseType.text = "互动课"
                    holder.tvCourseType.visibility = View.VISIBLE
                    holder.tvCourseName.maxWidth = DensityUtil.dp2px(150.0f)
                }
                else -> {
                    holder.tvCourseType.background = null
                    holder.tvCourseType.text = ""
                    holder.tvCourseType.visibility = View.GONE
                    holder.tvCourseName.maxWidth = DensityUtil.dp2px(200.0f)
                }
            }
        }

        // This runs after the cid branches so that on tablets it overrides their width caps.
        if (DeviceUtil.isTablet(holder.tvCourseType.context)) {
            holder.tvCourseName.maxWidth = Integer.MAX_VALUE
        }
        // A tap inside this child view is handled here, not by the row-level click handler set in
        // onCreateViewHolder.
        holder.clCourseContent.setOnClickListener {
            goToMap(course)
        }
    }

    /**
     * Rapid repeat taps are dropped by ClickUtil.isFastDoubleClick. Otherwise it opens the course
     * url with the same arguments used for subject rows.
     */
    private fun goToMap(entity: ClassesTodayPlanCourseEntity) {
        if (ClickUtil.isFastDoubleClick()) {
            return
        }
        CyviTecProtocol.protocolGoActivity(context as Activity, entity.url, 3, "1")
    }

    override fun getItemViewType(position: Int): Int {
        val any = list[position]
        if (any is ClassPlanSubjectEntity) {
            return SUBJECT
        } else if (any is ClassesTodayPlanCourseEntity) {
            return COURSE
        } else if (any is ClassPlanSubjectHeaderEntity) {
            return HEADER
        } else if (any is ClassNotPlanEntity) {
            return NOTPLAN
        }
        // Any unrecognised element class falls back to the course layout. onBindViewHolder binds
        // nothing for it, so that row keeps the layout's defaults.
        return COURSE

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StudyViewHolder {
        val layoutRes = when {
            viewType == HEADER -> {
                R.layout.clas_recycle_item_study_plan_header
            }
            viewType == SUBJECT -> {
                R.layout.clas_recycle_item_study_plan_subject
            }
            viewType == COURSE -> {
                R.layout.clas_recycle_item_study_plan_course
            }
            viewType == NOTPLAN -> {
                R.layout.clas_recycle_item_study_not_plan
            }
            else -> 0
        }
        // The view is inflated with the parent for layout params, but attachToRoot is false
        // because RecyclerView attaches rows itself.
        val inflate = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        // The handler reads the position from the tag written in onBindViewHolder rather than
        // capturing one at creation time.
        inflate.setOnClickListener {
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取position
                val position = it.tag as Int
                mOnItemClickListener!!.onItemClick(position)
            }
        }

        return StudyViewHolder(inflate, viewType)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mOnItemClickListener = listener
    }

    /**
     * Only the views of the inflated layout are looked up. Reading a lateinit field that belongs
     * to another type throws UninitializedPropertyAccessException, so binding must touch only the
     * fields for its row type. A NOTPLAN holder initialises none of them.
     */
    inner class StudyViewHolder(itemView: View, viewType: Int) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var tvCourseCount: TextView
        lateinit var ivCalendarStatus: ImageView

        lateinit var tvCourseStatus: TextView
        lateinit var tvCourseType: TextView
        lateinit var tvCoursePercent: TextView
        lateinit var tvCourseName: TextView
        lateinit var pbCourse: ProgressBar
        lateinit var clCourseContent: ConstraintLayout


        lateinit var tvSubject: TextView
        lateinit var tvHeader: TextView

        init {
            if (viewType == COURSE) {
                pbCourse = itemView.findViewById(R.id.pb_course)
                tvCourseType = itemView.findViewById(R.id.tv_course_type)
                tvCourseName = itemView.findViewById(R.id.tv_course_name)
                tvCoursePercent = itemView.findViewById(R.id.tv_course_percent)
                clCourseContent = itemView.findViewById(R.id.cl_course_content)
                tvCourseStatus = itemView.findViewById(R.id.tv_course_status)
            } else if (viewType == HEADER) {
                tvCourseCount = itemView.findViewById(R.id.tv_course_count)
            } else if (viewType == SUBJECT) {
                tvSubject = itemView.findViewById(R.id.tv_subject)
                tvHeader = itemView.findViewById(R.id.tv_header)
            }
        }
    }

    /**
     * This callback receives the adapter position of a tapped row, taken from the row's tag.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
