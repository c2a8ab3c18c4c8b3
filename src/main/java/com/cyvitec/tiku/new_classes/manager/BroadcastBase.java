/*
 * Keeps a shared list of listeners held through weak references, so being registered does not on
 * its own keep a listener alive. Subclasses add and remove entries through the protected methods
 * and walk the list to deliver events. Both methods lock on the list itself.
 */
package com.cyvitec.tiku.new_classes.manager;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public abstract class BroadcastBase {


    protected final LinkedList<WeakReference<Object>> listeners = new LinkedList<>();


    protected void register(Object listener) {
        synchronized (listeners) {
            WeakReference<Object> wr = new WeakReference<Object>(listener);
            for (WeakReference<Object> l : listeners) {
                // Duplicates are found by identity, so registering the same object twice still
                // leaves one entry.
                if (l.get() == listener) {
                    return;
                }
            }
            listeners.add(wr);
        }
    }

    protected void unregister(Object listener) {
        synchronized (listeners) {
            // Walks from the end so that removing an entry does not shift the indices still to be
            // visited.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                WeakReference<Object> wr = listeners.get(i);
                if (wr.get() == listener) {
                    listeners.remove(wr);
                }
            }
        }
    }

}
