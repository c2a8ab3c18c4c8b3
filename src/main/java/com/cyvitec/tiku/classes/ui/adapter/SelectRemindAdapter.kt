/*
 * Feeds a wheel view with the strings of the given list, each displayed in the R.id.tempValue text
 * view of the supplied item layout.
 */
package com.cyvitec.tiku.classes.ui.adapter

import android.content.Context

import com.cyvitec.tiku.classes.R
import com.cyvitec.tiku.core.customview.wheelview.adapter.AbstractWheelTextAdapter1

import java.util.ArrayList

class SelectRemindAdapter(
    var context: Context,
    var list: ArrayList<String>,
    val resId: Int
) : AbstractWheelTextAdapter1(context, resId, 0, 0, 18, 16) {

    init {
        this.setItemTextResource(R.id.tempValue)
    }

    override fun getItemText(index: Int): CharSequence {
        return list[index]
    }

    override fun getItemsCount(): Int {
        return list.size
    }
}
