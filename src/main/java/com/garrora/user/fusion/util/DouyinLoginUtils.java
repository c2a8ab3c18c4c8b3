/*
 * Drives the Douyin open SDK purely through reflection, so the calling app builds and runs without
 * that library, and a missing class or method is caught and reported as false or null.
 * initDouyinSDK registers the client key, and getDouYinOpenApi stores the created API object in a
 * static field. The installed, support and authorize calls read that field, so they return false
 * until getDouYinOpenApi has succeeded.
 */
package com.garrora.user.fusion.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 抖音SDK桥接
 *
 * 通过反射调用抖音SDK，不需要抖音依赖也能够正常编译和运行
 */
public class DouyinLoginUtils {

    /**
     * Shared by all static methods and replaced on each successful getDouYinOpenApi call.
     */
    private static Object douYinOpenApi;

    private static boolean initDouyinSDK(String clientKey) {
        try {
            Class msgApiFactoryClass = Class.forName("com.bytedance.sdk.open.douyin.DouYinOpenApiFactory");
            Class msgClass = Class.forName("com.bytedance.sdk.open.douyin.DouYinOpenConfig");
            Object msg = msgClass.getConstructor(String.class).newInstance(clientKey);
            // 调用 DouYinOpenApiFactory.init ((DouYinOpenConfig)msg) 将clientKey注册给到SDK
            Method create = msgApiFactoryClass.getMethod("init", msgClass);
            // init is static, so the receiver passed to invoke is ignored; the cast assumes it
            // returns a boolean.
            boolean result = (boolean) create.invoke(create, msg);
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断抖音是否初始化
     */
    public static boolean isDouyinInit(String clientKey, WeakReference<Activity> topActivity) {
        // Registration runs on every call, not only the first.
        boolean isInit = initDouyinSDK(clientKey);
        if (!isInit) {
            return false;
        }
        try {
            // Refreshes the static API object from the given activity before both checks, and both
            // checks must be true.
            getDouYinOpenApi(topActivity);
            // getDeclaredMethod looks only at the runtime class itself, so a method inherited from
            // a superclass throws here and the result is false.
            boolean isInstall = (boolean) douYinOpenApi.getClass().getDeclaredMethod("isAppInstalled").invoke(douYinOpenApi);
            boolean isSupport = (boolean) douYinOpenApi.getClass().getDeclaredMethod("isAppSupportAuthorization").invoke(douYinOpenApi);
            if (isInstall && isSupport) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取抖音实例
     */
    public static Object getDouYinOpenApi(WeakReference<Activity> topActivity) {
        try {
            Class msgApiFactoryClass = Class.forName("com.bytedance.sdk.open.douyin.DouYinOpenApiFactory");
            Method create = msgApiFactoryClass.getMethod("create", Activity.class);
            // Static factory call, so the class object passed as receiver is ignored; if this
            // throws, the previous API object is kept.
            douYinOpenApi = create.invoke(msgApiFactoryClass, topActivity.get());
            return douYinOpenApi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static boolean isAppInstalled() {
        try {
            if (douYinOpenApi != null) {
                return (boolean) douYinOpenApi.getClass().getDeclaredMethod("isAppInstalled").invoke(douYinOpenApi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isAppSupportAuthorization() {
        try {
            if (douYinOpenApi != null) {
                return (boolean) douYinOpenApi.getClass().getDeclaredMethod("isAppSupportAuthorization").invoke(douYinOpenApi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean authorize(String scope, String entryActivityPackage) {
        boolean result = false;
        try {
            //创建授权请求
            Class<?> msgApiClass = Class.forName("com.bytedance.sdk.open.aweme.authorize.model.Authorization$Request");
            Object msg = msgApiClass.newInstance();

            //填写申请的 Scope
            Field scopeField = msgApiClass.getDeclaredField("scope");
            scopeField.setAccessible(true);
            scopeField.set(msg,scope);

            //如果宿主项目使用了多个入口 Activity 来触发授权，可以在此处输入针对本次调用的区分标志
            Field callerField = msgApiClass.getField("callerLocalEntry");
            callerField.setAccessible(true);
            callerField.set(msg,entryActivityPackage);

            //随后，宿主向抖音申请授权，若抖音判断合法，会拉起抖音展示授权界面

            if (douYinOpenApi != null) {
                Method method = douYinOpenApi.getClass().getDeclaredMethod("authorize", msgApiClass);
                result = (boolean) method.invoke(douYinOpenApi, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
