/*
 * Binds one live class time row, whose root view is a TextView, and hands clicks on the row to the
 * adapter's callback with this holder, so the adapter can read its position.
 */
package com.cyvitec.tiku.core.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyvitec.tiku.lib.newentity.Goods

/**
 * Live class 的 view holder
 */
class LiveClassTimeViewHolder(view: View, private val onClick: (LiveClassTimeViewHolder) -> Unit) : RecyclerView.ViewHolder(view) {
    init {
        itemView.setOnClickListener {
            onClick.invoke(this)
        }
    }

    /**
     * Bind view
     *
     */
    fun bindView(liveClassTime: Goods.LiveClassTime, selected: Boolean) {
        (itemView as TextView).text = liveClassTime.toString()
        // The selected state lets state-based drawables or colors mark the chosen row.
        itemView.isSelected = selected
    }
}
