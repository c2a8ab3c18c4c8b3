/*
 * Hands out one dynamic proxy per DAO interface, backed by a DbInvocationHandler that forwards to
 * a CallBackInvoke, and caches it in a static map.
 */
package com.garrora.qingke.sdklib.db;

import com.garrora.qingke.sdklib.db.process.CallBackInvoke;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class DbClient {

	private static Map<Class<?>, Object> dbServices = new HashMap<Class<?>, Object>();

	@SuppressWarnings("unchecked")
	public static final <T> T getDao(Class<T> cls,CallBackInvoke callBackInvoke) {

        if (!cls.isInterface())
	            throw new IllegalArgumentException("Only accept interface: "
	                    + cls);

	        synchronized (dbServices.getClass()) {
	            Object service = dbServices.get(cls);
	            // Only the first call for an interface builds a proxy; later calls return the
	            // cached one and ignore their callBackInvoke.
	            if (service == null)
	                service = Proxy.newProxyInstance(cls.getClassLoader(),
	                        new Class<?>[] { cls }, new DbInvocationHandler(callBackInvoke));
	            dbServices.put(cls, service);
	            return (T) service;
	        }
	 }
}
