/*
 * Holds start and end times as two long fields; nothing here checks their order.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

public class CommonLive {
    public long stime;
    public long etime;
}
