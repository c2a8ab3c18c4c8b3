/*
 * Scrolls a wave drawing sideways in a loop by moving a WaveView child that is twice the screen
 * width. A Handler message re-posts itself every 100 ms while isRunning is set. Each tick shifts
 * the child by uniOffsetX and wraps it back into range. startAnimation queues the first tick, and
 * stopAnimation clears the flag and any pending tick. The public wave setters forward to the
 * child.
 */
package com.cyvitec.tiku.base.customview.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.cyvitec.tiku.core.util.sys.DeviceUtil;

import java.lang.ref.WeakReference;

/**
 * Describe: 波形图组件，通过动画进行横向移动展示
 */

@Deprecated
public class PicWaveView extends LinearLayout {
    private WaveView mIWaveView;
    private static final int FLAG_REFRESH_TIME = 100;
    private static final int FLAG_REFRESH_VIEW = 100;
    private int mOffsetX;

    private int uniOffsetX;
    private int minX;
    private boolean isRunning = true;

    private MyHandler mHandler;

    public PicWaveView(Context context) {
        this(context, null);
    }

    public PicWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses a software layer, so the wave is drawn without hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        init();
    }

    private void init() {
        mHandler = new MyHandler(this);
        int screenW = DeviceUtil.getScreenW(getContext());
        int w = screenW * 2;
        // The step per tick is 1/200 of the child width: with a 1080 px screen the width is 2160
        // and the step is 10 px.
        uniOffsetX = w / 200;//speed
        // Leftmost offset, where the child's right edge meets the screen's right edge: 1080 - 2160
        // = -1080.
        minX = screenW - w;
        //波形图
        mIWaveView = new WaveView(getContext());

        mIWaveView.setWaveColor(Color.parseColor("#30B2F8"));
        addView(mIWaveView);
        // The cast works because addView gave the child LinearLayout params; the width and height
        // are then overridden.
        LinearLayout.LayoutParams layoutParams
                = (LayoutParams) mIWaveView.getLayoutParams();
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.width = w;
        mIWaveView.setLayoutParams(layoutParams);
    }

    /**
     * The offset starts at 0 and grows by the step, and going past 0 wraps it by adding minX. With
     * step 10 and minX -1080 the offsets run 10, which wraps to -1070, then climb back to 0 and
     * wrap again. A negative step set through setUniOffsetX is clamped at minX instead.
     */
    private void translationx() {
        mOffsetX += uniOffsetX;
        if (mOffsetX > 0) {
            mOffsetX = minX + mOffsetX;
        } else if (mOffsetX < minX) {
            mOffsetX = minX;
        }

        mIWaveView.setX(mOffsetX);
    }

    /**
     * set the amplitude of waves  设置波形振幅
     */
    public void setWaveAmplitude(int waveAmplitude) {
        mIWaveView.setWaveAmplitude(waveAmplitude);
    }

    /**
     * set the color of view 设置波形颜色
     */
    public void setWaveColor(@ColorInt int color) {
        mIWaveView.setWaveColor(color);
    }

    /**
     * set the type of wave  设置波形类型
     */
    public void setWaveType(int type) {
        mIWaveView.setWaveType(type);
    }

    /**
     * start animation 开始波形移动动画
     */
    public void startAnimation() {
        if (mHandler == null) return;
        // Removing a queued tick first keeps only one self-repeating chain alive.
        if (mHandler.hasMessages(FLAG_REFRESH_TIME)) {
            mHandler.removeMessages(FLAG_REFRESH_TIME);
        }

        isRunning = true;
        mHandler.sendEmptyMessage(FLAG_REFRESH_TIME);
    }

    public void startAnimation(int delayTime) {
        if (mHandler == null) return;
        if (mHandler.hasMessages(FLAG_REFRESH_TIME)) {
            mHandler.removeMessages(FLAG_REFRESH_TIME);
        }

        isRunning = true;
        mHandler.sendEmptyMessageDelayed(FLAG_REFRESH_TIME, delayTime);
    }

    public void setUniOffsetX(int uniOffsetX) {
        this.uniOffsetX = uniOffsetX;
    }

    /**
     * stop animation 停止波形移动动画
     */
    public void stopAnimation() {
        if (mHandler == null) return;

        isRunning = false;
        // FLAG_REFRESH_VIEW and FLAG_REFRESH_TIME are both 100, so this drops the queued tick. A
        // tick that is already running sees isRunning false and does not re-post.
        if (mHandler.hasMessages(FLAG_REFRESH_VIEW)) {
            mHandler.removeMessages(FLAG_REFRESH_VIEW);
        }
    }

    /**
     * Static, with a weak reference to the view, so queued messages do not keep the view alive.
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * view.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<PicWaveView> layout;

        private MyHandler(PicWaveView layout) {
            this.layout = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (layout.get() == null) {
                return;
            }
            PicWaveView view = layout.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case FLAG_REFRESH_TIME:
                    view.translationx();
                    if (view.mHandler != null && view.isRunning) {
                        view.mHandler.sendEmptyMessageDelayed(FLAG_REFRESH_TIME, 100);
                    }
                    break;
            }
        }
    }
}
