/*
 * Describes one listed item with id, name, icon, intro and url strings.
 */
package com.cyvitec.tiku.lib.entity;

public class Find {
    public String id;
    public String name;
    public String icon;
    public String intro;
    public String url;
}
