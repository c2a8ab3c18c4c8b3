/*
 * Binds a pre-task award row using the same view ids as StudyTaskPreEmptyViewHolder: it loads the
 * picture, writes a one-based award header, the task name and the title, and sets the price line.
 * Unlike that holder, it sets score as plain text for every awardType, with no currency format.
 */
package com.cyvitec.tiku.question.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyvitec.tiku.core.util.glide.GlideUtils
import com.cyvitec.tiku.lib.entity.task.ActivePreTask
import com.cyvitec.tiku.question.R

class StudyTaskPreViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){

    private val awardIndex:TextView = itemView.findViewById<TextView>(R.id.study_task_pre_award_header)
    private val awardImg:ImageView = itemView.findViewById<ImageView>(R.id.study_task_pre_award_img)
    private val awardTaskName:TextView = itemView.findViewById<TextView>(R.id.study_task_pre_award_title)
    private val awardTitle:TextView = itemView.findViewById<TextView>(R.id.study_task_pre_award_name)
    private val awardPrice:TextView = itemView.findViewById<TextView>(R.id.study_task_pre_award_price)

    fun bindView(model:ActivePreTask,position:Int){
        //奖励图片
        GlideUtils.loadImageView(itemView.context,model.pic,awardImg)
        //奖励数字
        awardIndex.run {  this.text = itemView.context.getString(R.string.award,"${position+1}") }
        //奖励任务标题
        awardTaskName.run {  this.text = model.taskName }
        //实物标题
        awardTitle.run { this.text = model.title }
        //奖励价格
        awardPrice.run { text = model.score }
    }
}
