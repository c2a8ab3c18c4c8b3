package com.cyvitec.tiku.lib.entity.studycoin;

/**
 * 我的学币页数据
 */
public class CoinOfMine {
    /**
     * Text about what coins can be used for.
     */
    public String intro;
}
