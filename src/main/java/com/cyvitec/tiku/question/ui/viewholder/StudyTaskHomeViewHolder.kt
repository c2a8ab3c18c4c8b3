/*
 * Binds one active study task into a list row: it loads the award image, shows a complete or
 * overdue flag, turns yetNums and total into a whole-number percentage, and fills the left,
 * studied and days labels through buildRichText. The award button and the whole row both go
 * through goAwardDetail, which calls the optional onClickGetAward callback only when the task is
 * complete. The time-tip icon opens an ActiveConformDialog that shows the end date taken from
 * eTime. Views are looked up once when the holder is built, while bindView sets every listener
 * again on each bind, so a recycled row always acts on its latest model and position.
 */
package com.cyvitec.tiku.question.ui.viewholder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cyvitec.tiku.core.customview.RotateTextView
import com.cyvitec.tiku.core.customview.span.CustomTypeFaceSpan
import com.cyvitec.tiku.core.dialog.ActiveConformDialog
import com.cyvitec.tiku.core.util.com.UiUtil
import com.cyvitec.tiku.core.util.date.DateUtils
import com.cyvitec.tiku.core.util.glide.GlideUtils
import com.cyvitec.tiku.lib.entity.task.ActiveTask
import com.cyvitec.tiku.question.R
import com.cyvitec.videoplayer.util.DensityUtil

/**
 * 当前进行的任务
 */
class StudyTaskHomeViewHolder(itemView:View,private val onClickGetAward:((model:ActiveTask,position:Int,view:View) -> Unit)?=null):RecyclerView.ViewHolder(itemView){

    private val awardImg:AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.task_award_pic)
    private val taskFlag:AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.task_state_flag)
    private val awardIndex:RotateTextView = itemView.findViewById<RotateTextView>(R.id.task_award_index)
    private val taskProgress:ProgressBar = itemView.findViewById<ProgressBar>(R.id.task_progress)
    private val taskProgressText:TextView = itemView.findViewById<TextView>(R.id.task_progress_text)
    private val taskDesc:TextView = itemView.findViewById<TextView>(R.id.award_desc)
    private val getAwardBtn:TextView = itemView.findViewById<TextView>(R.id.btn_get_award)
    private val taskLeft:TextView = itemView.findViewById<TextView>(R.id.task_left)
    private val taskStudied:TextView = itemView.findViewById<TextView>(R.id.task_studied)
    private val taskTimeLeft:TextView = itemView.findViewById<TextView>(R.id.task_time_left)
    private val taskTimeTip:AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.task_time_tip)

    init {
        // The 6dp offset is converted to pixels and applied once per holder, not on every bind.
        awardIndex.setTranslate(DensityUtil.dip2px(itemView.context,6f))
    }

    fun bindView(model: ActiveTask,position: Int){
        //奖励图片
        GlideUtils.loadImageView(itemView.context,model.awardonPic,awardImg)
        //任务状态
        taskFlag.run {
            // Complete is checked before overdue, so a task reporting both shows the complete
            // icon; when neither holds, the flag is hidden and its old image is left untouched.
            visibility = if (model.hasComplete()||model.hasOverDue()) View.VISIBLE else View.GONE
            if(model.hasComplete()){
                setImageResource(R.drawable.ic_complete)
            }else if(model.hasOverDue()){
                setImageResource(R.drawable.ic_overdue)
            }
        }

        //奖励序号
        awardIndex.run {
            // Position is zero-based, so the first row reads 奖励1.
            text = "奖励${position+1}"
        }
        // Missing counts fall back to zero, so a task with no data shows 0%.
        val currentVal = model.yetNums?:0
        val totalNum = model.total?:0
        //进度条
        val progressVal = if(totalNum==0) 0 else {
            // Integer division truncates: 2 of 3 gives 66, and a zero total is handled above to
            // avoid dividing by zero.
            currentVal*100/totalNum
        }
        taskProgress.run { this.progress = progressVal  }
        //进度文本
        UiUtil.setFonntsBebasNeue(itemView.context,taskProgressText)
        taskProgressText.run { text = "$progressVal%" }
        //标题
        taskDesc.run { text = model.taskName }
        //统计 剩余3课 已学4课  剩余1天
        taskLeft.run { text = buildRichText("${totalNum-currentVal}","讲") }
        // The label above shows total minus studied; with a total of 10 and 4 studied the row
        // reads "6 讲" left and "4 讲" studied.
        taskStudied.run { text = buildRichText("$currentVal","讲") }
        taskTimeLeft.run { text =buildRichText("${model.distend}","天")  }
        //领奖的按钮
        getAwardBtn.run {
            // Award states 100 and 200 show the get-award text, and every other state shows the
            // info text.
            text = itemView.context.getString(if(model.awardState==200||model.awardState==100) R.string.get_award else R.string.award_info)
            //仅已完成可点
            isEnabled = model.hasComplete()
        }
        // The listener is replaced on each bind so the click carries this bind's model and
        // position.
        getAwardBtn.setOnClickListener {
            goAwardDetail(model,position,it)
        }
        taskTimeTip.setOnClickListener {
            // A missing eTime becomes 0L before it is formatted into the tip, and a new dialog is
            // built on every tap.
            var dialog= ActiveConformDialog(itemView.context,itemView.context.getString(R.string.study_task_tip,DateUtils.getYYYYMMDD(model.eTime?:0L)),itemView.context.getString(R.string.i_know),ContextCompat.getDrawable(itemView.context,R.drawable.shape_rectangle_1db4ff),false)
            dialog.show()
        }

        // The row uses the same gate as the button, so tapping an incomplete task does nothing.
        itemView.setOnClickListener {
            goAwardDetail(model,position,it)
        }
    }

    /**
     * Forwards the click only when the task is complete and a callback was supplied.
     */
    private fun goAwardDetail(model: ActiveTask,position: Int,view:View){
        if(model.hasComplete()){
            onClickGetAward?.invoke(model,position,view)
        }
    }

    /**
     *  构建文本
     */
    private fun buildRichText(left:String,right:String):SpannableStringBuilder{
        // The two parts are joined by a space and only the left part is styled, so "6 讲" gets a
        // bold, 24dip, custom-font "6" while " 讲" stays plain.
        var content = "$left $right"
        val spannableBuilder = SpannableStringBuilder(content)
        val boldStyle = StyleSpan(Typeface.BOLD)
        val size = AbsoluteSizeSpan(24, true)
        // The font file is read from assets on each call, which happens three times per bind.
        var typeface = Typeface.createFromAsset(itemView.context.assets, "fonts/BebasNeueBold.otf")
        val customTypeFaceSpan = CustomTypeFaceSpan(typeface)
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the range takes the style and
        // text at its end does not.
        spannableBuilder.setSpan(boldStyle, 0, left.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableBuilder.setSpan(size, 0, left.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableBuilder.setSpan(customTypeFaceSpan, 0, left.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableBuilder
    }
}
