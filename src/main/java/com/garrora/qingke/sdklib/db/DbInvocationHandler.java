/*
 * Turns each call on a DbClient proxy into a DbResult that records the method, its arguments and a
 * thread flag, then returns whatever the shared CallBackInvoke produces for it.
 */
package com.garrora.qingke.sdklib.db;

import com.garrora.qingke.sdklib.db.callback.ResultCallback;
import com.garrora.qingke.sdklib.db.entity.DbResult;
import com.garrora.qingke.sdklib.db.process.CallBackInvoke;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * InvocationHandler 执行调用话数据库方法接口
 */

public class DbInvocationHandler implements InvocationHandler {

    CallBackInvoke callBackInvoke;

    public DbInvocationHandler(CallBackInvoke callBackInvoke){
        this.callBackInvoke=callBackInvoke;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        //检查当前方法是否切换到子线程中去操作
        boolean isUIThreadProcess=true;
        // The flag is cleared for void or Void returns and for any return type that ResultCallback
        // can be assigned to, such as AbortableFuture, InvocationFuture or Object; other return
        // types keep it true.
        if(method.getReturnType().equals(Void.TYPE)||method.getReturnType().equals(Void.class)||method.getReturnType().isAssignableFrom(ResultCallback.class)){
            isUIThreadProcess=false;
        }
        DbResult dbResult=new DbResult(callBackInvoke);
        dbResult.setMethod(method);
        dbResult.setUIThreadProcess(isUIThreadProcess);
        // Builds a label like "UserDao/query"; methods inherited from Object, such as toString,
        // yield "Object/toString".
        dbResult.setCompleteMethodName(dbResult.getMethodSimpelName()+"/"+dbResult.getMethodName());
        dbResult.setMethodParam(args);
        Logger.i("BaseDao","reflect db invoke isUIThreadProcess "+isUIThreadProcess+" methodname "+method);
        return callBackInvoke.invokeMethod(dbResult);
    }
}
