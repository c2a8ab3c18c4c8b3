/*
 * Item placement with position, size and z-order stored as strings, plus audio and title.
 */
package com.garrora.qingke.sdkasr.nco.entity;

public class RnLocation {
    public String zindex;
    public String height;
    public String width;
    public String y;
    public String x;
    public String audio;
    public String rawid;
    public String title;
}
