/*
 * Renders daily task rows: an icon, an action button whose label is stacked vertically, a reward
 * line, and a title with a progress count. The button background depends on the task state. The
 * adapter starts with an empty list, and the helper methods build styled CharSequences with the
 * SpannableStringUtils builder for the chained setText calls.
 */
package com.cyvitec.tiku.classes.ui.adapter.dailytasks;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksRes;

import java.util.ArrayList;

public class DailyTasksAdapter extends BaseQuickAdapter<DailyTasksRes.Tasks, BaseViewHolder> {
    public DailyTasksAdapter() {
        super(R.layout.clas_item_daily_tasks_tasks_introduce, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyTasksRes.Tasks item, int position) {
        // A null entry binds nothing, so its row keeps whatever views it already had.
        if (item == null) {
            return;
        }
        GlideUtils.loadImageView(helper.itemView.getContext(), item.icon, (ImageView) helper.getView(R.id.ivTasksIcon));
        helper.setText(R.id.tvTasksRewardEventAction, getVerticalText(item.button))
                .setText(R.id.tvTasksRewardDesc, getRewardDesc(item.liveness, item.lnum))
                .setText(R.id.tvTasksTitleDes, getTitleDesc(item.title, item.progress, item.total))
                .setBackgroundRes(R.id.tvTasksRewardEventAction, getActionButtonBg(item.state));
    }

    // Puts each non-whitespace character on its own line.
    private CharSequence getVerticalText(String button) {
        if (!TextUtils.isEmpty(button)) {
            // The lookahead skips the last character, so "GO" becomes "G\nO" with no trailing
            // newline; an empty or null label is returned as is.
            return button.replaceAll("\\S{1}(?!$)", "$0\n").trim();
        } else {
            return button;
        }
    }

    private int getActionButtonBg(int state) {
        // State 0 maps to the go background, 1 to receive and 2 to complete; any other value falls
        // back to go.
        switch (state){
            case 0:
                return R.drawable.clas_bg_daily_tasks_action_go;
            case 1:
                return R.drawable.clas_bg_daily_tasks_action_receive;
            case 2:
                return R.drawable.clas_bg_daily_tasks_action_complete;
            default:
                return R.drawable.clas_bg_daily_tasks_action_go;
        }
    }

    private CharSequence getTitleDesc(String title, int progress, int total) {
        // Uses full-width parentheses, e.g. progress 2 and total 5 append "（2/5）" to the title,
        // and the 0.75 proportion follows the progress append so that the count is styled smaller
        // than the title.
        String progressDesc = "（" + progress + "/" + total + "）";
        return SpannableStringUtils.getBuilder(title)
                .append(progressDesc)
                .setProportion(0.75f)
                .create();
    }

    private CharSequence getRewardDesc(int liveness, int lnum) {
        // With liveness 10 and lnum 1 the text reads "活跃度 +10  抽奖次数 +1"; the color and bold calls
        // come right after each " +n" append so that the styling targets the numbers.
        return SpannableStringUtils.getBuilder("活跃度")
                .append(" +" + liveness)
                .setForegroundColor(Color.parseColor("#434D53"))
                .setBold()
                .append("  ")
                .append("抽奖次数")
                .append(" +" + lnum)
                .setForegroundColor(Color.parseColor("#434D53"))
                .setBold()
                .create();
    }
}
