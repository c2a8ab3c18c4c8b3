/*
 * Pull-to-refresh header that inflates a layout holding a RoundProgressBar and drives it from the
 * PtrUIHandler callbacks. The pull distance fills the ring's arc, and two status codes start or
 * stop its spinning. onUIRefreshPrepare zeroes the bar's max, so the next position change takes
 * the indicator's refresh offset as the new max.
 */
package com.cyvitec.tiku.customview.ptr.cyvitec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.ptr.PtrFrameLayout;
import com.cyvitec.tiku.customview.ptr.PtrUIHandler;
import com.cyvitec.tiku.customview.ptr.indicator.PtrIndicator;

public class CyviTecRefreshHeader extends FrameLayout implements PtrUIHandler{

    RoundProgressBar progressBar;


    public CyviTecRefreshHeader(Context context) {
        this(context, null);
    }

    public CyviTecRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CyviTecRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated with attachToRoot false so the bar can be looked up inside it
        // before addView attaches it.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.cyvitec_header_refresh, this, false);
        progressBar = (RoundProgressBar) header.findViewById(R.id.roundProgressBar);
        addView(header);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {


        // The refresh offset becomes the bar's max only while that max is zero, so the pull
        // distance needed to fill the ring is the distance needed to trigger a refresh.
        final int mOffsetToRefresh = indicator.getOffsetToRefresh();
//        检测下拉的位置，只要你下拉下来一定的位置，就会显示progressBar上的进度
        final int currentPos = indicator.getCurrentPosition();
//        初始化progressBar的值
        if (progressBar.getMax() == 0)  progressBar.setMax(mOffsetToRefresh);

        // setProgress clamps to max, so pulling past the refresh offset keeps the ring full; with
        // offset 150 and position 75 the arc sweeps 180 degrees.
        progressBar.setProgress(currentPos);

        // spin while refreshing, stop once the refresh is complete
        if (status == 3){
            // startSpinning ignores repeat calls while already animating, so repeated position
            // changes in this status do not stack spin tasks.
            progressBar.startSpinning();
        } else if (status == 4){
            progressBar.stopSpinning();
        }


    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // A zero max also makes the next onUIPositionChange take the refresh offset again.
        progressBar.setMax(0); // 使松手之前的加载动画复位
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }
}
