/*
 * Turns each call on a DAO proxy into a DbResult holding the method, its arguments and a flag
 * based on the return type, then passes it to CallBackInvoke, whose result becomes the proxy
 * call's return value.
 */
package com.cyvitec.tiku.lib.db;

import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.db.entity.DbResult;
import com.cyvitec.tiku.lib.db.process.CallBackInvoke;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class DbInvocationHandler implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        boolean isProcessUIThread = false;
        // isAssignableFrom is true for ResultCallback and its supertypes, so methods returning
        // ResultCallback or Object get false, as void ones do; returning, say, a List gives true.
        if (!method.getReturnType().equals(void.class)
                && !method.getReturnType().equals(Void.class)
                && !method.getReturnType().isAssignableFrom(ResultCallback.class)) {
            isProcessUIThread = true;
        }
        DbResult mResult = new DbResult();
        mResult.setMethod(method);
        mResult.setUIThreadProcess(isProcessUIThread);
        mResult.setCompleteMethodName(mResult.getMethodSimpelName()+"/"+mResult.getMethodName());
        mResult.setMethodParam(args);
        Logger.i("BaseDao", "reflect db invoke isUIThreadProcess " + isProcessUIThread + " methodname "+method);
        return CallBackInvoke.getInstance().invokeMethod(mResult);
    }
}
