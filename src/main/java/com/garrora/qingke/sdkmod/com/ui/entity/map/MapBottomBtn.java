package com.garrora.qingke.sdkmod.com.ui.entity.map;

/**
 * Bottom button data. Any field missing from the payload stays null or 0.
 */
public class MapBottomBtn {

    public String text;//按钮内容
    public String icon;//按钮样式
    public int label;//按钮种类
    public String url;//跳转链接
}
