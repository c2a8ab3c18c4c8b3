/*
 * Shows one numbered RadioButton per EnglishAnswer, checked when item.answer equals item.choice.
 */
package com.garrora.qingke.sdkmod.com.ui.adapter;

import android.text.TextUtils;
import android.widget.RadioButton;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.EnglishAnswer;

import java.util.ArrayList;

public class StudyCommonResultAdapter extends BaseQuickAdapter<EnglishAnswer, BaseViewHolder>{

    public StudyCommonResultAdapter() {
        super(R.layout.qkcom_study_common_item_result_layout,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, EnglishAnswer item,int position) {
        RadioButton ivAnswerStatus = helper.getView(R.id.rbCorrentOrError);
        // Numbers start at 1, so position 0 shows "1"; the check uses TextUtils.equals, so two
        // null values also count as a match.
        ivAnswerStatus.setText(String.valueOf(position+1));
        ivAnswerStatus.setChecked(TextUtils.equals(item.answer,item.choice));
    }
}
