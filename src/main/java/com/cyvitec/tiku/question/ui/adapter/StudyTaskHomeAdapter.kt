/*
 * Shows the study-task list in a RecyclerView, with the first row drawn as a header, the last as a
 * footer and the rest as normal rows. setData either clears and fully refreshes the list or sends
 * a DiffUtil diff, and then copies the new tasks into the adapter's own list. Every view holder
 * gets the optional award-click callback passed to the constructor.
 */
package com.cyvitec.tiku.question.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cyvitec.tiku.lib.entity.task.ActiveTask
import com.cyvitec.tiku.question.R
import com.cyvitec.tiku.question.ui.viewholder.StudyTaskHomeViewHolder

/**
 * 陪学任务适配器
 */
class StudyTaskHomeAdapter(private val onClickGetAward: ((ActiveTask, Int, View) -> Unit)? = null) :
    RecyclerView.Adapter<StudyTaskHomeViewHolder>() {

    /**
     * The adapter's own copy of the tasks; setData replaces its contents rather than keeping the
     * caller's list.
     */
    private val data: MutableList<ActiveTask> = ArrayList()

    fun setData(data: List<ActiveTask>?) {
        // A null or empty input takes the full-refresh path, so nothing is diffed against an empty
        // new list.
        if (data == null || data.isEmpty()) {
            this.data.clear()
            notifyDataSetChanged()
        } else {
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows count as the same item when their task names match, and a null old name
                    // never matches. A null new name is compared as "", so it matches an old name
                    // of "".
                    val taskName1 = this@StudyTaskHomeAdapter.data[oldItemPosition].taskName
                    return taskName1?.contentEquals(data[newItemPosition].taskName ?: "") == true
                }

                override fun getOldListSize(): Int {
                    return this@StudyTaskHomeAdapter.data.size
                }

                override fun getNewListSize(): Int {
                    return data.size
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // This relies on ActiveTask's equals to decide whether a matched row needs
                    // rebinding.
                    return this@StudyTaskHomeAdapter.data[oldItemPosition] == data[newItemPosition]
                }
            }).dispatchUpdatesTo(this)
            // The stored list is replaced only after the diff result has been dispatched.
            this.data.clear()
            this.data.addAll(data)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudyTaskHomeViewHolder {
        val resId: Int = when (viewType) {
            ITEM_TYPE_HEADER -> R.layout.item_study_task_header
            // The literal 3 has the same value as ITEM_TYPE_FOOTER, which is what getItemViewType
            // returns for the last row.
            3 -> R.layout.item_study_task_footer
            else -> R.layout.item_study_task_normal
        }
        val view: View = LayoutInflater.from(parent.context).inflate(resId, parent, false)
        // Each holder gets the same callback, which may be null.
        return StudyTaskHomeViewHolder(view, onClickGetAward)
    }

    override fun onBindViewHolder(holder: StudyTaskHomeViewHolder, position: Int) {
        holder.bindView(data[position], position)
    }

    override fun getItemViewType(position: Int): Int {
        // The position-0 case is checked first, so a one-task list shows only a header row. For
        // example, with size 1 both branches match position 0, and the header wins.
        return when (position) {
            0 -> ITEM_TYPE_HEADER
            data.size - 1 -> 3
            else -> ITEM_TYPE_NORMAL
        }
    }

    companion object {
        private const val ITEM_TYPE_HEADER = 1
        private const val ITEM_TYPE_NORMAL = 2
        private const val ITEM_TYPE_FOOTER = 3
    }
}
