/*
 * The detail response for a VIP plan: three double prices, the selected plan, gift and right
 * lists, sale details and a delivery address.
 */
package com.cyvitec.tiku.lib.newentity.pay.vip;

import com.cyvitec.tiku.lib.newentity.GoodsAddr;

import java.util.List;

public class VipGoodsDetailRes{
    public double price;
    public double m_price;
    public double r_price;

    public VipGoodItem vip; //当前规格
    public List<VipGiftItem> alist; //赠送内容
    public List<VipRight> privlist;  //权益
    public VipDetails details; //特价
    public GoodsAddr addr;    //配送地址

}
