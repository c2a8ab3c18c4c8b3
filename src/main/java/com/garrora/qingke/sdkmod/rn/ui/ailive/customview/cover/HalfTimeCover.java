/*
 * Shows a half-time break cover over the player, with a background image and a countdown built
 * from an AiLiveHalfTime value published under the group key "controller_halftime". onReceiverBind
 * binds the views and registers the value listener, and onReceiverUnBind reverses both and cancels
 * any timer. A value always updates the image and time fields, but the countdown starts only while
 * the cover is attached, and a value that arrives while detached is replayed on attach. When the
 * countdown ends it sends event -401; tapping the back icon sends event -101.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiverGroup;
import com.garrora.qingke.sdklib.pbs.utils.TimeUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.AiLiveHalfTime;
import com.garrora.qingke.sdklib.som.util.DensityUtil;

/**
 *半场休息显示view
 */
public class HalfTimeCover extends BaseCover {

    private static final String TAG = "HalfTimeCover";
    private Context context;
    /**
     * Tracks attachment so that value updates arriving while detached do not start a countdown.
     */
    private boolean isCoverAttached;

    private CountDownTimer countDownTimer;
    /**
     * Display format picked once from the full duration and reused for every tick, so the layout
     * stays the same as the remaining time shrinks.
     */
    private String mTimeFormat;
    /**
     * Remaining milliseconds; set from each update and lowered by one interval on every tick.
     */
    private long startTime;

    private Unbinder unbinder;

    private AiLiveHalfTime aiLiveHalfTime;
    /**
     * Used both as the tick interval and as the amount subtracted from startTime on each tick.
     */
    private long stickTime = 1 * 1000;// 计时器的时间间隔毫秒

    @OnClick(R.id.ivHalfBack)
    public void onViewClick(View view) {
        notifyReceiverEvent(-101, null);
    }

    @BindView(R.id.cover_player_half_container)
    RelativeLayout rlHalfRatio;

    @BindView(R.id.ivBackground)
    ImageView ivBackground;

    @BindView(R.id.tvCountTime)
    TextView tvCountTime;

    @BindView(R.id.ivHalfBack)
    ImageView ivHalfBack;

    public HalfTimeCover(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.qkrn_layout_ai_live_halftime_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(10);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        Logger.d(TAG, "eventCode=" + eventCode + ",bundle=" + bundle);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }


    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        resetViewLocation();
        Logger.d(TAG, "onCoverAttachedToWindow");
        isCoverAttached = true;
        // A value stored while detached has no timer yet; feeding it back through the listener
        // starts the countdown from the value's full time now that the cover is attached.
        if (aiLiveHalfTime != null && countDownTimer == null) {
            mOnGroupValueUpdateListener.onValueUpdate("controller_halftime", aiLiveHalfTime);
        }
    }


    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        Logger.d(TAG, "onCoverDetachedToWindow");
        isCoverAttached = false;
    }

    /**
     * 如果是16:9的视频，则显示正常
     * 如果不是，则要根据宽高动态绑定
     */
    private void resetViewLocation() {
        float screenH = (float) DensityUtil.getScreenH(context);
        float screenW = (float) DensityUtil.getScreenW(context);
        float minDimen = Math.min(screenW, screenH);
        float maxDimen = Math.max(screenW, screenH);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rlHalfRatio.getLayoutParams();
        float hwRef = maxDimen / minDimen;
        if (hwRef > 16f / 9f) {
            // Wider than 16:9, for example 2340x1080 with a ratio of about 2.17: height stays 1080
            // and width becomes 16*1080/9 = 1920.
            params.width = (int) (16f * minDimen / 9f);
            params.height = (int) (minDimen);
        } else if (hwRef < 16f / 9f) {
            // Narrower than 16:9, for example 1024x768 with a ratio of about 1.33: width stays
            // 1024 and height becomes 9*1024/16 = 576.
            params.width = (int) (maxDimen);
            params.height = (int) (9f * maxDimen / 16f);
        }
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // The bound views are released first, then the listener is removed so later values no
        // longer reach them, and any running countdown is cancelled so its ticks stop writing to
        // the text view.
        unbinder.unbind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        Logger.d(TAG, "onReceiverUnBind");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        Logger.d(TAG, "onReceiverBind");
        // Views must be bound before the listener is registered, because onValueUpdate writes to
        // ivBackground and tvCountTime.
        unbinder = ButterKnife.bind(this, getView());
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {

        @Override
        public String[] filterKeys() {
            return new String[]{"controller_halftime"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (key.equals("controller_halftime")) {
                aiLiveHalfTime = (AiLiveHalfTime) value;
                // An empty or null background URL leaves the current image as it is.
                if (!TextUtils.isEmpty(aiLiveHalfTime.bgurl)) {
                    GlideUtils.loadImageView(context,aiLiveHalfTime.bgurl,ivBackground);
                }
                startTime = aiLiveHalfTime.time;
                mTimeFormat = TimeUtil.getFormat(startTime);

                Logger.d(TAG, "startTime=" + startTime);
                Logger.d(TAG, "bgurl=" + aiLiveHalfTime.bgurl);

                // While detached, the value and the derived time fields are kept but no timer is
                // started; onCoverAttachedToWindow replays the stored value later.
                if (!isCoverAttached) {
                    return;
                }
                // A running timer is cancelled and rebuilt with the duration from each update.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(startTime, stickTime) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The shown time counts down from startTime rather than from
                            // millisUntilFinished: with a time of 90000 the first tick shows
                            // 89000, the next 88000, and so on.
                            startTime = startTime - stickTime;
                            Logger.d(TAG, "startTime[0]=" + startTime);
                            String time = TimeUtil.getTime(mTimeFormat, startTime);
                            tvCountTime.setText(time);
                        }

                        @Override
                        public void onFinish() {
                            // The end of the countdown is reported to the other receivers with
                            // event -401.
                            notifyReceiverEvent(-401, null);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                    };
                }
                countDownTimer.start();
            }
        }

    };


}
