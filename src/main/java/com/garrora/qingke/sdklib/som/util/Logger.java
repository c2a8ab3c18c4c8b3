/*
 * Offers static logging entry points and can build a caller tag of the form [Class:method:line]:
 * by scanning the current thread's stack. printStackTrace turns a throwable into text and passes
 * it on to e.
 */
package com.garrora.qingke.sdklib.som.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Customized Logger.
 */
public final class Logger {

    private static final String TAG = "cyvitec";

    private static String getLocation() {
        final String className = Logger.class.getName();
        final StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        boolean found = false;

        // Frames above the first Logger frame belong to getStackTrace itself. Once Logger frames
        // start, the first frame from another class is the caller, and startsWith also counts
        // nested Logger classes as Logger.
        for (StackTraceElement trace : traces) {
            try {
                if (found) {
                    if (!trace.getClassName().startsWith(className)) {
                        // The class is loaded only to get its simple name; a frame whose class
                        // cannot be loaded is skipped and the scan goes on.
                        Class<?> clazz = Class.forName(trace.getClassName());
                        String name = getClassName(clazz);
                        return "[" + name + ":" + trace.getMethodName() + ":" + trace.getLineNumber() + "]: ";
                    }
                } else if (trace.getClassName().startsWith(className)) {
                    found = true;
                }
            } catch (ClassNotFoundException e) {
            }
        }

        return "[]: ";
    }

    /**
     * Anonymous classes have an empty simple name, so the lookup climbs to the enclosing class,
     * and an anonymous Runnable in MainActivity gives MainActivity. A null class ends the climb
     * with an empty string.
     */
    private static String getClassName(final Class<?> clazz) {
        if (null != clazz) {
            if (!TextUtils.isEmpty(clazz.getSimpleName())) {
                return clazz.getSimpleName();
            }
            return getClassName(clazz.getEnclosingClass());
        }
        return "";
    }


    public static void printStackTrace(Throwable ex) {
        if (ex == null)
            return;
        String error = null;
        ByteArrayOutputStream b = null;
        try {
            ex.printStackTrace();
            b = new ByteArrayOutputStream();
            // Printing into the byte buffer captures the same trace as text.
            ex.printStackTrace(new PrintStream(b));
            error = b.toString();
        } catch (Exception ex1) {
            ex1.printStackTrace();
        } finally {
            try {
                if (null != b)
                    b.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        e("err:", "error" + error);
    }

    public static void d() {
    }

    public static void d(String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void e() {
    }

    public static void e(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, Throwable tr) {
    }

    public static void e(Throwable tr) {
    }

    public static void i() {
    }

    public static void i(String msg) {
    }

    public static void i(String tag, String msg) {
    }
}
