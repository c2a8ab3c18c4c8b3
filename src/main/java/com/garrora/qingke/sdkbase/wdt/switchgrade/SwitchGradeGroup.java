/*
 * A two-child header that shows the selected grade's title next to an arrow and opens a grade
 * popup below itself. After inflation it looks up its text and arrow children by id. Custom
 * measuring and layout center the text and arrow as one unit, and they reserve no arrow space when
 * there are fewer than two grades. initSwitchGradePop must run first to store the list and
 * listener, because showSwitchPopWindow returns early without a list. The arrow rotates 180
 * degrees when the popup opens and again when it is dismissed.
 */
package com.garrora.qingke.sdkbase.wdt.switchgrade;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbase.wdt.R;
import com.garrora.qingke.sdkbase.wdt.switchgrade.entity.HomeGoodItem;
import com.garrora.qingke.sdkbase.wdt.switchgrade.popup.SwitchGradePopWindow;

import java.util.List;

public class SwitchGradeGroup extends LinearLayout {

 TextView tvCurrentGrade;
    ImageView ivGradeArrow;
    private SwitchGradePopWindow switchGradePopWindow;
    private SwitchGradePopWindow.SwitchGradeSelectedListener switchGradeSelectedListener;
    private List<HomeGoodItem> gradeList;
    private float nowRotateNum = 0;

    public SwitchGradeGroup(Context context) {
        super(context);
    }

    public SwitchGradeGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchGradeGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvCurrentGrade = findViewById(R.id.tvCurrentGrade);
        ivGradeArrow = findViewById(R.id.ivGradeArrow);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //1.获取父亲给自己的宽高
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //2.测量子View
        int widthMeasureSpecCopy = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The text is first measured with an unspecified width to get its natural single-line
        // width. It is then measured again at exactly that width.
        tvCurrentGrade.measure(widthMeasureSpecCopy, heightMeasureSpec);
        measureChild(tvCurrentGrade, MeasureSpec.makeMeasureSpec(tvCurrentGrade.getMeasuredWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
        measureChild(ivGradeArrow, widthMeasureSpec, heightMeasureSpec);

        //3.将自己的宽高保存
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //1.遍历子View，指定摆放的规则
        int tvCurrentGradeParentW = getWidth();
        int tvCurrentGradeParentH = getHeight();

        // The layout places exactly the two children found by id, so any other child count is
        // rejected.
        if (getChildCount() != 2) {
            throw new RuntimeException("子view必须是两个");
        }
        LayoutParams layoutParams = (LayoutParams) ivGradeArrow.getLayoutParams();
        int tvCurrentGradeChildW = tvCurrentGrade.getMeasuredWidth();
        int tvCurrentGradeChildH = tvCurrentGrade.getMeasuredHeight();
        int ivGradeArrowChildW = ivGradeArrow.getMeasuredWidth();
        int ivGradeArrowChildH = ivGradeArrow.getMeasuredHeight();

        int arrowW = ivGradeArrow.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;

        // With no list or a single grade, the arrow takes no width, and it is laid out with zero
        // size at the text's right edge plus its left margin.
        if (gradeList == null || gradeList.size() <= 1) {
            arrowW = 0;
            ivGradeArrowChildW=0;
            ivGradeArrowChildH=0;
        }
        // The text width is clipped so the arrow still fits, but only for layout, not by
        // remeasuring. For example, with width 300, text 290 and arrow 20 plus margins 5 and 5 (30
        // in total), the text gets 270 and starts at 0.
        if (tvCurrentGradeChildW + arrowW > tvCurrentGradeParentW) {
            tvCurrentGradeChildW = tvCurrentGradeParentW - arrowW;
        }
        // This centers the text and arrow together. For example, with width 300, text 250 and
        // arrowW 30, the text gets l1 = 10 and r1 = 260, and the arrow spans 265 to 285.
        int l1 = (tvCurrentGradeParentW - arrowW - tvCurrentGradeChildW) / 2;
        int t1 = (tvCurrentGradeParentH - tvCurrentGradeChildH) / 2;
        int r1 = l1 + tvCurrentGradeChildW;
        int b1 = t1 + tvCurrentGradeChildH;
        tvCurrentGrade.layout(l1, t1, r1, b1);

        int l2 = tvCurrentGrade.getRight() + ((LayoutParams) ivGradeArrow.getLayoutParams()).leftMargin;
        int t2 = (tvCurrentGradeParentH - ivGradeArrowChildH) / 2;
        int r2 = tvCurrentGrade.getRight() + ((LayoutParams) ivGradeArrow.getLayoutParams()).leftMargin + ivGradeArrowChildW ;
        int b2 = t2 + ivGradeArrowChildH;
        ivGradeArrow.layout(l2, t2, r2, b2);
    }

    /**
     * If no item matches selectedId, the text keeps its previous value. An empty or null list
     * hides both children, and a single item hides only the arrow. requestLayout is needed because
     * onLayout reads the list size.
     */
    public void initSwitchGradePop(SwitchGradePopWindow.SwitchGradeSelectedListener switchGradeSelectedListener, String selectedId , List<HomeGoodItem> list) {
        gradeList = list;
        this.switchGradeSelectedListener = switchGradeSelectedListener;
        if (list != null && list.size() > 0) {
            tvCurrentGrade.setVisibility(View.VISIBLE);
            ivGradeArrow.setVisibility(View.VISIBLE);
            for (HomeGoodItem homeGoodItem : list) {
                if (TextUtils.equals(homeGoodItem.id, selectedId)) {
                    tvCurrentGrade.setText(homeGoodItem.title);
                    break;
                }
            }
        }else{
            tvCurrentGrade.setVisibility(View.GONE);
            ivGradeArrow.setVisibility(View.GONE);
        }
        if (list!=null&&list.size() == 1)
            ivGradeArrow.setVisibility(View.GONE);
        requestLayout();
    }

    public void showSwitchPopWindow(String selectedId,boolean isShowBuy) {
        if (gradeList == null || gradeList.isEmpty()) {
            return;
        }
        startTopArrowAnim();
        // The popup is created once and reused. The isShowBuy value from the first call is the one
        // passed to its constructor, and the dismiss listener flips the arrow back.
        if (switchGradePopWindow == null) {
            switchGradePopWindow = new SwitchGradePopWindow(getContext(), switchGradeSelectedListener,isShowBuy);
            switchGradePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    startTopArrowAnim();
                }
            });
        }
        switchGradePopWindow.setData(selectedId, this.gradeList);
        // Measuring with 0, 0 (unspecified) gives the content its natural width, which centers the
        // popup under this view. For example, (200 - 160) / 2 = 20, and a wider popup gets a
        // negative offset.
        switchGradePopWindow.getContentView().measure(0, 0);
        int xOff = (getWidth() - switchGradePopWindow.getContentView().getMeasuredWidth()) / 2;
        switchGradePopWindow.showAsDropDown(this, xOff, 0);
    }

    private void startTopArrowAnim() {
        ivGradeArrow.clearAnimation();
        // The animation rotates from the stored angle by 180 degrees, and fillAfter keeps the end
        // pose. The stored angle toggles between 0 and 180, so opening turns 0 to 180 and
        // dismissing turns 180 to 360, which looks the same as 0.
        RotateAnimation r = new RotateAnimation(nowRotateNum, nowRotateNum + 180, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        r.setFillAfter(true);
        r.setDuration(500);
        if (nowRotateNum == 0) {
            nowRotateNum = 180;
        } else {
            nowRotateNum = 0;
        }
        ivGradeArrow.startAnimation(r);
    }

    public int getGradeListCount(){
        if (gradeList==null)
            return 0;
        return gradeList.size();
    }
}
