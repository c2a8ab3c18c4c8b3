/*
 * One callback carries all player events, each with a code in the -99000 range, apart from the
 * error codes (-88000 range) and view request codes (-66000 range). Payloads come from the
 * rotating BundlePool and are null for events without data. Listeners should copy any values they
 * need instead of keeping the bundle.
 */
package com.garrora.qingke.sdklib.pbs.event;

import android.os.Bundle;

/**
 * 播放器事件回调，eventCode为下列常量
 */
public interface OnPlayerEventListener {

    /**
     * The Bundle carries the DataSource under SERIALIZABLE_DATA.
     */
    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_START = -99004;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_RESET = -99008;
    int PLAYER_EVENT_ON_DESTROY = -99009;
    int PLAYER_EVENT_ON_BUFFERING_START = -99010;
    int PLAYER_EVENT_ON_BUFFERING_END = -99011;
    int PLAYER_EVENT_ON_SEEK_TO = -99013;
    int PLAYER_EVENT_ON_SEEK_COMPLETE = -99014;
    int PLAYER_EVENT_ON_VIDEO_RENDER_START = -99015;
    /**
     * Besides being forwarded, this event also stops AVPlayer's progress timer.
     */
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    /**
     * 视频尺寸变化，INT_ARG1宽、INT_ARG2高
     */
    int PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE = -99017;
    int PLAYER_EVENT_ON_PREPARED = -99018;
    /**
     * 播放进度，INT_ARG1当前位置、INT_ARG2总时长、INT_ARG3缓冲百分比
     */
    int PLAYER_EVENT_ON_TIMER_UPDATE = -99019;
    int PLAYER_EVENT_ON_AUDIO_RENDER_START = -99021;
    /**
     * 播放状态变化，INT_DATA为新状态
     */
    int PLAYER_EVENT_ON_STATUS_CHANGE = -99031;

    void onPlayerEvent(int eventCode, Bundle bundle);
}
