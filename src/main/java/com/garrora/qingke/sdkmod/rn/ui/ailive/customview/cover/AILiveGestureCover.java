/*
 * Gesture overlay for a player receiver group. onDown snapshots the starting volume and window
 * brightness and clears any pending seek. The first onScroll of a gesture fixes its direction and,
 * for vertical moves, which half of the view it started in. Each later scroll turns the total
 * finger travel since e1 into a fraction of the view size and applies it at once to volume or
 * brightness. Horizontal moves only compute and show a seek target, which onEndGesture sends once
 * the finger is released. The enable flag follows the group value store through a listener that is
 * registered on bind and removed on unbind.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiverGroup;
import com.garrora.qingke.sdklib.pbs.receiver.PlayerStateGetter;
import com.garrora.qingke.sdklib.pbs.touch.OnTouchGestureListener;
import com.garrora.qingke.sdklib.pbs.utils.TimeUtil;
import com.garrora.qingke.sdkmod.rn.R;

/**
 * 手势层：左半屏上下滑动调亮度，右半屏上下滑动调音量，横向滑动快进快退（松手后跳到显示的位置）。
 * 组内 controller_gesture_enable 为 false 时不响应
 */
public class AILiveGestureCover extends BaseCover implements OnTouchGestureListener {

    /**
     * 滑过整个控件宽度对应的时长，毫秒
     */
    private static final int FULL_WIDTH_MILLIS = 120 * 1000;

    @BindView(R.id.cover_player_gesture_operation_volume_box)
    View mVolumeBox;
    @BindView(R.id.cover_player_gesture_operation_brightness_box)
    View mBrightnessBox;
    @BindView(R.id.cover_player_gesture_operation_volume_icon)
    ImageView mVolumeIcon;
    @BindView(R.id.cover_player_gesture_operation_volume_text)
    TextView mVolumeText;
    @BindView(R.id.cover_player_gesture_operation_brightness_text)
    TextView mBrightnessText;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_box)
    View mFastForwardBox;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time)
    TextView mFastForwardStepTime;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time)
    TextView mFastForwardProgressTime;

    private Unbinder unbinder;
    private AudioManager mAudioManager;
    private int mMaxVolume;

    /**
     * Stays true until the group publishes controller_gesture_enable.
     */
    private boolean mGestureEnable = true;
    /**
     * Reset in onDown so the direction is decided only once per gesture.
     */
    private boolean mFirstScroll;
    private boolean mHorizontalSlide;
    private boolean mRightVerticalSlide;
    private int mStartVolume;
    private float mStartBrightness;
    /**
     * -1 means no seek is pending; onEndGesture only seeks when this is 0 or more.
     */
    private int mSeekTarget = -1;

    public AILiveGestureCover(Context context) {
        super(context);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Read once; it stays 0 without an AudioManager, which makes onRightVerticalSlide return
        // early.
        mMaxVolume = mAudioManager == null ? 0 : mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        // Paired with the unregister call in onReceiverUnBind, so the listener lives only while
        // the cover is bound.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        unbinder.unbind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{"controller_gesture_enable"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if ("controller_gesture_enable".equals(key)) {
                // This is an unboxing cast, so a null or non-Boolean value for this key throws.
                mGestureEnable = (boolean) value;
            }
        }
    };

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.qkrn_layout_ailive_gesture_cover, null);
    }

    @Override
    public void onDown(MotionEvent event) {
        mFirstScroll = true;
        // Cleared here so a target left by an earlier gesture is not sent when this gesture turns
        // out to be vertical.
        mSeekTarget = -1;
        // The slide handlers add the percent to these start values rather than to the current
        // ones, so repeated scroll events do not compound.
        mStartVolume = mAudioManager == null ? 0 : mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mStartBrightness = getBrightness();
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!mGestureEnable || e1 == null || e2 == null) {
            return;
        }
        int width = getView().getWidth();
        int height = getView().getHeight();
        // Guards the divisions below against a view that has not been laid out yet.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (mFirstScroll) {
            // Only the first delta decides the direction, and a tie counts as horizontal. The
            // choice holds until the next onDown, even if the finger later turns.
            mHorizontalSlide = Math.abs(distanceX) >= Math.abs(distanceY);
            mRightVerticalSlide = e1.getX() > width / 2f;
            mFirstScroll = false;
        }
        if (mHorizontalSlide) {
            // Measured from the gesture start e1 to the current e2, so this is total travel; for
            // example, 270 px on a 1080 px wide view gives 0.25.
            onHorizontalSlide((e2.getX() - e1.getX()) / width);
        } else if (mRightVerticalSlide) {
            // Screen Y grows downward, so start minus current is positive when the finger slides
            // up.
            onRightVerticalSlide((e1.getY() - e2.getY()) / height);
        } else {
            onLeftVerticalSlide((e1.getY() - e2.getY()) / height);
        }
    }

    /**
     * 横向滑动：按滑过的比例计算目标位置并显示
     */
    private void onHorizontalSlide(float percent) {
        PlayerStateGetter stateGetter = getPlayerStateGetter();
        if (stateGetter == null || stateGetter.getDuration() <= 0) {
            return;
        }
        int duration = stateGetter.getDuration();
        // For example, a percent of 0.25 gives a step of 30000 ms; the target is then clamped to
        // 0..duration.
        int step = (int) (percent * FULL_WIDTH_MILLIS);
        mSeekTarget = Math.max(0, Math.min(duration, stateGetter.getCurrentPosition() + step));
        String format = TimeUtil.getFormat((long) duration);
        // The division truncates toward zero before abs is applied, so a step of -1500 ms shows as
        // -1s.
        mFastForwardStepTime.setText((step >= 0 ? "+" : "-") + Math.abs(step / 1000) + "s");
        mFastForwardProgressTime.setText(TimeUtil.getTime(format, mSeekTarget) + "/" + TimeUtil.getTime(format, duration));
        showBox(mFastForwardBox);
    }

    /**
     * 右半屏竖向滑动：调音量
     */
    private void onRightVerticalSlide(float percent) {
        if (mAudioManager == null || mMaxVolume <= 0) {
            return;
        }
        // For example, max 15, start 5 and percent 0.4 give 5 + 6 = 11, with the int cast
        // truncating toward zero before clamping to 0..max. Flags of 0 request no system volume
        // UI.
        int volume = Math.max(0, Math.min(mMaxVolume, mStartVolume + (int) (percent * mMaxVolume)));
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // The selected state marks zero volume, so the icon can show a muted look.
        mVolumeIcon.setSelected(volume == 0);
        // Integer percentage; for example, 11 * 100 / 15 shows 73%.
        mVolumeText.setText(volume * 100 / mMaxVolume + "%");
        showBox(mVolumeBox);
    }

    /**
     * 左半屏竖向滑动：调当前窗口亮度
     */
    private void onLeftVerticalSlide(float percent) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        // Brightness is on a 0..1 scale, so the percent is added directly; for example, start 0.5
        // plus a half-height upward swipe reaches 1. The lower bound keeps the value at 0.01 or
        // above.
        float brightness = Math.max(0.01f, Math.min(1f, mStartBrightness + percent));
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.screenBrightness = brightness;
        ((Activity) getContext()).getWindow().setAttributes(lp);
        mBrightnessText.setText((int) (brightness * 100) + "%");
        showBox(mBrightnessBox);
    }

    /**
     * 当前窗口亮度，未设置时按一半计
     */
    private float getBrightness() {
        if (getContext() instanceof Activity) {
            float brightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            // A negative screenBrightness means the window has no override and follows the system,
            // so 0.5 is used as the start instead.
            if (brightness >= 0) {
                return brightness;
            }
        }
        return 0.5f;
    }

    /**
     * Exactly one box is shown, and passing null hides all three.
     */
    private void showBox(View box) {
        mVolumeBox.setVisibility(box == mVolumeBox ? View.VISIBLE : View.GONE);
        mBrightnessBox.setVisibility(box == mBrightnessBox ? View.VISIBLE : View.GONE);
        mFastForwardBox.setVisibility(box == mFastForwardBox ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEndGesture() {
        showBox(null);
        // The seek is requested only on release, so scrolling changes only the displayed target;
        // resetting afterwards stops a repeat seek.
        if (mSeekTarget >= 0) {
            requestSeekTo(mSeekTarget);
            mSeekTarget = -1;
        }
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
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
