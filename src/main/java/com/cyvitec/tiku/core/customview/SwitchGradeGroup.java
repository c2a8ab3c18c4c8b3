/*
 * Lays out a grade title and a dropdown arrow as one horizontally centered pair, and opens a
 * grade-picking popup below itself. initSwitchGradePop stores the grade list and sets the title.
 * The list size then decides, in onLayout and showSwitchPopWindow, whether the arrow takes space
 * and whether the popup can open. Both children are looked up by id in onFinishInflate, so they
 * must exist in the inflated XML before measuring starts. The popup is built once and reused, and
 * the arrow turns 180 degrees when it opens and again when it is dismissed.
 */
package com.cyvitec.tiku.core.customview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.lib.entity.home.HomeGoodItem;

import java.util.List;

public class SwitchGradeGroup extends RelativeLayout {

    /**
     * Both children are found in onFinishInflate; if the XML lacks either id they stay null and
     * onMeasure fails on them.
     */
    TextView tvCurrentGrade;
    ImageView ivGradeArrow;
    private List<HomeGoodItem> gradeList;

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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int tvWidthSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        tvCurrentGrade.measure(tvWidthSpec, heightMeasureSpec);
        measureChild(tvCurrentGrade ,MeasureSpec.makeMeasureSpec(tvCurrentGrade.getMeasuredWidth(), MeasureSpec.EXACTLY),heightMeasureSpec);
        measureChild(ivGradeArrow ,widthMeasureSpec,heightMeasureSpec);

        setMeasuredDimension(parentWidth, parentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout handles exactly the title and the arrow, so any other child count is rejected.
        if (getChildCount()!= 2){
            throw new RuntimeException("子view必须是两个");
        }
        int allWidth = getWidth();
        int allHeight = getHeight();


        LayoutParams layoutParams = (LayoutParams) ivGradeArrow.getLayoutParams();
        int tvWidth = tvCurrentGrade.getMeasuredWidth();
        int tvHeight = tvCurrentGrade.getMeasuredHeight();
        int ivWidth = ivGradeArrow.getMeasuredWidth();
        int ivHeight = ivGradeArrow.getMeasuredHeight();
        // The arrow's horizontal margins are reserved along with it. Example: width 300, title 100
        // and arrow 20 with margins 5 and 5 give 30 reserved, the title at 85..185 and the arrow
        // at 190..210, leaving 85 free on each side.
        int outViewWidth = 0;
        outViewWidth = ivGradeArrow.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
        // With no more than one grade the arrow is laid out at zero size and reserves nothing, so
        // the title centers alone.
        if (gradeList == null || gradeList.size() <= 1){
            outViewWidth = 0;
            ivWidth = 0;
            ivHeight = 0;
        }
        // The title is cut down to fit beside the arrow: width 300 with 30 reserved and a 320-wide
        // title leaves 270, starting at 0.
        if ((outViewWidth + tvWidth) > allWidth){
            tvWidth = allWidth - outViewWidth;
        }
        tvCurrentGrade.layout( (allWidth - outViewWidth - tvWidth) / 2 , (allHeight - tvHeight)/2, (allWidth - outViewWidth - tvWidth) / 2 + tvWidth , (allHeight - tvHeight)/2 + tvHeight);
        ivGradeArrow.layout( tvCurrentGrade.getRight() + layoutParams.leftMargin , (allHeight - ivHeight)/2, tvCurrentGrade.getRight() + layoutParams.leftMargin + ivWidth , (allHeight - ivHeight)/2 + ivHeight);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvCurrentGrade = findViewById(R.id.tvCurrentGrade);
        ivGradeArrow = findViewById(R.id.ivGradeArrow);
    }

    /**
     * 初始化
     */
    public void initSwitchGradePop(String currentGradeId , List<HomeGoodItem> goodItemList){
        // A null or empty list hides both children, and a single grade hides only the arrow. If no
        // item id matches currentGradeId, the title keeps its old text. requestLayout makes
        // onLayout recompute positions for the new list size.
        gradeList = goodItemList;
        if (goodItemList != null && goodItemList.size() > 0) {
            tvCurrentGrade.setVisibility(View.VISIBLE);
            ivGradeArrow.setVisibility(View.VISIBLE);
            for (HomeGoodItem item : goodItemList){
                if (TextUtils.equals(item.id , currentGradeId)){
                    tvCurrentGrade.setText(item.title);
                    break;
                }
            }
        }else {
            tvCurrentGrade.setVisibility(View.GONE);
            ivGradeArrow.setVisibility(View.GONE);
        }
        if (goodItemList != null && goodItemList.size() == 1) {
            ivGradeArrow.setVisibility(View.GONE);
        }
        requestLayout();
    }

    /**
     * Start angle of the next arrow rotation, toggled between 0 and 180 by startTopArrowAnim.
     */
    private float nowRotateNum = 0;
    /**
     * Built on the first showSwitchPopWindow call and reused afterwards, so only that first call's
     * isShowBuy reaches the window.
     */
    private SwitchGradePopWindow switchGradePopWindow;

    /**
     * 显示PopWindow
     */
    public void showSwitchPopWindow(String currentGradeId, boolean isShowBuy){
        // Nothing opens, and the arrow does not turn, unless there are at least two grades.
        if (gradeList == null || gradeList.size() <= 1){
            return;
        }
        startTopArrowAnim();
        if (switchGradePopWindow == null){
            // The view's context is cast to both Activity and the selection listener, so the
            // hosting Activity must implement SwitchGradeSelectedListener. Dismissal turns the
            // arrow back.
            switchGradePopWindow = new SwitchGradePopWindow((Activity) getContext(), (SwitchGradePopWindow.SwitchGradeSelectedListener) getContext(), isShowBuy);
            switchGradePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    startTopArrowAnim();
                }
            });
        }
        switchGradePopWindow.setData(currentGradeId ,gradeList);
        // Centers a window 200dp wide under this view: a 360px view with 200dp equal to 400px
        // gives an offsetX of -20.
        int offsetX = (this.getWidth() - QUtils.dip2px(getContext() , 200f))/2;
        switchGradePopWindow.showAsDropDown(this,(int) offsetX, 0);
    }

    /**
     * 展开选择年级 右侧箭头动画
     */
    private void startTopArrowAnim() {
        // Rotates around the arrow's center from nowRotateNum by 180 degrees, and fillAfter keeps
        // the end angle. Calls alternate between 0 to 180 and 180 to 360, so the arrow flips and
        // flips back while always turning the same way. clearAnimation first stops any run still
        // in progress.
        ivGradeArrow.clearAnimation();
        Animation rotateAnimation = new RotateAnimation(nowRotateNum, nowRotateNum + 180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500);
        if (nowRotateNum == 0){
            nowRotateNum = 180.0f;
        }else {
            nowRotateNum = 0;
        }
        ivGradeArrow.startAnimation(rotateAnimation);
    }
}
