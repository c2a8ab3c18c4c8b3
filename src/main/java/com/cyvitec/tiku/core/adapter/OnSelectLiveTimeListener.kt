package com.cyvitec.tiku.core.adapter

import com.cyvitec.tiku.lib.newentity.Goods

/**
 * Select live class time
 */
interface OnSelectLiveTimeListener {
    /**
     * On select live time
     *
     * @param liveClassTime 当liveClassTime为空的时候表示未选择
     */
    fun onSelectLiveTime(liveClassTime: Goods.LiveClassTime?)
}
