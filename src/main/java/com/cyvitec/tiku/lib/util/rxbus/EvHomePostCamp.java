/*
 * Carries one public id string taken from the constructor.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>描述： 上报场景
 */

public class EvHomePostCamp {

    public String id;

    public EvHomePostCamp(String id){
        this.id=id;
    }
}
