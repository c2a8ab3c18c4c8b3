/*
 * Binds class ranking entries to two row layouts chosen by item.type. Type 0 rows show a member's
 * rank number, avatar, current course and credits. Type 1 rows show a member who has not started,
 * with a remind button and an optional divider. convert switches on the same keys the constructor
 * registers with addItemType, so any other type binds nothing. setIsNeed shifts the rank numbers,
 * and the avatar and remind button are registered as child click targets for the host screen.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.classes.ClassRankingItem;

import java.util.ArrayList;

public class ClassesRankFlowerAdapter extends BaseMultiItemQuickAdapter<ClassRankingItem, BaseViewHolder> {

    /**
     * Read on every bind to pick the first rank number, 4 when true and 1 when false.
     */
    private boolean isNeed;

    public ClassesRankFlowerAdapter() {
        super(new ArrayList<ClassRankingItem>());
        addItemType(0, R.layout.clas_adapter_classes_ranking_flower_item);
        addItemType(1, R.layout.clas_adapter_classes_ranking_not_studying);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ClassRankingItem item, int position) {
        if (item == null) return;
        switch (item.type) {
            case 0:
                GlideUtils.loadAvatar(mContext, item.onpic, (CircleImageView) helper.getView(R.id.civAvatar));
                helper.setText(R.id.tv_user_name, item.uname);
                helper.setText(R.id.tv_study_num, setStudyingText(item.tname));
                // The credits field fills the view with id tv_achieve_num in the flower layout.
                helper.setText(R.id.tv_achieve_num, item.credits + "");
                TextView achieveView = (TextView) helper.getView(R.id.tv_achieve_num);
                TextView textView = (TextView) helper.getView(R.id.tv_sort);
                UiUtil.setFonntsBebasNeue(mContext, textView);
                UiUtil.setFonntsBebasNeue(mContext, achieveView);
                // The rank comes from the adapter position: position 0 shows "1", or "4" when
                // isNeed is set, and position 5 shows "6" or "9".
                if (isNeed) {
                    textView.setText(String.valueOf(position + 4));
                }else{
                    textView.setText(String.valueOf(position+1));
                }
                helper.addOnClickListener(R.id.civAvatar);
                break;
            case 1:
                RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.rl_type_line);
                // Each item decides whether its divider shows, so the data marks where the line
                // appears.
                if (item.isShowLine) {
                    relativeLayout.setVisibility(View.VISIBLE);
                } else {
                    relativeLayout.setVisibility(View.GONE);
                }
                GlideUtils.loadAvatar(mContext, item.onpic, (CircleImageView) helper.getView(R.id.civAvatar));
                helper.setText(R.id.tv_user_name, item.uname);
                helper.setText(R.id.tv_study_num, setStudyingText(item.tname));
                TextView remindItView = (TextView) helper.getView(R.id.tv_remind_it);
                // isremind == 1 selects the button and labels it "已提醒", and any other value resets
                // both. Both cases are set because rows are recycled.
                if (item.isremind == 1) {
                    remindItView.setSelected(true);
                    remindItView.setText("已提醒");
                } else {
                    remindItView.setSelected(false);
                    remindItView.setText("提醒TA");
                }
                helper.addOnClickListener(R.id.tv_remind_it);
                helper.addOnClickListener(R.id.civAvatar);
                break;
        }
    }

    /**
     * Only stores the flag and does not notify the adapter, so rows already on screen keep their
     * numbers until they are rebound.
     */
    public void setIsNeed(boolean isNeed) {
        this.isNeed = isNeed;
    }



    private SpannableStringBuilder getShowText(String eachOne,String number,String name,String color){
        if (TextUtils.isEmpty(number)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(eachOne);
        SpannableString spannableString = new SpannableString(number);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(colorSpan,0,number.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        builder.append(name);
        return builder;
    }


    /**
     * A null or empty course name gives "还未开始学习". Otherwise a space separates the name from "正在学",
     * so "Math" gives "正在学 Math".
     */
    private String setStudyingText(String studyText) {
        return TextUtils.isEmpty(studyText) ? "还未开始学习" : "正在学 " + studyText;
    }
}
