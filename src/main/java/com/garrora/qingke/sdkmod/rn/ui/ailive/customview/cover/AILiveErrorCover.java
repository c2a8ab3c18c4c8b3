/*
 * Overlay that shows a message and a retry button when playback fails or the network drops, and
 * drives the recovery. Player events keep the latest position, duration, buffer percentage and
 * window. The "network_state" producer value times each outage, retries on reconnect when the
 * overlay is up, and feeds handleStatusUI, which shows a network error unless buffered media
 * remains. onErrorEvent shows a playback error. A retry tap acts on mStatus, and setErrorState
 * keeps visibility, mStatus, the "error_show" group value and the -111/-112 events in step.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrora.qingke.sdklib.pbs.event.BundlePool;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiverGroup;
import com.garrora.qingke.sdklib.pbs.utils.NetworkUtils;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.ui.ailive.process.LiveAICourseProcess;
import com.garrora.qingke.sdklib.som.util.DensityUtil;

/**
 * 播放异常及网络异常的提示层
 */
public class AILiveErrorCover extends BaseCover {

    private static final java.lang.String TAG = "AILiveErrorCover";
    @BindView(R.id.cover_player_error_container)
    RelativeLayout cover_player_error_container;
    @BindView(R.id.cover_player_error_back)
    ImageView coverBack;
    @BindView(R.id.tv_error_info)
    TextView mInfo;
    @BindView(R.id.tv_retry)
    TextView mRetry;

    private boolean mErrorShow;

    /**
     * mStatus holds one of these; it selects the retry branch in handleStatus and is reset to
     * STATUS_UNDEFINE whenever the overlay hides.
     */
    final int STATUS_ERROR = -1;
    final int STATUS_UNDEFINE = 0;
    final int STATUS_MOBILE = 1;
    final int STATUS_NETWORK_ERROR = 2;

    int mStatus = STATUS_UNDEFINE;

    public AILiveErrorCover(Context context) {
        super(context);
        this.context = context;
    }

    private Context context;

    private Unbinder unbinder;
    /**
     * Views are bound and the group listener is registered here; onReceiverUnBind undoes both, so
     * it must follow a bind or unbinder is null.
     */
    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        resetViewLocation();
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        unbinder.unbind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    /**
     * Sizes the container to 16:9 against the screen, ignoring orientation by taking the short and
     * long sides. Example: 1080x2400 gives a ratio of 2.22, above 16/9, so the box is 1920x1080
     * from the short side. 1200x1600 gives 1.33, so it is 1600x900 from the long side. An exact
     * 16:9 screen matches neither branch and leaves the params as they were.
     */
    private void resetViewLocation() {

        float h = DensityUtil.getScreenH(context);
        float w = DensityUtil.getScreenW(context);

        float realW = Math.min(w, h);
        float realH = Math.max(w, h);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cover_player_error_container.getLayoutParams();
        float hw = realH / realW;

        if(hw > 16/9f) { //屏幕比例宽于16:9时，按短边撑满
            layoutParams.width = (int) (realW*16f/9);
            layoutParams.height = (int)  (realW);
        }else if(hw<16/9f) {
            layoutParams.width = (int) realH;
            layoutParams.height = (int) (realH * 9f / 16);
        }
    }


    @OnClick({R.id.tv_retry, R.id.cover_player_error_back})
    public void onViewClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.tv_retry) {   //处理本身异常
            handleStatus();
        } else if (view.getId() ==R.id.cover_player_error_back) {

            notifyReceiverEvent(-102, null);
        }
    }

    private void handleStatus() {

        // int_arg1 carries the window and int_arg2 repeats the last known position.
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", mCurrPosition); //播放器继续播放时,播放进度会跳到该位置
        bundle.putInt("int_arg1", currentWindow);
        bundle.putInt("int_arg2", mCurrPosition);

        switch (mStatus) {
            case STATUS_ERROR: //异常
                // With no network the tap does nothing and the overlay stays up, so the user can
                // tap again later.
                if (NetworkUtils.getNetworkState(getContext())< 0) {

                    return;
                }
                setErrorState(false); //隐藏
                requestRetry(bundle);
                break;
            case STATUS_MOBILE:
                LiveAICourseProcess.ignoreMobile = true; //设置网络流量全局变量
                setErrorState(false);
                requestResume(bundle);
                break;
            case STATUS_NETWORK_ERROR: //网络异常
                if (NetworkUtils.getNetworkState(getContext()) < 0) { //无网络，直接跳出
                    return;
                }
                setErrorState(false);
                requestRetry(bundle); //再发送事件
                break;
            default:
                break;
        }

    }

    @Override
    public void onProducerData(java.lang.String key, Object value) {
        super.onProducerData(key, value);
        if("network_state".equals(key)) { //网络状态发生改变
            // The value must be an Integer; a negative state is the disconnected case, zero or
            // above the connected one.
            int networkState = (int) value;
            if (networkState < 0) {
                // startTime marks the outage; the reconnect branch reads it to log and report how
                // long the network was gone.
                startTime = System.currentTimeMillis();
                Logger.e(TAG, "断网startTime=" + startTime + ",networkState=" + networkState);
            } else {
                endTime = System.currentTimeMillis();
                Logger.e(TAG, "网络重连end=" + (endTime - startTime) / 1000 + ",networkState=" + networkState);
                // Only a visible error triggers connectedRetry; a drop that the buffer absorbed
                // needs no retry.
                if(mErrorShow) {
                    connectedRetry();
                }
                notifyReceiverEvent(-406,null);
            }
            // Called for both drop and reconnect, with v true so that remaining buffer can
            // suppress the error.
            handleStatusUI(networkState,true);

        }
    }


    private long startTime, endTime;


    /**
     * 恢复播放
     */
    private void connectedRetry() {

        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", mCurrPosition); //播放器继续播放时,播放进度会跳到该位置
        bundle.putInt("int_arg1", currentWindow);
        // Outage length in seconds. For example, a start of 10000 ms and an end of 25000 ms give
        // 15; it is 0 if no drop was ever recorded.
        bundle.putInt("int_arg2", startTime > 0 ? (int) (endTime - startTime) / 1000 : 0); //断网时长
         // isBackVideo comes from the controller_back_video group value; replay goes through
         // requestRetry, while other video goes through event -405 with the same bundle.
         if(isBackVideo) { //回看
             requestRetry(bundle);
         }else { //视频
             notifyReceiverEvent(-405, bundle);
         }


    }


    /**
     * 当前缓冲区是否还有剩余
     */
    private boolean isKeepPlaying() {
        // Needs a duration above 1 and some buffer. Example: duration 120000 ms, 50% buffered and
        // position 30000 ms give a total of 60 s, a position of 30 s and 30 s left, so the result
        // is true. Dividing by 1000 first truncates to whole seconds, so less than a second of
        // buffer counts as none.
        if(duration > 1 && bufferPercentage>0){
            int total =  duration /1000 * bufferPercentage /100;
            int position = mCurrPosition /1000;
            int bufferLeft = total - position;
            Logger.d(TAG,"缓冲区还剩余=" + bufferLeft + "s");
            if (bufferLeft > 0) {
                return true;
            }
        }

        return false;
    }


    public void handleStatusUI (int networkState, boolean v) {
        // A false network_resource group value (default true) turns this method off entirely.
        if (!(getGroupValue().getBoolean("network_resource", true))) {
            return;
        }
        if (networkState < 0) {
            if (v  && isKeepPlaying()) { //正常网络中断处理  通过是否还有缓冲区进行判断
                return;
            }

            mStatus = STATUS_NETWORK_ERROR;
            setErrorInfo("网络连接失败，请稍后重试");
            setHandleInfo("点击重试");
            setErrorState(true); //显示

            // One second after showing the network error, sets the status_mobile group value;
            // Handler() uses the calling thread's looper, so this must be called on a looper
            // thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    getGroupValue().putBoolean("status_mobile", true);
                }
            }, 1000);

        } else{
            if(mErrorShow) {
                //网络回来，隐藏异常
                setErrorState(false); //隐藏
            }
        }

    }


    private void setErrorInfo(java.lang.String errMsg) {

        mInfo.setText(errMsg);
    }

    private void setHandleInfo(java.lang.String handleMsg) {
        mRetry.setText(handleMsg);
    }


    /**
     * Hiding also resets mStatus, so a later retry tap without a new error or drop falls to the
     * default branch and does nothing.
     */
    private void setErrorState(boolean isError) {

        mErrorShow = isError;
        setCoverVisibility(isError ? View.VISIBLE : View.GONE);
        if(!isError) {
            mStatus = STATUS_UNDEFINE;
            notifyReceiverEvent(-112, null);
        }else {
            notifyReceiverEvent(-111, null);
        }
        this.getGroupValue().putBoolean("error_show", isError);
    }

    private int currentWindow;
    private int duration;
    private int bufferPercentage;

    private int mCurrPosition;

    private boolean isBackVideo; //是否是回看
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99019: //视频进度更新
                // Cached for the retry bundles and for isKeepPlaying.
                this.mCurrPosition = bundle.getInt("int_arg1");
                this.duration = bundle.getInt("int_arg2");
                this.bufferPercentage = bundle.getInt("int_arg3");
                this.currentWindow = bundle.getInt("int_arg4");
                break;

            case -99031:
                playStatus = bundle.getInt("int_data");
                break;

            case -99001:

                // The position is zeroed, then the current network state is checked at once, so an
                // offline start shows the error unless buffer remains.
                mCurrPosition = 0;
                handleStatusUI(NetworkUtils.getNetworkState(getContext()),true);
                Logger.d(TAG,"第二遍");
                Logger.d(TAG,"" + getView().getVisibility());

                break;
        }

    }

    private int playStatus;


    /**
     * 接收错误信息，并且显示错误提示
     */
    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

        // Status is set before the early return, so even while a network error is shown, the next
        // retry tap takes the playback-error branch.
        mStatus = STATUS_ERROR;

        if (mErrorShow) {
            return;
        }

        setErrorInfo("播放失败，请稍后重试");
        setHandleInfo("点击重试");
        setErrorState(true); //显示

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public java.lang.String[] filterKeys() {
            // Only controller_back_video updates reach onValueUpdate; the value must be a Boolean.
            return new java.lang.String [] {"controller_back_video"};
        }

        @Override
        public void onValueUpdate(java.lang.String key, Object value) {
            if (key.equals("controller_back_video")) {
                isBackVideo = (boolean) value;
            }

        }
    };



    @Override
    public View onCreateCoverView(Context context) {
        // Inflated without a parent; the views it holds are bound in onReceiverBind.
        return View.inflate(context, R.layout.qkrn_layout_error_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelLow(0);
    }
}
