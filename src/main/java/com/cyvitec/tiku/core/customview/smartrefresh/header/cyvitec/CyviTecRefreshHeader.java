/*
 * A pull-to-refresh header that shows a Lottie animation inflated from a layout. While the header
 * is being pulled, the animation's alpha follows the pull percent. Releasing to refresh plays the
 * animation at full alpha. Initialization, or a release that returns exactly to zero, cancels it.
 * Pull and release offsets are passed on to an optional listener, with a flag that tells the two
 * phases apart.
 */
package com.cyvitec.tiku.core.customview.smartrefresh.header.cyvitec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshHeader;
import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshKernel;
import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.constant.RefreshState;
import com.cyvitec.tiku.core.customview.smartrefresh.constant.SpinnerStyle;
import com.garrora.qingke.sdklib.som.util.Logger;

public class CyviTecRefreshHeader extends FrameLayout implements RefreshHeader {

    /**
     * Returned by getSpinnerStyle. It is protected, so subclasses can replace the Translate
     * default.
     */
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private LottieAnimationView lottieLoading;
    public static final String TAG = "CyviTecRefreshHeader";
    /**
     * Holds a single listener, and each set replaces the last one. When it is null, offsets are
     * not passed on.
     */
    private OnLayoutOffsetListener mLayoutOffsetListener;

    public CyviTecRefreshHeader(@NonNull Context context,
                                @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without attaching and then added explicitly. It must contain
        // R.id.lottieLoading, because every callback below uses that view without a null check.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cyvitec_header_refresh, this, false);
        lottieLoading = view.findViewById(R.id.lottieLoading);
        addView(view);
    }

    public CyviTecRefreshHeader(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation happens in one
        // place.
        this(context, null);
    }


    public CyviTecRefreshHeader(@NonNull Context context,
                                @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnLayoutOffsetListener(OnLayoutOffsetListener layoutOffsetListener) {
        mLayoutOffsetListener = layoutOffsetListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        Logger.i(TAG, "onStateChanged oldState=" + oldState + " newState=" + newState);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        Logger.i(TAG, "onInitialized height=" + height + " extendHeight=" + extendHeight);
        // Stops any animation still running from an earlier refresh.
        lottieLoading.cancelAnimation();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        Logger.i(TAG, "onStartAnimator height=" + height + " extendHeight=" + extendHeight);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        Logger.i(TAG, "onFinish boolean success=" + success);
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is reported as unsupported, so onHorizontalDrag stays empty.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        Logger.i(TAG, "onPullingDown percent=" + percent + " offset=" + offset);
        int imageAlpha;
        // The mapping is continuous at 0.8. At or below 0.8 the alpha is a fixed 204. Between 0.8
        // and 1 it is 255·percent, for example 0.9 → 229 after truncation. Above 1 it is 255.
        if (percent <= 0.8f) {
            imageAlpha = (int) (255 * 0.8f);
        } else if (percent > 0.8f && percent <= 1f) {
            //加载动画由第0.8f到第1f的动画
            imageAlpha = (int) (255 * percent);
        } else {
            imageAlpha = 255;
        }
        // The alpha is set only when it differs, since this callback runs repeatedly during the
        // drag.
        if (lottieLoading.getImageAlpha() != imageAlpha)
            lottieLoading.setImageAlpha(imageAlpha);
        if (mLayoutOffsetListener != null) {
            // isPulling is true here and false from onReleasing.
            mLayoutOffsetListener.onLayoutOffset(percent, offset, true);
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
        Logger.i(TAG, "onReleasing percent=" + percent + " offset=" + offset);
        // The exact comparison means only a release that reaches zero stops the animation.
        if (percent == 0) {
            lottieLoading.cancelAnimation();
        }
        if (mLayoutOffsetListener != null) {
            mLayoutOffsetListener.onLayoutOffset(percent, offset, false);
        }
    }

    @Override
    public void onRefreshReleased(RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
        Logger.i(TAG, "onRefreshReleased headerHeight=" + headerHeight + " extendHeight=" + extendHeight);
        // Full alpha is forced here because pulling may have left it at 204.
        lottieLoading.playAnimation();
        lottieLoading.setImageAlpha(255);
    }

    /**
     * Receives the percent and offset unchanged from the pull and release callbacks, plus the flag
     * for which phase sent them.
     */
    public interface OnLayoutOffsetListener {
        void onLayoutOffset(float percent, int offset, boolean isPulling);
    }


}
