/*
 * Holds no state, and its explicit constructor does nothing, so only its class tells it apart.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvCloseWeb {
    public EvCloseWeb() {
    }
}
