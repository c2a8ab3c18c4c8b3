/*
 * Wraps a single ponpic string and is the type of DisCount.pinfo.
 */
package com.cyvitec.tiku.lib.entity.discount;

public class SpriteInfo {
    public String ponpic;
}
