/*
 * Lets a caller register the RequestCallBack that receives the outcome of a call.
 */
package com.garrora.qingke.sdklib.db.callback;

import com.garrora.qingke.sdklib.db.base.RequestCallBack;

public interface InvocationFuture<T> {
    void setCallback(RequestCallBack<T> callBack);
}
