/*
 * Holds a public int isupgrade and a url string, nothing more.
 */
package com.garrora.qingke.sdkbas.bse.entity;

public class AppGoPage {

    public int isupgrade;
    public String url;
}
