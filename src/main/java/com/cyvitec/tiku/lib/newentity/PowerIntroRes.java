/*
 * Groups several PowerIntroEntity blocks, one per action such as weixin or bindphone, together
 * with share info, a notice string and a buy URL; the field names match the keys in the sample
 * JSON.
 */
package com.cyvitec.tiku.lib.newentity;

public class PowerIntroRes {

//{"weixin":{"scores":"20","isbind":"0"},"bindphone":{"scores":"5","isbind":"0"},"share":{"scores":"1","isbind":"0"}}

    public String intro;

    //weixin
    public PowerIntroEntity weixin;
    //bindphone
    public PowerIntroEntity bindphone;

    //share 已分享次数
    public PowerIntroEntity share;

    public PowerIntroEntity share_moments;

    public StudyCoinShare share_info;

    public String notify;// 无广处的提示信息
    public String buy_url;// 无广广告图片
}
