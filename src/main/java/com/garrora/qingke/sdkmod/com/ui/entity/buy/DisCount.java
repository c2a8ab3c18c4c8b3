package com.garrora.qingke.sdkmod.com.ui.entity.buy;

/**
 * Plain holder for a purchase offer; fields are public and set from outside.
 */
public class DisCount {
   public String burl;//购买按钮链接
   public String customer;//客服QQ
   public String introPrefix;//介绍前缀
   public String goodsName;
   public String obtn;//原价
   public String sbtn;//现价
   public String onpic;//标签
   public int sersortype;
   public int ptype;
   public int powerNums;//课程数量
   public boolean isLandScreen;//是否横屏

}
