package com.cyvitec.tiku.lib.entity.classes;

public class ClassesDynaContact {

//"classes":
//        { id: '班级 ID',            <= 之前的 groupid
//        tname: '班级名称',      <= 之前的 className
//        turl: '班级图标',
//        weixin: '助教微信号',     <= 之前的 informqq
//        qrcode: '助教二维码',     <= 之前的 qrcode
//        cweixin: '助教 QQ',     <= 之前的 qq
//        }

    public String id;

    /**
     * Per the note above, cweixin holds the assistant's QQ and weixin the WeChat id.
     */
    public String qrcode;

    public String turl;

    public String tname;

    public String weixin;

    public String cweixin;

}
