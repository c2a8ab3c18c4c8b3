/*
 * Lists the tasks on the study-task start page, using header, normal and footer rows, and shows a
 * single placeholder row when the list is empty. getItemCount and getItemViewType both branch on
 * whether data is empty, and onBindViewHolder binds a task only when there is one to bind.
 */
package com.cyvitec.tiku.question.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyvitec.tiku.lib.entity.task.ActivePreTask
import com.cyvitec.tiku.question.R
import com.cyvitec.tiku.question.ui.viewholder.StudyTaskPreEmptyViewHolder
import com.cyvitec.tiku.question.ui.viewholder.StudyTaskPreViewHolder

/**
 * 陪学任务开始页适配器
 */
class StudyTaskPreAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public and can be changed from outside, which bypasses notifyDataSetChanged.
     */
    val data: MutableList<ActivePreTask> = ArrayList()
    fun setData(models: List<ActivePreTask>) {
        data.clear()
        data.addAll(models)
        // A full refresh is run on every call, because no diff is calculated.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item, so that the placeholder row has a position.
        return if (data.isEmpty()) 1 else data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            ITEM_TYPE_HEADER -> StudyTaskPreViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_study_task_pre_header, parent, false)
            )
            ITEM_TYPE_FOOTER -> StudyTaskPreViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_study_task_pre_footer, parent, false)
            )
            // Only an empty data list produces this type, and it uses its own holder class.
            ITEM_TYPE_HEADER_ONLY -> StudyTaskPreEmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_study_task_pre_empty, parent, false)
            )
            else -> StudyTaskPreViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_study_task_pre_normal, parent, false)
            )
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The data.isNotEmpty() check keeps the placeholder position from indexing into an empty
        // list.
        if (holder is StudyTaskPreViewHolder && data.isNotEmpty()) {
            holder.bindView(data[position], position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            data.isEmpty() -> ITEM_TYPE_HEADER_ONLY
            // With a single task, position 0 is reported as a header rather than a footer.
            position == 0 -> ITEM_TYPE_HEADER
            position == data.size - 1 -> ITEM_TYPE_FOOTER
            else -> ITEM_TYPE_NORMAL
        }
    }

    companion object {
        const val ITEM_TYPE_HEADER = 1
        const val ITEM_TYPE_NORMAL = 2
        const val ITEM_TYPE_FOOTER = 3
        const val ITEM_TYPE_HEADER_ONLY = 4
    }
}
