/*
 * Renders one row per lecture of a student's study task, in one of three layouts. The layout is
 * chosen by a task-level state string and each item's finish flag. updateCompleteState stores that
 * state, and convert reads it on every bind, so it must be set before the data is bound for rows
 * to match. When the state is "1", every row shows a summary of study time and correct rate.
 * Otherwise each row shows video, question and progress counts, marked finished or unfinished by
 * isTaskFinish. Time strings are parsed to long and shown as month-day hour:minute.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.student;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentStudyTaskDetailsRes;
import com.cyvitec.tiku.new_classes.R;

public class StudentStudyTaskDetailsAdapter extends BaseQuickAdapter<StudentStudyTaskDetailsRes.StudentTaskDetailsItem, BaseViewHolder> {

    /**
     * Null until updateCompleteState is called; null or any value other than "1" selects the
     * per-item layouts.
     */
    private String mTaskState;

    public StudentStudyTaskDetailsAdapter() {
        super(R.layout.item_student_study_task_details);
    }

    /**
     * Only stores the value and does not refresh rows, so the caller must notify the adapter for
     * visible rows to change.
     */
    public void updateCompleteState(String completeState){

        this.mTaskState = completeState;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentStudyTaskDetailsRes.StudentTaskDetailsItem item, int position) {

        if(TextUtils.equals(mTaskState,"1")){
            allTaskComplete(helper,item,position);
        } else {

            // A finished item goes to the layout showing "已完成" with its finish time; an unfinished
            // item goes to the one showing "未完成" with its deadline.
            if(item.isTaskFinish()){
                taskUnCompleteAndTaskFinish(helper,item,position);
            } else {
                taskCompleteAndTaskFinish(helper,item,position);
            }
        }
    }

    /**
     * Unfinished layout: the deadline comes from taskendtime through
     * place_holder_student_last_time, the flag is red on a pink background, and the progress
     * figure is red. Counts use the number font, while the "/total" and "%" parts use the other
     * font.
     */
    private void taskCompleteAndTaskFinish(BaseViewHolder helper, StudentStudyTaskDetailsRes.StudentTaskDetailsItem item, int position){

        helper.setText(R.id.tvStudentTasksDetailsTitle,"讲次：" + item.coursename)
                .setText(R.id.tvStudentTasksDetailsDesc,mContext.getString(R.string.place_holder_student_last_time, DateUtils.getMM_DD_HH_mm(AppUtil.string2Long(item.taskendtime))))
                .setText(R.id.tvStudentTaskCompleteFlag, "未完成")
                .setTextColor(R.id.tvStudentTaskCompleteFlag, ContextCompat.getColor(mContext,R.color.color_FF4A46))
                .setBackgroundColor(R.id.tvStudentTaskCompleteFlag, ContextCompat.getColor(mContext,R.color.color_FFE8E8))
                .setText(R.id.tvStudyVideo,item.studyNodeNum)
                .setText(R.id.tvStudyVideoTotal,"/"+item.nodeVideoTotal)
                .setText(R.id.tvStudyQuestion,item.answerRight)
                .setText(R.id.tvStudyQuestionTotal,"/"+item.answerTotal)
                .setText(R.id.tvStudyProgress,item.lprogress)
                .setText(R.id.tvStudyProgressFlag,"%")
                .setTextColor(R.id.tvStudyProgress,ContextCompat.getColor(mContext,R.color.color_FF4A46))
                .setTextColor(R.id.tvStudyProgressFlag,ContextCompat.getColor(mContext,R.color.color_FF4A46))
                .setTypeface(UiUtil.getNumberFont(mContext),R.id.tvStudyProgress,R.id.tvStudyQuestion,R.id.tvStudyVideo)
                .setTypeface(UiUtil.getFZLTFont(mContext),R.id.tvStudyProgressFlag,R.id.tvStudyQuestionTotal,R.id.tvStudyVideoTotal);
    }

    /**
     * Finished layout: the finish time comes from finishedtime, the flag is blue, and the counts
     * are shown as value plus "/total", with progress followed by "%".
     */
    private void taskUnCompleteAndTaskFinish(BaseViewHolder helper, StudentStudyTaskDetailsRes.StudentTaskDetailsItem item, int position){

        helper.setText(R.id.tvStudentTasksDetailsTitle,"讲次：" + item.coursename)
                .setText(R.id.tvStudentTasksDetailsDesc, "完成时间：" + DateUtils.getMM_DD_HH_mm(AppUtil.string2Long(item.finishedtime)))
                .setText(R.id.tvStudentTaskCompleteFlag, "已完成")
                .setTextColor(R.id.tvStudentTaskCompleteFlag, ContextCompat.getColor(mContext,R.color.color_279DFF))
                .setText(R.id.tvStudyVideo,item.studyNodeNum)
                .setText(R.id.tvStudyVideoTotal,"/"+item.nodeVideoTotal)
                .setText(R.id.tvStudyQuestion,item.answerRight)
                .setText(R.id.tvStudyQuestionTotal,"/"+item.answerTotal)
                .setText(R.id.tvStudyProgress,item.lprogress)
                .setText(R.id.tvStudyProgressFlag,"%")
                .setTypeface(UiUtil.getNumberFont(mContext),R.id.tvStudyProgress,R.id.tvStudyQuestion,R.id.tvStudyVideo)
                .setTypeface(UiUtil.getFZLTFont(mContext),R.id.tvStudyProgressFlag,R.id.tvStudyQuestionTotal,R.id.tvStudyVideoTotal);
    }

    /**
     * Summary layout: hides the progress container and its label, and reuses the video and
     * question views for study time and correct rate. For example, inctime "25" is shown as "25分"
     * and rightRatio "80" as "80%".
     */
    private void allTaskComplete(BaseViewHolder helper, StudentStudyTaskDetailsRes.StudentTaskDetailsItem item, int position){

        helper.setGone(R.id.consStudyProgressContainer,false)
                .setGone(R.id.tvStudyProgressText,false)
                .setText(R.id.tvStudentTasksDetailsTitle,"讲次：" + item.coursename)
                .setText(R.id.tvStudentTasksDetailsDesc, "完成时间：" + DateUtils.getMM_DD_HH_mm(AppUtil.string2Long(item.finishedtime)))
                .setText(R.id.tvStudentTaskCorrectRateText, "习题正确率")
                .setText(R.id.tvStudentTaskCompleteFlag, "已完成")
                .setText(R.id.tvStudyVideo,item.inctime)
                .setText(R.id.tvStudyVideoTotal,"分")
                .setText(R.id.tvStudyQuestion,item.rightRatio)
                .setText(R.id.tvStudyQuestionTotal,"%")
                .setTypeface(UiUtil.getFZLTFont(mContext),R.id.tvStudyVideoTotal,R.id.tvStudyQuestionTotal)
                .setTypeface(UiUtil.getNumberFont(mContext),R.id.tvStudyVideo,R.id.tvStudyQuestion);
    }
}
