/*
 * Receives the outcome of a call: a result, a failure status, or an exception.
 */
package com.garrora.qingke.sdklib.db.base;

public interface RequestCallBack<T> {
    void onSuccess(T result);
    void onFailed(final int status);
    void onException(Throwable e);
}
