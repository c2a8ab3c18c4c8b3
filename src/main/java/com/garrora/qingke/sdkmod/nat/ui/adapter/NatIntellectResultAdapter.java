/*
 * Lists answer results in two row types. Type 1 rows show the question number in Chinese numerals
 * and a right/wrong icon. Type 2 rows show a 下一步 button. Row styling depends on the row's
 * position: the first row hides its top divider, and the second-to-last row gets a button-style
 * background.
 */
package com.garrora.qingke.sdkmod.nat.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.utils.Number2Chinese;

import java.util.ArrayList;

public class NatIntellectResultAdapter extends BaseMultiItemQuickAdapter<AnswerItemW, BaseViewHolder> {

    public NatIntellectResultAdapter() {
        super(new ArrayList<>());
        // Items must report type 1 or 2 to match these layouts.
        addItemType(1, R.layout.qknat_item_intell_result_normal);
        addItemType(2, R.layout.qknat_item_intell_result_btn);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnswerItemW item, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                // The first row has nothing above it, so its top divider is hidden.
                if (position == 0) {
                    holder.getView(R.id.viewDividerTop).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.viewDividerTop).setVisibility(View.VISIBLE);
                }
                // Styles the row just before the last. With 6 items, row 4 gets this background,
                // which assumes the last row is the button row.
                if (position == (getItemCount() - 2)) {
                    holder.getView(R.id.ll_bg).setBackgroundResource(R.drawable.qknat_bg_english_result_btn);
                } else {
                    holder.getView(R.id.ll_bg).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }

                // Passes the 1-based number, for example 3 for position 2.
                holder.setText(R.id.tvQuestionIndex, "第" + Number2Chinese.numberToChinese(position + 1) + "题");
                // Only the exact value "1" counts as right; null or any other value shows the
                // wrong icon.
                if (TextUtils.equals(item.isright, "1")) {
                    holder.setImageResource(R.id.ivQuestionState, R.drawable.qkwdt_ic_question_r);
                } else {
                    holder.setImageResource(R.id.ivQuestionState, R.drawable.qkwdt_ic_question_w);
                }
                break;
            case 2:
                holder.setText(R.id.tv_continue, "下一步");
                break;
        }
    }
}
