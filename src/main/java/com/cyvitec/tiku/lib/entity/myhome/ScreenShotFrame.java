/*
 * Describes a frame by name, picture, size, rotation and center, all as strings; being
 * Serializable, it can be written with Java serialization.
 */
package com.cyvitec.tiku.lib.entity.myhome;

import java.io.Serializable;

public class ScreenShotFrame implements Serializable {
    public String name;
    public String w;
    public String rotate;
    public String onpic;
    public String h;
    public String centerx;
    public String centery;
}
