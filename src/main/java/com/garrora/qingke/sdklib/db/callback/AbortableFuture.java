/*
 * An InvocationFuture that can also be asked to abort.
 */
package com.garrora.qingke.sdklib.db.callback;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
