/*
 * Binds a grade picker list in which view type 0 is a grade cell and type 1 is a section header.
 * convert sends each holder to the matching setter. The source type chosen at construction decides
 * whether cells and headers get 8dp side margins. When the adapter is attached to a grid, a span
 * lookup makes headers fill a whole row while grades share it.
 */
package com.cyvitec.tiku.core.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.GradeCourse;

import java.util.ArrayList;

/**
 *  年级选择 Adapter：类型 0 为年级项，类型 1 为学段标题。
 */
public class HomeGradeAdapter extends BaseMultiItemQuickAdapter<GradeCourse, BaseViewHolder> {

    /**
     * 来源类型，0-用户，1-首页
     */
    public static final int SOURCE_USER = 0;
    public static final int SOURCE_HOME = 1;

    /**
     * Either SOURCE_USER or SOURCE_HOME; only SOURCE_HOME changes the margins, and any other value
     * leaves the layouts as inflated.
     */
    private int soureType;

    public HomeGradeAdapter(int source){
        super(new ArrayList<GradeCourse>());
        soureType = source;
        // These type numbers must match the values used in the switch in convert and in the span
        // lookup in onAttachedToRecyclerView.
        addItemType(0, R.layout.select_grade_item);
        addItemType(1, R.layout.select_grade_school);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeCourse item, int position) {
        // A null item skips binding, so a recycled holder keeps showing its earlier content.
        if(null == item){
            return;
        }
        switch (helper.getItemViewType()) {
            case 0:
                setGradeItem(helper, item, position);
                break;
            case 1:
                setSchoolSection(helper, item, position);
                break;
            default:
                break;
        }
    }

    /**
     * 设置学段部分
     * @param helper
     * @param item
     */
    private void setSchoolSection(BaseViewHolder helper, GradeCourse item, int position) {
        TextView tvSchoolSection = helper.getView(R.id.tvSchoolSection);
        if ( soureType == SOURCE_HOME) {//仅在首页时设置
            setLayoutParams(tvSchoolSection);
        }
        tvSchoolSection.setText(item.name);
    }

    /**
     * 设置年级item项
     *
     * @param helper   Holder
     * @param gradeEntity 实体
     */
    private void setGradeItem(BaseViewHolder helper, GradeCourse gradeEntity, int position) {
        TextView tvGradeName = helper.getView(R.id.tvGradeName);
        FrameLayout llCompleteContent = helper.getView(R.id.llCompleteContent);
        if ( soureType == SOURCE_HOME) {//仅在首页时设置
            setLayoutParams(llCompleteContent);
        }
        Drawable drawable;

        // Only state "1" lets isCheck choose between the selected and the plain background and
        // between white and dark text. Any other state, including null, gets the plain background
        // and greyed text whatever isCheck says.
        if (TextUtils.equals(gradeEntity.state, "1")) {
            drawable = ContextCompat.getDrawable(mContext, gradeEntity.isCheck ? R.drawable.round_1db4ff_r25 : R.drawable.bg_round_f4f6f9_r25);
            tvGradeName.setTextColor(ContextCompat.getColor(mContext, gradeEntity.isCheck ? R.color.white : R.color.black_555555));
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_round_f4f6f9_r25);
            tvGradeName.setTextColor(ContextCompat.getColor(mContext, R.color.color_CDD3D7));
        }
        // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            llCompleteContent.setBackground(drawable);
        } else {
            llCompleteContent.setBackgroundDrawable(drawable);
        }
        tvGradeName.setText(gradeEntity.name);
    }

    /**
     * 设置布局
     */
    private void setLayoutParams(View view) {
        // The cast requires the view's parent to be a LinearLayout; any other parent throws
        // ClassCastException. Setting the params again makes the view lay itself out with the new
        // margins.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = DeviceUtil.dip2px(mContext, 8);
        layoutParams.rightMargin = DeviceUtil.dip2px(mContext, 8);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grid layouts get the lookup; with other layout managers the span rules do not
        // apply.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Grade cells take one column and every other type spans the full row: with a
                    // span count of 3, grades sit three to a row and each header has its own row.
                    return getItemViewType(position) == 0 ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }
}
