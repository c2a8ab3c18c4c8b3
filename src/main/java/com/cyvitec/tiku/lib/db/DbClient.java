/*
 * Hands out one dynamic-proxy implementation per DAO interface, cached in a static map under a
 * lock, with every call on it routed to that proxy's DbInvocationHandler.
 */
package com.cyvitec.tiku.lib.db;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class DbClient {
    private static Map<Class<?>,Object> dbServices = new HashMap<Class<?>,Object>();

    public static final <T>T getDao(Class<T> cls) {
        // Proxy.newProxyInstance can only implement interfaces.
        if(!cls.isInterface())
            throw new IllegalArgumentException("Only accept interface: "+cls);
        synchronized (dbServices.getClass()) {
            T t = (T) dbServices.get(cls);
            if(t == null) {
                t = (T) Proxy.newProxyInstance(cls.getClassLoader(),new Class[]{cls},new DbInvocationHandler());
            }
            dbServices.put(cls,t);
            return t;
        }
    }

}
