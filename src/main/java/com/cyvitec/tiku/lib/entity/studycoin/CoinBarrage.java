package com.cyvitec.tiku.lib.entity.studycoin;

/**
 * A line of the scrolling messages of other users on the coin shortage page.
 */
public class CoinBarrage {
    public String uname;
    public String msg;
    public String onpic;
}
