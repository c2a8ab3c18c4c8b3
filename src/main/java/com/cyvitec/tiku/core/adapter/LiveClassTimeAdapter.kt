/*
 * Shows live class times in a RecyclerView where at most one row is selected. Each view holder
 * gets the shared onItemClick callback. A click stores the holder's adapter position in
 * selectPosition, rebinds every row so only that one is drawn as selected, and passes the item, or
 * null, to listerer. setData diffs the current rows against the new ones, dispatches the changes,
 * then refills the list it was constructed with and clears the selection.
 */
package com.cyvitec.tiku.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cyvitec.tiku.core.R
import com.cyvitec.tiku.lib.newentity.Goods

/**
 * Adapter for List<LiveClassTime>
 */
class LiveClassTimeAdapter(private val liveClassTimes: MutableList<Goods.LiveClassTime>) : RecyclerView.Adapter<LiveClassTimeViewHolder>() {
    var listerer: OnSelectLiveTimeListener? = null
    /**
     * adapterPosition is -1 (RecyclerView.NO_POSITION) when the holder has no position, which is
     * the same as the no-selection value, so the listener then gets null.
     */
    private val onItemClick:(LiveClassTimeViewHolder)->Unit = {
        selectPosition = it.adapterPosition
        notifyDataSetChanged()
        listerer?.onSelectLiveTime(if (selectPosition == -1) null else liveClassTimes[selectPosition])
    }

    /**
     * -1 means nothing is selected; any other value is an index into liveClassTimes.
     */
    private var selectPosition = -1

    /**
     * 刷新数据
     */
    fun setData(data: List<Goods.LiveClassTime>) {
        // The diff reads the old rows, so it must run before liveClassTimes is cleared below.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return liveClassTimes[oldItemPosition].id == data[newItemPosition].id
            }

            override fun getOldListSize(): Int {
                return liveClassTimes.size
            }

            override fun getNewListSize(): Int {
                return data.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows are compared by toString(), which is also the text bindView shows, so rows
                // with equal strings display identically. The selected row is rebound, as the
                // selection is cleared below.
                return oldItemPosition != selectPosition && liveClassTimes[oldItemPosition].toString() == data[newItemPosition].toString()
            }
        }).dispatchUpdatesTo(this)
        // The list is refilled in place, so the constructor caller's list object sees the new
        // contents too.
        liveClassTimes.clear()
        liveClassTimes.addAll(data)
        // The listener is not called for this reset.
        selectPosition = -1
    }

    /**
     * 获取选择的时间
     *
     * @return [Goods.LiveClassTime]
     */
    fun getSelectTime(): Goods.LiveClassTime? {
        return if (selectPosition == -1) null else liveClassTimes[selectPosition]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveClassTimeViewHolder {
        return LiveClassTimeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_live_class_time, parent, false),onItemClick)
    }

    override fun getItemCount(): Int {
        return liveClassTimes.size
    }

    override fun onBindViewHolder(holder: LiveClassTimeViewHolder, position: Int) {
        // Only the row at selectPosition is bound as selected; with -1, no row is.
        holder.bindView(liveClassTimes[position], selectPosition == position)
    }
}
