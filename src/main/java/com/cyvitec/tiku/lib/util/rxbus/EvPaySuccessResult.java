/*
 * Pairs two public ints, type and state, both set by the constructor.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvPaySuccessResult {
    public EvPaySuccessResult(int type, int state) {
        this.type = type;
        this.state = state;
    }

    public int type;
    public int state;
}
