/*
 * Binds each StudentTaskItem of a class homework list: title, deadline, start time, publishing
 * teacher, finished versus total people, and completed versus total lectures. Below that it shows
 * a teacher-urge prompt, a praise strip, or both. With no praise entries the strip is hidden, and
 * the prompt shows only when expnum is at least 1. With praise entries, the row's nested
 * horizontal list of overlapping avatars is reused or created, filled with zanlist, and its
 * container becomes a child click target.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.student;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.customview.divider.HorizontalOverlapItemDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentStudyTasksRes;
import com.cyvitec.tiku.new_classes.R;

/**
 * 学生课堂作业任务列表
 */
public class StudentStudyTasksAdapter extends BaseQuickAdapter<StudentStudyTasksRes.StudentTaskItem, BaseViewHolder> {

    public StudentStudyTasksAdapter() {
        super(R.layout.item_student_study_task);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudentStudyTasksRes.StudentTaskItem item, int position) {

        // Time fields are strings parsed with string2Long before formatting; the complete-people
        // text receives finishnum and then tasknum, in that order.
        holder.setText(R.id.tvStudentTaskItemTitle,item.name)
                .setText(R.id.tvStudentTaskLastTime,stringWrap(R.string.place_holder_student_last_time,DateUtils.getMM_DD_HH_mm(AppUtil.string2Long(item.etime))))
                .setText(R.id.tvStudentTaskStartTime, DateUtils.getMM_DD_HH_mm(AppUtil.string2Long(item.ctime)))
                .setText(R.id.tvStudentTaskTeacherName,stringWrap(R.string.place_holder_publish_man,item.teachername))
                .setText(R.id.tvStudentTaskCompleteNumber,stringWrap(R.string.student_task_complete_people_number,item.finishnum,item.tasknum))
                .setText(R.id.tvStudentTaskCompleteProgress,item.taskexcoursenum)
                .setTypeface(R.id.tvStudentTaskCompleteProgress, UiUtil.getNumberFont(mContext))
                .setText(R.id.tvStudentTaskCompleteTotal,"/"+item.taskcoursenum)
                .setTypeface(R.id.tvStudentTaskCompleteTotal,UiUtil.getFZLTFont(mContext));

        if(AppUtil.isEmptyColls(item.zanlist)){
            holder.setGone(R.id.llStudentPraiseListContainer,false);

            // An expnum below 1 hides both the divider and the prompt. A value such as "2" shows
            // the prompt with 2 filled into place_holder_teacher_urge_number.
            if(AppUtil.string2Int(item.expnum) < 1){
                holder.setGone(R.id.viewDividingLine2,false)
                        .setGone(R.id.tvStudentTaskTeacherPrompt,false);
            } else {
                holder.setGone(R.id.viewDividingLine2,true)
                        .setGone(R.id.tvStudentTaskTeacherPrompt,true)
                        .setText(R.id.tvStudentTaskTeacherPrompt,mContext.getString(R.string.place_holder_teacher_urge_number,item.expnum));
            }

        } else {
            // With praise present, the divider always shows, and the prompt shows only when expnum
            // is at least 1.
            holder.setGone(R.id.viewDividingLine2,true)
                    .setGone(R.id.tvStudentTaskTeacherPrompt,AppUtil.string2Int(item.expnum) >= 1)
                    .setText(R.id.tvStudentTaskTeacherPrompt,mContext.getString(R.string.place_holder_teacher_urge_number,item.expnum))
                    .setGone(R.id.rvStudentListPraiseList,true)
                    .setGone(R.id.llStudentPraiseListContainer,true)
                    .addOnClickListener(R.id.llStudentPraiseListContainer);

            RecyclerView listPraiseList = holder.getView(R.id.rvStudentListPraiseList);
            listPraiseList.setHasFixedSize(true);
            ViewUtils.setNestRecycler(listPraiseList);

            // Row views are recycled, so the nested list may already carry an adapter and
            // decoration from an earlier bind; the cast expects only CircularHeaderIconAdapter to
            // be set on it.
            CircularHeaderIconAdapter praiseAdapter = (CircularHeaderIconAdapter) listPraiseList.getAdapter();

            // Without this guard, every rebind would add another 10dp overlap decoration and the
            // overlap would grow.
            if(listPraiseList.getItemDecorationCount() < 1){
                listPraiseList.addItemDecoration(new HorizontalOverlapItemDecoration(DeviceUtil.dip2px(mContext,10)));
            }

            if(praiseAdapter == null){
                praiseAdapter = new CircularHeaderIconAdapter();
                listPraiseList.setAdapter(praiseAdapter);
            }

            // Replaces the avatars left by the previous item that used this recycled row.
            praiseAdapter.setNewData(item.zanlist);

            // A praise count above zero shows the count label; zero or less hides it.
            if(AppUtil.string2Int(item.zannum) > 0){
                holder.setVisible(R.id.rvStudentListPraiseNumber,true)
                        .setText(R.id.rvStudentListPraiseNumber,mContext.getString(R.string.student_study_task_praise_number,item.zannum));
            } else {
                holder.setGone(R.id.rvStudentListPraiseNumber,false);
            }

        }
    }

    /**
     * The cast passes the array itself as the varargs, so each string fills one format placeholder
     * in order.
     */
    private String stringWrap(int stringResId, String... arg){

        return mContext.getString(stringResId,(Object[]) arg);
    }
}
