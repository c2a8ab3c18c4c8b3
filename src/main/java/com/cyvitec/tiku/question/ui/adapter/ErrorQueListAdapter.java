/*
 * Lists wrong-answer questions as numbered rows with the error_que_list_txt_item layout, starting
 * from an empty list.
 */
package com.cyvitec.tiku.question.ui.adapter;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.question.R;

import java.util.ArrayList;

/**
 * @description :错题题目列表
 */
public class ErrorQueListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ErrorQueListAdapter() {
        super(R.layout.error_que_list_txt_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // Only the 1-based position is shown and the item itself is ignored, so position 0
        // displays "1" and position 9 displays "10".
        helper.setText(R.id.tvQueNum,String.valueOf((position+1)));
    }
}
