/*
 * Wraps a label row's content and owns its study marker image, looked up once in onFinishInflate.
 * MapExpandItemContent hides markers through setShowOrHideThisView and, after layout, calls
 * setTvStudyThisLocation to show the marker and move it beside the target item.
 * setShowOrHideThisView relies on ivStudyThis having been found at inflation.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.com.R;

public class MapExpandStudyThisLayout extends ConstraintLayout {

    ImageView ivStudyThis;

    public MapExpandStudyThisLayout(Context context) {
        super(context);
    }

    public MapExpandStudyThisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapExpandStudyThisLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivStudyThis = findViewById(R.id.ivStudyThis);
    }

    /**
     * Only switches between GONE and VISIBLE; an INVISIBLE marker is left unchanged either way.
     */
    public void setShowOrHideThisView(boolean show){
        if (show) {
            if (ivStudyThis.getVisibility()==GONE) {
                ivStudyThis.setVisibility(VISIBLE);
            }
        } else {
            if (ivStudyThis.getVisibility()==VISIBLE) {
                ivStudyThis.setVisibility(GONE);
            }
        }

    }

    /**
     * 定位this 位置
     * @param totalTop
     * @param contentHeight
     */
    public void setTvStudyThisLocation(int totalTop,int contentHeight) {
        // Returns without effect if no ivStudyThis was found at inflation.
        if (ivStudyThis==null){
            return;
        }
        if (ivStudyThis.getVisibility()==GONE) {
            ivStudyThis.setVisibility(VISIBLE);
        }
        int thisWidth = ivStudyThis.getWidth();
        int thisHeight = ivStudyThis.getHeight();
        // A marker that has just left GONE may not be laid out yet and report 0, so it is measured
        // with unspecified specs to get its natural size.
        if (thisWidth==0||thisHeight==0){
            ivStudyThis.measure(0,0);
            thisWidth = ivStudyThis.getMeasuredWidth();
            thisHeight = ivStudyThis.getMeasuredHeight();
        }
        LayoutParams layoutParams = (LayoutParams) ivStudyThis.getLayoutParams();
        // Centers the marker on the content: totalTop 100, contentHeight 60 and marker height 20
        // give 100 + 20 = 120; a marker taller than the content gets just totalTop.
        layoutParams.topMargin = totalTop+Math.max(0,(contentHeight-thisHeight)/2);

        Logger.i("MapExpandItemContent","thisHeight="+thisHeight+",thisWidth="+thisWidth+",topMargin="+layoutParams.topMargin);
        ivStudyThis.setLayoutParams(layoutParams);
    }
}
