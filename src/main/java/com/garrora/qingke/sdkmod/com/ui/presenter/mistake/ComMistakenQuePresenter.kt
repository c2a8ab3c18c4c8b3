/*
 * Loads a packet's mistake book from the server, flattens it into list rows, and keeps those rows
 * in step with local deletions. On success, assembleData builds unitInfoList (units that show a
 * header) and viewDataList (a type-1 header row where shown, then one type-2 row per lesson). The
 * raw units are then copied into unitList. countScrollPosition and assembleDataRemoveItem rely on
 * all three lists describing the same units in the same order. EvMistakenQue bus events are
 * forwarded to the view while its lifecycle binding allows.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter.mistake

import com.google.gson.reflect.TypeToken
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter
import com.garrora.qingke.sdkbase.wdt.switchunit.entity.UnitInfo
import com.garrora.qingke.sdklib.htp.QkOkhttp
import com.garrora.qingke.sdklib.htp.entity.Result
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody
import com.garrora.qingke.sdklib.som.rxbus.RxBus
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver
import com.garrora.qingke.sdkmod.com.StudyConstant
import com.garrora.qingke.sdkmod.com.rxbus.EvMistakenQue
import com.garrora.qingke.sdkmod.com.ui.activity.mistake.ComMistakenQueActivity
import com.garrora.qingke.sdkmod.com.ui.contract.mistake.ComMistakenQueContract
import com.garrora.qingke.sdkmod.com.ui.entity.MapCourseInfoBean
import com.garrora.qingke.sdkmod.com.ui.entity.MapUnitlistBean
import com.garrora.qingke.sdkmod.com.ui.entity.mistake.VDMistakenQue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * A unit shows a header only when its id is not "0" and its title is non-empty. This test is
 * repeated in assembleData, countScrollPosition and assembleDataRemoveItem, and all three must
 * agree for row positions to line up.
 */
class ComMistakenQuePresenter @Inject constructor() : BaseQkPresenter<ComMistakenQueContract.View,ComMistakenQueActivity>() ,
    ComMistakenQueContract.Presenter{


    /** 是否删除了一个单元 */
    var removeUnit = false

    /** 单元数据集合 */
    val unitInfoList = ArrayList<UnitInfo>()

    /** 原始数据集合 */
    val unitList = ArrayList<MapUnitlistBean>()

    /** 用于显示的数据集合 */
    val viewDataList = ArrayList<VDMistakenQue>()

    /** 颜色 */
    var headerColor : Int = 0xFF019BE9.toInt()

    override fun attachView(view: ComMistakenQueContract.View, activity: ComMistakenQueActivity) {
        super.attachView(view,activity)

        // The Disposable is kept in disposables and the stream is bound to the view's lifecycle,
        // so each EvMistakenQue reaches view.eventCallback only while bound.
        RxBus.getDefault().toObserverable(EvMistakenQue::class.java)
            .compose(view.getBindToLifecycle())
            .subscribe(object: RxBusObserver<EvMistakenQue>(){
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
                override fun onNext(evMistakenQue: EvMistakenQue) {
                    view.eventCallback(evMistakenQue)
                }
            })
    }

    override fun getMistakenQue(packetId : String){
        view.showLoadingDialog()
        // The packet id is sent as the packetid parameter. The request runs on an io thread, and
        // callbacks are observed on the main thread so they can touch the view.
        QkOkhttp.get<Result<MapCourseInfoBean>>(StudyConstant.QID_PACKETERRORBOOK)
            .params("packetid",packetId)
            .converter(JsonConvert(object : TypeToken<Result<MapCourseInfoBean>>(){}.type))
            .adapt(ObservableBody())
            .compose(view.getBindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxObserver<Result<MapCourseInfoBean>>(){
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: ResponeThrowable) {
                    view.hideLoadingDialog()
                    view.showToastMsg(e.message)
                    view.remoteCallbackFail()
                }
                override fun onSuccess(response: Result<MapCourseInfoBean>) {
                    view.hideLoadingDialog()
                    if (response.res == null) {
                        view.remoteCallbackFail()
                    } else {
                        // Rows are built before the raw units are copied, and
                        // remoteCallbackSuccess fires only after both steps, so the view sees a
                        // consistent state.
                        assembleData(response.res)
                        if(response.res?.unitlist?.isNotEmpty() == true){
                            unitList.addAll(response.res!!.unitlist)
                        }
                        view.remoteCallbackSuccess()
                    }
                }
            })
    }

    /**
     * 组装用于数据显示的数据结构
     */
    private fun assembleData(courseInfoBean: MapCourseInfoBean){

        /** 主题颜色 */
        when(courseInfoBean.cid){
            "1" -> headerColor = 0xFF01C0E4.toInt()
            "2" -> headerColor = 0xFF019BE9.toInt()
            "3" -> headerColor = 0xFFFFB520.toInt()
            else -> {

            }
        }

        // The colour is set before this check, so a response with no units still changes
        // headerColor. An unknown cid keeps the previous colour.
        if(courseInfoBean.unitlist.isNullOrEmpty()){
            return
        }

        for (unitBean in courseInfoBean.unitlist!!){
            /** 单元头部放到集合 */
            if(unitBean.id != "0" && !unitBean.title.isNullOrEmpty()){
                val info = UnitInfo()
                info.id = unitBean.id
                info.name = unitBean.title
                info.subName = unitBean.subtitle
                unitInfoList.add(info)

                val vdData = VDMistakenQue()
                vdData.itemType = 1
                vdData.setData(info)
                viewDataList.add(vdData)
            }
            /** 课程放到集合 */
            for (lessonBena in unitBean.lessonlist){
                val vdData = VDMistakenQue()
                vdData.itemType = 2
                vdData.setData(lessonBena)
                viewDataList.add(vdData)
            }
        }

    }

    /**
     * 删除后计算要滚动的位置
     */
    fun countScrollPosition(unitPosition : Int) : Int{
        // Each earlier unit counts its header row, if shown, plus its lessons. For example, with units of 3 and 2
        // lessons and unitPosition 2, the result is (1+3)+(1+2)=7.
        var scrollPosition = 0

        // unitPosition counts shown headers only, as unitInfoList does.
        var headerIndex = 0
        for (unit in unitList){
            /** 1是单元头部 */
            val header = if(unit.id != "0" && !unit.title.isNullOrEmpty()) 1 else 0
            // Header-less units never stop the loop and are counted in full, so the result is the
            // index of the target header row in viewDataList. Example: A (header, 3 lessons), B
            // (no header, 1 lesson), C (header, 2 lessons), unitPosition 1: A adds 4, B adds 1,
            // then C's header meets headerIndex 1 and stops, giving 5. A unitPosition past the
            // last header returns the total row count.
            if(header == 1 && headerIndex >= unitPosition){
                break
            }
            headerIndex += header
            scrollPosition = scrollPosition + header + unit.lessonlist.size
        }

        return scrollPosition
    }

    /**
     * 删除后组装数据
     */
    fun assembleDataRemoveItem(removePosition: Int,removeId : String){
        removeUnit = false
        var removeUnitId = ""
        var removeUnitHasHeader = false

        /** 查找到后立即结束循环 */
        findRemove@ for ((uIndex,unit) in unitList.withIndex()){
            for (les in unit.lessonlist){

                // Only the first lesson with a matching id is handled. The labelled break leaves
                // both loops right after the list changes, so no iterator advances past the
                // modification.
                if(les.id == removeId){
                    /** 删除原始数据 */
                    if(unit.lessonlist.size == 1){
                        unitList.removeAt(uIndex)
                        removeUnit = true
                        removeUnitHasHeader = unit.id != "0" && !unit.title.isNullOrEmpty()
                        removeUnitId = les.unitid!!
                    }else{
                        unit.lessonlist.remove(les)
                    }

                    break@findRemove
                }
            }
        }
        /** 删除显示数据 */
        viewDataList.removeAt(removePosition)
        // The row at removePosition is removed even when no lesson matched. A shown header sits
        // directly above its unit's only lesson, and because the lesson row goes first, the header
        // is still at removePosition - 1. Example: header at 4 and lesson at 5; removing 5 and
        // then 4 clears both.
        if(removeUnit && removeUnitHasHeader){
            viewDataList.removeAt(removePosition -1)
        }
        /** 删除单元数据 */
        if(removeUnit){
            // Header-less units were never added here, so nothing matches for them.
            for (unit in unitInfoList){
                if(unit.id == removeUnitId){
                    unitInfoList.remove(unit)
                    break
                }
            }
        }
    }


}
