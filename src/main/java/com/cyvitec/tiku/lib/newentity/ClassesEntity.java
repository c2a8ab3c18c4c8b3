package com.cyvitec.tiku.lib.newentity;

/**
 * Shown as the class info attached to an order.
 */
public class ClassesEntity {
	public String intro;
	public String name;
	public String title;//"【生物】全国一线名师",
	public String classno;//"TK437090"
	public String qrcode;//工作人员微信 二维码图片
	public String weixin;//微信号
}
