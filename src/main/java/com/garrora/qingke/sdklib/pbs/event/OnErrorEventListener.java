/*
 * Error callback whose codes sit in the -88000 range. SysMediaPlayer puts the message text under
 * STRING_DATA.
 */
package com.garrora.qingke.sdklib.pbs.event;

import android.os.Bundle;

/**
 * 播放出错回调
 */
public interface OnErrorEventListener {

    int ERROR_EVENT_DATA_PROVIDER_ERROR = -88000;
    int ERROR_EVENT_COMMON = -88011;
    int ERROR_EVENT_UNKNOWN = -88012;
    int ERROR_EVENT_IO = -88015;

    void onErrorEvent(int eventCode, Bundle bundle);
}
