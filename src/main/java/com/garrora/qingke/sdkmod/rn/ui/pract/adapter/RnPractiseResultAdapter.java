/*
 * Turns each question entry of a practice result into a list row with a right or wrong icon and a
 * numbered label. The activity supplies the list through setNewData and receives clicks on each
 * row's analysis view through its child click listener.
 */
package com.garrora.qingke.sdkmod.rn.ui.pract.adapter;

import android.text.TextUtils;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiPractise;

import java.util.ArrayList;

public class RnPractiseResultAdapter extends BaseQuickAdapter<AiPractise.RecordBean.AnswerBean.SdataBean, BaseViewHolder> {


    public RnPractiseResultAdapter() {
        super(R.layout.qkrn_practise_result_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, AiPractise.RecordBean.AnswerBean.SdataBean item, int position) {


        // TextUtils.equals counts two nulls as equal, so a question with no answer and no choice
        // shows as correct.
        if (TextUtils.equals(item.answer, item.choice)) {
            helper.setImageResource(R.id.ivQuestionState, R.drawable.qkwdt_ic_question_r);
        } else {
            helper.setImageResource(R.id.ivQuestionState, R.drawable.qkwdt_ic_question_w);
        }

        // The position is zero-based, so the first row reads question 1.
        helper.setText(R.id.tvQuestionIndex, "第" + (position + 1) + "题");
        // Registers the analysis view so its taps reach the activity's OnItemChildClickListener.
        helper.addOnClickListener(R.id.tvQuestionAnalysis);
    }

}
