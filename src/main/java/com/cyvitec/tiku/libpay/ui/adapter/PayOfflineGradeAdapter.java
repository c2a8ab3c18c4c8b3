/*
 * Shows offline grades as cards whose checked or unchecked look depends on whether the grade's
 * value string is in a selection set held by the adapter. Selection is tracked by value rather
 * than by position or item flag. Callers read or replace the set through the getter and setter and
 * then rebind to show the change.
 */
package com.cyvitec.tiku.libpay.ui.adapter;

import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.newentity.PayOfflineGrade;
import com.cyvitec.tiku.libpay.R;

import java.util.ArrayList;
import java.util.HashSet;

public class PayOfflineGradeAdapter extends BaseQuickAdapter<PayOfflineGrade, BaseViewHolder> {
    /**
     * Holds PayOfflineGrade.value strings. Being a set, adding a value twice has no effect, and
     * any grades that share a value show as selected together.
     */
    private HashSet<String> currentSelect;

    public PayOfflineGradeAdapter() {
        super(R.layout.pay_offline_list_item,new ArrayList<>());
        currentSelect = new HashSet<>();
    }



    @Override
    protected void convert(BaseViewHolder helper, PayOfflineGrade item, int positon) {
        TextView tvGradeName = helper.getView(R.id.tvGradeName);
        tvGradeName.setText(item.name);
        LinearLayout llContent = helper.getView(R.id.llCompleteContent);
        int gradeSelBgResId;
        // A null item.value is allowed by HashSet.contains and counts as selected only if null was
        // added to the set.
        if(currentSelect.contains(item.value)){
            gradeSelBgResId = R.drawable.pay_offline_grade_selected_checked;
            tvGradeName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else {
            gradeSelBgResId = R.drawable.pay_offline_grade_selected_uncheck;
            tvGradeName.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        }
        // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices fall back to
        // the older setBackgroundDrawable call with the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            llContent.setBackground(ContextCompat.getDrawable(mContext,gradeSelBgResId));
        }else {
            llContent.setBackgroundDrawable(ContextCompat.getDrawable(mContext,gradeSelBgResId));
        }
    }

    /**
     * Returns the adapter's own set, so callers that add or remove values change what the next
     * bind shows. Visible rows redraw only after a notify call.
     */
    public HashSet<String> getCurrentSelect() {
        return currentSelect;
    }

    /**
     * Replaces the set reference used by convert. It must not be null, because convert calls
     * contains on it for every row.
     */
    public void setCurrentSelect(HashSet<String> currentSelect) {
        this.currentSelect = currentSelect;
    }
}
