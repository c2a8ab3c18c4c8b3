/*
 * Binds a pre-task award row: it loads the award picture, writes a one-based award header, the
 * task name and the item title, then fills the price line. The price depends on awardType: type 30
 * passes score as the argument of the value_yuan format string, and any other type shows score as
 * plain text. The layout ids match those of StudyTaskPreViewHolder, so both holders can bind the
 * same row layout.
 */
package com.cyvitec.tiku.question.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyvitec.tiku.core.util.glide.GlideUtils
import com.cyvitec.tiku.lib.entity.task.ActivePreTask
import com.cyvitec.tiku.question.R

class StudyTaskPreEmptyViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){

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
        // 30 余额
        if(model.awardType==30){
            // Here score fills the format argument rather than being shown on its own.
            awardPrice.run { text = itemView.context.getString(R.string.value_yuan,model.score) }
        }else{
            awardPrice.run { text = model.score }
        }
    }
}
