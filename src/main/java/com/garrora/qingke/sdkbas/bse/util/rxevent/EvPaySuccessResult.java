/*
 * Holder whose constructor stores one integer state value publicly.
 */
package com.garrora.qingke.sdkbas.bse.util.rxevent;

public class EvPaySuccessResult {
    public int state;

    public EvPaySuccessResult(int state){
        this.state=state;
    }
}
