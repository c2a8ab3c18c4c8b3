/*
 * Carries a DbResult and, once a callback is set, passes its outcome to one RequestCallBack
 * method, chosen by response code and data type.
 */
package com.cyvitec.tiku.lib.db.callback;

import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.entity.DbResult;

/**
 * @Description request result call back ,and get data
 */
public class ResultCallback<T> implements AbortableFuture<T> {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_FAIL = 0;

    RequestCallBack<T> callBack;
    DbResult result;

    public ResultCallback(DbResult result) {
        this.result = result;
    }

    public void setResponseData(int responseCode, Object responseData) {
        result.setResponseData(responseCode, responseData);
    }

    @Override
    public void setCallback(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public void callBackUI() {

        // With no result or no callback there is nothing to deliver, so setCallback must come
        // before callBackUI.
        if (result == null || callBack == null) {
            return;
        }

        int code = result.getResponseCode();
        // Only code 200 counts as success; for other codes, a Throwable in the data goes to
        // onException and anything else goes to onFailed, e.g. code 0 with an IOException calls
        // onException and code 404 with a string calls onFailed(404).
        if (code == CODE_SUCCESS) {
            callBack.onSuccess((T) result.getResponseData());
        } else if (result.getResponseData() instanceof Throwable) {
            callBack.onException((Throwable) result.getResponseData());
        } else {
            callBack.onFailed(result.getResponseCode());
        }
    }

    @Override
    public boolean abort() {
        return false;
    }
}
