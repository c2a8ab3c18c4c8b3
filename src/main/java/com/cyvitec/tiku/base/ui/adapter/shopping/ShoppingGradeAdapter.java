/*
 * Shows a list of strings, binding each one into tv_grade of the grade-check item layout. The
 * no-argument constructor starts with an empty list; the other uses the caller's list.
 */
package com.cyvitec.tiku.base.ui.adapter.shopping;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;

import java.util.ArrayList;

/**
 * 年级选择Item
 */
public class ShoppingGradeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ShoppingGradeAdapter() {
        super(R.layout.shop_item_grade_check, new ArrayList<String>());
    }

    public ShoppingGradeAdapter(ArrayList<String> list) {
        super(R.layout.shop_item_grade_check, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        // Null entries are skipped, so the view keeps whatever text it last showed.
        if (item == null) return;
        helper.setText(R.id.tv_grade, item);
    }


}
