/*
 * Singleton that records activity component names in order of arrival, working only on API level
 * 27; on any other level put and remove do nothing and both getters return null. A map keyed by
 * class name holds one entry per class, while a linked list keeps the order used by the getters.
 */
package com.garrora.qingke.sdkbas.bse.common;

import android.content.ComponentName;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ActivityStackInstance {

    private static final ActivityStackInstance ourInstance = new ActivityStackInstance();

    private LinkedHashMap<String, ComponentName> activtyStack = new LinkedHashMap();

    private LinkedList<ComponentName> linkedList = new LinkedList<>();

    public static ActivityStackInstance getInstance() {
        return ourInstance;
    }

    private ActivityStackInstance() {
    }

    public void put(ComponentName componentName) {
        if (android.os.Build.VERSION.SDK_INT != 27) {
            return;
        }
        if (null == componentName) return;
        // Map put returns the previous value, so only a class name not already present is appended
        // to the list; a repeat replaces the map entry but keeps its first list position.
        if (null == activtyStack.put(componentName.getClassName(), componentName)) {
            linkedList.add(componentName);
        }
    }

    public void remove(ComponentName componentName) {
        if (android.os.Build.VERSION.SDK_INT != 27) {
            return;
        }
        try {
            if (null == componentName) return;
            // Removes the list entry equal to the given name; missing names leave both structures
            // unchanged.
            linkedList.remove(componentName);
            activtyStack.remove(componentName.getClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    public ComponentName getLast() {
        try {
            if (android.os.Build.VERSION.SDK_INT != 27) {
                return null;
            }
            // getLast on an empty list throws, which the catch turns into null; the lookup goes
            // through the map, so the latest ComponentName stored for that class is returned.
            return activtyStack.get(linkedList.getLast().getClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public ComponentName getLastSencond() {
        if (android.os.Build.VERSION.SDK_INT != 27) {
            return null;
        }
        // Second-from-last index: with three entries it is 1; with fewer than two it is negative
        // and null is returned.
        int index = linkedList.size() - 2;
        if (index >= 0) {
            return activtyStack.get(linkedList.get(index).getClassName());
        }
        return null;
    }

}
