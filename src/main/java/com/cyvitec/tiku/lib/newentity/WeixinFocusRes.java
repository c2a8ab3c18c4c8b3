/*
 * Title and intro text together with the integers weixin and isbind, as in the sample.
 */
package com.cyvitec.tiku.lib.newentity;

public class WeixinFocusRes {

    //{"weixin":1,"title":"关注微信公众号，获得更多福利","isbind":1,"intro":""}

    public String title;
    public String intro;
    public int weixin;
    public int isbind;
}
