/*
 * Decides where a study task should open, without showing content of its own. Init attaches the
 * presenter and asks it to check the task for clockId. The presenter then calls exactly one of
 * three callbacks: on failure it shows a network toast, otherwise it routes to the pre-join screen
 * or to the main task screen and passes clockId along. Each of the three paths finishes this
 * activity, so it never stays behind them in the back stack.
 */
package com.cyvitec.tiku.question.ui.activity.active

import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvitec.tiku.question.R
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionActivity
import com.cyvitec.tiku.question.ui.contract.StudyTaskRouteContact
import com.cyvitec.tiku.question.ui.presenter.StudyTaskRoutePresenter

import kotlin.jvm.JvmField

@Route(path = "/question/studytaskroute")
class StudyTaskRouteActivity : BaseQuestionActivity<StudyTaskRoutePresenter>(), StudyTaskRouteContact.View {

    @Autowired(name = "clockId", required = true)
    @JvmField
    var clockId: String? = null

    override fun getFuncName(): String {
        return ""
    }

    override fun initContentView(): Int {
        return R.layout.activity_study_task_route
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun init() {
        // The view is attached before the check, so the presenter's result can reach the callbacks
        // below.
        presenter.attachView(this, this)
        presenter.checkActive(clockId)
    }

    override fun onCheckFailed() {
        Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun goStudyTaskPre() {
        // The same clockId is forwarded, so the next screen works on the same task.
        ARouter.getInstance().build("/question/studytaskpre")
                .withString("clockId", clockId)
                .navigation(this)
        finish()
    }

    override fun goStudyTaskMain() {
        ARouter.getInstance().build("/question/studytaskmain")
                .withString("clockId", clockId)
                .navigation(this)
        finish()
    }
}
