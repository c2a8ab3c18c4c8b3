/*
 * Receives one of three outcomes of a request: the data, a failure code, or a thrown error.
 */
package com.cyvitec.tiku.lib.db.base;

public interface RequestCallBack<T> {

    void onSuccess(T data);

    void onFailed(int httpCode);

    void onException(Throwable e);
}
