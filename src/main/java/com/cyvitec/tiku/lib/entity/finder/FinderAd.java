/*
 * Plain holder for one ad entry: id, name, intro, icon and url strings.
 */
package com.cyvitec.tiku.lib.entity.finder;

public class FinderAd {
    public String id;
    public String name;
    public String intro;
    public String icon;
    public String url;
}
