/*
 * Loading cover whose only reaction to receiver events is to hide itself with GONE when event code
 * -111 arrives.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garrora.qingke.sdklib.exo.cover.LoadingCover;

/**
 * AI直播加载层：与播放器加载层相同，另外在异常提示层显示时（-111）隐藏
 */
public class AILiveLoadingCover extends LoadingCover {

    public AILiveLoadingCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        // Every other event code passes through this override with no effect.
        if (eventCode == -111) {
            setCoverVisibility(View.GONE);
        }
    }
}
