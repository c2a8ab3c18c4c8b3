/*
 * Shows the mistaken-question list for the course packet named by packetId, using data the
 * presenter loads, with a unit switcher that both follows and drives the list's scrolling. init
 * attaches the view and requests the data, and the presenter answers through remoteCallbackSuccess
 * or remoteCallbackFail, which rebuild the adapter or show the empty or error cover. Tapping a
 * question item opens its URL and records correctPosition. An EvMistakenQue passed to
 * eventCallback is applied on the next onResume, which either removes that item or updates its
 * remaining count. ScrollListener keeps the switcher on the unit of the first visible item, and
 * unitSelectScroll pauses this while onGradeClick's scroll runs.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.mistake

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkComActivity
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol
import com.garrora.qingke.sdkbase.wdt.customview.EmptyQkLayout
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.SnapTopLinearLayoutManager
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.VerticalSpaceItemDecoration
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter
import com.garrora.qingke.sdkbase.wdt.switchunit.SwitchUnitGroup
import com.garrora.qingke.sdkbase.wdt.switchunit.entity.UnitInfo
import com.garrora.qingke.sdkbase.wdt.switchunit.popup.SelectUnitPopup
import com.garrora.qingke.sdklib.som.getDp2px
import com.garrora.qingke.sdklib.som.util.ClickUtil
import com.garrora.qingke.sdkmod.com.R
import com.garrora.qingke.sdkmod.com.injector.DaggerMapActivityComponent
import com.garrora.qingke.sdkmod.com.rxbus.EvMistakenQue
import com.garrora.qingke.sdkmod.com.ui.adapter.MistakenQueListAdapter
import com.garrora.qingke.sdkmod.com.ui.contract.mistake.ComMistakenQueContract
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonlistBean
import com.garrora.qingke.sdkmod.com.ui.entity.mistake.VDMistakenQue
import com.garrora.qingke.sdkmod.com.ui.presenter.mistake.ComMistakenQuePresenter

@Route(path = "/qkcom/mistakenQue") class
ComMistakenQueActivity : BaseQkComActivity<ComMistakenQuePresenter>(),
        ComMistakenQueContract.View, SelectUnitPopup.OnGradeClickLister,
        BaseQuickAdapter.OnItemClickListener {

    @Autowired(
            desc = "课程包ID", required = true, name = "packetId")
    // Set from the "packetId" intent extra by the ARouter injector class, and read by init and by
    // the error cover's retry button.
    lateinit var packetId :String//课程包id
    private lateinit var listAdapter: MistakenQueListAdapter//错题列表适配器
    private var emptyQkLayout: EmptyQkLayout? = null//列表缺省页
    // Chooses between the error state and the empty state in showStatusCover.
    private var errorRefresh:Boolean = false//是否加载异常，列表缺省页展示用
    // True from onGradeClick until the list goes idle, so onScrolled does not reselect the units
    // passed on the way to the chosen one.
    private var unitSelectScroll:Boolean = false //单元切换滚动
    private val scrollListener = ScrollListener()//列表滚动监听实现
    // Holds -1 until a question item is clicked, and handleCorrectEvent stops quietly when getItem
    // finds nothing at that position.
    private var correctPosition = -1//需要更新的点击item坐标
    // Held until onResume, where handleCorrectEvent applies it once and clears it.
    private var evMistakenQue:EvMistakenQue? = null//错题订正完成跳列表更新题数口令

    override fun initContentView(): Int = R.layout.qkcom_activity_mistaken_question

    override fun initInjector() {
        DaggerMapActivityComponent.builder()
                .activityModule(ActivityModule(this))
                .build()
                .inject(this)
    }

    override fun init() {
        // The view is attached before the request so that the result callbacks can reach this
        // activity.
        presenter.attachView(this, this)
        val titleTv = findViewById<TextView>(R.id.tvTitle)
        // OR-ing the flag adds fake bold and keeps the other paint flags.
        titleTv.paintFlags = titleTv.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
        findViewById<TextView>(R.id.tvTitle).text = "错题本"
        initViewClick()
        presenter.getMistakenQue(packetId)
    }

    override fun onResume() {
        super.onResume()
        // An event stored by eventCallback takes effect only when the activity returns to the
        // foreground.
        handleCorrectEvent()
    }

    override fun finish() {
        super.finish()
        // Removing the listeners stops ScrollListener from reading the presenter and views after
        // finish.
        findViewById<RecyclerView>(R.id.rvQueList).clearOnScrollListeners()
    }

    private fun initViewClick(){

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                this@ComMistakenQueActivity.finish()
            }

        })

        findViewById<View>(R.id.switchUnit)
                .setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(v: View?) {
                        val switchUnit = v as SwitchUnitGroup
                        // The first test is true for a null or empty list, so the popup only opens
                        // with two or more units.
                        if (switchUnit.unitList?.isEmpty() != false
                                || switchUnit.unitList?.size == 1) {
                            return
                        }
                        switchUnit.showSwitchPopWindow(140f)
                     }

                })
    }

    override fun remoteCallbackFail() {
        // Set before initContentList so that showStatusCover picks the error state when
        // presenter.unitList is empty.
        this.errorRefresh = true
        initContentList()
    }

    override fun remoteCallbackSuccess() {
        this.errorRefresh = false
        findViewById<View>(R.id.viewHeaderBg).setBackgroundColor(presenter.headerColor)
        initUnitButtonList()
        initContentList()
    }

    override fun eventCallback(evMistakenQue: EvMistakenQue) {
        this.evMistakenQue = evMistakenQue
    }

    private fun initUnitButtonList(){
        if (presenter.unitInfoList.isNotEmpty()) {
            val switchUnitGroup = findViewById<View>(R.id.switchUnit) as SwitchUnitGroup
            // Index 0 selects the first unit, which matches the top of the new list.
            switchUnitGroup.initUnitList(this, presenter.unitInfoList, 0)
            findViewById<View>(R.id.switchUnit).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.switchUnit).visibility = View.GONE
        }
    }

    private fun initContentList(){
        // Each load builds a new adapter, so positions such as correctPosition refer to the data
        // of the latest load.
        listAdapter = MistakenQueListAdapter()
        listAdapter.onItemClickListener = this
        listAdapter.setHasStableIds(true)
        val layoutManager = SnapTopLinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvQueList).layoutManager = layoutManager
        // The RecyclerView keeps its decorations across reloads, so without this check every retry
        // would add another 12dp gap.
        if (findViewById<RecyclerView>(R.id.rvQueList).itemDecorationCount == 0) {
            findViewById<RecyclerView>(R.id.rvQueList).addItemDecoration(
                    VerticalSpaceItemDecoration(getDp2px(12).toInt())
                    .containFirst().containLast())
        }
        // Removing first keeps the listener registered at most once across reloads.
        findViewById<RecyclerView>(R.id.rvQueList).removeOnScrollListener(this.scrollListener)
        findViewById<RecyclerView>(R.id.rvQueList).addOnScrollListener(this.scrollListener)
        listAdapter.bindToRecyclerView(findViewById(R.id.rvQueList))
        // The cover is chosen from presenter.unitList, but the rows come from
        // presenter.viewDataList.
        if (presenter.unitList.isEmpty()) {
            showStatusCover()
        } else {
            listAdapter.setNewData(presenter.viewDataList)
        }
    }

    private fun showStatusCover(){
        // Created once, with the adapter that exists at that moment, and reused on later calls.
        if (emptyQkLayout == null) {
            emptyQkLayout = EmptyQkLayout(this, findViewById(R.id.rvQueList), listAdapter)
        }
        if (errorRefresh) {
            emptyQkLayout?.showError()
            emptyQkLayout?.setEmptyViewBgRes(R.drawable.qkcom_mistaken_question_list_shape_bg)
            emptyQkLayout?.setErrorButtonClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    // A retry runs the same request as init, and its callback rebuilds the list.
                    presenter.getMistakenQue(packetId)
                }

            })
        } else {
            emptyQkLayout?.showEmpty(R.drawable.qkcom_ic_list_empty, "暂无错题，继续保持")
            emptyQkLayout?.setEmptyViewBgRes(R.drawable.qkcom_mistaken_question_list_shape_bg)
        }
    }

    // Returns the unit id of the first visible row: the header's own id for type 1, the question's
    // unitid for type 2. It returns an empty string when no row is visible, the row is missing, or
    // its type is neither of these.
    private fun getHitUnitId() :String{
        var unitId = ""
        val layoutManager = findViewById<RecyclerView>(R.id.rvQueList).layoutManager
        val firstPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (firstPosition == RecyclerView.NO_POSITION) return unitId
        val vdItem = listAdapter.getItem(firstPosition) ?: return unitId
        if (vdItem.itemType == 1) {
            val unitInfo = vdItem.getData<UnitInfo>()
            unitId = unitInfo?.id ?: ""
        } else if (vdItem.itemType == 2){
            val queBean = vdItem.getData<MapLessonlistBean>()
            unitId = queBean?.unitid ?: ""
        }
        return unitId
    }

    // Applies a stored correction result to the row at correctPosition, then clears the event.
    private fun handleCorrectEvent() {
        if (evMistakenQue != null) {
            val vdItem = listAdapter.getItem(correctPosition) ?: return
            val queBean = vdItem.getData<MapLessonlistBean>() ?: return
            if (evMistakenQue!!.isAllDone) {
                // When every question in the item is done, the presenter drops the row, and the
                // adapter gets the rebuilt list.
                presenter.assembleDataRemoveItem(correctPosition, queBean.id)
                listAdapter.setNewData(presenter.viewDataList)
                if (presenter.viewDataList.isEmpty()) {
                    // The delay equals the item animator's remove duration, and the !! throws if
                    // the list has no animator.
                    findViewById<RecyclerView>(R.id.rvQueList)
                            .postDelayed(object :Runnable{
                        override fun run() {
                            showStatusCover()
                        }

                    }, findViewById<RecyclerView>(R.id.rvQueList)
                            .itemAnimator!!.removeDuration)
                    findViewById<View>(R.id.switchUnit).visibility = View.GONE
                } else if (presenter.removeUnit){
                    findViewById<RecyclerView>(R.id.rvQueList)
                            .postDelayed(object : Runnable{
                        override fun run() {
                            val hitUnitId = getHitUnitId()
                            if (hitUnitId.isNotEmpty()) {
                                // falls back to the first unit when the id is not found
                                var unitIndex = 0
                                // Counts positions in unitInfoList until the matching id is found.
                                var index = 0
                                for (unitInfo in presenter.unitInfoList) {
                                    if (unitInfo.id == hitUnitId) {
                                        unitIndex = index
                                        break
                                    }
                                    index++
                                }
                                val switchUnitGroup = findViewById<View>(R.id.switchUnit) as SwitchUnitGroup
                                switchUnitGroup.initUnitList(
                                        this@ComMistakenQueActivity, presenter.unitInfoList, unitIndex)
                            }
                        }

                    }, findViewById<RecyclerView>(R.id.rvQueList)
                            .itemAnimator!!.removeDuration)
                }
            } else {
                // Only the remaining count changes, and the "residualNum" payload lets the adapter
                // rebind just that part of the row.
                queBean.qnums = evMistakenQue!!.residualNum
                listAdapter.notifyItemChanged(correctPosition, "residualNum")
            }
            // Clearing the event stops a later onResume from applying it again.
            evMistakenQue = null
        }
    }

    override fun onGradeClick(position: Int, gradeInfo: UnitInfo) {
        // The presenter turns the picked unit index into the list position of that unit.
        val unitPosition = presenter.countScrollPosition(position)
        this.unitSelectScroll = true
        findViewById<RecyclerView>(R.id.rvQueList).smoothScrollToPosition(unitPosition)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A fast repeated tap is ignored before any navigation.
        if (ClickUtil.isFastDoubleClick()) return
        // Only type 2 rows, the questions, open a page; header rows do nothing.
        if (adapter.getItemViewType(position) == 2){//小题item交互
            val vdItem = adapter.getItem(position) as VDMistakenQue
            val queBean = vdItem.getData<MapLessonlistBean>()
            if (queBean != null) {
                StudyCenterProtocol.protocolGoActivity(mContext, queBean.url, 0)
            }
            // Recorded even when the row has no data, but handleCorrectEvent then returns without
            // changes.
            correctPosition = position
        }
    }

    override fun getFuncName(): String = "ComMistakenQueActivity"

    // Moves the switcher's selection to match the first visible row while the user scrolls.
    inner class ScrollListener : RecyclerView.OnScrollListener() {

        /**
         * SCROLL_STATE_IDLE ends the scroll started by onGradeClick, so manual scrolling syncs the
         * switcher again.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                unitSelectScroll = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Skipped with no units, during a unit-picked scroll, or while rows animate, since a
            // removal can briefly move the first visible row.
            if (presenter.unitInfoList.isEmpty() || unitSelectScroll
                    || findViewById<RecyclerView>(R.id.rvQueList).isAnimating) {
                return
            }
            val hitUnitId = getHitUnitId()
            if (hitUnitId.isEmpty()) return
            // Gives the unit's index in unitInfoList, and if no id matches, the selection is left
            // as it is.
            var unitIndex = 0
            for (unitInfo in presenter.unitInfoList) {
                if (unitInfo.id == hitUnitId) {
                    val switchUnitGroup = findViewById<View>(R.id.switchUnit) as SwitchUnitGroup
                    // Assigns only when the index differs, so most scroll frames leave the
                    // switcher unchanged.
                    if (switchUnitGroup.curSelectedIndex != unitIndex) {
                        switchUnitGroup.curSelectedIndex = unitIndex
                    }
                    break
                }
                unitIndex++
            }
        }
    }

}
