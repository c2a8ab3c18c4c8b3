/*
 * Event object carrying one URL string, set in its constructor.
 */
package com.garrora.qingke.sdkmod.com.rxbus;

/**
 * 关闭WEB页面
 */

public class EvCloseWeb {
    public String matchUrl;
    public EvCloseWeb(String matchUrl){
        this.matchUrl = matchUrl;
    }
}
