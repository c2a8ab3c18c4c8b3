/*
 * Defines the view and presenter pair for the study-task home screen. The presenter loads the
 * active task by clock id, either normally or through the second, separate method. The view
 * switches between loading, error, empty and content states and receives the loaded ActiveModel.
 */
package com.cyvitec.tiku.question.ui.contract

import com.cyvitec.tiku.core.base.contract.BaseQkView
import com.cyvitec.tiku.lib.entity.task.ActiveModel

interface StudyTaskHomeContact {

    interface View : BaseQkView {
        fun setupViews(model: ActiveModel)

        fun showLoadingView()

        fun showErrorView()

        fun showContentView()

        fun showEmptyView()
    }

    interface Presenter {
        fun loadActive(clockId:String?)

        fun loadActiveQuitely(clockId:String?)
    }
}
