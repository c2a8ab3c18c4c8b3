/*
 * Draws a horizontal strip of punch-card days. Each day has a sign icon, a date label, a line
 * joining it to the next day and, on unsigned days, a "+score" reward. The first position shows a
 * left merge view, and the last position hides the right line and merge view. The line width is
 * derived from the screen width so that five items and four lines fill it. State "1" marks a
 * signed day with a full-opacity icon, a yellow line and a dark date, or "今日" when istoday is "1".
 * Any other state shows a faded icon, a grey line and the score.
 */
package com.cyvitec.tiku.base.ui.adapter.task;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.TimeUtil;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.lib.entity.task.PunchCardDetailsEntity;

import java.util.ArrayList;

/**
 * Description :每日打卡多次adapter
 */
public class PunchCardAdapter extends BaseQuickAdapter<PunchCardDetailsEntity.PunchBean, BaseViewHolder> {

    public PunchCardAdapter() {
        super(R.layout.task_item_punchcard_contdays,new ArrayList<PunchCardDetailsEntity.PunchBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchCardDetailsEntity.PunchBean item, int position) {
        if(item == null)return;
        Context context=helper.itemView.getContext();
        // Both branches set visibility explicitly because holders move between positions.
        if(position==0){
            helper.getView(R.id.view_merge).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.view_merge).setVisibility(View.GONE);
        }
        //最后一个线 不要
        if(position==getData().size()-1){
            helper.setGone(R.id.view_merge_right,true);
            helper.getView(R.id.task_punchcard_item_line_right).setVisibility(View.GONE);
        }else {
            helper.setGone(R.id.view_merge_right,false);
            helper.getView(R.id.task_punchcard_item_line_right).setVisibility(View.VISIBLE);
        }
        // The line's width is recomputed on every bind from the current screen width.
        ViewGroup.LayoutParams params = helper.getView(R.id.task_punchcard_item_line_right).getLayoutParams();
        //设备屏幕宽度
        int screenWidth = ScreenUtil.getScreenWidth(context);
        //每个item的间隔宽度
        int itemWidth = ScreenUtil.dip2px(context, 37);
        //填充RecyclerView的宽度
        int paddingWidth = ScreenUtil.dip2px(context,20)*2;
        //每个item下方线的宽度
        params.width = (screenWidth - itemWidth * 5-paddingWidth)/4;
        // Five 37dp items and 20dp padding on each side are subtracted, and the rest is split
        // across four lines. If dip2px returns 111 and 60 px on a 1080 px screen, each line is
        // (1080-555-120)/4 = 101 px.
        helper.getView(R.id.task_punchcard_item_line_right).setLayoutParams(params);
        // state and istoday must be non-null here, since equals is called on them.
        if(item.state.equals("1")){
            helper.setImageResource(R.id.task_punchcard_item_sign_icon, R.drawable.task_punchcard_signin);
            helper.getView(R.id.task_punchcard_item_sign_icon).setAlpha(1);
            helper.setBackgroundColor(R.id.task_punchcard_item_line_right, Color.parseColor("#FFDE00"));
            helper.setTextColor(R.id.task_punchcard_item_date,Color.parseColor("#434D53"));
            if(item.istoday.equals("1")){
                helper.setText(R.id.task_punchcard_item_date,"今日");
            }else{
                // Only the first character is stripped, so a single-digit month loses its leading
                // zero while the day keeps its own.
                String dateString = TimeUtil.getStringFromDate(TimeUtil.getDateFromString(item.date,"yyyy-MM-dd"),"MM.dd");
                if(dateString.startsWith("0")){
                    dateString = dateString.substring(1,dateString.length());
                }
                helper.setText(R.id.task_punchcard_item_date,dateString);
            }
            // Signed days never show a score.
            helper.setGone(R.id.task_punchcard_item_score, false);
        }else{
            //签到下方背景图
            helper.setImageResource(R.id.task_punchcard_item_sign_icon, R.drawable.task_punchcard_unsign_bg);
            helper.getView(R.id.task_punchcard_item_sign_icon).setAlpha((float) 0.5);
            //底下线
            helper.setBackgroundColor(R.id.task_punchcard_item_line_right, Color.parseColor("#E6E9EB"));
            String dateString = TimeUtil.getStringFromDate(TimeUtil.getDateFromString(item.date,"yyyy-MM-dd"),"MM.dd");
            if(dateString.startsWith("0")){
                dateString = dateString.substring(1,dateString.length());
            }
            helper.setGone(R.id.task_punchcard_item_score,false);
            helper.setText(R.id.task_punchcard_item_date,dateString);
            helper.setTextColor(R.id.task_punchcard_item_date,Color.parseColor("#ABB5BC"));
            // The score view is first un-gone and then made visible, so it appears whatever state
            // the recycled holder was in.
            helper.setVisible(R.id.task_punchcard_item_score,true);
            helper.setText(R.id.task_punchcard_item_score,"+"+ item.scores);
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
