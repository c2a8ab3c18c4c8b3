/*
 * Holds three strings; both the study and the sync home records use it.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

public class HomeInfo {
    public String turl;
    public String grade;
    public String book;
}
