/*
 * One earnings entry made of intro, scores, tid, total and ctime, all strings.
 */
package com.cyvitec.tiku.lib.newentity;

public class PowerList {
    public String intro; //每次获取收益
    public String scores;
    public String tid;
    public String total;
    public String ctime;
}
