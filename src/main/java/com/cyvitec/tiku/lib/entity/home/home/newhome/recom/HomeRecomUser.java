/*
 * Pairs a user id with a picture string.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome.recom;

public class HomeRecomUser {
    public String uid ;
    public String onpic ;
}
