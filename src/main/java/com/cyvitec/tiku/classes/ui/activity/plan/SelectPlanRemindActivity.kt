/*
 * Shows two cyclic wheels for choosing a study-plan reminder hour and minute, pre-selected from
 * the incoming extras, and returns the choice as an activity result. init attaches the presenter,
 * builds both wheels, pins the window to the bottom and wires the buttons. Complete sends hour,
 * minute and type 2 back with RESULT_OK; cancel finishes without a result.
 */
package com.cyvitec.tiku.classes.ui.activity.plan

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvitec.tiku.classes.R
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent
import com.cyvitec.tiku.classes.ui.adapter.SelectRemindAdapter
import com.cyvitec.tiku.classes.ui.contract.SelectPlanRemindContract
import com.cyvitec.tiku.classes.ui.presenter.SelectPlanRemindPresenter
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity
import com.cyvitec.tiku.core.injector.moudle.ActivityModule
import kotlinx.android.synthetic.main.clas_activity_select_remind.*

@Route(path = "/clas/selectplanremind")
class SelectPlanRemindActivity : BaseQkComActivity<SelectPlanRemindPresenter>(), SelectPlanRemindContract.View {

    // ARouter sets this from the "hour" extra; initData reads it, so it must be set before init
    // runs.
    @Autowired(name = "hour")
    lateinit var hour: String
    @Autowired(name = "minute")
    lateinit var minute: String

    // Display strings behind the hour wheel, indexed by its currentItem.
    var hourList = ArrayList<String>()
    var minuteList = ArrayList<String>()


    override fun initContentView(): Int {
        return R.layout.clas_activity_select_remind
    }

    override fun initInjector() {
        DaggerClasActivityComponent.builder().activityModule(ActivityModule(this))
                .applicationComponent(applicationComponent)
                .build().inject(this)
    }

    override fun init() {
        presenter.attachView(this, this)
        initData()
        window.setGravity(Gravity.BOTTOM)
        initclick()
    }


    private fun initclick() {

        tvComplete.setOnClickListener {
            val intent = Intent(this, ClassesMakeStudyPlanActivity::class.java)
            // "--" on both wheels means no reminder time. If only one wheel is "--", for example
            // hour "08" with minute "--", a toast is shown and the screen stays open.
            if (hourList.get(wv_hour.currentItem).equals("--") && minuteList.get(wv_minute.currentItem).equals("--")) {
                // both unset: no reminder time, accepted as is
            } else if (hourList.get(wv_hour.currentItem).equals("--") || minuteList.get(wv_minute.currentItem).equals("--")) {
                showToastMsg("选择格式有误")
                return@setOnClickListener
            }
            // When both wheels are "--", both extras carry "--".
            intent.putExtra("hour", hourList.get(wv_hour.currentItem))
            intent.putExtra("minute", minuteList.get(wv_minute.currentItem))
            intent.putExtra("type", 2)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }


        tvCancel.setOnClickListener {
            finish()
        }

    }


    fun initData() {

        hourList.clear()
        minuteList.clear()
        wv_hour.visibleItems = 3
        var hourSelect = 0
        // Builds 25 hour entries: "00" to "09" zero-padded, "10" to "23", then "--" at index 24.
        for (i in 0..24) {
            var temp = ""
            if (i < 10) {
                temp = "0$i"
            } else if (i == 24) {
                temp = "--"
            } else {
                temp = i.toString()
            }
            // The entry equal to the passed hour becomes the first selection; with no match the
            // wheel stays on index 0, "00".
            if (temp == hour) {
                hourSelect = i
            }
            hourList.add(temp)
        }
        var hourViewAdapter = SelectRemindAdapter(this.mContext, hourList, R.layout.clas_view_plan_remind_hour)
        wv_hour.viewAdapter = hourViewAdapter
        wv_hour.currentItem = hourSelect
        wv_hour.isCyclic = true // set true if need not limited on an array
        wv_minute.visibleItems = 3
        var minuteSelect = 0
        // Builds 13 minute entries in 5-minute steps: i=0 and 1 give "00" and "05", i=2 to 11 give
        // "10" to "55", and i=12 gives "--".
        for (i in 0..12) {
            var temp = ""
            if (i < 2) {
                temp = "0" + i * 5
            } else if (i == 12) {
                temp = "--"
            } else {
                temp = (i * 5).toString()
            }
            // Only exact strings match, so an incoming minute "05" selects index 1, while "07" or
            // "5" leaves the wheel on "00".
            if (temp == minute) {
                minuteSelect = i
            }
            minuteList.add(temp)
        }
        var minuteViewAdapter = SelectRemindAdapter(this.mContext, minuteList, R.layout.clas_view_plan_remind_minute)
        wv_minute.viewAdapter = minuteViewAdapter
        wv_minute.currentItem = minuteSelect
        wv_minute.isCyclic = true // set true if need not limited on an array
    }


    override fun getFuncName(): String {
        return "SelectPlanRemindActivity"
    }

}
