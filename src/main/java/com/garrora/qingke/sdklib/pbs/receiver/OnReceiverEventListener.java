/*
 * Callback through which a receiver hands an event code and its bundle to whoever bound it.
 */
package com.garrora.qingke.sdklib.pbs.receiver;

import android.os.Bundle;

/**
 * 接收者发出的事件回调
 */
public interface OnReceiverEventListener {

    void onReceiverEvent(int eventCode, Bundle bundle);
}
