/*
 * Pairs an int type with a nested Data that holds a url.
 */
package com.cyvitec.tiku.lib.entity;

public class HomeAdOther {
    public Data data;
    public int type;

    public class Data {
        public String url;
    }
}
