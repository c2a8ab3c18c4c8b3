/*
 * Lists students with their state for a published task. A mode set through setCompleteType chooses
 * whether rows show completed data (study minutes and answer rate) or in-progress data (a fixed
 * status text and progress).
 */
package com.cyvitec.tiku.new_classes.ui.adapter.teacher;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.classes.TeacherPublishTasksDetailsRes;
import com.cyvitec.tiku.new_classes.R;

public class PublishTaskCompletionStateAdapter extends BaseQuickAdapter<TeacherPublishTasksDetailsRes.TasksDetails, BaseViewHolder> {

    /**
     * 1 selects the completed mode. Any other value, including the default 0, selects the
     * in-progress mode.
     */
    private int type;

    public PublishTaskCompletionStateAdapter() {
        super(R.layout.item_classes_completion_state);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherPublishTasksDetailsRes.TasksDetails item, int position) {
        // With type 1 a studytime of "12" shows as "12min" and the answer rate fills the progress
        // field. Otherwise a fixed status text and item.progress are shown.
        helper.setText(R.id.tvStudyName, item.stuname)
                .setText(R.id.tvStudyState, type == 1 ? item.studytime + "min" : "学习中")
                .setText(R.id.tvStudyProgress, type == 1 ? item.answercrate : item.progress);
    }

    /**
     * Only rows bound after this call use the new mode. Rows already on screen change only when
     * they are rebound.
     */
    public void setCompleteType(int type) {
        this.type = type;
    }
}
