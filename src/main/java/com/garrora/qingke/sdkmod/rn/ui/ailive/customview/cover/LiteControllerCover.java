/*
 * Tap layer for the mini playback controller. A single tap becomes a -300 receiver event carrying
 * the MotionEvent action, unless a fast repeat or an error state blocks it. Error state arrives
 * through the shared group values: the listener registered in onReceiverBind turns mGestureEnable
 * off while error_show is true. onReceiverUnBind removes that listener and then the view binding.
 * Player events -99053 and -99054 set and clear a flag for the jump-episode add result.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrora.qingke.sdklib.pbs.event.BundlePool;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiverGroup;
import com.garrora.qingke.sdklib.pbs.touch.OnTouchGestureListener;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.rn.R;

/**
 * description ：AI直播回看迷你版控制层UI
 */
public class LiteControllerCover extends BaseCover implements OnTouchGestureListener {

    /**
     * Mirrors the controller_bottom_enable group value; only the listener below writes it.
     */
    private boolean mControllerBottomEnable;
    private Unbinder unbinder;
    /**
     * Starts true, so taps are forwarded before any error_show value arrives.
     */
    private boolean mGestureEnable = true;

    private final IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            // Four keys are subscribed, but only controller_bottom_enable and error_show change
            // state; updates for the other two are ignored.
            return new String[]{
                    "timer_update_enable",
                    "controller_top_enable",
                    "controller_bottom_enable",
                    "error_show"
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (key.equals("controller_bottom_enable")) {
                // This is an unboxing cast: a non-Boolean value throws ClassCastException and a
                // null value throws NullPointerException.
                mControllerBottomEnable = (boolean) value;
            } else if (key.equals("error_show")) {
                boolean isError = (boolean) value;
                // A shown error disables taps, and a cleared error re-enables them.
                setGestureEnable(!isError);
            }
        }
    };

    private void setGestureEnable(boolean enable) {
        this.mGestureEnable = enable;
    }

    public LiteControllerCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.qkrn_layout_litecontroller_cover, null);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }

    private boolean isAdd = false;

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        // Paired with the unregister in onReceiverUnBind, so updates stop reaching this cover once
        // it is unbound.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        unbinder.unbind();
    }

    private boolean isAddVideoSlicesSuc = false;

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99053:
                // 跳集添加成功
                isAddVideoSlicesSuc = true;
                break;
            case -99054:
                // 跳集添加失败
                isAddVideoSlicesSuc = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onSingleTapUp(MotionEvent motionEvent) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!mGestureEnable) {
            return;
        }
        // The Bundle comes from BundlePool rather than being created new; the int_data key carries
        // the raw action of the tap event.
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", motionEvent.getAction());
        notifyReceiverEvent(-300, bundle);
    }

    @Override
    public void onDown(MotionEvent event) {
    }

    @Override
    public void onScroll(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
        if (!mGestureEnable) {
            return;
        }
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    @Override
    public void onEndGesture() {
    }
}
