/*
 * Reflection helpers that read an object's fields into a map and call a method by name. Both walk
 * the class hierarchy upward from the runtime class and bypass access checks with setAccessible.
 * Errors are printed and swallowed, so callers get a shorter map or a null result rather than an
 * exception.
 */
package com.cyvitec.tiku.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 反射工具类
 */
public class ReflectionUtil {

    /**
     * 取出对象（含父类）所有非静态、值不为 null 的字段，以字段名为 key，按声明顺序排列
     */
    public static Map<String, Object> getKeyAndNotNullValue(Object object) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (object == null) {
            return result;
        }
        // Subclass fields are visited first because the walk starts at the runtime class. It stops
        // before Object, whose fields are never read.
        for (Class<?> clazz = object.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || result.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value != null) {
                        result.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 调用对象（含父类）上声明的无参或给定参数的方法，找不到或调用失败时返回 null
     */
    public static Object invokeMethod(Object object, String methodName, Object[] args) {
        if (object == null) {
            return null;
        }
        // Lookup uses the arguments' runtime classes, and Object.class for null, and
        // getDeclaredMethod needs an exact match. Example: for foo(int) called with args {5}, the
        // key is Integer.class, no class matches, and the result is null.
        Class<?>[] types = new Class<?>[args == null ? 0 : args.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = args[i] == null ? Object.class : args[i].getClass();
        }
        for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Method method = clazz.getDeclaredMethod(methodName, types);
                method.setAccessible(true);
                // Returns the target's own result. A void method gives null, the same value as a
                // method that was not found.
                return method.invoke(object, args);
            } catch (NoSuchMethodException e) {
                // 到父类里继续找
            } catch (Exception e) {
                // Any failure other than a missing method ends the search with null instead of
                // trying superclasses. This includes an exception thrown by the target method.
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
