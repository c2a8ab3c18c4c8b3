/*
 * Carries an integer type, a url and a credit amount from one response.
 */
package com.cyvitec.tiku.lib.entity.myhome;

public class HomeUpdateResultRes {
    public int type;
    public String url;
    public int credit;
}
