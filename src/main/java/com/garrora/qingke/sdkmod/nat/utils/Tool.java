package com.garrora.qingke.sdkmod.nat.utils;

/**
 * 数字转中文用的字表
 */
public class Tool {

    /**
     * 0–9 的中文数字
     */
    public static final String[] chnNumChar = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 每四位一节的节权位
     */
    public static final String[] chnUnitSection = {"", "万", "亿", "万亿"};

    /**
     * 节内的权位
     */
    public static final String[] chnUnitChar = {"", "十", "百", "千"};
}
