/*
 * Pairs a view, which receives remote success, remote failure and event callbacks, with a
 * presenter that loads wrong questions for a packet id.
 */
package com.garrora.qingke.sdkmod.com.ui.contract.mistake

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView
import com.garrora.qingke.sdkmod.com.rxbus.EvMistakenQue

/**
 * @describe 错题管理契约
 */
interface ComMistakenQueContract {

    interface View : BaseQkView {

        fun remoteCallbackSuccess()

        fun remoteCallbackFail()

        fun eventCallback(evMistakenQue: EvMistakenQue)
    }


    interface Presenter {

        fun getMistakenQue(packetId: String)
    }
}
