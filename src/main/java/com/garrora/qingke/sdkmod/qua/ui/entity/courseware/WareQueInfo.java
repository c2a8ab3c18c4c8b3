/*
 * Holds a lesson summary with an id, title, picture and an integer lstate.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

public class WareQueInfo {
    public String id;
    public String title;
    public String pic;
    public int lstate;
}
