/*
 * Holds a map card's detail, price, title, url, button text and ctype, with a list of MapTitle
 * text segments.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.io.Serializable;
import java.util.List;

public class MapCutEntity {

    public String detail;

    public List<MapTitle> maptitle;

    public String price;

    public String title;

    public String url;

    public String btn;

    public int ctype;

    /**
     * An inner, non-static class, so creating a MapTitle needs an enclosing MapCutEntity instance;
     * size and color stay strings.
     */
    public class MapTitle implements Serializable {
        public String value;
        public String size;
        public String color;
    }

}
