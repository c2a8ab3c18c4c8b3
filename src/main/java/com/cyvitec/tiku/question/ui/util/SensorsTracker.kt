/*
 * Sends analytics events through SensorsAPI for the study task pre-join and main screens. Each
 * public method pairs a fixed event name with a property map built from its model: the three
 * pre-join events use generateTaskPreMap, the five main-screen events use generateTaskMainMap. The
 * KEY_ constants are the property names shared by both maps.
 */
package com.cyvitec.tiku.question.ui.util

import com.cyvitec.tiku.core.util.sensors.SensorsAPI
import com.cyvitec.tiku.lib.entity.task.ActiveModel
import com.cyvitec.tiku.lib.entity.task.ActivePreModel

import java.util.TreeMap

object SensorsTracker {

    const val KEY_SALE_PROMOTION_TYPE = "salepromotion_type"
    const val KEY_SALE_PROMOTION_id = "salepromotion_id"
    const val KEY_SALE_PROMOTION_name = "salepromotion_name"
    const val KEY_GOODS_ID = "goods_id"
    const val KEY_GOODS_NAME = "goods_name"

    fun onClickJoinInTaskPre(model: ActivePreModel) {
        SensorsAPI.track("SalePromotionActivationClick", generateTaskPreMap(model))
    }

    fun onAlertDlgInTaskPre(model: ActivePreModel) {
        SensorsAPI.track("SalePromotionActivationPopView", generateTaskPreMap(model))
    }

    fun onDlgConformClickInTaskPre(model: ActivePreModel) {
        SensorsAPI.track("SalePromotionActivationPopClick", generateTaskPreMap(model))
    }

    fun onTaskMainShow(model: ActiveModel) {
        SensorsAPI.track("StudyAssignmentView", generateTaskMainMap(model))
    }

    fun onClickStudyRecordInTaskMain(model: ActiveModel) {
        SensorsAPI.track("StudyAssignmentRecordClick", generateTaskMainMap(model))
    }

    fun onClickGoStudyInTaskMain(model: ActiveModel) {
        SensorsAPI.track("StudyAssignmentGoClick", generateTaskMainMap(model))
    }

    fun onClickStrategyInTaskMain(model: ActiveModel) {
        SensorsAPI.track("StudyAssignmentGuideClick", generateTaskMainMap(model))
    }

    fun onClickGetAwardInTaskMain(model: ActiveModel) {
        SensorsAPI.track("StudyAssignmentPrizeClick", generateTaskMainMap(model))
    }

    /**
     * Builds properties for pre-join events: a fixed promotion-type label plus clock id, clock
     * name, goods id and goods name copied from the model; the TreeMap keeps keys sorted, and null
     * model values are stored as null.
     */
    private fun generateTaskPreMap(model: ActivePreModel): TreeMap<String?, String?>{
        return TreeMap<String?, String?>().apply {
            put(KEY_SALE_PROMOTION_TYPE, "学完打卡活动")
            put(KEY_SALE_PROMOTION_id, model.clockId)
            put(KEY_SALE_PROMOTION_name, model.clockName)
            put(KEY_GOODS_ID, model.gid)
            put(KEY_GOODS_NAME, model.goodsName)
        }
    }

    /**
     * Same properties as the pre-join map except the promotion type, which main-screen events
     * leave out.
     */
    private fun generateTaskMainMap(model: ActiveModel): TreeMap<String?, String?>{
        return TreeMap<String?, String?>().apply {
            put(KEY_SALE_PROMOTION_id, model.clockId)
            put(KEY_SALE_PROMOTION_name, model.clockName)
            put(KEY_GOODS_ID, model.gid)
            put(KEY_GOODS_NAME, model.goodsName)
        }
    }

}
