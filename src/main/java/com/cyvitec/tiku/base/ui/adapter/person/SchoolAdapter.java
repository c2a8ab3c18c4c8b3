/*
 * Binds School items into selectable rows, starting from an empty ArrayList. Each item's isChecked
 * flag picks the name colour and whether the radio button is shown. The button's own checked state
 * is never set here.
 */
package com.cyvitec.tiku.base.ui.adapter.person;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.School;

import java.util.ArrayList;

/**
 * Description：选择学校
 */

public class SchoolAdapter extends BaseQuickAdapter<School, BaseViewHolder> {

    public SchoolAdapter() {
        super(R.layout.user_activity_school_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, School item, int position) {
        TextView tvSchoolName = (TextView) helper.getView(R.id.tvSchoolName);
        tvSchoolName.setText(item.name);
        tvSchoolName.setTextColor(ContextCompat.getColor(mContext, item.isChecked ? R.color.blue_31c27c : R.color.gray_333333));
        ((RadioButton) helper.getView(R.id.rbIsCheckSchool)).setVisibility(item.isChecked ? View.VISIBLE : View.INVISIBLE);
    }
}
