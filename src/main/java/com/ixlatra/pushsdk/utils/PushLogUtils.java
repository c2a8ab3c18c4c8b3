/*
 * Routes SDK log messages to log4j loggers cached per tag in a concurrent map. Nothing is logged
 * until turnOnLog(true) has been called and a logger created for the tag. Calls with an empty tag
 * or message are dropped.
 */
package com.ixlatra.pushsdk.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class PushLogUtils {

    public static Map<String, Logger> loggerMap = new ConcurrentHashMap<String, Logger>();

    /**
     * Only gates creating loggers. A tag whose logger is already cached keeps logging after
     * turnOnLog(false).
     */
    private static boolean logEnable = false;

    public static void turnOnLog(boolean openFlag) {
        logEnable = openFlag;
    }
    /**
     * 获取推送日志对象封装类
     */
    private static Logger getPushLogger(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        // With logging off and no cached logger, null is returned and i, w and e print nothing.
        if (loggerMap.get(className) == null && logEnable) {
            //create a new pushlogger
            createPushLogger(className);
        }
        return loggerMap.get(className);
    }

    /**
     * 创建log4j对象
     */
    private static void createPushLogger(String className) {
        if (TextUtils.isEmpty(className)) {
            return;
        }
        // Re-checked so that a logger already cached by another call is not replaced.
        if (loggerMap.get(className) == null) {
            try {
                Logger logger = Logger.getLogger(className);
                if (logger != null) {
                    loggerMap.put(className, logger);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 输出log日志
     */
    public static void i(String classTag, String message) {
        // An empty tag or message returns before any logger is looked up or created.
        if (TextUtils.isEmpty(classTag) || TextUtils.isEmpty(message)) {
            return;
        }
        Logger log = getPushLogger(classTag);
        if (log != null) {
            log.info(message);
        }
    }

    /**
     * 输出log提示日志
     */
    public static void w(String classTag, String message) {
        if (TextUtils.isEmpty(classTag) || TextUtils.isEmpty(message)) {
            return;
        }
        Logger log = getPushLogger(classTag);
        if (log != null) {
            log.warn(message);
        }
    }

    /**
     * 输出log错误日志
     */
    public static void e(String classTag, String message) {
        if (TextUtils.isEmpty(classTag) || TextUtils.isEmpty(message)) {
            return;
        }
        Logger log = getPushLogger(classTag);
        if (log != null) {
            log.error(message);
        }
    }
}
