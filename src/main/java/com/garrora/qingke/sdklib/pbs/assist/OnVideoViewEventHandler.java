/*
 * Maps receiver request codes to calls on a BaseVideoView. Each request has its own public method,
 * so a subclass can override one behaviour without rewriting the switch, and unknown codes fall
 * through untouched. When the view is not in a playback state, pause falls back to stop and resume
 * falls back to retry, so each listed request leads to some action on the view.
 */
package com.garrora.qingke.sdklib.pbs.assist;

import android.os.Bundle;

import com.garrora.qingke.sdklib.pbs.event.EventKey;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;

/**
 * 处理接收者发给视频控件的事件。默认处理暂停、继续、拖动、停止、重试和重播请求，
 * 其他事件交给子类
 */
public class OnVideoViewEventHandler {

    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    public static final int CODE_REQUEST_SEEK = -66005;
    public static final int CODE_REQUEST_STOP = -66007;
    public static final int CODE_REQUEST_RETRY = -66011;
    public static final int CODE_REQUEST_REPLAY = -66013;

    public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case CODE_REQUEST_PAUSE:
                requestPause(assist, bundle);
                break;
            case CODE_REQUEST_RESUME:
                requestResume(assist, bundle);
                break;
            case CODE_REQUEST_SEEK:
                requestSeek(assist, bundle);
                break;
            case CODE_REQUEST_STOP:
                requestStop(assist, bundle);
                break;
            case CODE_REQUEST_RETRY:
                requestRetry(assist, bundle);
                break;
            case CODE_REQUEST_REPLAY:
                requestReplay(assist, bundle);
                break;
            default:
                break;
        }
    }

    public void requestPause(BaseVideoView assist, Bundle bundle) {
        // Outside a playback state, for example during preparation, a pause request stops playback
        // entirely.
        if (assist.isInPlaybackState()) {
            assist.pause();
        } else {
            assist.stop();
        }
    }

    /**
     * 不在可播放状态时（如出错后）按重试处理
     */
    public void requestResume(BaseVideoView assist, Bundle bundle) {
        if (assist.isInPlaybackState()) {
            assist.resume();
        } else {
            requestRetry(assist, bundle);
        }
    }

    public void requestSeek(BaseVideoView assist, Bundle bundle) {
        // A null bundle seeks to 0. A bundle without INT_DATA also gives 0, because Bundle.getInt
        // defaults to 0.
        int position = bundle == null ? 0 : bundle.getInt(EventKey.INT_DATA);
        assist.seekTo(position);
    }

    public void requestStop(BaseVideoView assist, Bundle bundle) {
        assist.stop();
    }

    /**
     * 从bundle的int_data位置（列表为int_arg1序号）重新加载播放
     */
    public void requestRetry(BaseVideoView assist, Bundle bundle) {
        // By default the position is 0 and the window is the current one. For example, with the
        // bundle {int_data=5000} and no int_arg1, the view replays its current window from 5000
        // ms; INT_ARG1, when present, picks another window.
        int position = 0;
        int window = assist.getCurrentWindow();
        if (bundle != null) {
            position = bundle.getInt(EventKey.INT_DATA);
            window = bundle.getInt(EventKey.INT_ARG1, window);
        }
        assist.rePlay(window, position, true);
    }

    public void requestReplay(BaseVideoView assist, Bundle bundle) {
        // Ignores the bundle and always restarts from position 0.
        assist.rePlay(0);
    }
}
