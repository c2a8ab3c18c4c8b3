/*
 * Holds a user's VIP status, with Gson mapping snake_case keys onto the fields, and offers two
 * helpers that read it. hasExpansion() is true only when the int field hasExpansion equals 1.
 * isVipPining() returns false when vipPin is null; otherwise it is true only when vipPin.pining is
 * exactly "1".
 */
package com.cyvitec.tiku.lib.entity.mine;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * VIP信息
 */

public class VipInfo {
    /**
     * IS_VIP and HAS_EXPANSION both name the value 1, for isVip and hasExpansion; hasExpansion()
     * compares against a literal 1 rather than the constant.
     */
    public static final int IS_VIP = 1;
//    0代表没购买过VIP
    /**
     * vip_type : 1
     * is_vip : 1
     * now_date : 1550764332
     * personal_location : www.qq.com
     * expire_time : 1555046400
     * buy_location : www.qq.com
     * is_expansion : 1
     * expansion_day : 10
     * expansion_expire_time : 1558213747
     */

    @SerializedName("vip_type")
    public int vipType;
    @SerializedName("is_vip")
    public int isVip;
    @SerializedName("now_date")
    public long nowDate;
    @SerializedName("personal_location")
    public String vipForward;
    @SerializedName("expire_time")
    public String expireTime;
    @SerializedName("buy_location")
    public String notVipForward;
    @SerializedName("is_expansion")
    public int hasExpansion;
    @SerializedName("expansion_expire_time")
    public String expansionExpireTime;
    @SerializedName("expansion_expire_day")
    public int expansionExpireDay;
    @SerializedName("expansion_day")
    public String expansionDays;


    public static final int HAS_EXPANSION = 1;

    public VipPinEntity vipPin;

    public boolean hasExpansion() {
        return hasExpansion == 1;
    }


    //    拼团是否正在进行中
    public boolean isVipPining() {
        if (vipPin == null)
            return false;
        return TextUtils.equals("1", vipPin.pining);
    }
}
