/*
 * Dispatches a DbResult to a DAO method by reflection. Each registered service becomes a
 * ClassInMethods holding the service's public methods by name and one instance of the DAO class.
 * invokeMethdReturObj picks the entry by the result's simple service name, loads the result into
 * that DAO instance, invokes the named method, and clears the data afterwards. addCallBack runs
 * the same dispatch on a shared background thread.
 */
package com.garrora.qingke.sdklib.db.process;

import android.os.Handler;

import com.garrora.qingke.sdklib.db.dao.DaoThreadLocal;
import com.garrora.qingke.sdklib.db.entity.DbResult;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ServiceMapping {

    private Map<String, ClassInMethods> hashMap = new HashMap<>();
    /**
     * The thread is looked up by name on the UIHandler singleton, so every instance posts to the
     * same thread and queued calls run one at a time, in order.
     */
    Handler threadHandler = UIHandler.getInstance().getThreadHandler("bk_executor");


    public void addServiceMapping(Class<?> service, Class<? extends DaoThreadLocal> $clazz) {
        hashMap.put(service.getSimpleName(), new ClassInMethods(service, $clazz));
    }


   public void addCallBack (final DbResult result){
       threadHandler.post(new Runnable() {
           @Override
           public void run() {
               Logger.i("BaseDao", "db exec thread name " + Thread.currentThread().getName() + " time "
                       + System.currentTimeMillis());
               invokeMethdReturObj(result);
           }
       });
   }

    public Object invokeMethdReturObj(DbResult result) {
        ClassInMethods methods = hashMap.get(result.getMethodSimpelName());
        // An unknown service, or a DAO class that could not be instantiated, gives null.
        if (methods == null || methods.threadLocal == null) return null;
        Object object = null;
        methods.threadLocal.setLocalData(result);
        try {
            object = methods.inVokeMethod(result);
        } catch (Throwable e) {
            // Any failure, including a method name with no match, is only printed, and the caller
            // gets null.
            e.printStackTrace();
        } finally {
            // Cleared in finally, so the data from one call does not stay on the shared DAO
            // instance for the next call.
            methods.threadLocal.cleanLocalData();
        }
        return object;
    }

    private static class ClassInMethods {
        final Map<String, Method> maps = new HashMap();
        public DaoThreadLocal threadLocal;

        public ClassInMethods(Class<?> service, Class<? extends DaoThreadLocal> $clazz) {
            Method[] methods = service.getMethods();
            for (Method method : methods) {
                // Overloads share one key, so only one Method is kept for each name.
                maps.put(method.getName(), method);
            }
            try {
                threadLocal = $clazz.newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public Object inVokeMethod(DbResult result) throws InvocationTargetException, IllegalAccessException {
            // The Method comes from the service type but is invoked on the DAO instance, so the
            // DAO class has to implement that service.
            return maps.get(result.getMethodName()).invoke(threadLocal, result.getMethodParams());
        }
    }
}
