/*
 * Binds GradeCourse items into a RecyclerView grid with two kinds of row: view type 0 draws a
 * grade cell and type 1 draws a full-width section heading. convert passes each item to
 * setGradeItem or setSchoolSection according to the holder's view type. setGradeItem sizes every
 * cell through setLayoutParams so that three cells fit across the screen. onAttachedToRecyclerView
 * installs a span lookup only when the layout manager is a GridLayoutManager, and it then makes
 * headings take a whole row. A grade cell's look depends on the item's state and isCheck fields.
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

public class HomeGradeChangeAdapter extends BaseMultiItemQuickAdapter<GradeCourse, BaseViewHolder> {

    private int soureType;

    /**
     * The adapter starts with an empty list. View type 0 maps to the grade-cell layout and type 1
     * to the section-heading layout, and these numbers must match the types items report, the
     * switch in convert and the span lookup.
     */
    public HomeGradeChangeAdapter(int soureType) {
        super(new ArrayList<>());
        this.soureType = soureType;
        addItemType(0, R.layout.home_change_grade_item);
        addItemType(1, R.layout.home_change_grade_school);
    }
    @Override
    protected void convert(BaseViewHolder helper, GradeCourse item, int position) {
        // A null item is skipped, so the recycled view keeps whatever it was last bound to.
        if (item == null) return;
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

    private void setSchoolSection(BaseViewHolder helper, GradeCourse item, int position) {
        TextView tvSchoolSection = helper.getView(R.id.tvSchoolSection);
        tvSchoolSection.setText(item.name);
    }

    /**
     * The cell is resized on every bind because recycled views pass through here again.
     */
    private void setGradeItem(BaseViewHolder helper, GradeCourse item, int position) {
        TextView tvGradeName = helper.getView(R.id.tvGradeName);
        FrameLayout llCompleteContent = helper.getView(R.id.llCompleteContent);
        setLayoutParams(llCompleteContent);
        Drawable background;
        // Only state "1" lets the cell look selectable, and isCheck then picks between the checked
        // drawable and color and the plain ones. Any other state, including null, gets the plain
        // background and the disabled text color.
        if (TextUtils.equals(item.state, "1")) {  //1可点击 0不可点击
            background = item.isCheck ? ContextCompat.getDrawable(mContext, R.drawable.round_19279dff_r6)
                    : ContextCompat.getDrawable(mContext, R.drawable.bg_round_f4f6f9_r6);
            tvGradeName.setTextColor(item.isCheck?ContextCompat.getColor(mContext, R.color.color_279DFF): ContextCompat.getColor(mContext, R.color.color_797D80));
        }else {
            background = ContextCompat.getDrawable(mContext, R.drawable.bg_round_f4f6f9_r6);
            tvGradeName.setTextColor(ContextCompat.getColor(mContext, R.color.color_CDD3D7));
        }
        // setBackground exists from API 16; older devices apply the same drawable through
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            llCompleteContent.setBackground(background);
        } else {
            llCompleteContent.setBackgroundDrawable(background);
        }
        tvGradeName.setText(item.name);
    }

    /**
     * The width is a third of the screen width minus 12dp and 20dp on each side. If the screen is
     * 1080px and dip2px gives 36px and 60px, the width is (1080 - 72 - 120) / 3 = 296px, with 6dp
     * margins on each side. The cast requires the view's parent to be a LinearLayout; any other
     * parent throws ClassCastException.
     */
    private void setLayoutParams(View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = (DeviceUtil.getScreenW(mContext) - DeviceUtil.dip2px(mContext, 12f) * 2
                - DeviceUtil.dip2px(mContext, 20f) * 2) / 3;
        layoutParams.leftMargin = DeviceUtil.dip2px(mContext, 6f);
        layoutParams.rightMargin = DeviceUtil.dip2px(mContext, 6f);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            // Grade cells (type 0) take one span and every other type takes the full span count,
            // so a section heading always fills its own row. The lookup calls getItemViewType each
            // time it runs, so it follows changes to the data.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0
                            ? 1
                            : gridManager.getSpanCount();
                }
            });
        }
    }
}
