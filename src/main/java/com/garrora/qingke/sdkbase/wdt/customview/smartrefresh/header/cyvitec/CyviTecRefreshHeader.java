/*
 * Pull-to-refresh header that hosts an inflated round progress bar and drives it from the refresh
 * callbacks. onInitialized sets the bar's maximum to the header height, and onPullingDown feeds
 * the drag offset in as progress. onRefreshReleased starts the wave, and onReleasing stops it once
 * percent reaches zero. The other callbacks only log or do nothing, and the header keeps no state
 * of its own beyond the bar and its spinner style. onInitialized has to run before pulling so that
 * progress is measured against the header height.
 */
package com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.header.cyvitec;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbase.wdt.R;
import com.garrora.qingke.sdkbase.wdt.customview.ptr.cyvitec.RoundProgressBar;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.api.RefreshHeader;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.api.RefreshKernel;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.api.RefreshLayout;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.constant.RefreshState;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.constant.SpinnerStyle;

public class CyviTecRefreshHeader extends FrameLayout implements RefreshHeader {

    public static final String TAG = "CyviTecRefreshHeader";

    RoundProgressBar roundProgressBar;

    /**
     * Returned unchanged by getSpinnerStyle, and no code in this class reassigns it.
     */
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    public CyviTecRefreshHeader(@NonNull Context context) {
        this(context, null);
    }

    public CyviTecRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CyviTecRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the parent but without attaching lets the layout's root take
        // layout params from this FrameLayout, and addView below then adds it once.
        final View view =  LayoutInflater.from(getContext()).inflate(R.layout.qkwdt_cyvitec_header_refresh, this, false);
        roundProgressBar = view.findViewById(R.id.roundProgressBar);
        addView(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        Log.i(TAG,"onStateChanged oldState="+oldState+" newState="+newState);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        Log.i(TAG,"onInitialized height="+height+" extendHeight="+extendHeight);
        // With the maximum equal to the header height, an offset of 100 px on a 200 px header
        // gives progress 100 of a maximum of 200.
        roundProgressBar.setMax(height);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        //No Operation
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        Log.i(TAG,"onStartAnimator height="+height+" extendHeight="+extendHeight);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        Log.i(TAG,"onFinish boolean success="+success);
        return 0;
    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int extendHeight) {
        Log.i(TAG,"onPullingDown percent="+percent+" offset="+offset);

        roundProgressBar.setProgress(offset);
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        Log.i(TAG,"onReleasing percent="+percent+" offset="+offset);

        // Exact float comparison: the wave stops only when the header has fully retracted to
        // percent 0, not while it is still easing back.
        if(percent==0){
            roundProgressBar.stopWave();
        }
    }

    @Override
    public void onRefreshReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        Log.i(TAG,"onRefreshReleased headerHeight="+height+" extendHeight="+extendHeight);
        roundProgressBar.startWave();
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
