/*
 * Carries an int error code stored as the constructor receives it.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>描述：微信授权时错误
 */

public class EvWechatAuthErr {
    public int errCode;
    public EvWechatAuthErr(int errCode){
        this.errCode=errCode;
    }
}
