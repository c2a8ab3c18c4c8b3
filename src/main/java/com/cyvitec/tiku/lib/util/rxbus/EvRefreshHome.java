/*
 * Carries one string, tid, taken from the constructor argument.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>描述：微信支付成功，刷新主界面
 */

public class EvRefreshHome {
    public String tid;
    public EvRefreshHome(String pa){
        tid=pa;
    }
}
