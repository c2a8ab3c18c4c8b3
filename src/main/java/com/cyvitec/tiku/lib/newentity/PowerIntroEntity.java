package com.cyvitec.tiku.lib.newentity;

/**
 * Reused for each reward kind; only some fields are filled per kind.
 */
public class PowerIntroEntity {
    public String scores; //"10"
    //weixin
    public String weixin;   //"已分享成功"
    //bindphone
    public String isbind;    //"已绑定"
}
