/*
 * Builds the player's control overlay in code: a top bar with back and title, and a bottom bar
 * with play/pause, current time, seek bar, total time and a screen toggle. Both bars start hidden.
 * Single taps toggle them through setControllerState, which also restarts a 5-second hide on a
 * main-thread Handler and sends show or hide events only when visibility actually changes.
 * Progress comes from onTimerUpdate, which is suspended while the user drags the seek bar and
 * resumed on render start or seek complete. Settings and state shared with other covers arrive as
 * group values: completion or error overlays force the bars hidden, and other keys switch the top
 * bar, gestures, the screen switch and its label.
 */
package com.garrora.qingke.sdklib.exo.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garrora.qingke.sdklib.exo.palyer.DataInter;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.EventKey;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.player.BaseInternalPlayer;
import com.garrora.qingke.sdklib.pbs.player.OnTimerUpdateListener;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiverGroup;
import com.garrora.qingke.sdklib.pbs.touch.OnTouchGestureListener;
import com.garrora.qingke.sdklib.pbs.utils.TimeUtil;

/**
 * 播放控制栏：顶部返回和标题，底部播放/暂停、进度、拖动条和全屏切换。单击画面显示或隐藏，
 * 显示5秒后自动隐藏；显示、隐藏时发出EVENT_CODE_CONTROLLER_SHOW/HIDE
 */
public class ControllerCover extends BaseCover implements OnTouchGestureListener, OnTimerUpdateListener {

    private static final int DELAY_HIDDEN_MILLIS = 5000;

    private LinearLayout mTopContainer;
    private LinearLayout mBottomContainer;
    private TextView mBack;
    private TextView mTitle;
    private TextView mStateIcon;
    private TextView mCurrTime;
    private TextView mTotalTime;
    protected SeekBar mSeekBar;
    private TextView mSwitchScreen;

    /**
     * Carries only mHideRunnable. It is cleared on unbind and on detach so no hide runs later.
     */
    private Handler mHandler;
    /**
     * Picked by TimeUtil.getFormat from the duration. Setting it to null forces a new pick on the
     * next timer update.
     */
    private String mTimeFormat;
    /**
     * Off while the user drags the seek bar, or when KEY_TIMER_UPDATE_ENABLE is false, so timer
     * ticks do not move the thumb under the finger.
     */
    private boolean mTimerUpdateProgressEnable = true;
    private boolean mGestureEnable = true;
    /**
     * The top bar shows only while this is true. It defaults to false and is read from
     * KEY_CONTROLLER_TOP_ENABLE on attach.
     */
    private boolean mControllerTopEnable;
    /**
     * When false, updateUI leaves the seek bar untouched and updates only the time labels.
     */
    private boolean mSeekEnable = true;

    public ControllerCover(Context context) {
        super(context);
        // Field initializers and this assignment run only after the superclass constructor
        // returns. Anything that constructor calls still sees mHandler, the listeners and
        // mHideRunnable as null.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected View onCreateCoverView(Context context) {
        // 字段在父类构造时赋值，因此这些字段不能带初始值
        FrameLayout root = new FrameLayout(context);
        mTopContainer = new LinearLayout(context);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTopContainer.setBackgroundColor(Color.parseColor("#66000000"));
        mBack = newText(context, "返回");
        mTopContainer.addView(mBack);
        mTitle = newText(context, "");
        mTopContainer.addView(mTitle);
        root.addView(mTopContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBottomContainer.setBackgroundColor(Color.parseColor("#66000000"));
        mStateIcon = newText(context, "暂停");
        mBottomContainer.addView(mStateIcon);
        mCurrTime = newText(context, "00:00");
        mBottomContainer.addView(mCurrTime);
        mSeekBar = new SeekBar(context);
        // Zero width with weight 1 lets the seek bar take all the space the fixed-size labels
        // leave.
        mBottomContainer.addView(mSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTotalTime = newText(context, "00:00");
        mBottomContainer.addView(mTotalTime);
        mSwitchScreen = newText(context, "全屏");
        mBottomContainer.addView(mSwitchScreen);
        root.addView(mBottomContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Both bars start hidden; isControllerShow reads the bottom bar's visibility.
        mTopContainer.setVisibility(View.GONE);
        mBottomContainer.setVisibility(View.GONE);
        return root;
    }

    private static TextView newText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(20, 16, 20, 16);
        textView.setText(text);
        return textView;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReceiverEvent(DataInter.Event.EVENT_CODE_REQUEST_BACK, null);
            }
        });
        mStateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means paused, as set from STATUS_CHANGE, so a tap resumes; otherwise
                // the tap pauses.
                if (mStateIcon.isSelected()) {
                    requestResume(null);
                } else {
                    requestPause(null);
                }
            }
        });
        mSwitchScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReceiverEvent(DataInter.Event.EVENT_CODE_REQUEST_TOGGLE_SCREEN, null);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        // Registered on bind and removed on unbind, so group-value changes reach only a bound
        // cover.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        // Drops any pending auto-hide so it cannot fire after unbind.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Reads the current group values on attach: the title, the top-bar flag, and the
        // screen-switch visibility, which defaults to shown.
        setTitle((DataSource) getGroupValue().get(DataInter.Key.KEY_DATA_SOURCE));
        mControllerTopEnable = getGroupValue().getBoolean(DataInter.Key.KEY_CONTROLLER_TOP_ENABLE, false);
        mSwitchScreen.setVisibility(getGroupValue().getBoolean(DataInter.Key.KEY_CONTROLLER_SCREEN_SWITCH_ENABLE, true)
                ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        mHandler.removeCallbacksAndMessages(null);
        // Hides both bars directly, without going through setControllerState, so no
        // CONTROLLER_HIDE event is sent.
        mTopContainer.setVisibility(View.GONE);
        mBottomContainer.setVisibility(View.GONE);
    }

    private final IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener =
            new IReceiverGroup.OnGroupValueUpdateListener() {
                @Override
                public String[] filterKeys() {
                    // These are the keys this listener handles, and each one has a branch in
                    // onValueUpdate.
                    return new String[]{DataInter.Key.KEY_COMPLETE_SHOW, DataInter.Key.KEY_TIMER_UPDATE_ENABLE,
                            DataInter.Key.KEY_DATA_SOURCE, DataInter.Key.KEY_IS_LANDSCAPE,
                            DataInter.Key.KEY_CONTROLLER_TOP_ENABLE, DataInter.Key.KEY_CONTROLLER_GESTURE,
                            DataInter.Key.KEY_CONTROLLER_SCREEN_SWITCH_ENABLE, DataInter.Key.KEY_ERROR_SHOW};
                }

                @Override
                public void onValueUpdate(String key, Object value) {
                    if (DataInter.Key.KEY_COMPLETE_SHOW.equals(key) || DataInter.Key.KEY_ERROR_SHOW.equals(key)) {
                        // An overlay turning on hides the bars; a false value leaves them as they
                        // are.
                        if ((boolean) value) {
                            setControllerState(false);
                        }
                    } else if (DataInter.Key.KEY_TIMER_UPDATE_ENABLE.equals(key)) {
                        mTimerUpdateProgressEnable = (boolean) value;
                    } else if (DataInter.Key.KEY_DATA_SOURCE.equals(key)) {
                        setTitle((DataSource) value);
                    } else if (DataInter.Key.KEY_IS_LANDSCAPE.equals(key)) {
                        // The label switches between the exit-fullscreen and the fullscreen text.
                        mSwitchScreen.setText((boolean) value ? "退出全屏" : "全屏");
                    } else if (DataInter.Key.KEY_CONTROLLER_TOP_ENABLE.equals(key)) {
                        mControllerTopEnable = (boolean) value;
                        // Turning the top bar off hides it at once; turning it on takes effect at
                        // the next show.
                        if (!mControllerTopEnable) {
                            mTopContainer.setVisibility(View.GONE);
                        }
                    } else if (DataInter.Key.KEY_CONTROLLER_GESTURE.equals(key)) {
                        mGestureEnable = (boolean) value;
                    } else if (DataInter.Key.KEY_CONTROLLER_SCREEN_SWITCH_ENABLE.equals(key)) {
                        mSwitchScreen.setVisibility((boolean) value ? View.VISIBLE : View.GONE);
                    }
                }
            };

    private final SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags update the labels here. Progress set by updateUI itself arrives with
            // fromUser false and is ignored.
            if (fromUser) {
                updateUI(progress, seekBar.getMax());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Timer updates stay off after the drag ends until SEEK_COMPLETE or VIDEO_RENDER_START
            // turns them back on, so the thumb does not jump back before the seek lands. The
            // pending hide is removed so the bars stay up while dragging.
            mTimerUpdateProgressEnable = false;
            mHandler.removeCallbacks(mHideRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress uses the timer's units, since updateUI sets the max to the duration. The
            // hide countdown restarts afterwards.
            requestSeekTo(seekBar.getProgress());
            sendDelayHidden();
        }
    };

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            setControllerState(false);
        }
    };

    private void sendDelayHidden() {
        // Removing first keeps only one pending hide, so each call restarts the full 5-second
        // countdown.
        mHandler.removeCallbacks(mHideRunnable);
        mHandler.postDelayed(mHideRunnable, DELAY_HIDDEN_MILLIS);
    }

    public boolean isControllerShow() {
        return mBottomContainer.getVisibility() == View.VISIBLE;
    }

    protected void setControllerState(boolean show) {
        // Computed before visibility changes, so a repeated show restarts the timer but sends no
        // second SHOW event.
        boolean changed = show != isControllerShow();
        mTopContainer.setVisibility(show && mControllerTopEnable ? View.VISIBLE : View.GONE);
        mBottomContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            sendDelayHidden();
        } else {
            mHandler.removeCallbacks(mHideRunnable);
        }
        if (changed) {
            notifyReceiverEvent(show ? DataInter.Event.EVENT_CODE_CONTROLLER_SHOW
                    : DataInter.Event.EVENT_CODE_CONTROLLER_HIDE, null);
        }
    }

    /**
     * 是否可以拖动进度；不可拖动时拖动条隐藏
     */
    protected void setSeekEnable(boolean seekEnable) {
        mSeekEnable = seekEnable;
        // INVISIBLE rather than GONE keeps the seek bar's space in the row, so the labels do not
        // shift.
        mSeekBar.setVisibility(seekEnable ? View.VISIBLE : View.INVISIBLE);
        mSeekBar.setEnabled(seekEnable);
    }

    public void setGestureEnable(boolean gestureEnable) {
        mGestureEnable = gestureEnable;
    }

    private void setTitle(DataSource dataSource) {
        // A null source or an empty title keeps the previous title.
        if (dataSource != null && !TextUtils.isEmpty(dataSource.getTitle())) {
            mTitle.setText(dataSource.getTitle());
        }
    }

    private void updateStateText() {
        // The label names the action a tap will perform: play when paused, pause otherwise.
        mStateIcon.setText(mStateIcon.isSelected() ? "播放" : "暂停");
    }

    private void updateUI(int curr, int duration) {
        if (mSeekEnable) {
            // Max is set before progress so the new progress is not clamped by an older, smaller
            // max.
            mSeekBar.setMax(duration);
            mSeekBar.setProgress(curr);
        }
        mCurrTime.setText(TimeUtil.getTime(mTimeFormat, curr));
        mTotalTime.setText(TimeUtil.getTime(mTimeFormat, duration));
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        if (!mTimerUpdateProgressEnable) {
            return;
        }
        // The format is picked again only when it is missing or the duration differs from the seek
        // bar's max. After DATA_SOURCE_SET sets the max to 0, the first tick with a real duration
        // picks a new format.
        if (mTimeFormat == null || duration != mSeekBar.getMax()) {
            mTimeFormat = TimeUtil.getFormat((long) duration);
        }
        updateUI(curr, duration);
        // The buffered percentage is converted to progress units: 40% of a 200,000 duration gives
        // 80,000.
        mSeekBar.setSecondaryProgress((int) (bufferPercentage / 100f * duration));
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // For a new source, clears the format and zeroes the bar and labels, then
                // publishes the source under KEY_DATA_SOURCE, a key this cover's group listener
                // handles with setTitle.
                mTimeFormat = null;
                updateUI(0, 0);
                DataSource dataSource = (DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
                getGroupValue().putObject(DataInter.Key.KEY_DATA_SOURCE, dataSource);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
                // Ends the pause in timer updates that started when a seek-bar drag began.
                mTimerUpdateProgressEnable = true;
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE:
                int status = bundle.getInt(EventKey.INT_DATA);
                // Other statuses leave the selection unchanged, but the label is still refreshed.
                if (status == BaseInternalPlayer.STATE_PAUSED) {
                    mStateIcon.setSelected(true);
                } else if (status == BaseInternalPlayer.STATE_STARTED) {
                    mStateIcon.setSelected(false);
                }
                updateStateText();
                break;
            default:
                break;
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
        return levelLow(1);
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
        // With gestures off, taps are ignored, and showing the bars then needs a
        // setControllerState call.
        if (!mGestureEnable) {
            return;
        }
        setControllerState(!isControllerShow());
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    @Override
    public void onDown(MotionEvent event) {
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    @Override
    public void onEndGesture() {
    }
}
