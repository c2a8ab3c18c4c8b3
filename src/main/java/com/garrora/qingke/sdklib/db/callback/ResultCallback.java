/*
 * Wraps a DbResult so a caller can register a RequestCallBack and later have the stored response
 * code and data dispatched to it.
 */
package com.garrora.qingke.sdklib.db.callback;

import com.garrora.qingke.sdklib.db.base.RequestCallBack;
import com.garrora.qingke.sdklib.db.entity.DbResult;

public class ResultCallback<T> implements AbortableFuture<T>{
    DbResult result;
    RequestCallBack<T>callBack;
    public ResultCallback(DbResult result){
        this.result=result;
    }

    public void setResponseData(int responseCode,Object data){
        result.setResponseData(responseCode,data);
    }

    @Override
    public void setCallback(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /**
     * Does nothing until a callback is set. Code 200 passes the data to onSuccess with an
     * unchecked cast; otherwise a Throwable goes to onException and anything else reports the code
     * to onFailed.
     */
    public void callBackUI(){
        if(result!=null&&callBack!=null){
            if(result.getResponseCode()==200){
                callBack.onSuccess((T)result.getResponseData());
            }else{
                if(result.getResponseData() instanceof Throwable){
                    callBack.onException((Throwable)result.getResponseData());
                }else{
                    callBack.onFailed(result.getResponseCode());
                }
            }
        }
    }

    @Override
    public boolean abort() {
        return false;
    }
}
