/*
 * Shows a preview of one study plan and a single bottom button whose label and action depend on
 * the plan's mode. The caller passes planId, type, cid, grade and gid through actionLaunch, and
 * bundleData reads them back under the same keys. init asks the presenter for the plan.
 * showStudyPlanStudyOnSuccess stores the entity, settles the final mode and styles the button,
 * then hands the entity back to the presenter for flattening. parseStudyPlanDataOnSuccess receives
 * the flattened rows and refreshes the list.
 */
package com.cyvitec.tiku.classes.ui.activity.plan

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvitec.tiku.classes.R
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent
import com.cyvitec.tiku.classes.ui.adapter.ClassesCoursePlanListAdapter
import com.cyvitec.tiku.classes.ui.contract.ClassesCoursePlanListContract
import com.cyvitec.tiku.classes.ui.presenter.ClassesCoursePlanListPresenter
import com.cyvitec.tiku.core.base.activity.BaseQkActivity
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil
import com.cyvitec.tiku.core.injector.moudle.ActivityModule
import com.cyvitec.tiku.lib.entity.classes.ClassesStudyPlanShowEntity
import kotlinx.android.synthetic.main.clas_activity_course_plan_list.*

@Route(path = "/clas/courseplanlist")
class ClassesCoursePlanListActivity : BaseQkActivity<ClassesCoursePlanListPresenter>(),
        ClassesCoursePlanListContract.View,
        View.OnClickListener {
    // Mode values shared by the type field, the adapter's type and the click handler; callers pass
    // START or UPDATE, and COMPLETE is only chosen after loading.
    companion object {
        val START = 0
        val UPDATE = 1
        val COMPLETE = 2

        /**
         * 访问当前页面的Action
         */
        fun actionLaunch(context: Context, planId: Int, type: Int, cid: String, grade: String, gid: String) {
            // The extra keys must match those read in bundleData; type should be START or UPDATE.
            val intent = Intent(context, ClassesCoursePlanListActivity::class.java)
            intent.putExtra("planId", planId)
            intent.putExtra("type", type)
            intent.putExtra("cid", cid)
            intent.putExtra("grade", grade)
            intent.putExtra("gid", gid)
            context.startActivity(intent)
        }
    }

    var planId = 0
    var cid = ""
    var grade = ""
    // Starts as the caller's mode and may be changed to COMPLETE or UPDATE once the plan loads.
    var type = 0
    var gid = ""
    lateinit var courseAdapter: ClassesCoursePlanListAdapter
    // The adapter holds this same list instance, so it is cleared and refilled in place rather
    // than replaced.
    lateinit var list: ArrayList<Any>
    // Assigned only when the plan loads; the UPDATE click branch reads it, so that branch needs
    // the load to have finished.
    lateinit var showEntity: ClassesStudyPlanShowEntity

    override fun initContentView(): Int {
        return R.layout.clas_activity_course_plan_list
    }

    override fun initInjector() {
        DaggerClasActivityComponent
                .builder()
                .activityModule(ActivityModule(this))
                .applicationComponent(applicationComponent)
                .build()
                .inject(this)
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        super.bundleData(savedInstanceState)
        planId = intent.getIntExtra("planId", 0)
        type = intent.getIntExtra("type", 0)
        cid = intent.getStringExtra("cid")
        grade = intent.getStringExtra("grade")
        gid = intent.getStringExtra("gid")
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        presenter.attachView(this, this)
        setCenterText("计划预览")
        titleBar.background = resources.getDrawable(R.color.color_1DB4FE)
        list = ArrayList()
        courseAdapter = ClassesCoursePlanListAdapter(mContext, list)
        rv_course.adapter = courseAdapter
        rv_course.layoutManager = LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false)
        tv_plan.setOnClickListener(this)
        // Starts the load chain: showStudyPlanList, then showStudyPlanStudyOnSuccess, then
        // parseStudyPlanData, then parseStudyPlanDataOnSuccess.
        presenter.showStudyPlanList(planId)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_plan -> {
                // A COMPLETE plan matches neither branch, so tapping its button does nothing.
                if (type == START) {
                    this@ClassesCoursePlanListActivity.finish()
                } else if (type == UPDATE) {
                    // Passes the loaded plan's id as text, plus the caller's gid, cid and grade,
                    // then closes this preview.
                    ClassesMakeStudyPlanActivity.actionLaunch(this, gid, showEntity.id.toString(), cid, grade, "")
                    this@ClassesCoursePlanListActivity.finish()
                }
            }
        }
    }

    override fun showStudyPlanStudyOnSuccess(classesStudyPlanShowEntity: ClassesStudyPlanShowEntity?) {
        // A null result is ignored, leaving the button unstyled and the list empty.
        classesStudyPlanShowEntity?.let {
            showEntity = it
            // START is kept whatever the plan's state. Any other mode is replaced from the state:
            // for example, type 1 with state 1 becomes COMPLETE, and type 1 with state 0 stays
            // UPDATE.
            if (type != START) {
                type = if (classesStudyPlanShowEntity.state == 1) {
                    COMPLETE
                } else {
                    UPDATE
                }
            }

            if (type == START) {
                tv_plan.text = "开始执行计划"
                tv_plan.background = resources.getDrawable(R.drawable.bg_yuwen_work_complete)
                setOnBack()
            } else if (type == UPDATE) {
                tv_plan.text = "修改计划"
                tv_plan.background = resources.getDrawable(R.drawable.bg_yuwen_work_complete)
                setOnBack()
            } else if (type == COMPLETE) {
                tv_plan.text = "- 计划已完成 -"
                tv_plan.setTextColor(resources.getColor(R.color.color_d1d1d1))
                tv_plan.background = null
                // For COMPLETE the plain-text label collapses to wrap its content, and the list
                // gets a 63dp bottom margin in place of the full button.
                val params = tv_plan.layoutParams as RelativeLayout.LayoutParams
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                val rvParams = rv_course.layoutParams as RelativeLayout.LayoutParams
                rvParams.setMargins(0, 0, 0, DensityUtil.dp2px(63f))
                setOnBack()
            }
            // Parsing runs only after type is final, because parseStudyPlanDataOnSuccess copies
            // type into the adapter.
            presenter.parseStudyPlanData(it)
        }

    }

    override fun parseStudyPlanDataOnSuccess(arrayList: ArrayList<Any>) {
        list.clear()
        list.addAll(arrayList)
        // The adapter gets its mode before the refresh, so rows render for the settled mode.
        courseAdapter.type = type
        courseAdapter.notifyDataSetChanged()
    }

    override fun getFuncName(): String {
        return "计划预览"
    }
}
