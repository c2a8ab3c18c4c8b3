/*
 * Lists per-question results of a task. Each row shows its question number and its correct rate,
 * with a smaller percent sign. When the list uses a GridLayoutManager, position 0 spans the full
 * row and every other position takes one column. Spans are left alone for any other layout
 * manager.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.text.SpanUtils;
import com.cyvitec.tiku.lib.entity.classes.TasksDataDetailsRes;
import com.cyvitec.tiku.new_classes.R;

public class SubjectDetailsAdapter extends BaseQuickAdapter<TasksDataDetailsRes.TaskSubjectDetails, BaseViewHolder> {

    public SubjectDetailsAdapter() {
        super(R.layout.item_child_teacher_task_data_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, TasksDataDetailsRes.TaskSubjectDetails item, int position) {
        // Question numbers count from 1 using the adapter position; position 0 shows question 1
        // and position 4 shows question 5.
        helper
                .setText(R.id.tvDetailsQuestionsNumber, "第" + (position + 1) + "题")
                .setText(R.id.tvDetailsCompletionRate, SpanUtils.bigTextToSmall(item.correct, "%"));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager){
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // With a span count of 4, position 0 takes all 4 columns, and positions 1 to 8 then
            // fill two rows of 4.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //第一项占满整行，其余各占一列
                    return position==0?gridManager.getSpanCount():1;
                }
            });
        }
    }
}
