/*
 * Shows the screen where a user can join a study task identified by clockId. Init attaches the
 * presenter and asks it to load the task. The presenter answers through the show*View methods,
 * which switch the loading, error and empty overlays, and through setupViews, which keeps the
 * model and fills the list. Tapping join sends a join request, and the presenter then calls back
 * one of three outcomes: alertNotBuy opens a dialog, goActiveTaskMain moves to the task's main
 * screen, or joinActiveFail shows a toast.
 */
package com.cyvitec.tiku.question.ui.activity.active

import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol
import com.cyvitec.tiku.core.customview.SpaceItemDecoration
import com.cyvitec.tiku.core.dialog.ActiveConformDialog
import com.cyvitec.tiku.core.util.statusbar.StatusBarUtil
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState
import com.cyvitec.tiku.lib.entity.task.ActivePreModel
import com.cyvitec.tiku.question.R
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionActivity
import com.cyvitec.tiku.question.ui.adapter.StudyTaskPreAdapter
import com.cyvitec.tiku.question.ui.contract.StudyTaskPreContact
import com.cyvitec.tiku.question.ui.presenter.StudyTaskPrePresenter
import com.cyvitec.tiku.question.ui.util.SensorsTracker
import com.cyvitec.videoplayer.util.DensityUtil

import kotlinx.android.synthetic.main.activity_study_task_pre.*

import kotlin.jvm.JvmField

@Route(path = "/question/studytaskpre")
class StudyTaskPreActivity : BaseQuestionActivity<StudyTaskPrePresenter>(), StudyTaskPreContact.View {

    @Autowired(name = "clockId", required = true)
    @JvmField
    var clockId: String? = null
    /**
     * One adapter serves the whole life of the screen, and setupViews replaces its data each time
     * the presenter delivers a model.
     */
    private val adapter = StudyTaskPreAdapter()
    /**
     * Stays null until setupViews runs, and every tracking call below is skipped while it is null.
     */
    private var activeModel: ActivePreModel? = null

    override fun getFuncName(): String {
        return "学习任务激活"
    }


    /**
     * The status bar is set up again on every focus change, for example after a dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        StatusBarUtil.initStatusBar(this, false)
    }

    override fun initContentView(): Int {
        return R.layout.activity_study_task_pre
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun init() {

        common_recycler_view.layoutManager = LinearLayoutManager(this)
        // The 12 dp item spacing is converted to pixels for the current screen density.
        common_recycler_view.addItemDecoration(SpaceItemDecoration(DensityUtil.dip2px(this, 12f)))
        common_recycler_view.adapter = adapter

        // Retry reloads the task with the same clockId that the first load used.
        common_error_view.retryClick = {
            presenter.loadActive(clockId)
        }

        common_back.setOnClickListener {
            finish()
        }

        study_task_pre_join.setOnClickListener {
            // The join request is sent even if the task has not loaded yet, but the tracking event
            // is recorded only once activeModel is set.
            presenter.joinActive(clockId)
            activeModel?.apply {
                SensorsTracker.onClickJoinInTaskPre(this)
            }
        }

        // The view must be attached before loading, so the presenter has something to call back.
        presenter.attachView(this, this)
        presenter.loadActive(clockId)

    }

    /**
     * Hides all three overlays, which leaves the rest of the layout visible.
     */
    override fun showContentView() {
        common_loading_view.visibility = View.GONE
        common_error_view.visibility = View.GONE
        common_empty_view.visibility = View.GONE
    }

    override fun showErrorView() {
        common_loading_view.visibility = View.GONE
        common_error_view.visibility = View.VISIBLE
        common_empty_view.visibility = View.GONE
    }

    override fun showEmptyView() {
        common_loading_view.visibility = View.GONE
        common_error_view.visibility = View.GONE
        common_empty_view.visibility = View.VISIBLE
    }

    override fun showLoadingView() {
        common_loading_view.visibility = View.VISIBLE
        common_error_view.visibility = View.GONE
        common_empty_view.visibility = View.GONE
    }

    override fun setupViews(model: ActivePreModel) {
        this.activeModel = model
        // A null list leaves the adapter's earlier data in place.
        model.list?.apply {
            adapter.setData(this)
        }
    }

    override fun alertNotBuy(result: PunchState) {
        // The dialog text comes from result.intro, and its button uses the have_a_look string.
        val dialog = ActiveConformDialog(this, result.intro, getString(R.string.have_a_look), ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_ffaf03), true)
        dialog.setOnConformClickListener {
            // Confirming opens the address in result.url through the app's protocol handler.
            CyviTecProtocol.protocolGoActivity(this, result.url, 3, "")
            activeModel?.apply {
                SensorsTracker.onDlgConformClickInTaskPre(this)
            }
        }
        dialog.show()
        // The dialog-shown event is recorded only after the dialog is displayed.
        activeModel?.apply {
            SensorsTracker.onAlertDlgInTaskPre(this)
        }
    }

    override fun goActiveTaskMain() {
        ARouter.getInstance().build("/question/studytaskmain")
                .withString("clockId", clockId)
                .navigation(this)
        // Finishing here means pressing back from the main task screen skips this one.
        finish()
    }

    override fun joinActiveFail() {
        // A failed join only shows a network error, so the screen stays open and the user can try
        // again.
        Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show()
    }


}
