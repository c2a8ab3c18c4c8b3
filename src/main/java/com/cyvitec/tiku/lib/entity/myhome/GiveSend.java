/*
 * Describes one item by quality, name, picture, prosperity text and an integer tid.
 */
package com.cyvitec.tiku.lib.entity.myhome;

public class GiveSend {
    public String quality;
    public String name;
    public String onpic;
    public String prosperity;
    public int tid;
}
