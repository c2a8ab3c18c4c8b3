/*
 * Carries a method name, while params stays null unless it is assigned after construction.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvRnCallNative {
    public String methodName;
    public String params;

    public EvRnCallNative(String methodName) {
        this.methodName=methodName;
    }
}
