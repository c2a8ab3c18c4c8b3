/*
 * Shows per-lesson data for a teacher's task. Each outer row holds a nested RecyclerView that
 * lists the item's answer entries through SubjectDetailsAdapter. A header view on that nested list
 * shows the lesson name and average study time. Set-up that must happen once per nested list
 * (adapter, divider, header) is kept on the RecyclerView, so later binds of a recycled row reuse
 * it. Clicks on the header or on a nested item open the entry's url through CyviTecProtocol in
 * mode 3.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.teacher;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recyclerview.SearchRecommendDivider;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.classes.TasksDataDetailsRes;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.SubjectDetailsAdapter;

import java.util.List;

public class TeacherTaskDataDetailsAdapter extends BaseQuickAdapter<TasksDataDetailsRes.TasksDataDetails, BaseViewHolder> {
    public TeacherTaskDataDetailsAdapter() {
        super(R.layout.item_teacher_task_data_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, TasksDataDetailsRes.TasksDataDetails item, int position) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A recycled row already carries its SubjectDetailsAdapter, which is reused. A new one is
        // created only on a row's first bind.
        SubjectDetailsAdapter adapter = (SubjectDetailsAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new SubjectDetailsAdapter();
        }
        // Item decorations accumulate on each call, so the divider is added only when none exists.
        // Both spacings are 20dp converted to pixels.
        if (recyclerView.getItemDecorationCount() < 1) {
            float space = DeviceUtil.dp2px(mContext.getResources(), 20f);
            recyclerView.addItemDecoration(new SearchRecommendDivider(space, space, 5, DividerItemDecoration.VERTICAL));
        }
        recyclerView.setHasFixedSize(true);
        ViewUtils.setNestRecycler(recyclerView);
        recyclerView.setAdapter(adapter);
        // The nested list is replaced with this item's answer entries on every bind.
        adapter.setNewData(item.answer);
        adapter.setOnItemClickListener(this::itemClickListener);
        // The header is stored as a view tag keyed by tvDetailsHeaderTitle, so later binds can
        // find it without inflating it again.
        LinearLayoutCompat headerView = (LinearLayoutCompat) recyclerView.getTag(R.id.tvDetailsHeaderTitle);
        // On the first bind the header is inflated, remembered in the tag, given its fixed title
        // with the bottom divider hidden, and added to the nested adapter. Later binds skip this
        // and rely on the tag, so the tag and the header count must stay in step for headerView to
        // be non-null below.
        if (adapter.getHeaderLayoutCount() < 1) {
            headerView = (LinearLayoutCompat) getItemView(R.layout.class_header_teacher_task_details, recyclerView);
            recyclerView.setTag(R.id.tvDetailsHeaderTitle, headerView);
            AppCompatTextView tvDetailsClassName = (AppCompatTextView) headerView.findViewById(R.id.tvDetailsClassName);
            tvDetailsClassName.setText("课时习题正确率");
            ViewUtils.setViewVisibility(headerView.findViewById(R.id.viewBottomDividingLine), View.GONE);
            adapter.addHeaderView(headerView);
        }
        // The lesson name and the average-duration text are rewritten on every bind, because a
        // reused header still shows the previous item's values.
        AppCompatTextView tvDetailsHeaderTitle = (AppCompatTextView) headerView.findViewById(R.id.tvDetailsHeaderTitle);
        tvDetailsHeaderTitle.setText("讲次：" + item.coursename);
        AppCompatTextView tvDetailsCompleteNumber = (AppCompatTextView) headerView.findViewById(R.id.tvDetailsCompleteNumber);
        tvDetailsCompleteNumber.setText(mContext.getString(R.string.place_holder_student_task_video_average_duration, UiUtil.getIntOrFloatString(item.studytime)));
        // The header opens this item's url. The cast requires mContext to be an Activity.
        headerView.setOnClickListener(v -> {
            CyviTecProtocol.protocolGoActivity((Activity) mContext, item.url, 3, "");
        });
    }

    /**
     * Handles a click on a nested entry by looking up the entry at the clicked position in the
     * nested adapter's data and opening its url.
     */
    private void itemClickListener(BaseQuickAdapter adapter, View view, int position) {
        List<TasksDataDetailsRes.TaskSubjectDetails> data = adapter.getData();
        TasksDataDetailsRes.TaskSubjectDetails taskSubjectDetails = data.get(position);
        CyviTecProtocol.protocolGoActivity((Activity) view.getContext(), taskSubjectDetails.url, 3, "");
    }
}
