/*
 * Binds GradeCourse items into a RecyclerView with two view types: type 0 is a grade cell that can
 * be checked, and type 1 is a header showing only the item's name. convert picks the binder from
 * the holder's view type. setGradeItem colours the cell from item.state and item.isCheck, and
 * calls setLayoutParams so three cells fit across a row. When the adapter is attached to a grid,
 * the span lookup gives type 0 one span and every other type the whole row, so headers start a new
 * line.
 */
package com.cyvitec.tiku.base.ui.adapter.shopping;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.GradeCourse;

import java.util.ArrayList;

/**
 * Description :切换年级
 */
public class ShoppingGradeChangeAdapter extends BaseMultiItemQuickAdapter<GradeCourse, BaseViewHolder> {



    /**
     * Only view types 0 and 1 get a layout, and the list starts empty.
     */
    public ShoppingGradeChangeAdapter() {
        super(new ArrayList<GradeCourse>());
        addItemType(0, R.layout.shopping_change_grade_item);
        addItemType(1, R.layout.home_change_grade_school);
    }


    @Override
    protected void convert(BaseViewHolder helper, GradeCourse item, int position) {

        // A null item binds nothing, so a recycled view keeps whatever it showed before.
        if(item == null){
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

    @Override
    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    private void setSchoolSection(BaseViewHolder helper, GradeCourse item, int position) {

        TextView tvSchoolSection = helper.getView(R.id.tvSchoolSection);
        tvSchoolSection.setText(item.name);
    }

    /**
     * The background, text colour and checkbox are all set in each branch, because holders are
     * reused between items with different states.
     */
    private void setGradeItem(BaseViewHolder helper, GradeCourse item, int position) {
        TextView tvGradeName = helper.getView(R.id.tvGradeName);
        FrameLayout llCompleteContent = helper.getView(R.id.llCompleteContent);
        CheckBox checkbox = helper.getView(R.id.checkbox);

        setLayoutParams(llCompleteContent);

        //1启用
        Drawable backgroundDrawable;
        // Only state "1" is enabled, and TextUtils.equals also accepts a null state. Any other
        // state is drawn grey and unchecked even if isCheck is true.
        if (TextUtils.equals(item.state, "1")) {
            backgroundDrawable = ContextCompat.getDrawable(mContext, item.isCheck ? R.drawable.round_19279dff_r6 : R.drawable.bg_round_f4f6f9_r6);
            tvGradeName.setTextColor(ContextCompat.getColor(mContext,item.isCheck?R.color.color_279DFF : R.color.color_797D80));
            checkbox.setChecked(item.isCheck);
        } else {
            backgroundDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_round_f4f6f9_r6);
            tvGradeName.setTextColor(ContextCompat.getColor(mContext,R.color.color_CDD3D7));
            checkbox.setChecked(false);
        }
        // setBackground exists from API 16. Older devices fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            llCompleteContent.setBackground(backgroundDrawable);
        } else {
            llCompleteContent.setBackgroundDrawable(backgroundDrawable);
        }
        tvGradeName.setText(item.name);

    }

    /**
     *  这里对控件宽度和左右边距进行设置，每行三个
     * @param view
     */
    private void setLayoutParams(View view) {

        // The cast requires the cell's parent to be a LinearLayout. Width is the screen minus 12dp
        // and 20dp paddings on both sides, split three ways. If dip2px gives 36 and 60 px on a
        // 1080 px screen, that is (1080-72-120)/3 = 296 px, plus 6dp margins each side.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        //宽
        layoutParams.width = (DeviceUtil.getScreenW(mContext) - DeviceUtil.dip2px(mContext, 12) * 2 - DeviceUtil.dip2px(mContext, 20) *2) / 3;
        layoutParams.leftMargin = DeviceUtil.dip2px(mContext, 6);
        layoutParams.rightMargin = DeviceUtil.dip2px(mContext, 6);
        // The params are set back on the view so the new width and margins are applied.
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers keep their default one-cell-per-item sizing.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // With a span count of 3, three grade cells share a row and each header fills
                    // a row.
                    return getItemViewType(i) == 0? 1:gridManager.getSpanCount();
                }
            });
        }
    }
}
