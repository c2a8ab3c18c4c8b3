/*
 * Declares the view and presenter contract for the mistake-correction screen: the presenter loads
 * a lesson's mistaken questions and submits corrections, and the view receives results.
 */
package com.garrora.qingke.sdkmod.rn.ui.mistake.contract

import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData

interface RnQueCorrectContract {
    interface Presenter {
        fun getMistakenQueData(lessonId: String)
        fun submitCorrect(lessonId: String, submitList: ArrayList<RnAnswerData>)
    }

    interface View : BaseQkView {
        fun getQueDataSuccess()
        /**
         * Receives only the download-status events whose page tag matches this view's class name.
         */
        fun rnTempCallback(evRnDownStatus: EvRnDownStatus)
        fun remoteCallbackFail(errMsg: String?)
        fun submitCallback(isSuccess: Boolean)
    }
}
