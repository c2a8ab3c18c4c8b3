package com.cyvitec.tiku.lib.entity;

public class MapMenuCard {
    public String name;//    道具name/兑换码名称
    public String id;//    道具id/兑换码id
    public String icon;//    道具图片
    public String type;//    类型（1，勋章；2，兑换码）
    public String packid;//    龙猫、打怪套装标识
    /**
     * sort runs 1 to 6 as listed and is kept as a string.
     */
    public String sort;//    类型：点棒时-1、金色-2、红色-3、紫色-4、蓝色-5、绿色-6
    public String url;//   跳转链接
    public String state;//    用户兑换码领取状态：状态（0、未兑换；1、已兑换）
}
