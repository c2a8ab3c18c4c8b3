/*
 * Shows the tasks a teacher has published, one row per task. Each row shows the name, class,
 * course packet, a formatted publish time and a completion block. That block combines a progress
 * image, a percentage text and a finished/total count derived from the task's string counts.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.teacher;

import android.content.Context;
import android.view.View;

import com.cyvitec.tiku.core.customview.circle.RoundRectFProgressImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.text.SpanUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.entity.classes.TeacherTasksListRes;
import com.cyvitec.tiku.new_classes.R;

public class TeacherPublishTaskListAdapter extends BaseQuickAdapter<TeacherTasksListRes.TeacherTasksEntry, BaseViewHolder> {
    public TeacherPublishTaskListAdapter() {
        super(R.layout.item_teacher_pulish_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherTasksListRes.TeacherTasksEntry item, int position) {
        // A null entry hides the whole row, and the next line makes a non-null entry visible
        // again. This matters because recycled rows may have been hidden earlier.
        if (item == null) {
            ViewUtils.setViewVisibility(helper.itemView, View.GONE);
            return;
        }
        ViewUtils.setViewVisibility(helper.itemView, View.VISIBLE);
        // The item view's context is used to format the placeholder strings for packet name and
        // publish time.
        Context context = helper.itemView.getContext();
        helper.setText(R.id.tvTeacherPublishEntityTitle, item.name)
                .setText(R.id.tvTeacherPublishClassName, item.classname)
                .setText(R.id.tvTeacherPublishCompletionRadio, context.getString(R.string.place_holder_course_study, item.packetname))
                .setText(R.id.tvTeacherPublishTime, context.getString(R.string.place_holder_publish_time, DateUtils.getMM_DD_HH_mm(AppUtil.string2Long(item.ctime))));
        // The completion block is filled after the text fields and uses the same holder.
        setCompleteProgress(helper, item);
    }

    /**
     * Parses the finished and total counts, draws the progress image and writes the percentage and
     * count texts.
     */
    private void setCompleteProgress(BaseViewHolder helper, TeacherTasksListRes.TeacherTasksEntry item) {
        RoundRectFProgressImageView progress = helper.getView(R.id.rpivCompleteProgress);
        float taskCount = AppUtil.string2Int(item.tasknum);
        float finishCount = AppUtil.string2Int(item.finishnum);
        // Example: tasknum "8" and finishnum "6" give rate 0.75, which becomes 75 for both the
        // progress and the percent text.
        float rate = finishCount / taskCount;
        // A total of zero or less sets the progress to 0 instead of using rate.
        if (taskCount <= 0) {
            progress.setProgress(0);
        } else {
            progress.setProgress(Math.round(rate * 100));
        }
        // The percent text uses rate directly. With both counts 0, rate is NaN and Math.round
        // gives 0, so "0 %" is shown. The " %" part is drawn at half size.
        CharSequence finishPercent = SpanUtils.bigTextAndSmall(String.valueOf(Math.round(rate * 100)), " %", 0.5f);
        helper.setTypeface(R.id.tvTeacherPublishCompletePercent, UiUtil.getNumberFont(progress.getContext()))
                .setText(R.id.tvTeacherPublishCompletePercent, finishPercent)
                .setText(R.id.tvCompleteNumber, StaticContext.getContext().getString(R.string.teacher_task_complete_people_number, item.finishnum, item.tasknum));
    }
}
