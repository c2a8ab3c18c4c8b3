/*
 * Turns touch gestures into seek and pause/resume requests. onDown clears the pending target, and
 * the first onScroll fixes the slide direction. Later scrolls recompute the target from the total
 * horizontal displacement and show it, and onEndGesture issues one seek. Gestures are ignored
 * while the group value marks the complete or error cover as shown.
 */
package com.garrora.qingke.sdklib.exo.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrora.qingke.sdklib.exo.palyer.DataInter;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.player.BaseInternalPlayer;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.receiver.PlayerStateGetter;
import com.garrora.qingke.sdklib.pbs.touch.OnTouchGestureListener;
import com.garrora.qingke.sdklib.pbs.utils.TimeUtil;

/**
 * 手势层：横向滑动快进快退，松手后跳到显示的位置；双击暂停或继续
 */
public class GestureCover extends BaseCover implements OnTouchGestureListener {

    /**
     * 滑过整个控件宽度对应的时长，毫秒
     */
    private static final int FULL_WIDTH_MILLIS = 120 * 1000;

    private TextView mSeekInfo;
    /**
     * -1 means no pending seek; onEndGesture seeks only for values of 0 or more.
     */
    private int mSeekTarget = -1;
    /**
     * Decided once per gesture from the first scroll; ties count as horizontal.
     */
    private boolean mHorizontalSlide;
    private boolean mFirstScroll;

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        FrameLayout root = new FrameLayout(context);
        mSeekInfo = new TextView(context);
        mSeekInfo.setTextColor(Color.WHITE);
        mSeekInfo.setBackgroundColor(Color.parseColor("#99000000"));
        mSeekInfo.setPadding(30, 16, 30, 16);
        mSeekInfo.setVisibility(View.GONE);
        root.addView(mSeekInfo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    private boolean isGestureEnable() {
        // ErrorCover writes error_show into the group value.
        return !getGroupValue().getBoolean(DataInter.Key.KEY_COMPLETE_SHOW)
                && !getGroupValue().getBoolean(DataInter.Key.KEY_ERROR_SHOW);
    }

    @Override
    public void onDown(MotionEvent event) {
        mFirstScroll = true;
        mSeekTarget = -1;
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        PlayerStateGetter stateGetter = getPlayerStateGetter();
        if (e1 == null || e2 == null || stateGetter == null || !isGestureEnable()) {
            return;
        }
        if (mFirstScroll) {
            // Uses only the first scroll's deltas, so a gesture that starts vertical stays ignored
            // even if it turns sideways.
            mHorizontalSlide = Math.abs(distanceX) >= Math.abs(distanceY);
            mFirstScroll = false;
        }
        int duration = stateGetter.getDuration();
        int width = getView().getWidth();
        // Without a known duration or a laid-out width no target is computed, so no seek follows.
        if (!mHorizontalSlide || duration <= 0 || width <= 0) {
            return;
        }
        // Computed from e1 to e2 rather than from distanceX, so each call replaces the target
        // instead of adding to it: 270 px on a 1080 px view gives 270 / 1080 × 120000 = 30000 ms.
        float delta = (e2.getX() - e1.getX()) / width * FULL_WIDTH_MILLIS;
        // Clamped to [0, duration]: position 10000 with delta -50000 gives 0, not a negative time.
        mSeekTarget = (int) Math.max(0, Math.min(duration, stateGetter.getCurrentPosition() + delta));
        String format = TimeUtil.getFormat((long) duration);
        mSeekInfo.setText(TimeUtil.getTime(format, mSeekTarget) + " / " + TimeUtil.getTime(format, duration));
        mSeekInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEndGesture() {
        mSeekInfo.setVisibility(View.GONE);
        // A tap or a vertical drag leaves the target at -1, so the gesture ends without seeking.
        if (mSeekTarget >= 0) {
            requestSeekTo(mSeekTarget);
            mSeekTarget = -1;
        }
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        PlayerStateGetter stateGetter = getPlayerStateGetter();
        if (stateGetter == null || !isGestureEnable()) {
            return;
        }
        // Any state other than started or paused does nothing.
        if (stateGetter.getState() == BaseInternalPlayer.STATE_STARTED) {
            requestPause(null);
        } else if (stateGetter.getState() == BaseInternalPlayer.STATE_PAUSED) {
            requestResume(null);
        }
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            // Drops a target computed against the previous source.
            mSeekTarget = -1;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public int getCoverLevel() {
        return levelLow(0);
    }
}
