package com.cyvitec.tiku.lib.newentity;

/**
 * Keeps these defaults when the JSON omits a key, because the implicit no-arg constructor runs.
 */
public class GoodsAddr {
	public String ismo = "0";//0 未使用 1 已使用（ 只有  1 才是默认地址）
	public String name = "";//姓名
    public String subcity = "";//详细地址
    public String phone = "";//电话
    public String addr;//地址

    /**
     * 0 means the address was selected for the order.
     */
    public int id;// 订单ID  0 为订单以选地址
}
