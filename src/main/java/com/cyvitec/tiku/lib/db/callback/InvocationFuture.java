/*
 * Lets a caller attach the RequestCallBack that receives a result of type T.
 */
package com.cyvitec.tiku.lib.db.callback;

import com.cyvitec.tiku.lib.db.base.RequestCallBack;

/**
 * @Description T是返回的结果的类型
 */
public interface InvocationFuture<T> {

    void setCallback(RequestCallBack<T> callBack);

}
