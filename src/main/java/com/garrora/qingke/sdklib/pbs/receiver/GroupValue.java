/*
 * Holds key/value pairs shared by the receivers of one or more groups. Each write is pushed to the
 * listeners whose filterKeys include that key. A listener that registers late first gets the
 * current values of its keys, so it starts from the same state as earlier listeners. Values are
 * stored as plain objects, and the typed getters return a default when the value is missing or of
 * another type.
 */
package com.garrora.qingke.sdklib.pbs.receiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接收者组内共享的键值，写入时通知关心该key的监听者
 */
public class GroupValue {

    private final Map<String, Object> mValueMap = new HashMap<>();
    private final List<IReceiverGroup.OnGroupValueUpdateListener> mListeners = new ArrayList<>();

    public void registerOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        // Null and already-registered listeners are ignored, so one write never reaches the same
        // listener twice.
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        // 注册时把已有的值同步给监听者
        String[] keys = listener.filterKeys();
        if (keys == null) {
            return;
        }
        for (String key : keys) {
            // Uses containsKey, so a key explicitly stored as null is still replayed, with a null
            // value.
            if (mValueMap.containsKey(key)) {
                listener.onValueUpdate(key, mValueMap.get(key));
            }
        }
    }

    public void unregisterOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        mListeners.remove(listener);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putObject(String key, Object value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        mValueMap.put(key, value);
        // Iterates over a copy, so a listener may register or unregister listeners while it is
        // being notified. filterKeys is asked again on every write, and a listener returning null
        // gets no updates.
        for (IReceiverGroup.OnGroupValueUpdateListener listener : new ArrayList<>(mListeners)) {
            String[] keys = listener.filterKeys();
            if (keys != null && Arrays.asList(keys).contains(key)) {
                listener.onValueUpdate(key, value);
            }
        }
    }

    public <T> T get(String key) {
        // Unchecked cast: if T does not match the stored type, the ClassCastException appears at
        // the caller's assignment.
        return (T) mValueMap.get(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = mValueMap.get(key);
        // A value of another type under the key gives the default; for example, putInt("x", 1)
        // followed by getBoolean("x") returns false.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object value = mValueMap.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public void clearValues() {
        // Only the values are removed. Listeners stay registered and get no notice of the clear.
        mValueMap.clear();
    }
}
