/*
 * The presenter requests awards by package id, type and code, while the view can open a web page
 * or react once awards arrive.
 */
package com.cyvitec.tiku.classes.ui.contract

import com.cyvitec.tiku.core.base.contract.BaseQkView

interface PlanOtherawardsContract{
    interface View : BaseQkView {
        fun goWebView(url:String)
        fun onGetAwards()
    }

    interface Presenter {
        fun getAwards(packId:String,type:String,code:String)
    }
}
