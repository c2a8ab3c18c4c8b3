/*
 * A list item whose type constant makes the adapter draw either a unit header or a lesson entry
 * row.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.mistake

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.MultipleItem

/**
 * @describe 错题列表条目数据, 含（单元总标题、错题入口）
 */
class VDMistakenQue : MultipleItem() {

    companion object {
        // 单元总标题
        const val TYPE_UNIT = 1

        // 错题入口
        const val TYPE_MISTAKEN_QUE = 2
    }
}
