package com.cyvitec.tiku.lib.entity.mine;

/**
 * Both fields stay null when their keys are absent.
 */
public class MineVipSaleEntity {
    public String url;
    public String msg;
}
