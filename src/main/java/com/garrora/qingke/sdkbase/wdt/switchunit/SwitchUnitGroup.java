/*
 * A title-bar widget that shows the name of the selected unit and, through showSwitchPopWindow,
 * drops down a SelectUnitPopup listing every unit. initUnitList stores the caller's list and
 * listener, then applies the starting selection. setCurSelectedIndex writes state 1 onto the
 * chosen UnitInfo and 0 onto the rest, and the popup reads those flags to highlight and scroll. A
 * pick in the popup first notifies the caller's listener and then updates the selection here. The
 * arrow icon turns 180 degrees on each open and on each dismiss, so it points back after closing.
 */
package com.garrora.qingke.sdkbase.wdt.switchunit;

import android.app.Activity;
import android.content.Context;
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
import com.garrora.qingke.sdkbase.wdt.switchunit.entity.UnitInfo;
import com.garrora.qingke.sdkbase.wdt.switchunit.popup.SelectUnitPopup;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

import java.util.List;

public class SwitchUnitGroup extends LinearLayout {
    private TextView tvTitleRightName;
    private ImageView ivUnitArrow;

    private List<UnitInfo> unitList;
    private SelectUnitPopup.OnGradeClickLister onGradeClickLister;
    /**
     * Last index stored by setCurSelectedIndex; it is not updated for an empty list or an index
     * past the end.
     */
    private int selectedIndex;

    private SelectUnitPopup mSelectUnitPopup;
    /**
     * Start angle of the next arrow rotation, toggling between 0 and 180.
     */
    private float nowRotateNum = 0.0f;


    public SwitchUnitGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views are looked up only here, so the other methods that touch them rely on
        // inflation having finished.
        tvTitleRightName = findViewById(R.id.tvTitleRightName);
        ivUnitArrow = findViewById(R.id.ivUnitArrow);
    }

    public void initUnitList(SelectUnitPopup.OnGradeClickLister lister, List<UnitInfo> list, int curIndex) {
        this.unitList = list;
        this.onGradeClickLister = lister;

        setCurSelectedIndex(curIndex);
    }


    public void showSwitchPopWindow(float mWidth) {
        if (unitList == null || unitList.isEmpty()) {
            return;
        }
        // The width arrives in dp; for example, 200 dp at density 2 gives 400 px.
        int mWidthPix = DeviceUtil.dip2px(getContext(), mWidth);
        if (mSelectUnitPopup == null) {
            // Created once and then reused; the widget's context must be an Activity for this
            // cast.
            mSelectUnitPopup = new SelectUnitPopup((Activity) getContext(), mWidthPix, 1);
            mSelectUnitPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    startTopArrowAnim();
                }
            });
        }
        // Re-registered on every show, so the wrapper forwards to the listener stored by
        // initUnitList and then updates this view's selection.
        mSelectUnitPopup.setOnGradeClickLister(new SelectUnitPopup.OnGradeClickLister() {
            @Override
            public void onGradeClick(int gradeIndex, UnitInfo gradeInfo) {
                if (onGradeClickLister != null) {
                    onGradeClickLister.onGradeClick(gradeIndex, gradeInfo);
                }

                if (unitList == null) {
                    return;
                }

                setCurSelectedIndex(gradeIndex);
            }
        });
        mSelectUnitPopup.setData(unitList);
        mSelectUnitPopup.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), 0);
        // An x offset of minus the popup width plus the arrow width lines the popup's right edge
        // up with the arrow's right edge: a 400 px popup and a 40 px arrow give -360. The popup
        // sits 15 dp below the arrow.
        mSelectUnitPopup.showAsDropDown(ivUnitArrow, -mWidthPix + ivUnitArrow.getWidth(), DeviceUtil.dip2px(getContext(), 15));
        startTopArrowAnim();
    }

    public void setCurSelectedIndex(int selectedIndex) {
        if (unitList == null || unitList.size() == 0) {
            ivUnitArrow.setVisibility(View.GONE);
            return;
        }
        // An index past the end is ignored; a negative index matches no item, so every state
        // becomes 0 and the title keeps its old text.
        if (selectedIndex >= unitList.size()) {
            return;
        }
        for (int i = 0, size = unitList.size(); i < size; i++) {
            UnitInfo info = unitList.get(i);
            if (i == selectedIndex) {
                info.state = 1;
                tvTitleRightName.setText(info.name);
            } else {
                info.state = 0;
            }
        }
        // With a single unit there is nothing to switch to, so the arrow is hidden.
        ivUnitArrow.setVisibility(unitList.size() == 1 ? View.GONE : View.VISIBLE);
        this.selectedIndex = selectedIndex;
    }

    public int getCurSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Changes only the text and the visibility, leaving the state flags and selectedIndex as they
     * are; INVISIBLE keeps the widget's layout space.
     */
    public void setTitle(int selectIndex) {
        if (selectIndex < 0 || unitList == null || unitList.isEmpty() || selectIndex >= unitList.size()) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            UnitInfo info = unitList.get(selectIndex);
            tvTitleRightName.setText(info.name);
        }
    }

    private void startTopArrowAnim() {
        ivUnitArrow.clearAnimation();
        // Pivots on the view's centre. fillAfter holds the end angle, so each run starts where the
        // last one stopped: 0 to 180 on open, then 180 to 360 on dismiss.
        Animation animation = new RotateAnimation(nowRotateNum, nowRotateNum + 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(500);
        if (nowRotateNum == 0f) {
            nowRotateNum = 180f;
        } else {
            nowRotateNum = 0f;
        }
        ivUnitArrow.startAnimation(animation);
    }

    /**
     * Returns the same list whose state flags this view rewrites.
     */
    public List<UnitInfo> getUnitList() {
        return unitList;
    }
}
