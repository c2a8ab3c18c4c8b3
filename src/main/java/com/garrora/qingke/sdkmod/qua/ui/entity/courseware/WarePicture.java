/*
 * Describes one picture entry with an id, an image string, a name and a position string.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

public class WarePicture {
    public int id;
    public String pic;
    public String name;
    public String pos;
}
