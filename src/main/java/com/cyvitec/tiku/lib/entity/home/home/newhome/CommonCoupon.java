package com.cyvitec.tiku.lib.entity.home.home.newhome;

/**
 * cut_price is kept as a string, so callers must parse it before doing any arithmetic.
 */
public class CommonCoupon {
    public String cut_price; // 券总额, 若配带直播 要再减掉直播已交的金额 最终金额
    public String id;
}
