/*
 * Minimal slide record with id, title, picture and link strings.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

public class HomeSlide {
    public String id;
    public String title;
    public String onpic;
    public String url;
}
