/*
 * Lists the user's study plans and lets them delete plans or leave for the main page when there
 * are none. actionLaunch passes a Calendar as a serializable extra, and bundleData reads it back.
 * init wires the views and asks the presenter for the plan list. getStudyPlanOnSuccess fills the
 * adapter's list or switches to the empty view. delStudyPlanOnSuccess removes the deleted plan
 * locally and broadcasts the deletion with the stored calendar.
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
import com.cyvitec.tiku.classes.R
import com.cyvitec.tiku.classes.customview.calendar.Calendar
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent
import com.cyvitec.tiku.classes.ui.adapter.ClassesManagePlanAdapter
import com.cyvitec.tiku.classes.ui.contract.ClassesManagePlanContract
import com.cyvitec.tiku.classes.ui.presenter.ClassesManagePlanPresenter
import com.cyvitec.tiku.classes.util.rxbus.EvDelPlanEntity
import com.cyvitec.tiku.classes.util.rxbus.EvFinishPlanPageEntity
import com.cyvitec.tiku.core.base.activity.BaseQkActivity
import com.cyvitec.tiku.core.injector.moudle.ActivityModule
import com.cyvitec.tiku.lib.entity.classes.ClassManagePlanEntity
import com.cyvitec.tiku.lib.entity.classes.ClassStudyPlanEntity
import com.cyvitec.tiku.lib.util.rxbus.EvMainPage
import com.cyvitec.tiku.lib.util.rxbus.RxBus
import kotlinx.android.synthetic.main.clas_fragment_manage_plan.*

class ClassesManagePlanActivity : BaseQkActivity<ClassesManagePlanPresenter>(), ClassesManagePlanContract.View, View.OnClickListener {
    companion object {
        /**
         * 管理计划Action
         */
        fun actionLaunch(context: Context, calendar: Calendar) {
            val intent = Intent(context, ClassesManagePlanActivity::class.java)
            // Calendar is put as a serializable extra, so it must implement Serializable, and the
            // activity receives a copy.
            intent.putExtra("calendar", calendar)
            context.startActivity(intent)
        }
    }

    // Stays null if no calendar extra was given; it is sent unchanged in the deletion event.
    var calendar: Calendar? = null
    // The adapter is built on this same list, so every change is made in place and followed by a
    // refresh.
    private lateinit var planList: ArrayList<ClassStudyPlanEntity>
    private lateinit var managePlanAdapter: ClassesManagePlanAdapter

    override fun initInjector() {
        DaggerClasActivityComponent
                .builder()
                .activityModule(ActivityModule(this))
                .applicationComponent(applicationComponent)
                .build()
                .inject(this)
    }

    override fun initContentView(): Int {
        return R.layout.clas_fragment_manage_plan
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        calendar = intent.getSerializableExtra("calendar") as Calendar?
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        presenter.attachView(this, this)
        val titleLayout = findViewById<RelativeLayout>(R.id.rlCommonTitle)
        tvTitleTitle?.text = "管理计划"
        titleLayout?.setBackgroundColor(resources.getColor(R.color.color_1DB4FE))
        tvTitleBack?.setOnClickListener(this)
        btn_not_plan.setOnClickListener(this)
        planList = ArrayList()
        // The activity itself is handed to the adapter along with the shared list.
        managePlanAdapter = ClassesManagePlanAdapter(R.layout.clas_recycle_item_manage_plan, planList, this)
        rl_manage.adapter = managePlanAdapter
        rl_manage.layoutManager = LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false)
        presenter.getStudyPlanList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvTitleBack -> {
                this@ClassesManagePlanActivity.finish()
            }

            R.id.btn_not_plan -> {
                // Posts two bus events before closing: one carrying no data, and one carrying page
                // index 0.
                RxBus.getDefault().post(EvFinishPlanPageEntity())
                RxBus.getDefault().post(EvMainPage(0))
                this@ClassesManagePlanActivity.finish()
            }
        }
    }

    override fun getStudyPlanOnSuccess(classManagePlanEntity: ClassManagePlanEntity?) {
        // A null entity, a null list or an empty list all show the empty view and leave planList
        // untouched.
        if (classManagePlanEntity?.list == null || classManagePlanEntity.list?.size == 0) {
            rl_manage.visibility = View.GONE
            ll_not_plan.visibility = View.VISIBLE
            return
        }
        rl_manage.visibility = View.VISIBLE
        ll_not_plan.visibility = View.GONE
        classManagePlanEntity?.list?.let {
            // Rows are appended without clearing, so the list holds exactly what the server
            // returned only when this runs once.
            planList.addAll(it)
            managePlanAdapter.notifyDataSetChanged()
        }

    }

    override fun delStudyPlanOnSuccess(planId: String) {
        // Only the first plan with a matching planid is removed; if none matches, the list is
        // unchanged but the refresh and event still happen.
        for (entity in planList) {
            if (planId == entity.planid) {
                planList.remove(entity)
                // Breaking straight after remove is required, because continuing a for-each over
                // an ArrayList after removing from it throws ConcurrentModificationException.
                break
            }
        }
        managePlanAdapter.notifyDataSetChanged()
        // Other screens are told of the deletion together with the calendar this screen was opened
        // with.
        RxBus.getDefault().post(EvDelPlanEntity().apply { this.calendar = this@ClassesManagePlanActivity.calendar })

        // Deleting the last plan switches to the same empty view shown by an empty load.
        if (planList.size == 0) {
            rl_manage.visibility = View.GONE
            ll_not_plan.visibility = View.VISIBLE
        }
    }

    override fun getFuncName(): String {
        return "管理计划"
    }
}
