/*
 * Defines the mistake-correction screen's view callbacks and the presenter calls that load a
 * lesson's wrong questions and submit corrections.
 */
package com.garrora.qingke.sdkmod.nat.contract.mistake

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView

interface NatQueCorrectContract {

    interface View : BaseQkView {
        /**
         * Receives true when the submission succeeds, false when it fails.
         */
        fun submitCallback(isSuccess:Boolean)

        /**
         * 获取题目列表成功
         */
        fun getQueDataSuccess()

        /**
         * 远程回调失败
         */
        fun remoteCallbackFail(errMsg: String?)
    }

    interface Presenter {
        /**
         * 获取错题题目列表
         */
        fun getMistakenQueData(lessonId:String)

        /**
         * 提交批改后的题目信息
         */
        fun submitCorrect(lessonId:String,submitList:ArrayList<AnswerItemW>)
    }
}
