/*
 * Keeps receivers in two places: a key map for lookup and an insertion-ordered list for iteration
 * and clearing. Adding a receiver sets its key, binds the group and calls onReceiverBind; only
 * then is it stored and change listeners told. Removal tells the listeners first and calls
 * onReceiverUnBind last. A group can share one GroupValue with other groups.
 */
package com.garrora.qingke.sdklib.pbs.receiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接收者组。同一key再次加入时，新接收者占用该key，旧接收者仍留在组内接收事件，直到清空
 */
public class ReceiverGroup implements IReceiverGroup {

    private final Map<String, IReceiver> mReceivers = new HashMap<>();
    private final List<IReceiver> mReceiverList = new ArrayList<>();
    private final List<OnReceiverGroupChangeListener> mChangeListeners = new ArrayList<>();
    private final GroupValue mGroupValue;

    public ReceiverGroup() {
        this(null);
    }

    /**
     * @param groupValue 与其他组共享的值，为null时新建
     */
    public ReceiverGroup(GroupValue groupValue) {
        mGroupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    @Override
    public void addReceiver(String key, IReceiver receiver) {
        // A null receiver is ignored; a null key is accepted, since HashMap allows it.
        if (receiver == null) {
            return;
        }
        receiver.setKey(key);
        receiver.bindGroup(this);
        receiver.onReceiverBind();
        // Reusing a key replaces only the map entry. The old receiver stays in mReceiverList,
        // keeps getting forEach events and leaves only through clearReceivers.
        mReceivers.put(key, receiver);
        mReceiverList.add(receiver);
        for (OnReceiverGroupChangeListener listener : new ArrayList<>(mChangeListeners)) {
            listener.onReceiverAdd(key, receiver);
        }
    }

    @Override
    public void removeReceiver(String key) {
        // Removes only the receiver that holds the key now. One displaced earlier by the same key
        // stays in the list.
        IReceiver receiver = mReceivers.remove(key);
        if (receiver == null) {
            return;
        }
        mReceiverList.remove(receiver);
        onReceiverRemoved(key, receiver);
    }

    private void onReceiverRemoved(String key, IReceiver receiver) {
        // Listeners, such as the video view removing the cover, run before onReceiverUnBind, so
        // the receiver is still bound while it is taken off screen.
        for (OnReceiverGroupChangeListener listener : new ArrayList<>(mChangeListeners)) {
            listener.onReceiverRemove(key, receiver);
        }
        receiver.onReceiverUnBind();
    }

    @Override
    public <T extends IReceiver> T getReceiver(String key) {
        return (T) mReceivers.get(key);
    }

    @Override
    public void clearReceivers() {
        // Each receiver is taken out of the list before listeners are told. The key comes from
        // receiver.getKey() because a displaced receiver has no map entry.
        for (IReceiver receiver : new ArrayList<>(mReceiverList)) {
            mReceiverList.remove(receiver);
            onReceiverRemoved(receiver.getKey(), receiver);
        }
        mReceivers.clear();
    }

    @Override
    public void forEach(OnLoopListener onLoopListener) {
        // Iterating a copy lets a callback add or remove receivers without a
        // ConcurrentModificationException; such changes show on the next loop.
        for (IReceiver receiver : new ArrayList<>(mReceiverList)) {
            onLoopListener.onEach(receiver);
        }
    }

    @Override
    public void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        // Null and duplicate listeners are skipped, so each change is reported at most once per
        // listener.
        if (listener != null && !mChangeListeners.contains(listener)) {
            mChangeListeners.add(listener);
        }
    }

    @Override
    public void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        mChangeListeners.remove(listener);
    }

    @Override
    public GroupValue getGroupValue() {
        return mGroupValue;
    }
}
