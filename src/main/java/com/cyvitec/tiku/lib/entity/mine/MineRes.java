/*
 * Adds counters, sale messages, a group-buy record and an ads object to the fields inherited from
 * User. Three fields use SerializedName, so Gson maps snake_case keys such as pre_sale_msg onto
 * camelCase names, while the rest match their keys as written.
 */
package com.cyvitec.tiku.lib.entity.mine;

import com.google.gson.annotations.SerializedName;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.home.Obnads;

import java.util.List;

public class MineRes extends User {

    public String tab;
    public int pin;
    //    未读消息数量
    public int unread_msg_count;
    //    系统消息
    public String book;

    @SerializedName("expansion_msg")
    public MineVipSaleEntity expansionMsg;

    @SerializedName("pre_sale_msg")
    public List<MineVipSaleEntity> preSaleMsg;
    public VipPinEntity pintuan;
    //    自营
    @SerializedName("after_sale_msg")
    public List<MineVipSaleEntity> afterSaleMsg;

    public Obnads obnads;


    /*"shopping_cart_num": 0,*/
    public int shopping_cart_num;
}
