/*
 * Fills rows of a study-analysis list from per-item results. The name, login rate, task rate and
 * average login time are shown as text. Each row also gets an icon picked at random from a fixed
 * set of five drawables.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.teacher;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.StudySituationAnalysisRes;
import com.cyvitec.tiku.new_classes.R;

public class AnalyzeAdapter extends BaseQuickAdapter<StudySituationAnalysisRes.ItemStudyAnalysis, BaseViewHolder> {
    private int[] img = new int[]{R.drawable.clas_analysis_one, R.drawable.clas_analysis_two, R.drawable.clas_analysis_three, R.drawable.clas_analysis_four, R.drawable.clas_analysis_five};

    public AnalyzeAdapter() {
        super(R.layout.clas_item_teacher_analyze);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudySituationAnalysisRes.ItemStudyAnalysis item, int position) {
        // Math.random() is in [0,1), so scaling by img.length (5) and truncating gives an index
        // from 0 to 4. The pick repeats on every bind, so a row's icon can change when it is
        // rebound.
        int index = (int)(Math.random()*img.length);
        // Only the task rate goes through UiUtil.getIntString. The three numeric text views then
        // share the number typeface.
        helper.setText(R.id.schoolNameText,item.name)
                .setText(R.id.studentCountText, item.loginrate)
                .setText(R.id.courseCompleteText,UiUtil.getIntString(item.taskrate))
                .setText(R.id.taskCompleteText,item.loginavgtime)
                .setImageResource(R.id.iconImageView,img[index])
                .setTypeface(UiUtil.getNumberFont(mContext),R.id.courseCompleteText,R.id.taskCompleteText,R.id.studentCountText);
    }
}
