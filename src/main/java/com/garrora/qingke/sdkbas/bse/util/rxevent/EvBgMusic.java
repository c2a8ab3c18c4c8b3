/*
 * Plain data holder with a source page string and a playback flag.
 */
package com.garrora.qingke.sdkbas.bse.util.rxevent;

public class EvBgMusic {
    public String pageFrom;//课程
    public boolean isPlayBg;//是否播放

}
