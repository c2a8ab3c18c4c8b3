/*
 * Screen that loads one study-task activity, identified by `clockId`, through
 * `StudyTaskHomePresenter` and lists its tasks. `init` wires the list and click handlers, attaches
 * the presenter and starts the first load. The presenter reports progress through the four
 * `show*View` methods and delivers data to `setupViews`. `setupViews` stores the model, and every
 * click handler reads it, so clicks do nothing until a load succeeds. After the first resume, each
 * later `onResume` reloads quietly.
 */
package com.cyvitec.tiku.question.ui.activity.active

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol
import com.cyvitec.tiku.core.customview.SpaceItemDecoration
import com.cyvitec.tiku.core.util.statusbar.StatusBarUtil
import com.cyvitec.tiku.lib.entity.task.ActiveModel
import com.cyvitec.tiku.question.R
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionActivity
import com.cyvitec.tiku.question.ui.adapter.StudyTaskHomeAdapter
import com.cyvitec.tiku.question.ui.contract.StudyTaskHomeContact
import com.cyvitec.tiku.question.ui.presenter.StudyTaskHomePresenter
import com.cyvitec.tiku.question.ui.util.SensorsTracker
import com.cyvitec.videoplayer.util.DensityUtil
import kotlinx.android.synthetic.main.activity_study_task_main.*
import kotlin.jvm.JvmField

@Route(path = "/question/studytaskmain")
class StudyTaskHomeActivity : BaseQuestionActivity<StudyTaskHomePresenter>(), StudyTaskHomeContact.View {
    /**
     * Filled from the launching intent's "clockId" extra by the `inject` method of the injector
     * class. It stays null if the extra is missing, and that null is still passed to the
     * presenter.
     */
    @Autowired(name = "clockId", required = true)
    @JvmField
    var clockId: String? = null

    /**
     * Holds the latest model from `setupViews` and stays null until the first successful load.
     */
    private var activeModel: ActiveModel? = null
    /**
     * `setupViews` runs on every reload, so this flag limits the show event to once per activity
     * instance.
     */
    var hasTrackShowEvent = false


    /**
     * Any exception from navigating to the award URL is swallowed, so the click is still tracked.
     */
    private val adapter = StudyTaskHomeAdapter { task, _, _ ->
        try {
            CyviTecProtocol.protocolGoActivity(this, task.awardUrl, 3, "")
        } catch (ignore: Exception) {

        }
        activeModel?.let { SensorsTracker.onClickGetAwardInTaskMain(it) }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        StatusBarUtil.initStatusBar(this, false)
    }

    override fun initContentView(): Int {
        return R.layout.activity_study_task_main
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun init() {
        common_recycler_view.layoutManager = LinearLayoutManager(this@StudyTaskHomeActivity)
        common_recycler_view.addItemDecoration(SpaceItemDecoration(DensityUtil.dip2px(this@StudyTaskHomeActivity, 12f)))
        common_recycler_view.adapter = adapter

        // Retrying repeats the full `loadActive`, not the quiet variant.
        common_error_view.retryClick = {
            presenter.loadActive(clockId)
        }

        this.common_back.setOnClickListener { finish() }

        this.active_strategy.setOnClickListener {
            activeModel?.let {
                CyviTecProtocol.protocolGoActivity(this@StudyTaskHomeActivity, it.strategyUrl, 3, "")
                SensorsTracker.onClickStrategyInTaskMain(it)
            }
        }

        btn_study.setOnClickListener {
            activeModel?.let {
                CyviTecProtocol.protocolGoActivity(this@StudyTaskHomeActivity, it.studyUrl, 3, "")
                SensorsTracker.onClickGoStudyInTaskMain(it)
            }

        }

        this.title_study_record.setOnClickListener {
            activeModel?.let {
                ARouter.getInstance().build("/question/studyrecord")
                    .withString("clockid", clockId)
                    .navigation(this@StudyTaskHomeActivity)
                SensorsTracker.onClickStudyRecordInTaskMain(it)
            }

        }
        // The view is attached before `loadActive` so the presenter has a view to call back into.
        presenter.attachView(this, this)
        presenter.loadActive(clockId)

        /**
         * 设置为false的原因：此处已执行 {presenter.loadActive(clockId)} 方法加载页面数据，
         * 随后执行的onResume()方法中如果quiteLoad='true'，则会再执行{presenter.loadActiveQuitely(clockId)}方法，
         * 导致数据被重复加载
         */
        quiteLoad = false
    }

    override fun getFuncName(): String {
        return "学习任务"
    }

    /**
     * Each of these four methods leaves at most one of the loading, error and empty overlays
     * visible. The content state hides all three.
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

    /**
     * This flag makes the first `onResume` after `init` a no-op. For example, on launch `init`
     * sets it false and `onResume` sets it true without loading; returning from the award page
     * then triggers `loadActiveQuitely`.
     */
    var quiteLoad = false
    override fun onResume() {
        super.onResume()
        if (!quiteLoad) {
            quiteLoad = true
        } else {
            presenter.loadActiveQuitely(clockId)
        }
    }

    override fun setupViews(model: ActiveModel) {
        this.activeModel = model
        if (!hasTrackShowEvent) {
            activeModel?.let {
                SensorsTracker.onTaskMainShow(it)
            }
            hasTrackShowEvent = true
        }
        // The strategy entry shows only when the URL is non-null and non-empty.
        this.active_strategy.visibility = if (model.strategyUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        this.common_title_text.text = model.clockName
        this.btn_study.text = getString(R.string.go_study_now)
        // The list content is replaced with the tasks of the newly loaded model.
        this.adapter.setData(model.task)
    }


}
