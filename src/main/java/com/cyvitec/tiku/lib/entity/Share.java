/*
 * Holds share content as strings: title, intro, picture, url and a token.
 */
package com.cyvitec.tiku.lib.entity;

public class Share {

    /**
     * title : 童心阅读习惯养成意愿
     * intro : 马上参与师生互动，每日话题畅所欲言，一起为孩子营造一个氛围浓厚的阅读环境！精彩内容更有奖品等着你
     * pic :
     */

    public String title;
    public String intro;
    public String pic;
    public String url;
    public String token;
}
