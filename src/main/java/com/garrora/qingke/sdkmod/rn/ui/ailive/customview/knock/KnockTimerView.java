/*
 * Shows a knock icon chosen by a key from 1 to 9, and a count drawn as "xN" that pops with a 200
 * ms scale animation. start and reset post message 0 to a main-looper Handler, which ticks once
 * per second: each tick lowers mTimer and redraws the count. When mTimer reaches 0, it calls
 * ViewCallBack.timerCallBack(true) and the ticking ends. The public calls and the handler share
 * mTimer, mCount and mIsRun on the main thread.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.knock;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.qingke.sdkmod.rn.R;

public class KnockTimerView extends LinearLayout {

    private ImageView mImgType;

    private TextView mTvCount;
    /**
     * Seconds left before the callback fires. It starts at 3, only reset sets it back to 2, and it
     * stays at 0 after expiry.
     */
    private long mTimer = 3;

    private int mCount = 0;
    private boolean mIsRun = true;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // With mTimer at 3, ticks at 0, 1 and 2 s bring it to 0, and the tick at 3 s
                    // fires the callback. After reset, the callback fires about 2 s later.
                    if (mIsRun) {
                        if (mTimer > 0) {
                            mTimer--;
                            mTvCount.setText("x" + mCount);
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            // mIsRun is cleared only when a callback is set. Without one, the
                            // chain still stops because no further tick is posted.
                            if (mCallBack != null) {
                                mCallBack.timerCallBack(true);
                                mIsRun = false;
                            }
                        }
                    }

                    break;
            }
        }
    };


    public KnockTimerView(Context context) {
        super(context);
        initView(context);
    }

    public KnockTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KnockTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private AnimatorSet mAnimator;

    private void initView(Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.qkrn_ailive_knock_layout, this);
        mTvCount = findViewById(R.id.tv_knock);
        mImgType = findViewById(R.id.iv_knock);
        mAnimator = new AnimatorSet();
        mAnimator.setDuration(200);
        // Both axes scale the count text 1 to 1.3 and back to 1 together, replayed on every start
        // and reset.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mTvCount, "scaleX", 1f, 1.3f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mTvCount, "scaleY", 1f, 1.3f, 1f);
        mAnimator.playTogether(animatorX,animatorY);
        mAnimator.start();
    }

    private void setImageType(){
        // Keys outside 1 to 9 leave the previous image in place.
        if(mKeyInt == 1){
            mImgType.setImageResource(R.drawable.qkrn_ailive_ic_knock_one);
        }else if(mKeyInt == 2){
            mImgType.setImageResource(R.drawable.qkrn_ailive_ic_knock_two);
        }else if(mKeyInt == 3){
            mImgType.setImageResource(R.drawable.qkrn_ailive_ic_knock_three);
        }else if(mKeyInt == 4){
            mImgType.setImageResource(R.drawable.qkrn_ailive_ic_knock_four);
        }else if(mKeyInt == 5){
            mImgType.setImageResource(R.drawable.qkrn_ailive_ic_knock_five);
        }else if(mKeyInt == 6){
            mImgType.setImageResource(R.drawable.qkrn_ailive_ic_knock_six);
        }else if(mKeyInt == 7){
            mImgType.setImageResource(R.drawable.qkrn_ailive_ic_knock_seven);
        }else if(mKeyInt == 8){
            mImgType.setImageResource(R.drawable.qkrn_ailive_ic_knock_eight);
        }else if(mKeyInt == 9){
            mImgType.setImageResource(R.drawable.qkrn_ailive_ic_knock_nine);
        }
    }
    public int mKeyInt;

    public boolean isRun(){
        return mIsRun;
    }

    /**
     * mTimer is not refilled here, so a second start after expiry fires the callback on its first
     * tick.
     */
    public void start(int mKeyStr, int count) {
        mCount = count;
        mKeyInt = mKeyStr;
        setImageType();
        mAnimator.start();
        mIsRun = true;
        // Pending ticks are removed first so that two chains never run at once and tick twice per
        // second.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
    }

    /**
     * mIsRun is left as it was, so after stop or expiry the posted tick does nothing.
     */
    public void reset(int mKeyStr, int count) {
        mCount = count;
        mTimer = 2;
        mKeyInt = mKeyStr;
        setImageType();
        mAnimator.start();
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
    }


    public void stop() {
        // Only clears the flag. The next pending tick then does nothing and posts no further tick.
        mIsRun = false;

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending ticks so that the handler stops once the view leaves the window.
        mHandler.removeMessages(0);

    }

    private ViewCallBack mCallBack;

    public void setViewCallBack(ViewCallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface ViewCallBack {
        void timerCallBack(boolean timeCallBack);
    }


}
