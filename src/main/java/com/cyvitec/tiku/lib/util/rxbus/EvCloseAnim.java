/*
 * Holds no state, and its constructor does nothing, so only the class itself matters.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvCloseAnim {
    public EvCloseAnim(){}
}
