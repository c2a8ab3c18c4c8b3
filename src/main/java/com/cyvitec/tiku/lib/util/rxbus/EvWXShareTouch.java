/*
 * Carries one boolean, isShareCircle, fixed by the constructor but left public.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>描述：  通知接口，微信分享完成
 */

public class EvWXShareTouch {
    public boolean isShareCircle;

    public EvWXShareTouch(boolean isShareCircle) {
        this.isShareCircle = isShareCircle;
    }

}
