/*
 * Holds an is_tip int and the tip_text that goes with it.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

public class TeachingBookSave {
    public int is_tip;
    public String tip_text;
    
}
