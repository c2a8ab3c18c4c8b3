/*
 * Holds one discount offer as public fields: a SpriteInfo in pinfo, a DisCountDetail in cinfo, and
 * the strings, flags and ints kept around them.
 */
package com.cyvitec.tiku.lib.entity.discount;

public class DisCount {
    public String burl;
    public SpriteInfo pinfo;
    public String sbtn;
    public String obtn;
    public DisCountDetail cinfo;
    public String onpic;
    public String customer;
    public boolean isLandScreen;//默认false竖屏，true横屏
    public int ptype;//优惠券类型ptype//1百分比 2固定金额
    public String introPrefix;//价格前文案
    public int sersortype;//按钮描述
    public String goodsName;
    public int powerNums;
}
