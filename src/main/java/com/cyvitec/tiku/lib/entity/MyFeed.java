/*
 * Holds one feed entry: id, content, reply and a long ctime.
 */
package com.cyvitec.tiku.lib.entity;

public class MyFeed {
    public String id;
    public String content;
    public String reply;
    public long ctime;
}
