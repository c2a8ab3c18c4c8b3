/*
 * Runs DAO calls either on the caller's thread or on a background thread, and hands the results of
 * background calls to the main thread. invokeMethod either returns the DAO's return value at once
 * or registers a ResultCallback under the call's UUID, queues the call and returns that callback.
 * callBackUI later removes the callback stored under the same UUID and posts it to the main
 * looper.
 */
package com.garrora.qingke.sdklib.db.process;

import android.os.Handler;
import android.util.SparseArray;

import com.garrora.qingke.sdklib.db.callback.ResultCallback;
import com.garrora.qingke.sdklib.db.dao.DaoThreadLocal;
import com.garrora.qingke.sdklib.db.entity.DbResult;
import com.garrora.qingke.sdklib.som.util.Logger;

public class CallBackInvoke {


    /**
     * Pending background-call callbacks keyed by call UUID. Every access locks on
     * SparseArray.class, so all instances share one lock.
     */
    private SparseArray<ResultCallback> sparseArray = new SparseArray();

    private Handler handler = UIHandler.getUIHandler();
    private ServiceMapping mapping = new ServiceMapping();

    /**
     * A service that is not registered here makes the dispatch return null.
     */
    public void registerDao(Class<?> service, Class<? extends DaoThreadLocal> $clazz) {
        mapping.addServiceMapping(service, $clazz);
    }


    public void callBackUI(final DbResult result) {
        ResultCallback callback;
        synchronized (sparseArray.getClass()){
            // Get and remove happen under one lock, so a second result for the same UUID finds
            // nothing and fires no callback.
            callback = sparseArray.get(result.getCallMethodUUid());
            sparseArray.remove(result.getCallMethodUUid());
        }
        Logger.i("BaseDao", "callBackUI-----" + callback);
        if (callback != null) {
            // The data is set on the calling thread before the post, so it is already in place
            // when the main thread runs callBackUI.
            callback.setResponseData(result.getResponseCode(), result.getResponseData());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.callBackUI();
                }
            });
        }
    }


    public Object invokeMethod(DbResult result) {
        if (result.isUIThreadProcess()) {//同步
            return mapping.invokeMethdReturObj(result);
        }
        //异步
        synchronized (sparseArray.getClass()) {
            ResultCallback callback = new ResultCallback(result);
            // The callback is stored before the call is queued, so the entry exists before the
            // background thread can run the call.
            sparseArray.put(result.getCallMethodUUid(), callback);
            mapping.addCallBack(result);
            return callback;
        }
    }
}
