/*
 * Player controller overlay for an AI live lesson: a back icon, a play/pause toggle, current and
 * total time, a danmaku toggle, chat show/hide buttons, and a seek bar with clickable ticks built
 * from video marks. Group values, player events and the timer callback feed state in, and the
 * overlay reports user actions back through receiver events and seek/pause/resume requests.
 * Showing the bar starts a 5-second hide message on a main-thread handler, and touching the
 * controls restarts it. Seeks are debounced by 300 ms, and timer-driven progress stays paused
 * until the player reports the seek result. Views exist only between onReceiverBind and
 * onReceiverUnBind.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.customview.popuwidow.CommonPopupWindow;
import com.garrora.qingke.sdklib.pbs.event.BundlePool;
import com.garrora.qingke.sdklib.pbs.log.PLog;
import com.garrora.qingke.sdklib.pbs.player.OnTimerUpdateListener;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiverGroup;
import com.garrora.qingke.sdklib.pbs.touch.OnTouchGestureListener;
import com.garrora.qingke.sdklib.pbs.utils.TimeUtil;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.som.util.sys.MiuiOs;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.customview.ailive.AiLiveSeekBar;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassMark;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiVideoMark;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.VideoMark;
import com.garrora.qingke.sdkmod.rn.ui.ailive.util.AiLiveScreenUtils;
import com.garrora.qingke.sdkmod.rn.ui.ailive.util.AnimUtil;
import com.garrora.qingke.sdklib.som.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器控制层
 */
public class AILiveControllerCover extends BaseCover implements OnTimerUpdateListener, OnTouchGestureListener,
        AiLiveSeekBar.OnItemClickNodeListener {
    /**
     * Log tag; the handler uses getTag() rather than this constant.
     */
    private static final String TAG = "AILiveControllerCover";
    //控制栏延时隐藏
    private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 101;

    //气泡延时隐藏
    private final int MSG_CODE_DELAY_HIDDEN_BUBBLEVIEW = 102;
    //时间格式
    private String mTimeFormat;

    //拖动进度
    private int mSeekProgress = -1;

    //返回按钮
    @BindView(R.id.cover_player_controller_image_view_back_icon)
    ImageView mBackIcon;

    //播放按钮
    @BindView(R.id.cover_player_controller_image_view_play_state)
    ImageView mStateIcon;

    /**
     * Total-duration label, formatted with mTimeFormat.
     */
    @BindView(R.id.tvTotalTime)
    TextView mTotalTime;

    /**
     * Current-position label, formatted with the same mTimeFormat as the total.
     */
    @BindView(R.id.tvCurrTime)
    TextView mCurrTime;

    //弹幕
    @BindView(R.id.ivBarrage)
    ImageView ivBarrage;

    /**
     * 拖动条
     **/
    @BindView(R.id.seekBar)
    AiLiveSeekBar mSeekBar;

    //控制栏布局
    @BindView(R.id.rl_controller_bottom_group)
    View mBottomContainer;

    /**
     * Box sized by resetViewLocation to the largest 16:9 area that fits the screen.
     */
    @BindView(R.id.rl_controller_back_ratio)
    RelativeLayout rlBackRatio;     //占位父布局

    /**
     * Anchor view for showAtLocation in onClickNode, so bubble offsets are relative to its centre.
     */
    @BindView(R.id.player_line_controller)
    ConstraintLayout ctlRoot;   //根布局，为居中弹框的根

    //是否进度条可点击
    private boolean seekBarCanClick;
    //ButterKnife 绑定引用
    private Unbinder unbinder;
    //控制器底部进度条显示状态
    private boolean mControllerBottomEnable;
    //进度更新状态
    private boolean mTimerUpdateProgressEnable = true;
    //刻度是否尚待设置
    private boolean isSeekbarStart = true;
    //手势操作状态
    private boolean mGestureEnable = true;
    /**
     * Built once in onTimerUpdate, keyed by each mark's time; onClickNode and getAiVideoMark read
     * it by the tick value.
     */
    private SparseArray<VideoMark> markSparseArray;
    /**
     * Read only by getTimeMarkQue, which returns null while this is null.
     */
    private SparseArray<AiClassMark> aiMarks;
    /**
     * Raw marks taken from the "data_video_marks" group value; the seek bar ticks are derived from
     * them.
     */
    private SparseArray<AiVideoMark> aiVideoMarks;
    private Context context;
    /**
     * Last duration passed to onTimerUpdate.
     */
    private int duration;
    //视频切片添加成功时为true，此时不切换控制栏
    private boolean isAddVideoSlicesSuc = false;
    /**
     * Tick list handed to mSeekBar.setTicks, in the same order as aiVideoMarks minus the skipped
     * types.
     */
    private List<VideoMark> marks;
    /**
     * Latest tick bubble; hiding the bottom bar dismisses it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Set by event -99016 and cleared by -99005/-99004; while it is set, the play button also
     * requests a replay.
     */
    private boolean isplayComplete;
    /**
     * Last buffer percentage (0–100), used to scale the secondary progress to the seek bar max.
     */
    private int mBufferPercentage;
    /**
     * Alpha animator for the bottom bar; kept so that a new show/hide can cancel the running one.
     */
    private ObjectAnimator mBottomAnimator;

    /**
     * The context is kept for screen measurement and for inflating the bubble in onClickNode.
     */
    public AILiveControllerCover(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The seek bar listeners and the group-value listener are registered only after ButterKnife
     * binds the views, because both dereference bound fields.
     */
    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        //ButterKnife 绑定 View
        unbinder = ButterKnife.bind(this, getView());
        mSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        mSeekBar.setOnItemClickNodeListener(this);
        //当事件更新时，受到通知
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }


    /**
     * Resizes the 16:9 placeholder each time the cover is attached, so it tracks the current
     * screen dimensions.
     */
    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        resetViewLocation();
    }

    /**
     * Hides the back icon and bottom bar immediately instead of fading them, and drops any pending
     * hide message so it cannot fire after detachment.
     */
    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        mBackIcon.setVisibility(View.GONE);
        mBottomContainer.setVisibility(View.GONE);

        //View detached 时，动画可能还未执行完,上面手动消失，避免视觉bug，清除延迟隐藏动画。
        removeDelayHiddenMessage();
    }

    /**
     * The animator, group listener, hide message and pending seek are all released before
     * unbinding, so no later callback touches a released view.
     */
    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        //取消动画
        cancelBottomAnimation();

        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);

        removeDelayHiddenMessage();

        // 移除可能存在的事件请求
        mHandler.removeCallbacks(mSeekEventRunnable);

        //ButterKnife 解除绑定
        unbinder.unbind();
    }


    /**
     * Clicks closer together than ClickUtil's double-click threshold are dropped. The play icon's
     * selected flag is the state to leave: when it is selected, a click resumes (and replays if
     * playback had completed); otherwise it pauses. The flag is then inverted.
     */
    @OnClick({R.id.cover_player_controller_image_view_back_icon,
            R.id.cover_player_controller_image_view_play_state, R.id.ivBarrage, R.id.ailive_controller_cover_hide_chat, R.id.ailive_controller_cover_show_chat})
    public void onViewClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.cover_player_controller_image_view_back_icon) {
            notifyReceiverEvent(-100, null);
        } else if (id == R.id.cover_player_controller_image_view_play_state) {
            boolean selected = mStateIcon.isSelected();
            if (selected) {     //播放
                requestResume(null);
                if (isplayComplete)
                    requestReplay(null);
            } else {
                requestPause(null);
            }
            mStateIcon.setSelected(!selected);
        } else if (id == R.id.ivBarrage) {
            // Event -403 asks another receiver to toggle the danmaku layer. Because isBulletShow
            // starts true, the first click switches to the "off" icon and then flips the flag.
            notifyReceiverEvent(-403, null);
            if (isBulletShow) {
                ivBarrage.setImageResource(R.drawable.qkrn_ailive_ic_bullet_off);
            } else {
                ivBarrage.setImageResource(R.drawable.qkrn_ailive_ic_bullet_on);
            }
            isBulletShow = !isBulletShow;
        } else if (id == R.id.ailive_controller_cover_hide_chat) {
            chatViewShowState(false);           //收回
        } else if (id == R.id.ailive_controller_cover_show_chat) {
            chatViewShowState(true);            //展开
        }
    }

    /**
     * Remembers whether the user collapsed chat, so the next bar show restores the matching
     * button.
     */
    private boolean isChatViewHided;

    @BindView(R.id.ailive_controller_cover_hide_chat)
    RelativeLayout ailive_controller_cover_hide_chat;
    @BindView(R.id.ailive_controller_cover_show_chat)
    RelativeLayout ailive_controller_cover_show_chat;

    /**
     * 聊天展示状态
     */
    private void chatViewShowState(boolean isShow) {
        if (isShow) {
            if (mBottomContainer.getVisibility() == View.GONE) {
                Logger.i("chatViewShowState", "点击展开 == bottom隐藏了");
                ailive_controller_cover_show_chat.setVisibility(View.GONE);
            } else {
                Logger.i("chatViewShowState", "点击展开 bottom=没隐藏 展开聊天栏");
                ailive_controller_cover_show_chat.setVisibility(View.GONE);
                ailive_controller_cover_hide_chat.setVisibility(View.VISIBLE);

                sendDelayHiddenMessage();

                Bundle bundle = BundlePool.obtain();
                bundle.putBoolean("bool_data", true);
                notifyReceiverEvent(-407, bundle);
                Logger.i("chatViewShowState", "开启聊天栏");
                isChatViewHided = false;
            }
        } else {
            if (mBottomContainer.getVisibility() == View.GONE) {
                Logger.i("chatViewShowState", "点击收回 bottom=隐藏了");
                ailive_controller_cover_show_chat.setVisibility(View.GONE);
            } else {
                Logger.i("chatViewShowState", "点击收回 bottom = 没隐藏");

                ailive_controller_cover_hide_chat.setVisibility(View.GONE);     //收回聊天栏按钮
                ailive_controller_cover_show_chat.setVisibility(View.VISIBLE);  //展开聊天栏按钮

                sendDelayHiddenMessage();

                Bundle bundle = BundlePool.obtain();
                bundle.putBoolean("bool_data", false);
                notifyReceiverEvent(-407, bundle);
                Logger.i("chatViewShowState", "点击收回 收回聊天栏");
                isChatViewHided = true;
            }
        }

    }


    /**
     * 数据更新监听
     */
    private final IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener =
            new IReceiverGroup.OnGroupValueUpdateListener() {
                @Override
                public String[] filterKeys() {
                    // Only these keys reach onValueUpdate; "controller_top_enable" and
                    // "data_source" are received but have no effect.
                    return new String[]{"complete_show", "timer_update_enable", "data_source",

                            "isLandscape", "controller_top_enable", "data_marks",
                            "controller_bottom_enable", "data_video_marks", "controller_hide_back",
                            "controller_click_enable", "error_show"
                    };

                }

                @Override
                public void onValueUpdate(String key, Object value) {
                    // A completion or error screen hides the controller and disables tap gestures.
                    // Gestures come back only when the same key is later set to false.
                    if (key.equals("complete_show")) {
                        boolean isComplete = (boolean) value;
                        if (isComplete) {
                            setControllerState(false);
                        }
                        setGestureEnable(!isComplete);
                    } else if (key.equals("controller_top_enable")) {
                    } else if (key.equals("timer_update_enable")) {
                        /** 更新进度显示状态 */
                        mTimerUpdateProgressEnable = (boolean) value;
                    } else if (key.equals("data_source")) {

                    } else if (key.equals("controller_bottom_enable")) {
                        // When this is false, setControllerState only schedules or removes the
                        // hide message, and isControllerShow falls back to the back icon's
                        // visibility.
                        mControllerBottomEnable = (boolean) value;
                        Logger.e(TAG, "mControllerBottomEnable.size()=" + mControllerBottomEnable);
                    } else if (key.equals("data_video_marks")) {
                        /** 刻度信息 */
                        aiVideoMarks = (SparseArray<AiVideoMark>) value;
                        // This assumes the value is a non-null SparseArray; ticks are built from
                        // it at the next positive timer update, and only while isSeekbarStart is
                        // still true.
                        Logger.e(TAG, "aivideoMarks.size()=" + aiVideoMarks.size());
                    } else if (key.equals("controller_hide_back")) {
                        setControllerState(false);

                    } else if (key.equals("controller_click_enable")) {
                        boolean enable = (boolean) value;
                        setGestureEnable(enable);
                        Logger.e(TAG, "enable=" + enable);
                    } else if (key.equals("error_show")) {
                        boolean isErrorShow = (boolean) value;
                        if (isErrorShow) {
                            setControllerState(false);
                        }
                        setGestureEnable(!isErrorShow);
                    }
                }
            };

    private int curos = -1;

    /**
     * 进度响应事件。
     */
    private Runnable mSeekEventRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSeekProgress < 0)
                return;
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", mSeekProgress);
            requestSeek(bundle);
        }
    };

    /**
     * 进度响应。
     */
    private void sendSeekEvent(int progress) {
        mTimerUpdateProgressEnable = false;
        mSeekProgress = progress;
        mHandler.removeCallbacks(mSeekEventRunnable);
        mHandler.postDelayed(mSeekEventRunnable, 300);
    }

    /**
     * 设置全屏手势状态。
     */
    private void setGestureEnable(boolean enable) {
        /** 更新手势状态 */
        mGestureEnable = enable;
    }

    /**
     * Stops any running bottom-bar fade and detaches its listeners before a new animator replaces
     * it.
     */
    private void cancelBottomAnimation() {
        if (mBottomAnimator != null) {
            mBottomAnimator.cancel();
            mBottomAnimator.removeAllListeners();
            mBottomAnimator.removeAllUpdateListeners();
        }
    }

    /**
     * 设置控制器栏状态
     */
    private void setBottomContainerState(final boolean state) {
        mBottomContainer.clearAnimation();
        cancelBottomAnimation();
        //进度条动画
        mBottomAnimator = ObjectAnimator.ofFloat(mBottomContainer, "alpha",
                state ? 0.0f : 1.0f, state ? 1.0f : 0.0f).setDuration(300);
        mBottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (state) {
                    mBottomContainer.setVisibility(View.VISIBLE);
                    Logger.d(TAG, "isChatViewHided="+isChatViewHided);
                    // The chat buttons mirror the last user choice: the collapse button while chat
                    // is open, the expand button while it is collapsed.
                    if (!isChatViewHided) {
                        ailive_controller_cover_hide_chat.setVisibility(View.VISIBLE);
                        ailive_controller_cover_show_chat.setVisibility(View.GONE);
                    } else {
                        ailive_controller_cover_hide_chat.setVisibility(View.GONE);
                        ailive_controller_cover_show_chat.setVisibility(View.VISIBLE);
                    }



                    Bundle bundle = BundlePool.obtain();
                    bundle.putBoolean("bool_data", true);
                    bundle.putBoolean("bool_data2", isChatViewHided);
                    notifyReceiverEvent(-404, bundle);

                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!state) {
                    mBottomContainer.setVisibility(View.GONE);

                    Bundle map = BundlePool.obtain();
                    map.putBoolean("bool_data", false);
                    map.putBoolean("bool_data2", isChatViewHided);
                    notifyReceiverEvent(-404, map);

                    // A tick bubble left open would float over a hidden bar, so it is dismissed
                    // together with the bar.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                    Logger.d(TAG, "isChatViewHided="+isChatViewHided);
                    // Both chat buttons leave with the bar; the start of the next show restores
                    // the right one.
                    ailive_controller_cover_hide_chat.setVisibility(View.GONE);
                    ailive_controller_cover_show_chat.setVisibility(View.GONE);

                }
            }
        });
        if (state) {
            AnimUtil.showByAlpha(mBackIcon);
        } else {
            AnimUtil.hideByAlpha(mBackIcon);
        }
        mBottomAnimator.start();
    }

    /**
     * 设置控制器的显示状态。
     */
    private void setControllerState(boolean state) {
        //发送一个收起控制器的延迟事件
        if (state) {
            sendDelayHiddenMessage();
        } else {
            removeDelayHiddenMessage();
        }

        if (mControllerBottomEnable) {
            if (!isAddVideoSlicesSuc) {
                setBottomContainerState(state);
            }

        }
    }

    /**
     * 获取控制器显示状态
     */
    private boolean isControllerShow() {
        return mControllerBottomEnable ?
                mBottomContainer.getVisibility() == View.VISIBLE :
                mBackIcon.getVisibility() == View.VISIBLE;
    }

    /**
     * 切换控制器显示状态
     */
    private void toggleController() {
        if (isControllerShow()) {   //如果显示，隐藏
            setControllerState(false);
        } else {                    //如果隐藏，显示
            setControllerState(true);
        }
    }

    /**
     * 发送延迟隐藏控制器显示的事件。
     */
    private void sendDelayHiddenMessage() {
        removeDelayHiddenMessage();
        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 5 * 1000);
    }

    /**
     * 移除延时隐藏控制器的事件。
     */
    private void removeDelayHiddenMessage() {
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
    }

    /**
     * 设置当前播放位置的时间。
     */
    private void setCurrTime(int time) {
        // Uses the format chosen in onTimerUpdate from the duration, so the current time and total
        // time share one format.
        mCurrTime.setText(TimeUtil.getTime(mTimeFormat, time));
    }

    /**
     * 设置视频总时长。
     */
    private void setTotalTime(int time) {
        mTotalTime.setText(TimeUtil.getTime(mTimeFormat, time));
    }

    /**
     * 设置视频总进度。
     */
    private void setSeekProgress(int progress, int max) {
        mSeekBar.setMax(max);
        mSeekBar.setProgress(progress);
        int second = (int) (mBufferPercentage * 1.0f / 100 * max);
        setSecondProgress(second);
    }

    /**
     * 设置视频缓冲进度。
     */
    private void setSecondProgress(int progress) {
        mSeekBar.setSecondaryProgress(progress);
    }

    /**
     * 定时器事件回调。
     */
    @Override
    public void onTimerUpdate(int currentPosition, int duration, int bufferPercentage) {
        // Turned off while a seek is pending, and also by the "timer_update_enable" group value.
        if (!mTimerUpdateProgressEnable)
            return;

        /**
         * 判断时间格式（时、分、秒），按时长判断
         */
        if (mTimeFormat == null || duration != mSeekBar.getMax()) {
            mTimeFormat = TimeUtil.getFormatHour(duration);
        }

        this.duration = duration;
        mBufferPercentage = bufferPercentage;

        //进度条
        updateUI(currentPosition, duration);

        // Ticks are built once, at the first positive position before the end, and only if marks
        // have arrived. isSeekbarStart is cleared only after a build, so an empty mark set is
        // retried on the next update.
        if (currentPosition > 0 && isSeekbarStart) {
            if (aiVideoMarks != null && aiVideoMarks.size() > 0 && currentPosition < duration) {
                marks = new ArrayList<>();
                markSparseArray = new SparseArray<>(aiVideoMarks.size());
                for (int i = 0; i < aiVideoMarks.size(); i++) {
                    int key = aiVideoMarks.keyAt(i);
                    AiVideoMark aiMark = aiVideoMarks.get(key);

                    //这些类型不显示刻度
                    if (aiMark.type == 10 ||
                            aiMark.type == 2 ||
                            aiMark.type == 3 ||
                            aiMark.type == 5 ||
                            aiMark.type == 6) {
                        continue;
                    }

                    VideoMark videoMark = new VideoMark();

                    videoMark.time = aiMark.time;
                    // The mark time is divided by the duration in thousandths: time 30 with
                    // duration 120000 gives 30 / 120 = 0.25.
                    videoMark.rate = aiMark.time / ((float) duration / 1000);
                    videoMark.title = aiMark.title;

                    marks.add(videoMark);

                    // The mark is keyed by its time so onClickNode can find the tapped tick; marks
                    // with the same time replace earlier ones in the map but stay in the list.
                    markSparseArray.put(videoMark.time, videoMark);
                }
                mSeekBar.setTicks(marks);
                isSeekbarStart = false;
            }
        }

    }

    /**
     * 批量更新UI
     */
    private void updateUI(int currentPosition, int duration) {
        //进度条
        setSeekProgress(currentPosition, duration);
        //当前位置
        setCurrTime(currentPosition);
        //总时间
        setTotalTime(duration);
    }

    /**
     * Tracks which danmaku icon to show next; it starts true, so the first toggle shows the "off"
     * icon.
     */
    private boolean isBulletShow = true;

    /**
     * 播放器事件回调。
     */
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99015:
            case -99014:
                // A seek result has arrived, so timer-driven progress may move the bar again.
                mTimerUpdateProgressEnable = true;
                break;
            case -99016:
                isplayComplete = true;
                Logger.d(TAG, "PLAYER_EVENT_ON_PLAY_COMPLETE");
                break;
            case -99001:
                // Resets the buffer, the format and the displayed times to zero, so a new source
                // does not show the old one's numbers.
                mBufferPercentage = 0;
                mTimeFormat = null;
                updateUI(0, 0);
                break;
            case -99005:
            case -99004:
                isplayComplete = false;
                break;
            case -99053:
                isAddVideoSlicesSuc = true;
                break;
            case -99054:
                isAddVideoSlicesSuc = false;
                break;
            case -99031:
                // Only the values 4 and 3 change the play icon; other values leave it as it is.
                int state = bundle.getInt("int_data");
                if (state == 4) {
                    mStateIcon.setSelected(true);
                } else if (state == 3) {
                    mStateIcon.setSelected(false);
                }
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    /**
     * 私有事件回调。
     */
    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        // Event -201 pushes a position and duration ("int_arg1", "int_arg2") straight into the bar
        // and labels without any timer update; the return value is always null.
        if (eventCode == -201 && bundle != null) {
            int position = bundle.getInt("int_arg1");
            int duration = bundle.getInt("int_arg2");
            updateUI(position, duration);
        }
        return null;
    }

    /**
     * 接收事件回调和私有事件回调。
     */
    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    /**
     * 获取Cover View
     */
    @Override
    public View onCreateCoverView(Context context) {
        //初始化气泡
        initBubbleView(context);
        // Inflates with a null parent; ButterKnife binds this view later, in onReceiverBind.
        return View.inflate(context, R.layout.qkrn_layout_ailive_controller_cover, null);
    }

    /**
     * Fits a 16:9 box in landscape terms: on a screen wider than 16:9, the short side sets the
     * height; on a narrower one, the long side sets the width. For 2400×1080 (ratio 2.22) it gives
     * 1920×1080; for 1920×1200 (ratio 1.6) it gives 1920×1080. At exactly 16:9, neither branch
     * runs and the params stay as they are.
     */
    private void resetViewLocation() {
        float screenHeight = DensityUtil.getScreenH(context);
        float screenWidth = DensityUtil.getScreenW(context);

        float w = Math.min(screenWidth, screenHeight);     //短边
        float h = Math.max(screenWidth, screenHeight);     //长边

        //播放器占位方块
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) rlBackRatio.getLayoutParams();
        float aspectRatio = h / w;

        if (aspectRatio > 16f / 9) {
            param.width = (int) (16f * w / 9);
            param.height = (int) w;
        } else if (aspectRatio < 16f / 9) {
            param.width = (int) h;
            param.height = (int) (9f * h / 16);
        }

    }


    /**
     * 获取Cover的层级。
     */
    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }

    @Override
    public void onDown(MotionEvent event) {

    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
        // Taps are ignored while a completion or error screen is showing, or after
        // "controller_click_enable" turns them off.
        if (!mGestureEnable)
            return;
        toggleController();

        Logger.d("ControllerCover", "mControllerBottomEnable=" + mControllerBottomEnable);

        // When there is no bottom bar, event -300 forwards the tap's action so another receiver
        // can react to it.
        if (!mControllerBottomEnable) {//无底进度条的。
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", event.getAction());
            notifyReceiverEvent(-300, bundle);
        }
    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void onScroll(MotionEvent firstEvent, MotionEvent lastEvent, float distanceX, float distanceY) {
        if (!mGestureEnable)
            return;
    }

    @Override
    public void onEndGesture() {

    }

    /**
     * Looks up a mark by its time; returns null while aiMarks is unset or has no entry for that
     * time.
     */
    @Nullable
    public AiClassMark getTimeMarkQue(int time) {
        if (aiMarks == null) {
            return null;
        }
        return aiMarks.get(time);
    }

    /**
     * Returns the tick mark stored at that time, or null before ticks have been built.
     */
    @Nullable
    public VideoMark getAiVideoMark(int time) {
        if (markSparseArray == null) {
            return null;
        }
        return markSparseArray.get(time);
    }

    private void initViewState() {
        AnimUtil.hideByAlpha(mBackIcon);
        AnimUtil.hideByAlpha(mBottomContainer);
    }

    private void showNewWindow() {
        AnimUtil.hideByAlpha(mBackIcon);
        AnimUtil.hideByAlpha(mBottomContainer);
    }

    //实现ticksbar的事件
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Every progress change updates the labels against the bar's own max, including
            // programmatic ones, so time labels follow the thumb while dragging.
            if (fromUser) {
                Logger.i(TAG, "onProgressChanged=" + progress);
            }
            //设置加载进度条ui
            int max = seekBar.getMax();
            updateUI(progress, max);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Logger.i(TAG, "onStartTrackingTouch=" + seekBar.getProgress());
            //拖动时取消控制栏延迟隐藏
            removeDelayHiddenMessage();
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            Logger.i(TAG, "onStopTrackingTouch=" + seekBar.getProgress());
            //发送滑动事件
            sendSeekEvent(seekBar.getProgress());

            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", seekBar.getProgress());
            notifyReceiverEvent(-402, bundle);

            Logger.i(TAG, "onStopTrackingTouch=" + seekBar.getProgress());
            //重置隐藏时间
            sendDelayHiddenMessage();
        }
    };

    /**
     * Bound to the main looper, so the delayed hide and the debounced seek run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CODE_DELAY_HIDDEN_CONTROLLER) {     //消失控制器布局
                PLog.d(getTag().toString(), "msg_delay_hidden...");
                setControllerState(false);
            }
        }
    };

    @Override
    public void onClickNode(Bundle bundle) {
        // A positive "tickseekbar" means a tick was tapped, and it is also that tick's mark time
        // key; zero or less means none was.
        int tickseekbar = bundle.getInt("tickseekbar");

        seekBarCanClick = tickseekbar > 0;
        Logger.i(TAG, "tickseekbar=" + tickseekbar);
        // While a bubble is open, the bar consumes touches and restarts the hide timer, so the
        // controller does not fade under the bubble. Otherwise touches pass through.
        mBottomContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (seekBarCanClick) {
                    //重置控制栏延迟隐藏
                    removeDelayHiddenMessage();
                    sendDelayHiddenMessage();
                }
                return seekBarCanClick;
            }
        });

        if (seekBarCanClick) {
            // The seek bar is locked while the bubble is shown, so a tap cannot also drag the
            // thumb.
            mSeekBar.setClickable(false);
            mSeekBar.setEnabled(false);
            mSeekBar.setFocusable(false);

            VideoMark aiVideoMark = markSparseArray.get(tickseekbar);

            //气泡弹框
            View popupview = View.inflate(context, R.layout.qkrn_layout_ailive_bubble_view, null);
            //视频切片气泡弹框
            popupWindow = new CommonPopupWindow.Builder(context)
                    .setView(popupview)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();

            TextView tvContent = popupview.findViewById(R.id.tvContent);
            tvContent.setText(aiVideoMark.title);

            // The tick's on-screen coordinates are converted to offsets from ctlRoot's centre,
            // because the popup is placed with Gravity.CENTER.
            int[] tickLocations = mSeekBar.getTickLocationOnScreen(tickseekbar);        //刻度位置
            //华为适配
            int yoffset = 0;
            // On Huawei devices with a notch, the notch height becomes the offset; on MIUI, the
            // status bar height does. Half of it is subtracted from X.
            if (DeviceUtil.isHUAWEI() && AiLiveScreenUtils.hasNotchAtHuawei(context)) {
                int[] ints = AiLiveScreenUtils.getNotchSizeAtHuawei(context);
                Logger.i(TAG, "notchSizeAtHuawei=" + ints[0] + ",=" + ints[1]);

                yoffset = ints[1]; // 刘海的高
            } else if (MiuiOs.isMIUI()) {
                int statusBarHeight = AiLiveScreenUtils.getStatusBarHeight(context);
                yoffset = statusBarHeight;
                Logger.i(TAG, "小米statusBarHeight=" + statusBarHeight);
            }
            //获取控制器点的位置
            popupWindow.showAtLocation(ctlRoot,
                    Gravity.CENTER,
                    tickLocations[0] - (DeviceUtil.getScreenRealWidth(context) / 2) - (yoffset / 2),  // 相对居中位置的X坐标偏移
                    tickLocations[1] - DensityUtil.getScreenH(context) / 2 - popupWindow.getHeight() + 20   // 相对居中位置的Y坐标偏移，向上偏移气泡的高度（像素）
            );

            //气泡点击事件
            popupview.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    //跳转视频位置
                    sendSeekEvent(tickseekbar * 1000);
                    //气泡消失
                    popupWindow.dismiss();
                }
            });
        } else {
            // With no tick selected, the seek bar accepts drags again and the bar drops focus.
            mSeekBar.setClickable(true);
            mSeekBar.setEnabled(true);
            mSeekBar.setFocusable(true);
            mBottomContainer.clearFocus();
        }

    }

    private void initBubbleView(Context context) {

    }

}
