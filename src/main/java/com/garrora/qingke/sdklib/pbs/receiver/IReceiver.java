/*
 * Declares what a receiver must support: a group, an event listener and a state getter are
 * injected through the bind methods. Player, error, receiver and producer events are then
 * delivered to it, and a key set by the group identifies it.
 */
package com.garrora.qingke.sdklib.pbs.receiver;

import android.os.Bundle;

/**
 * 接收者：加入ReceiverGroup后接收播放器事件、错误事件和其他接收者发出的事件
 */
public interface IReceiver {

    /**
     * ReceiverGroup.addReceiver calls this right after setKey and before onReceiverBind.
     */
    void bindGroup(IReceiverGroup receiverGroup);

    void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener);

    void bindStateGetter(PlayerStateGetter stateGetter);

    void onReceiverBind();

    void onReceiverUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);

    /**
     * 点对点的私有事件，可返回结果
     */
    Bundle onPrivateEvent(int eventCode, Bundle bundle);

    /**
     * 事件生产者（如网络状态）发出的数据
     */
    void onProducerData(String key, Object data);

    void setKey(String key);

    String getKey();
}
