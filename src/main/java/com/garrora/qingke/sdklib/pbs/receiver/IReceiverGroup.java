/*
 * Declares a keyed collection of receivers with iteration, add and remove notifications, and a
 * GroupValue shared by its members.
 */
package com.garrora.qingke.sdklib.pbs.receiver;

/**
 * 接收者组：按key保存接收者，并持有组内共享的GroupValue
 */
public interface IReceiverGroup {

    void addReceiver(String key, IReceiver receiver);

    void removeReceiver(String key);

    <T extends IReceiver> T getReceiver(String key);

    void clearReceivers();

    /**
     * The only way to visit every member; BaseVideoView dispatches every event to receivers
     * through this.
     */
    void forEach(OnLoopListener onLoopListener);

    void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener);

    void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener);

    GroupValue getGroupValue();

    interface OnLoopListener {
        void onEach(IReceiver receiver);
    }

    interface OnReceiverGroupChangeListener {
        /**
         * BaseVideoView listens here to attach and detach covers when receivers join or leave
         * after the group is set.
         */
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }

    /**
     * 监听GroupValue中filterKeys所列key的值变化
     */
    interface OnGroupValueUpdateListener {
        /**
         * GroupValue calls this on every write and on registration, so the returned keys may
         * change over time; null means no updates.
         */
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }
}
