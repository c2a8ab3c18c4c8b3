/*
 * Holder whose constructor stores one lesson id string publicly.
 */
package com.garrora.qingke.sdkbas.bse.util.rxevent;

public class EvMapLocation {
    public String lessonId;

    public EvMapLocation(String lessonId){
        this.lessonId=lessonId;
    }
}
