/*
 * Binds GradeCourse items into grid or list rows, starting from an empty ArrayList. Each row's
 * look depends only on the item's isCheck flag. That flag switches the name colour between white
 * and dark gray, and the row background between the selected_checked and selected_uncheck
 * drawables.
 */
package com.cyvitec.tiku.base.ui.adapter.person;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.GradeCourse;

import java.util.ArrayList;

public class GradeAdapter extends BaseQuickAdapter<GradeCourse, BaseViewHolder> {

    public GradeAdapter() {
        super(R.layout.select_grade_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeCourse item, int position) {
        TextView tvGradeName = (TextView) helper.getView(R.id.tvGradeName);
        // Colour and background are set on every bind, both ways, so a recycled row never keeps
        // the previous item's checked look.
        tvGradeName.setTextColor(ContextCompat.getColor(mContext, item.isCheck ? R.color.white : R.color.black_555555));
        tvGradeName.setText(item.name);

        FrameLayout frameLayout = (FrameLayout) helper.getView(R.id.llCompleteContent);
        Drawable drawable = ContextCompat.getDrawable(mContext, item.isCheck ? R.drawable.selected_checked : R.drawable.selected_uncheck);
        // setBackground exists only from API 16; older devices use setBackgroundDrawable with the
        // same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            frameLayout.setBackground(drawable);
        } else {
            frameLayout.setBackgroundDrawable(drawable);
        }
    }
}
