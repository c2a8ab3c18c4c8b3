/*
 * Shows one numbered circle per answered question. Each circle is green when QuestionUtil judges
 * the answer correct and red otherwise. The adapter starts with an empty list.
 */
package com.garrora.qingke.sdkmod.nat.ui.adapter;

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.utils.QuestionUtil;

import java.util.ArrayList;

/**
 * 单元测评和闯关测评结果
 */
public class NatUnitOrTestResultAdapter extends BaseQuickAdapter<AnswerItemW, BaseViewHolder> {

    public NatUnitOrTestResultAdapter() {
        super(R.layout.qknat_item_unit_reuslt, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerItemW item, int position) {
        // Shown 1-based, so position 0 displays "1".
        helper.setText(R.id.tvNum, String.valueOf(position + 1));
        // Only qtype is set on this Question, and only that field is read back below.
        Question question = new Question();
        question.qtype = item.qtype;
        // The question type, the answer and the choice decide the colour.
        helper.setBackgroundRes(R.id.ll_item_root, QuestionUtil.judgeQuestion(question.qtype, item.answer, item.choice) ? R.drawable.qkcom_bg_circle_green : R.drawable.qkcom_math_bg_circle_red);
    }
}
