/*
 * Defines the view and presenter pair for the study-task start page. The presenter loads the page
 * data and joins the activity for a given clock id.
 */
package com.cyvitec.tiku.question.ui.contract

import com.cyvitec.tiku.core.base.contract.BaseQkView
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState
import com.cyvitec.tiku.lib.entity.task.ActivePreModel

/**
 * 陪学任务开始页
 */
interface StudyTaskPreContact {

    interface View : BaseQkView {

        fun setupViews(model: ActivePreModel)

        fun showLoadingView()

        fun showErrorView()

        fun showEmptyView()

        fun showContentView()

        fun joinActiveFail()

        /**
         * This receives the PunchState result so that the view can show the not-bought alert.
         */
        fun alertNotBuy(result: PunchState)

        fun goActiveTaskMain()
    }

    interface Presenter {

        /**
         * The clock id is nullable here, as it is in joinActive.
         */
        fun loadActive(clockId:String?)

        fun joinActive(clockId:String?)
    }
}
