/*
 * Watches player errors and producer network-state data, shows a full-cover message with a retry
 * button, and replays from the last known position. Timer updates keep mCurrPosition current,
 * while a new data source resets it to zero and hides the cover. setErrorState is the single place
 * that changes visibility, fires the show event and mirrors the flag into the group value. Retry
 * is refused while NetworkUtils reports no connection.
 */
package com.garrora.qingke.sdklib.exo.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.qingke.sdklib.exo.palyer.DataInter;
import com.garrora.qingke.sdklib.pbs.event.BundlePool;
import com.garrora.qingke.sdklib.pbs.event.EventKey;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.pbs.utils.NetworkUtils;

/**
 * 播放出错或断网时显示提示和重试按钮；重试从出错时的位置重新加载。
 * 显示时发出EVENT_CODE_ERROR_SHOW，并把error_show写入GroupValue
 */
public class ErrorCover extends BaseCover {

    protected LinearLayout mContainer;
    private TextView mInfo;
    private TextView mRetry;
    /**
     * Mirrors visibility; decides whether a new data source must hide the cover and whether a
     * network recovery triggers a retry.
     */
    private boolean mErrorShow;
    private int mCurrPosition;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        // 字段在父类构造时赋值，因此这些字段不能带初始值
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setGravity(Gravity.CENTER);
        mContainer.setBackgroundColor(Color.BLACK);
        // Clickable, so taps on the black area are consumed here instead of reaching views behind
        // it.
        mContainer.setClickable(true);
        mInfo = new TextView(context);
        mInfo.setTextColor(Color.WHITE);
        mInfo.setText("视频加载失败");
        mContainer.addView(mInfo);
        mRetry = new TextView(context);
        mRetry.setTextColor(Color.WHITE);
        mRetry.setBackgroundColor(Color.parseColor("#FF8A00"));
        mRetry.setPadding(40, 16, 40, 16);
        mRetry.setText("点击重试");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 24;
        mContainer.addView(mRetry, params);
        // Hidden until setErrorState(true).
        mContainer.setVisibility(View.GONE);
        return mContainer;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
    }

    private void retry() {
        // Without a connection the click does nothing and the message stays visible.
        if (!NetworkUtils.isNetConnected(getContext())) {
            return;
        }
        setErrorState(false);
        Bundle bundle = BundlePool.obtain();
        // Resends the position saved from the last timer update, for example 95000 if that was the
        // last value received; it is 0 after a new data source.
        bundle.putInt(EventKey.INT_DATA, mCurrPosition);
        requestRetry(bundle);
    }

    protected void setErrorState(boolean show) {
        mErrorShow = show;
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            notifyReceiverEvent(DataInter.Event.EVENT_CODE_ERROR_SHOW, null);
        }
        // Skipped when no group value is available; GestureCover reads this key to ignore gestures
        // while the error shows.
        if (getGroupValue() != null) {
            getGroupValue().putBoolean(DataInter.Key.KEY_ERROR_SHOW, show);
        }
    }

    public boolean isErrorShow() {
        return mErrorShow;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                mCurrPosition = 0;
                if (mErrorShow) {
                    setErrorState(false);
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                mCurrPosition = bundle.getInt(EventKey.INT_ARG1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // The message depends on connectivity at the moment of the error, not on the error code.
        mInfo.setText(NetworkUtils.isNetConnected(getContext()) ? "视频加载失败" : "网络连接失败，请检查网络");
        setErrorState(true);
    }

    @Override
    public void onProducerData(String key, Object data) {
        super.onProducerData(key, data);
        if (!"network_state".equals(key) || !(data instanceof Integer)) {
            return;
        }
        // A missing network_resource key counts as true; only an explicit false makes network
        // changes ignored.
        if (getGroupValue() != null && !getGroupValue().getBoolean(DataInter.Key.KEY_NETWORK_RESOURCE, true)) {
            return;
        }
        // Negative states show the network message; any other value retries only when the error is
        // already showing, and retry still checks the connection itself.
        if ((Integer) data < 0) {
            mInfo.setText("网络连接失败，请检查网络");
            setErrorState(true);
        } else if (mErrorShow) {
            retry();
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }
}
