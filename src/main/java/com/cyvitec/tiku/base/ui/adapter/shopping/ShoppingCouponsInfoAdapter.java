/*
 * Shows GradeCourse rows using the coupons info item layout. The constructor fills the list with
 * four default-constructed GradeCourse entries, so four rows appear before any data arrives.
 */
package com.cyvitec.tiku.base.ui.adapter.shopping;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.GradeCourse;

import java.util.ArrayList;

public class ShoppingCouponsInfoAdapter extends BaseQuickAdapter<GradeCourse, BaseViewHolder> {

    public ShoppingCouponsInfoAdapter() {
        super(R.layout.shopping_coupons_info_item, new ArrayList<>());
        // The superclass starts with an empty list, and setNewData then replaces it with these
        // four entries.
        ArrayList<GradeCourse> gradeCourses = new ArrayList<>();
        gradeCourses.add(new GradeCourse());
        gradeCourses.add(new GradeCourse());
        gradeCourses.add(new GradeCourse());
        gradeCourses.add(new GradeCourse());
        setNewData(gradeCourses);
    }


    @Override
    protected void convert(BaseViewHolder helper, GradeCourse item, int position) {


    }

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }
}
