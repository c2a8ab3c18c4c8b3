/*
 * Serializable holder for one camp entry, made of strings plus a long times; with no
 * serialVersionUID declared, adding or removing a field changes the computed version id and stops
 * earlier serialized copies from being read.
 */
package com.cyvitec.tiku.lib.entity.finder;

import java.io.Serializable;

public class FinderCamp implements Serializable {
    public String cid;
    public String ctype;
    public String type;
    public String burl;
    public String onpic;
    public String culr;
    public String rurl;
    public String title;
    public String intro;
    public long times;
    public String murl;
}
